/*
 * Static helpers for a canvas of bolt circles, in three groups. The first group grows, edits,
 * filters and queries `_circle` arrays by exact X/Y position and the IsSelected flag, returning
 * either a new array or the mutated input. The second draws with the passed CanvasWrapper:
 * arrow-headed lines, stepped polyline arcs with a degree label, and a pair of axes. The third
 * maps screen positions back to model values and measures a two-finger zoom by projecting the new
 * touch points onto the line through the old ones. No method reads or writes the instance fields,
 * so the helpers need no set-up call and may be called in any order.
 */
package com.dorveno.coefficient;

import android.graphics.Paint;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.dateutils;

import java.util.Arrays;

/**
 * Every member used here is static; instance members are never touched by the methods below.
 */
public class geometry {
    private static geometry mostCurrent = new geometry();

    public Common __c = null;

    public dateutils _dateutils = null;

    public main _main = null;

    public starter _starter = null;

    public boltmodule _boltmodule = null;

    public common _common = null;

    public b4xpages _b4xpages = null;

    public b4xcollections _b4xcollections = null;

    public xuiviewsutils _xuiviewsutils = null;

    public httputils2service _httputils2service = null;

    /**
     * Always throws a RuntimeException, so no object can be obtained for this module through this
     * call.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Returns a new array one longer than `_boltdata` with `_boltdetail` as its last element; the
     * input array itself is left unchanged.
     */
    public static _circle[] _addboltdata(BA barg, _circle[] _boltdata,
            _circle _boltdetail) throws Exception {
        int _idx = 0;
        _circle[] _boltdataout = null;
        _boltdataout = new _circle[_boltdata.length + 1];
        {
            // With a constant step of 1 this is a plain ascending loop from 0 to limit inclusive;
            // for an empty array the limit is -1 and the body never runs, and the same holds for
            // every loop of this shape below.
            final int step3 = 1;
            final int limit3 = _boltdataout.length - 1;
            for (_idx = 0; step3 > 0 && _idx <= limit3
                    || step3 < 0 && _idx >= limit3; _idx += step3) {
                // Each slot gets a fresh circle first, but every slot is then assigned again by
                // the copy loop and the append below.
                _boltdataout[_idx] = new _circle();
            }
        }
        ;
        if (_boltdata.length > 0) {
            {
                final int step7 = 1;
                final int limit7 = _boltdata.length - 1;
                for (_idx = 0; step7 > 0 && _idx <= limit7
                        || step7 < 0 && _idx >= limit7; _idx += step7) {
                    // Only references are copied, so the returned array holds the same `_circle`
                    // objects as the input, and a change made through either array shows in both.
                    _boltdataout[_idx] = _boltdata[_idx];
                }
            }
            ;
            _boltdataout[_boltdata.length] = _boltdetail;
        } else {
            // With an empty input the result has exactly one slot, holding the new bolt.
            _boltdataout[0] = _boltdetail;
        }
        return _boltdataout;
    }

    /**
     * Reports whether any existing bolt sits at exactly the same X and Y as `_boltdetail`; an
     * empty array gives false.
     */
    public static boolean _addduplicateboltentry(BA barg,
            _circle[] _boltdata, _circle _boltdetail) throws Exception {
        boolean result = false;
        double _x = 0;
        double _y = 0;
        int _idx = 0;
        _x = _boltdetail.X;
        _y = _boltdetail.Y;
        result = false;
        if (_boltdata.length > 0) {
            {
                final int step4 = 1;
                final int limit4 = _boltdata.length - 1;
                for (_idx = 0; step4 > 0 && _idx <= limit4
                        || step4 < 0 && _idx >= limit4; _idx += step4) {
                    // Exact double equality, so 1.0 and 1.0000001 count as different positions.
                    if (_x == _boltdata[_idx].X
                            && _y == _boltdata[_idx].Y) {
                        result = true;
                        break;
                    }
                }
            }
            ;
        }
        return result;
    }

    /**
     * Same test as `_addduplicateboltentry`: true on the first circle whose X and Y both equal the
     * candidate's, false otherwise or for an empty array.
     */
    public static boolean _copyduplicateboltentry(BA barg,
            _circle[] _boltdata, _circle _boltdetail) throws Exception {
        boolean result = false;
        double _x = 0;
        double _y = 0;
        int _idx = 0;
        _x = _boltdetail.X;
        _y = _boltdetail.Y;
        result = false;
        if (_boltdata.length > 0) {
            {
                final int step4 = 1;
                final int limit4 = _boltdata.length - 1;
                for (_idx = 0; step4 > 0 && _idx <= limit4
                        || step4 < 0 && _idx >= limit4; _idx += step4) {
                    if (_x == _boltdata[_idx].X
                            && _y == _boltdata[_idx].Y) {
                        result = true;
                        break;
                    }
                }
            }
            ;
            return result;
        }
        return result;
    }

    /**
     * Counts circles whose IsSelected is true; an empty array gives 0.
     */
    public static int _countboltselection(BA barg,
            _circle[] _boltdata) throws Exception {
        int result = 0;
        int _idx = 0;
        result = 0;
        if (_boltdata.length != 0) {
            {
                final int step3 = 1;
                final int limit3 = _boltdata.length - 1;
                for (_idx = 0; step3 > 0 && _idx <= limit3
                        || step3 < 0 && _idx >= limit3; _idx += step3) {
                    if (_boltdata[_idx].IsSelected) {
                        result = result + 1;
                    }
                }
            }
            ;
        }
        return result;
    }

    /**
     * Returns a new array holding only the unselected circles, in their original order; the input
     * array is not modified.
     */
    public static _circle[] _deleteboltselection(BA barg,
            _circle[] _boltdata) throws Exception {
        int _newlen = 0;
        int _idx = 0;
        int _cnt = 0;
        _circle[] _boltdatanew = null;
        _newlen = 0;
        _idx = _countboltselection(barg, _boltdata);
        // Also true for an empty input, where both the count and the length are 0, so the result
        // is then an empty array too.
        if (_boltdata.length == _idx) {
            _newlen = 0;
            _boltdatanew = new _circle[_newlen];
        } else {
            // Example: five circles with indices 1 and 3 selected give a length of 3, filled below
            // with the circles from indices 0, 2 and 4.
            _newlen = _boltdata.length - _idx;
            _boltdatanew = new _circle[_newlen];
            {
                final int step6 = 1;
                final int limit6 = _boltdatanew.length - 1;
                for (_idx = 0; step6 > 0 && _idx <= limit6
                        || step6 < 0 && _idx >= limit6; _idx += step6) {
                    _boltdatanew[_idx] = new _circle();
                }
            }
            ;
            _cnt = 0;
            {
                final int step8 = 1;
                final int limit8 = _boltdata.length - 1;
                // `_cnt` advances only on kept circles, so it always points at the next free slot
                // and ends equal to `_newlen`.
                for (_idx = 0; step8 > 0 && _idx <= limit8
                        || step8 < 0 && _idx >= limit8; _idx += step8) {
                    if (_boltdata[_idx].IsSelected == false) {
                        _boltdatanew[_cnt] = _boltdata[_idx];
                        _cnt = _cnt + 1;
                    }
                }
            }
            ;
        }
        return _boltdatanew;
    }

    /**
     * Draws an upward Y axis and a rightward X axis from model point (_x, _y), flipping y by
     * subtracting from `_screenpanelheight` so that model y grows upwards on screen; always
     * returns an empty string.
     */
    public static String _draw2daxis(BA barg, CanvasWrapper _source,
            float _x, float _y, double _x_length, double _y_length,
            double _size_scale, int _mycolor, double _screenpanelheight)
            throws Exception {
        anywheresoftware.b4a.keywords.Common __c = null;
        double _my_screenpanelheight = 0;
        int _mystrokewidth = 0;
        int _arrhead = 0;
        int _width = 0;
        double _fontsize = 0;
        _my_screenpanelheight = _screenpanelheight;
        _mystrokewidth = __c.DipToCurrent(1);
        // Arrowhead length and half-width scale with `_size_scale`; for a scale of 100 they are 30
        // and 17 pixels (the int casts truncate).
        _arrhead = (int) (_size_scale * 0.3);
        _width = (int) (_size_scale * 0.175);
        // Y axis: with a panel height of 500, _x 20, _y 30 and a length of 100, the line runs from
        // screen (20, 470) up to (20, 370), with the head only at that far end.
        _drawarrowheadline(barg, _source, (_x), (float) (_my_screenpanelheight
                - (_y)), (_x), (float) (_my_screenpanelheight
                - (_y + _y_length)), _mycolor, _mystrokewidth, _arrhead, _width,
                false, true);
        // X axis from the same origin to the right by `_x_length`, also headed only at its end and
        // with a 1 dip stroke.
        _drawarrowheadline(barg, _source, (_x),
                (float) (_my_screenpanelheight - (_y)), (float) (_x + _x_length),
                (float) (_my_screenpanelheight - (_y)),
                _mycolor, __c.DipToCurrent(1), _arrhead,
                _width, false, true);
        // For a scale of 100 the labels are 20 pixels high.
        _fontsize = _size_scale * 0.2;
        // The "Y" label is centred on the axis line, 25 pixels beyond its tip; adding the font
        // size drops the baseline by one text height.
        _source.DrawText(
                barg, "Y", (_x),
                (float) (_my_screenpanelheight - (_y + _y_length + 25) + _fontsize),
                TypefaceWrapper.DEFAULT,
                (float) (_fontsize), _mycolor,
                (Paint.Align) (BA.getEnumFromString(Paint.Align.class,
                        "CENTER")));
        // The "X" label is centred 15 pixels past the tip of the X axis, its baseline one font
        // size below the axis line.
        _source.DrawText(
                barg, "X", (float) (_x + _x_length + 15),
                (float) (_my_screenpanelheight - (_y) + _fontsize),
                TypefaceWrapper.DEFAULT,
                (float) (_fontsize), _mycolor,
                (Paint.Align) (BA.getEnumFromString(Paint.Align.class,
                        "CENTER")));
        return "";
    }

    /**
     * Approximates an arc of radius `_r` around (_cx, _cy) with straight segments of about one
     * degree each and strokes it without fill; always returns an empty string.
     */
    public static String _drawarc(BA barg, CanvasWrapper _source, float _cx,
            float _cy, float _r, float _startangle, float _endangle,
            float _width, int _mycolor) throws Exception {
        anywheresoftware.b4a.keywords.Common __c = null;
        double _start = 0;
        double _finish = 0;
        int _steps = 0;
        double _angle = 0;
        double _currentangledegs = 0;
        double _pointangle = 0;
        CanvasWrapper.PathWrapper _p = null;
        int _i = 0;
        // The start angle is negated, and each later point lies at the negated start plus a
        // multiple of the step. Example: start 30 and end 90 give points from -30 to +30 degrees
        // in CosD/SinD terms.
        _start = -(_startangle);
        _finish = _endangle - _startangle;
        // The segment count is the span truncated to an int, so a 60.5 degree span uses 60 steps
        // of about 1.008 degrees each.
        _steps = (int) (__c.Abs(_finish));
        _angle = _finish / _steps;
        _p = new CanvasWrapper.PathWrapper();
        _currentangledegs = _start;
        _pointangle = _start;
        // The path opens at the start angle; the loop then adds `_steps` more points, the last at
        // `_start + _finish`.
        _p.Initialize((float) (_cx + _r * __c.CosD(_currentangledegs)),
                (float) (_cy + _r * __c.SinD(_currentangledegs)));
        {
            final int step15 = 1;
            final int limit15 = _steps;
            for (_i = 1; step15 > 0 && _i <= limit15
                    || step15 < 0 && _i >= limit15; _i += step15) {
                _pointangle = _start + (_i * _angle);
                _p.LineTo((float) (_cx + _r * __c.CosD(_pointangle)),
                        (float) (_cy + _r * __c.SinD(_pointangle)));
            }
        }
        ;
        // Stroked, not filled, with stroke width `_width`.
        _source.DrawPath(
                _p.getObject(), _mycolor, false, _width);
        return "";
    }

    /**
     * Draws an angle dimension: the same stepped arc as `_drawarc`, an outward-pointing arrowhead
     * at each end, and the rounded span in degrees near the middle of the arc; always returns an
     * empty string.
     */
    public static String _drawarcdim(BA barg, CanvasWrapper _source,
            float _cx, float _cy, float _r, float _startangle, float _endangle,
            float _width, int _mycolor, float _size_scale) throws Exception {
        anywheresoftware.b4a.keywords.Common __c = null;
        double _start = 0;
        double _finish = 0;
        int _steps = 0;
        double _angle = 0;
        double _currentangledegs = 0;
        double _pointangle = 0;
        CanvasWrapper.PathWrapper _p = null;
        int _i = 0;
        double _x0 = 0;
        double _y0 = 0;
        double _x1 = 0;
        double _y1 = 0;
        int _arrhead = 0;
        int _headwidth = 0;
        double _xcenter = 0;
        double _ycenter = 0;
        double _fontsize = 0;
        String _arctext = "";
        // Point angles are measured from the negated start angle, exactly as in `_drawarc`.
        _start = -(_startangle);
        // Java's % keeps the sign of the dividend: a span of -450 becomes -90, and a full 360
        // becomes 0. A span under one degree still takes one step.
        _finish = (_endangle - _startangle) % 360;
        _steps = (int) (__c.Max(1, __c.Abs(_finish)));
        // A negative span gives a negative step, so the path then runs the other way around the
        // centre.
        _angle = _finish / _steps;
        _p = new CanvasWrapper.PathWrapper();
        _currentangledegs = _start;
        _pointangle = _start;
        _p.Initialize((float) (_cx + _r * __c.CosD(_currentangledegs)),
                (float) (_cy + _r * __c.SinD(_currentangledegs)));
        {
            final int step18 = 1;
            final int limit18 = _steps;
            for (_i = 1; step18 > 0 && _i <= limit18
                    || step18 < 0 && _i >= limit18; _i += step18) {
                _pointangle = _start + (_i * _angle);
                _p.LineTo((float) (_cx + _r * __c.CosD(_pointangle)),
                        (float) (_cy + _r * __c.SinD(_pointangle)));
            }
        }
        ;
        // The arc is drawn before the heads, so the filled heads paint over its ends.
        _source.DrawPath(
                _p.getObject(), _mycolor, false, _width);
        // arrow head at the start of the arc
        _pointangle = _start + (0 * _angle);
        _x0 = _cx + _r * __c.CosD(_pointangle);
        _y0 = _cy + _r * __c.SinD(_pointangle);
        _pointangle = _start + (1 * _angle);
        _x1 = _cx + _r * __c.CosD(_pointangle);
        _y1 = _cy + _r * __c.SinD(_pointangle);
        // For a size scale of 100 each head is 32 pixels long and 15 pixels in half-width.
        _arrhead = (int) (_size_scale * 0.32);
        _headwidth = (int) (_size_scale * 0.15);
        // With only the start flag set, the tip sits on the first arc point and the base lies
        // toward the second point. `_drawarrowheadline` also strokes the short segment between
        // these two points.
        _drawarrowheadline(barg, _source, (float) (_x0), (float) (_y0),
                (float) (_x1), (float) (_y1), _mycolor, (int) (_width),
                _arrhead, _headwidth, true, false);
        // arrow head at the end of the arc
        _pointangle = _start + (_steps * _angle);
        _x0 = _cx + _r * __c.CosD(_pointangle);
        _y0 = _cy + _r * __c.SinD(_pointangle);
        _pointangle = _start + ((_steps - 1) * _angle);
        _x1 = _cx + _r * __c.CosD(_pointangle);
        _y1 = _cy + _r * __c.SinD(_pointangle);
        _drawarrowheadline(barg, _source, (float) (_x0), (float) (_y0),
                (float) (_x1), (float) (_y1), _mycolor, (int) (_width),
                _arrhead, _headwidth, true, false);
        // label in the middle of the arc, pushed outwards for small angles
        _pointangle = _start + _finish / 2;
        // For spans of 45 degrees or less the label moves outward by 0.285 of the scale, about
        // 28.5 pixels for a scale of 100, so that it clears the arrowheads.
        _xcenter = (_r + (__c.Abs(_finish) <= 45 ? _size_scale * 0.285
                : 0)) * __c.CosD(_pointangle);
        _ycenter = (_r + (__c.Abs(_finish) <= 45 ? _size_scale * 0.285
                : 0)) * __c.SinD(_pointangle);
        _fontsize = _size_scale * 0.13;
        // The label is the absolute span rounded to three decimals with a degree sign; with the `%
        // 360` above, a request for 450 degrees reads 90.
        _arctext = BA.NumberToString(__c.Round2(__c.Abs(_finish), 3)) + "°";
        // The label is centred horizontally on the midpoint position and lowered by one font size.
        _source.DrawText(
                barg, _arctext, (float) (_xcenter + _cx),
                (float) (_ycenter + _cy + _fontsize),
                TypefaceWrapper.DEFAULT,
                (float) (_fontsize), _mycolor,
                (Paint.Align) (BA.getEnumFromString(Paint.Align.class,
                        "CENTER")));
        return "";
    }

    /**
     * Draws the segment from (_x0, _y0) to (_x1, _y1), with optional filled triangular heads whose
     * tips sit on the segment's ends; always returns an empty string.
     */
    public static String _drawarrowheadline(BA barg, CanvasWrapper _source,
            float _x0, float _y0, float _x1, float _y1, int _mycolor,
            int _mystrokewidth, int _arhead, int _awidth,
            boolean _ischeckstart, boolean _ischeckend) throws Exception {
        anywheresoftware.b4a.keywords.Common __c = null;
        CanvasWrapper.PathWrapper _p = null;
        double _theta = 0;
        _p = new CanvasWrapper.PathWrapper();
        // The direction from start to end, in degrees, fixes the axis of both heads.
        _theta = __c.ATan2D(_y1 - _y0, _x1 - _x0);
        if (_ischeckstart) {
            // The start head's tip is the start point itself; its two base corners lie `_arhead`
            // along the line and `_awidth` to each side, so the head points away from the end
            // point.
            _p.Initialize(_x0, _y0);
            _p.LineTo(
                    (float) (_x0 + _arhead * __c.CosD(_theta) + _awidth * __c.SinD(_theta)),
                    (float) (_y0 + _arhead * __c.SinD(_theta) - _awidth * __c.CosD(_theta)));
            _p.LineTo(
                    (float) (_x0 + _arhead * __c.CosD(_theta) - _awidth * __c.SinD(_theta)),
                    (float) (_y0 + _arhead * __c.SinD(_theta) + _awidth * __c.CosD(_theta)));
            _source.DrawPath(
                    _p.getObject(), _mycolor, true, _mystrokewidth);
        }
        ;
        if (_ischeckend) {
            // End head example: for a segment from (0,0) to (100,0), a head length of 10 and a
            // half-width of 5, the triangle is (100,0), (90,-5) and (90,5).
            _p.Initialize(_x1, _y1);
            _p.LineTo(
                    (float) (_x1 - _arhead * __c.CosD(_theta) + _awidth * __c.SinD(_theta)),
                    (float) (_y1 - _arhead * __c.SinD(_theta) - _awidth * __c.CosD(_theta)));
            _p.LineTo(
                    (float) (_x1 - _arhead * __c.CosD(_theta) - _awidth * __c.SinD(_theta)),
                    (float) (_y1 - _arhead * __c.SinD(_theta) + _awidth * __c.CosD(_theta)));
            _source.DrawPath(
                    _p.getObject(), _mycolor, true, _mystrokewidth);
        }
        ;
        //segmen garis
        _source.DrawLine(
                _x0, _y0,
                _x1, _y1, _mycolor, _mystrokewidth);
        return "";
    }

    /**
     * Like `_drawarrowheadline`, but each trim flag also chooses the head style. When the flag is
     * false the head is an outlined triangle and the line stops at the head's base. When it is
     * true the head is filled and the line runs to the tip.
     */
    public static String _drawarrowheadline2(BA barg, CanvasWrapper _source,
            float _x0, float _y0, float _x1, float _y1, int _mycolor,
            int _mystrokewidth, int _arhead, int _awidth, boolean _ischeckstart,
            boolean _ischeckstarttrim, boolean _ischeckend, boolean _ischecktrimend)
            throws Exception {
        anywheresoftware.b4a.keywords.Common __c = null;
        CanvasWrapper.PathWrapper _p = null;
        double _theta = 0;
        int _linex0 = 0;
        int _liney0 = 0;
        int _linex1 = 0;
        int _liney1 = 0;
        _p = new CanvasWrapper.PathWrapper();
        _theta = __c.ATan2D(_y1 - _y0, _x1 - _x0);
        // The line end points are truncated to whole pixels, while the head paths keep their float
        // coordinates.
        _linex0 = (int) (_x0);
        _liney0 = (int) (_y0);
        _linex1 = (int) (_x1);
        _liney1 = (int) (_y1);
        if (_ischeckstart) {
            // line starts at the base of the arrow head
            if (_ischeckstarttrim == false) {
                // Moves the line's start forward by the head length along the line; for a head
                // length of 10 on a line heading right, a start at x 0 becomes x 10.
                _liney0 = (int) (_y0 + _arhead * __c.SinD(_theta));
                _linex0 = (int) (_x0 + _arhead * __c.CosD(_theta));
            }
            ;
            _p.Initialize(_x0, _y0);
            _p.LineTo(
                    (float) (_x0 + _arhead * __c.CosD(_theta) + _awidth * __c.SinD(_theta)),
                    (float) (_y0 + _arhead * __c.SinD(_theta) - _awidth * __c.CosD(_theta)));
            _p.LineTo(
                    (float) (_x0 + _arhead * __c.CosD(_theta) - _awidth * __c.SinD(_theta)),
                    (float) (_y0 + _arhead * __c.SinD(_theta) + _awidth * __c.CosD(_theta)));
            // Returning to the tip closes the triangle, so an outlined head shows all three sides.
            _p.LineTo(_x0, _y0);
            // The trim flag is passed as the fill argument: true gives a solid head, false a
            // hollow outline.
            _source.DrawPath(
                    _p.getObject(), _mycolor, _ischeckstarttrim, _mystrokewidth);
        }
        ;
        if (_ischeckend) {
            // line ends at the base of the arrow head
            if (_ischecktrimend == false) {
                // Pulls the line's end back by the head length toward the start point, so the line
                // meets the base of a hollow end head.
                _liney1 = (int) (_y1 - _arhead * __c.SinD(_theta));
                _linex1 = (int) (_x1 - _arhead * __c.CosD(_theta));
            }
            ;
            _p.Initialize(_x1, _y1);
            _p.LineTo(
                    (float) (_x1 - _arhead * __c.CosD(_theta) + _awidth * __c.SinD(_theta)),
                    (float) (_y1 - _arhead * __c.SinD(_theta) - _awidth * __c.CosD(_theta)));
            _p.LineTo(
                    (float) (_x1 - _arhead * __c.CosD(_theta) - _awidth * __c.SinD(_theta)),
                    (float) (_y1 - _arhead * __c.SinD(_theta) + _awidth * __c.CosD(_theta)));
            _p.LineTo(_x1, _y1);
            _source.DrawPath(
                    _p.getObject(), _mycolor, _ischecktrimend, _mystrokewidth);
        }
        ;
        //segmen garis
        _source.DrawLine(_linex0, _liney0, _linex1,
                _liney1, _mycolor, _mystrokewidth);
        return "";
    }

    /**
     * Replaces the element at `_idx` in place and returns the same array, not a copy. Indexes at
     * or past the length leave it unchanged; the index must not be negative.
     */
    public static _circle[] _editboltdata(BA barg, _circle[] _boltdata,
            int _idx, _circle _boltdetail) throws Exception {
        int _len = 0;
        _len = _boltdata.length;
        if (_len > 0 && _idx + 1 <= _len) {
            _boltdata[_idx] = _boltdetail;
        }
        ;
        return _boltdata;
    }

    /**
     * Duplicate-position test for editing: like `_addduplicateboltentry`, but the circle at
     * `_myidx` is skipped, so a circle never clashes with its own old position.
     */
    public static boolean _editduplicateboltentry(BA barg,
            _circle[] _boltdata, _circle _boltdetail, int _myidx)
            throws Exception {
        boolean result = false;
        double _x = 0;
        double _y = 0;
        int _idx = 0;
        _x = _boltdetail.X;
        _y = _boltdetail.Y;
        result = false;
        if (_boltdata.length > 0) {
            {
                final int step4 = 1;
                final int limit4 = _boltdata.length - 1;
                for (_idx = 0; step4 > 0 && _idx <= limit4
                        || step4 < 0 && _idx >= limit4; _idx += step4) {
                    if (_idx != _myidx) {
                        if (_x == _boltdata[_idx].X
                                && _y == _boltdata[_idx].Y) {
                            result = true;
                            break;
                        }
                    }
                }
            }
            ;
        }
        return result;
    }

    /**
     * Straight-line distance between two points; for example, (0,0) and (3,4) are 5 apart.
     */
    public static double _getapparentdistance(BA barg, _point _pt1,
            _point _pt2) throws Exception {
        anywheresoftware.b4a.keywords.Common __c = null;
        return __c.Sqrt(
                __c.Power(_pt1.X - _pt2.X, 2) + __c.Power(_pt1.Y - _pt2.Y, 2));
    }

    /**
     * Mean X of all circles; for an empty array the sum 0 is divided by length 0, which gives NaN.
     */
    public static double _getcentroidbx(BA barg, _circle[] _boltdata)
            throws Exception {
        int _idx = 0;
        double result = 0;
        result = 0;
        {
            final int step2 = 1;
            final int limit2 = _boltdata.length - 1;
            for (_idx = 0; step2 > 0 && _idx <= limit2
                    || step2 < 0 && _idx >= limit2; _idx += step2) {
                result = result + _boltdata[_idx].X;
            }
        }
        ;
        return result / _boltdata.length;
    }

    /**
     * Mean Y of all circles; an empty array gives NaN in the same way as the X version.
     */
    public static double _getcentroidby(BA barg, _circle[] _boltdata)
            throws Exception {
        int _idx = 0;
        double result = 0;
        result = 0;
        {
            final int step2 = 1;
            final int limit2 = _boltdata.length - 1;
            for (_idx = 0; step2 > 0 && _idx <= limit2
                    || step2 < 0 && _idx >= limit2; _idx += step2) {
                result = result + _boltdata[_idx].Y;
            }
        }
        ;
        return result / _boltdata.length;
    }

    /**
     * Largest X; the array must hold at least one circle, since element 0 seeds the result.
     */
    public static double _getmaxbx(BA barg, _circle[] _boltdata)
            throws Exception {
        anywheresoftware.b4a.keywords.Common __c = null;
        int _idx = 0;
        double result = 0;
        result = 0;
        result = _boltdata[0].X;
        {
            final int step3 = 1;
            final int limit3 = _boltdata.length - 1;
            for (_idx = 0; step3 > 0 && _idx <= limit3
                    || step3 < 0 && _idx >= limit3; _idx += step3) {
                result = __c.Max(result, _boltdata[_idx].X);
            }
        }
        ;
        return result;
    }

    /**
     * Largest Y; the array must hold at least one circle, since element 0 seeds the result.
     */
    public static double _getmaxby(BA barg, _circle[] _boltdata)
            throws Exception {
        anywheresoftware.b4a.keywords.Common __c = null;
        int _idx = 0;
        double result = 0;
        result = 0;
        result = _boltdata[0].Y;
        {
            final int step3 = 1;
            final int limit3 = _boltdata.length - 1;
            for (_idx = 0; step3 > 0 && _idx <= limit3
                    || step3 < 0 && _idx >= limit3; _idx += step3) {
                result = __c.Max(result, _boltdata[_idx].Y);
            }
        }
        ;
        return result;
    }

    /**
     * Smallest X; the array must hold at least one circle, since element 0 seeds the result.
     */
    public static double _getminbx(BA barg, _circle[] _boltdata)
            throws Exception {
        anywheresoftware.b4a.keywords.Common __c = null;
        int _idx = 0;
        double result = 0;
        result = 0;
        result = _boltdata[0].X;
        {
            final int step3 = 1;
            final int limit3 = _boltdata.length - 1;
            for (_idx = 0; step3 > 0 && _idx <= limit3
                    || step3 < 0 && _idx >= limit3; _idx += step3) {
                result = __c.Min(result, _boltdata[_idx].X);
            }
        }
        ;
        return result;
    }

    /**
     * Smallest Y; the array must hold at least one circle, since element 0 seeds the result.
     */
    public static double _getminby(BA barg, _circle[] _boltdata)
            throws Exception {
        anywheresoftware.b4a.keywords.Common __c = null;
        int _idx = 0;
        double result = 0;
        result = 0;
        result = _boltdata[0].Y;
        {
            final int step3 = 1;
            final int limit3 = _boltdata.length - 1;
            for (_idx = 0; step3 > 0 && _idx <= limit3
                    || step3 < 0 && _idx >= limit3; _idx += step3) {
                result = __c.Min(result, _boltdata[_idx].Y);
            }
        }
        ;
        return result;
    }

    /**
     * Returns the foot of the perpendicular from `_ptnew` onto the line through `_ptext1` and
     * `_ptext2`, handling vertical and horizontal lines separately to avoid an infinite slope.
     */
    public static _point _getperpenpoint(BA barg, _point _ptext1,
            _point _ptext2, _point _ptnew) throws Exception {
        int _axis = 0;
        double _x_p = 0;
        double _y_p = 0;
        double _m = 0;
        double _mperpen = 0;
        _point result = null;
        double _x0 = 0;
        double _y0 = 0;
        double _x1 = 0;
        double _y1 = 0;
        double _x = 0;
        double _y = 0;
        //tentukan orientasi arah garis acuan
        _axis = _orientation(barg, _ptext1, _ptext2);
        // `_orientation` returns only 1, 2 or 3, so one of the cases below always sets the result.
        switch (_axis) {
            case 1:  //y
            {
                // For a vertical line the foot keeps the line's x and the new point's y.
                _x_p = _ptext1.X;
                _y_p = _ptnew.Y;
                break;
            }
            case 2: //x
            {
                // For a horizontal line the foot keeps the new point's x and the line's y.
                _x_p = _ptnew.X;
                _y_p = _ptext1.Y;
                break;
            }
            case 3: //xy
            {
                _x0 = _ptext1.X;
                _x1 = _ptext2.X;
                _y0 = _ptext1.Y;
                _y1 = _ptext2.Y;
                _x = _ptnew.X;
                _y = _ptnew.Y;
                // This case is reached only when the truncated x and the truncated y both differ,
                // so the slope is finite and non-zero. Example: a line through (0,0) and (2,2) has
                // m = 1 and mperpen = -1; new point (2,0) gives x_p = (0 + 2 + 0) / 2 = 1 and y_p
                // = 1.
                _m = (_y1 - _y0) / (_x1 - _x0);
                _mperpen = -1 / _m;
                // intersection of the reference line with its perpendicular through the new point
                _x_p = (_m * _x0 - _mperpen * _x + _y - _y0) / (_m - _mperpen);
                _y_p = _m * (_x_p - _x0) + _y0;
                break;
            }
        }
        ;
        result = new _point();
        result.X = _x_p;
        result.Y = _y_p;
        return result;
    }

    /**
     * Builds a new `boltmodule._pointdata` for each circle, in the same order and with the same
     * length, copying X, Y and the selection flag.
     */
    public static boltmodule._pointdata[] _getpointdata(BA barg,
            _circle[] _boltdata) throws Exception {
        int _ptdata_len = 0;
        boltmodule._pointdata[] _apointdata = null;
        int _idx = 0;
        _ptdata_len = _boltdata.length;
        _apointdata = new boltmodule._pointdata[_ptdata_len];
        {
            final int step9 = 1;
            final int limit9 = _apointdata.length - 1;
            for (_idx = 0; step9 > 0 && _idx <= limit9
                    || step9 < 0 && _idx >= limit9; _idx += step9) {
                _apointdata[_idx] = new boltmodule._pointdata();
            }
        }
        ;
        {
            final int step11 = 1;
            final int limit11 = _boltdata.length - 1;
            for (_idx = 0; step11 > 0 && _idx <= limit11
                    || step11 < 0 && _idx >= limit11; _idx += step11) {
                _apointdata[_idx].x = _boltdata[_idx].X;
                _apointdata[_idx].y = _boltdata[_idx].Y;
                _apointdata[_idx].Selected = _boltdata[_idx].IsSelected;
            }
        }
        ;
        return _apointdata;
    }

    /**
     * Measures zoom as the distance between the new touch points, once both are projected onto the
     * line through their previous positions, divided by the distance between the previous
     * positions. The two previous positions must differ, because their distance is the divisor.
     */
    public static double _getzoomscale(BA barg, _point _p1, _point _p2)
            throws Exception {
        _point _pold1 = null;
        _point _pold2 = null;
        _point _pnew1 = null;
        _point _pnew2 = null;
        _point _pnear1 = null;
        _point _pnear2 = null;
        double _d = 0;
        double _dnew = 0;
        _pold1 = new _point();
        _pold1.X = _p1.prevX;
        _pold1.Y = _p1.prevY;
        _pold2 = new _point();
        _pold2.X = _p2.prevX;
        _pold2.Y = _p2.prevY;
        _pnew1 = new _point();
        _pnew1.X = _p1.X;
        _pnew1.Y = _p1.Y;
        _pnew2 = new _point();
        _pnew2.X = _p2.X;
        _pnew2.Y = _p2.Y;
        // project the new touch points onto the line through the old ones
        _pnear1 = _getperpenpoint(barg, _pold1, _pold2, _pnew1);
        _pnear2 = _getperpenpoint(barg, _pold1, _pold2, _pnew2);
        // Example: old points (0,0) and (10,0) form a horizontal line; new points (-2,3) and
        // (12,-1) project to (-2,0) and (12,0), so the scale is 14 / 10 = 1.4.
        _d = _getapparentdistance(barg, _pold1, _pold2);
        _dnew = _getapparentdistance(barg, _pnear1, _pnear2);
        return _dnew / _d;
    }

    /**
     * Duplicate test for moving circles: besides the circle at `_myidx`, every selected circle is
     * skipped, so only unselected circles count as clashes.
     */
    public static boolean _moveduplicateboltentry(BA barg,
            _circle[] _boltdata, _circle _boltdetail, int _myidx)
            throws Exception {
        boolean result = false;
        double _x = 0;
        double _y = 0;
        int _idx = 0;
        _x = _boltdetail.X;
        _y = _boltdetail.Y;
        result = false;
        if (_boltdata.length > 0) {
            {
                final int step4 = 1;
                final int limit4 = _boltdata.length - 1;
                for (_idx = 0; step4 > 0 && _idx <= limit4
                        || step4 < 0 && _idx >= limit4; _idx += step4) {
                    if (_idx != _myidx) {
                        // Selected circles are ignored here, so a clash is reported only against a
                        // circle that is not itself selected.
                        if (_boltdata[_idx].IsSelected == false) {
                            if (_x == _boltdata[_idx].X
                                    && _y == _boltdata[_idx].Y) {
                                result = true;
                                break;
                            }
                        }
                    }
                }
            }
            ;
            return result;
        }
        ;
        return result;
    }

    /**
     * Classifies the line through two points by comparing their truncated coordinates: 1 when the
     * x values match, else 2 when the y values match, else 3. Two identical points give 1, and 3.2
     * against 3.9 counts as equal because both truncate to 3.
     */
    public static int _orientation(BA barg, _point _pt1, _point _pt2)
            throws Exception {
        int result = 0;
        if ((int) (_pt1.X) == (int) (_pt2.X)) {
            result = 1; //vertical x1=x2
        } else {
            if ((int) (_pt1.Y) == (int) (_pt2.Y)) {
                result = 2; //horizontal y1=y2
            } else {
                result = 3; //slope = y2-y1/x2-x1
            }
        }
        ;
        return result;
    }

    /**
     * Returns a new array with `_item` appended after a copy of `_arr`; the input array is not
     * changed.
     */
    public static String[] _pushstring(BA barg, String[] _arr,
            String _item) throws Exception {
        int _newlen = 0;
        String[] _newarray = null;
        int _idx = 0;
        _newlen = _arr.length + 1;
        _newarray = new String[_newlen];
        Arrays.fill(_newarray, ""); //inisialisasi isi dgn ""
        if (_arr.length > 0) {
            {
                final int step6 = 1;
                final int limit6 = _arr.length - 1;
                for (_idx = 0; step6 > 0 && _idx <= limit6
                        || step6 < 0 && _idx >= limit6; _idx += step6) {
                    _newarray[_idx] = _arr[_idx];
                }
            }
            ;
        }
        // The last slot holds the new item; with an empty input the result is just that one item.
        _newarray[_newlen - 1] = _item;
        return _newarray;
    }

    /**
     * Does nothing and returns an empty string.
     */
    public static String _process_globals() throws Exception {
        return "";
    }

    /**
     * Offset of `_y` from the last recorded pointer y; for example, a last y of 120 and a current
     * y of 150 give 30.
     */
    public static double _sety(BA barg, double _lastmouseposy, double _y)
            throws Exception {
        return _y - _lastmouseposy;
    }

    /**
     * Screen x to model x: subtracts the origin and divides by the scale, treating a scale of 0 as
     * 1. For example, x 250, origin 50 and scale 2 give 100.
     */
    public static double _xcoord(BA barg, double _x, double _o, double _scale)
            throws Exception {
        return (_x - _o) / (_scale == 0 ? 1 : _scale);
    }

    /**
     * Screen y to model y, measured upwards from the bottom of the panel. For example, a height of
     * 800, y 300, an origin of 100 and a scale of 2 give (800 - 300 - 100) / 2 = 200; a scale of 0
     * divides by 1.
     */
    public static double _ycoord(BA barg, double _y, double _o, double _scale,
            double _screenpanelheight) throws Exception {
        return (_screenpanelheight - _y - _o)
                / (_scale == 0 ? 1 : _scale);
    }

    /**
     * Point record; `_getzoomscale` reads both its current X/Y and its previous prevX/prevY.
     */
    public static class _point {
        public boolean IsInitialized;
        public int Id;
        public double X;
        public double Y;
        public double prevX;
        public double prevY;
        public int Color;

        /**
         * Marks the record as initialised and zeroes every number and the colour.
         */
        public void Initialize() {
            IsInitialized = true;
            Id = 0;
            X = 0.0;
            Y = 0.0;
            prevX = 0.0;
            prevY = 0.0;
            Color = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }

    }

    /**
     * Record for a position with separate eX/eY values and a rotation, each of which has its own
     * flag saying whether it has been set.
     */
    public static class _load {
        public boolean IsInitialized;
        public double eX;
        public double eY;
        public double X;
        public double Y;
        public double Rotation;
        public boolean exInitialized;
        public boolean eyInitialized;
        public boolean rotationInitialized;

        /**
         * Zeroes all values and clears the three per-value flags, while IsInitialized becomes
         * true.
         */
        public void Initialize() {
            IsInitialized = true;
            eX = 0.0;
            eY = 0.0;
            X = 0.0;
            Y = 0.0;
            Rotation = 0.0;
            exInitialized = false;
            eyInitialized = false;
            rotationInitialized = false;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }

    }

    /**
     * Circle record; X and Y are the keys for the exact duplicate tests, and IsSelected drives the
     * count, delete and move helpers above.
     */
    public static class _circle {
        public boolean IsInitialized;
        public double X;
        public double Y;
        public double Diameter;
        public int Color;
        public boolean Filled;
        public double StrokeWidth;
        public boolean IsSelected;

        /**
         * Sets every field to zero or false, so a new circle starts unselected and unfilled.
         */
        public void Initialize() {
            IsInitialized = true;
            X = 0.0;
            Y = 0.0;
            Diameter = 0.0;
            Color = 0;
            Filled = false;
            StrokeWidth = 0.0;
            IsSelected = false;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }

    }
}
