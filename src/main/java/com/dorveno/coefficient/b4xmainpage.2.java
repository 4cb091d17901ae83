package com.dorveno.coefficient;

import android.graphics.Paint;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * Page class that draws the bolt group, its centroid, the applied load and the eccentricity
 * dimensions onto _canvas. Model x maps to pixels as x*_scalefac + _hfac; model y goes through
 * geometry._sety with the panel height.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public PanelWrapper _drawpanel = null;
    public CanvasWrapper _canvas = null;
	 public double _scalefac = 0.0;
	 public double _hfac = 0.0;
	 public double _vfac = 0.0;
	 public b4xdialog _editboltdialog = null;
	 public geometry._circle[] _boltdata = null;
	 public geometry._load _loadinfo = null;
	 public boolean _normalizedview = false;
	 public double _xlnext = 0.0;
	 public B4XViewWrapper _brdlab2 = null;

	 public String _ecancel_click() throws Exception {
		 _editboltdialog._close(-3);
		 return "";
	 }

	 /**
	  * Goes on to _goeditbolt only when exactly one bolt is selected. Zero or several selected
	  * bolts just show an async warning and return.
	  */
	 public String _editbolt() throws Exception {
		 int selected = geometry._countboltselection(ba, _boltdata);
		 int proceed = 0;
		 if (selected > 1) {
			 B4XViewWrapper.XUI.MsgboxAsync(ba,
					 BA.ObjectToCharSequence("Multiple bolt selection detected. Please select a single bolt only."),
					 BA.ObjectToCharSequence("Warning:"));
		 } else if (selected == 1) {
			 proceed = 1;
		 } else {
			 B4XViewWrapper.XUI.MsgboxAsync(ba,
					 BA.ObjectToCharSequence("No bolt selection detected. Please select a bolt."),
					 BA.ObjectToCharSequence("Warning:"));
		 }
		 if (proceed == 1) {
			 _goeditbolt();
		 }
		 return "";
	 }
    
	 public String _executestartdraw() throws Exception {
		 geometry._circle[] circles = _boltdata;
		 int height = _drawpanel.getHeight();
		 int i;

		for (i = 0; i <= circles.length - 1; i++) {
			// Example: X=2, _scalefac=50, _hfac=10 gives bx=110 px.
			double bx = circles[i].X * _scalefac + _hfac;
			double by = geometry._sety(ba, circles[i].Y * _scalefac + _vfac, height);
			double radius = circles[i].Diameter / 2.0 * _scalefac;

			// A translucent fill (alpha 25) is drawn first and an opaque outline over it.
			_canvas.DrawCircle((float) bx, (float) by, (float) radius, B4XViewWrapper.XUI.Color_ARGB(25, 0, 0, 255), true, Common.DipToCurrent(2));
			_canvas.DrawCircle((float) bx, (float) by, (float) radius, -16776961, false, Common.DipToCurrent(2));

			if (circles[i].IsSelected) {
				// The selection ring is 0.125 model units outside the bolt. For Diameter 0.75 at
				// _scalefac 50 that is (0.375+0.125)*50 = 25 px.
				double selradius = (circles[i].Diameter / 2.0 + 0.125) * _scalefac;
				_canvas.DrawCircle((float) bx, (float) by, (float) radius, -16776961, true, Common.DipToCurrent(2));
				_canvas.DrawCircle((float) bx, (float) by, (float) selradius, -16776961, false, Common.DipToCurrent(0));
			}

			// cross hair through the bolt centre
			_canvas.DrawLine((float) (bx - (_xlnext + 1.0) * radius), (float) by, (float) (bx + (_xlnext + 1.0) * radius), (float) by, -12303292, Common.DipToCurrent(0));
			// Cross hairs reach (_xlnext+1) radii each side of the centre. With _xlnext 0.5 that
			// is 1.5 radii.
			_canvas.DrawLine((float) bx, (float) (by - (_xlnext + 1.0) * radius), (float) bx, (float) (by + radius * (_xlnext + 1.0)), -12303292, Common.DipToCurrent(0));

			double lx = circles[i].X * _scalefac + _hfac;
			// The label sits beyond the bolt by the same cross-hair extension, applied in model
			// units before scaling.
			double ly = geometry._sety(ba, (circles[i].Y - circles[i].Diameter / 2.0 * (_xlnext + 1.0)) * _scalefac + _vfac, height);

			// Labels are 1-based, and the coordinates are rounded to 3 decimals.
			String nofm = BA.NumberToString(i + 1) + "(" + BA.NumberToString(Common.Round2(circles[i].X, 3)) + ", " + BA.NumberToString(Common.Round2(circles[i].Y, 3)) + ")";
			_canvas.DrawText(ba, nofm, (float) lx, (float) (ly + _scalefac * 0.125), TypefaceWrapper.DEFAULT, (float) (_scalefac * 0.125), -7829368, Paint.Align.CENTER);
		}

		// bounding rectangle of the bolt group
		if (circles.length > 1) {
			// The corners pair as min/min, min/max, max/max, max/min, so the four lines close the
			// rectangle.
			float x1 = (float) (geometry._getminbx(ba, _boltdata) * _scalefac + _hfac);
			float y1 = (float) geometry._sety(ba, geometry._getminby(ba, _boltdata) * _scalefac + _vfac, height);
			float x2 = (float) (geometry._getminbx(ba, _boltdata) * _scalefac + _hfac);
			float y2 = (float) geometry._sety(ba, geometry._getmaxby(ba, _boltdata) * _scalefac + _vfac, height);
			float x3 = (float) (geometry._getmaxbx(ba, _boltdata) * _scalefac + _hfac);
			float y3 = (float) geometry._sety(ba, geometry._getmaxby(ba, _boltdata) * _scalefac + _vfac, height);
			float x4 = (float) (geometry._getmaxbx(ba, _boltdata) * _scalefac + _hfac);
			float y4 = (float) geometry._sety(ba, geometry._getminby(ba, _boltdata) * _scalefac + _vfac, height);

			_canvas.DrawLine(x1, y1, x2, y2, -12303292, Common.DipToCurrent(0));
			_canvas.DrawLine(x2, y2, x3, y3, -12303292, Common.DipToCurrent(0));
			_canvas.DrawLine(x3, y3, x4, y4, -12303292, Common.DipToCurrent(0));
			_canvas.DrawLine(x4, y4, x1, y1, -12303292, Common.DipToCurrent(0));
		}

		// centroid axes
		double cgx;
		double cgy;
		// Axis ends come from the panel edges (0, height, width) through geometry._ycoord and
		// _xcoord, so the centroid axes span the panel.
		if (circles.length > 0) {
			cgx = geometry._getcentroidbx(ba, circles);
			double px = _scalefac * cgx + _hfac;
			double top = geometry._sety(ba, geometry._ycoord(ba, height, _vfac, _scalefac, height) * _scalefac + _vfac, height);
			double bottom = geometry._sety(ba, geometry._ycoord(ba, 0.0, _vfac, _scalefac, height) * _scalefac + _vfac, height);
			_canvas.DrawLine((float) px, (float) top, (float) px, (float) bottom, -65536, Common.DipToCurrent(0));

			cgy = geometry._getcentroidby(ba, circles);
			double left = geometry._xcoord(ba, 0.0, _hfac, _scalefac) * _scalefac + _hfac;
			double py = geometry._sety(ba, _scalefac * cgy + _vfac, height);
			double right = geometry._xcoord(ba, _drawpanel.getWidth(), _hfac, _scalefac) * _scalefac + _hfac;
			_canvas.DrawLine((float) left, (float) py, (float) right, (float) py, -65536, Common.DipToCurrent(0));
		} else {
			cgy = 0.0;
			cgx = 0.0;
		}

	if (circles.length > 0) { // no bolts - no bolt grp

		// The load position is rewritten on every draw as centroid plus eccentricity. Example:
		// centroid (3,2) with eX=5, eY=0 gives a load at (8,2).
		_loadinfo.X = _loadinfo.eX + geometry._getcentroidbx(ba, circles);
		_loadinfo.Y = _loadinfo.eY + geometry._getcentroidby(ba, circles);

		double lx = _loadinfo.X;
		double px = _scalefac * lx + _hfac;
		double top = geometry._sety(ba, geometry._ycoord(ba, height, _vfac, _scalefac, height) * _scalefac + _vfac, height);
		double bottom = geometry._sety(ba, geometry._ycoord(ba, 0.0, _vfac, _scalefac, height) * _scalefac + _vfac, height);
		// Exact double comparison. A load axis that coincides with the centroid axis is not
		// redrawn over it.
		if (lx != cgx) {
			_canvas.DrawLine((float) px, (float) top, (float) px, (float) bottom, -3355444, Common.DipToCurrent(0));
		}

		double ly = _loadinfo.Y;
		double left = geometry._xcoord(ba, 0.0, _hfac, _scalefac) * _scalefac + _hfac;
		double py = geometry._sety(ba, _scalefac * ly + _vfac, height);
		double right = geometry._xcoord(ba, _drawpanel.getWidth(), _hfac, _scalefac) * _scalefac + _hfac;
		if (ly != cgy) {
			_canvas.DrawLine((float) left, (float) py, (float) right, (float) py, -3355444, Common.DipToCurrent(0));
		}

		// load arrow
		double x0 = _loadinfo.X;
		double y0 = _loadinfo.Y;
		// The arrow tip lies 2.5 model units from the load point at Rotation-90 degrees. At
		// Rotation 0 this gives x1=x0 and y1=y0+2.5.
		double x1 = Common.CosD(_loadinfo.Rotation - 90.0) * 2.5 + x0;
		double y1 = y0 - Common.SinD(_loadinfo.Rotation - 90.0) * 2.5;
		double sx0 = x0 * _scalefac + _hfac;
		double sy0 = geometry._sety(ba, y0 * _scalefac + _vfac, height);
		double sx1 = x1 * _scalefac + _hfac;
		double sy1 = geometry._sety(ba, y1 * _scalefac + _vfac, height);

		// Head sizes are cast to int pixels, so they truncate. Below _scalefac 4 the 0.25-unit
		// head size becomes 0.
		geometry._drawarrowheadline(ba, _canvas, (float) sx0, (float) sy0, (float) sx1, (float) sy1,
				-16776961, Common.DipToCurrent(1), (int) (_scalefac * 0.75), (int) (_scalefac * 0.25), true, false);

		double lnext2 = _scalefac * 0.5;
		double offy = Common.SinD(_loadinfo.Rotation - 90.0) * lnext2;
		double offx = lnext2 * Common.CosD(_loadinfo.Rotation - 90.0);

		_canvas.DrawText(ba, "P", (float) (sx1 + offx), (float) (sy1 + offy + _scalefac * 0.275), TypefaceWrapper.DEFAULT_BOLD, (float) (_scalefac * 0.275), -16776961, Paint.Align.CENTER);

		// The rotation arc is drawn only for angles that are not multiples of 360. For example,
		// 720 and -360 draw none.
		if (_loadinfo.Rotation % 360.0 != 0.0) {
			geometry._drawarcdim(ba, _canvas, (float) (_loadinfo.X * _scalefac + _hfac), (float) geometry._sety(ba, _loadinfo.Y * _scalefac + _vfac, height),
					(float) (2.0 * _scalefac), (float) 90.0, (float) (_loadinfo.Rotation + 90.0), Common.DipToCurrent(0), -16776961, (float) _scalefac);
		}
	}

	// horizontal eccentricity and edge distance dimensions
	double bx = geometry._getcentroidbx(ba, circles);
	// Reads _boltdata[0].Diameter, so from here on at least one bolt must exist. The first bolt's
	// diameter sets the offset for the whole group.
	double dimy;   // y of the dimension line
	double edgey;  // y of the extreme bolt row
	double extstart;
	double extend;
	// The dimension line goes on the side opposite to eY's sign, and zero is treated like
	// negative. Example: max y 3, Diameter 0.75, _xlnext 0.5 gives 3 + 0.5625 + 0.5 = 4.0625.
	if (_sgn(_loadinfo.eY) == -1) {
		dimy = geometry._getmaxby(ba, _boltdata) + _boltdata[0].Diameter / 2.0 * (_xlnext + 1.0) + 0.5;
		edgey = geometry._getmaxby(ba, _boltdata);
		// The extension line starts 0.125 off the bolt row and overshoots the dimension line by
		// 0.25. Both signs flip with the side.
		extstart = 0.125;
		extend = 0.25;
	} else if (_sgn(_loadinfo.eY) == 1) {
		dimy = geometry._getminby(ba, _boltdata) - _boltdata[0].Diameter / 2.0 * (_xlnext + 1.0) - 1.0;
		edgey = geometry._getminby(ba, _boltdata);
		extstart = -0.125;
		extend = -0.25;
	} else {
		dimy = geometry._getmaxby(ba, _boltdata) + _boltdata[0].Diameter / 2.0 * (_xlnext + 1.0) + 0.5;
		edgey = geometry._getmaxby(ba, _boltdata);
		extstart = 0.125;
		extend = 0.25;
	}

	double x2 = _loadinfo.X;
	// The edge used is the extreme bolt column on the side opposite to the load's eX.
	double edgex = _sgn(_loadinfo.eX) == -1 ? geometry._getmaxbx(ba, _boltdata) : geometry._getminbx(ba, _boltdata);
	double sbx = _scalefac * bx + _hfac;
	double sdimy = geometry._sety(ba, _scalefac * dimy + _vfac, height);
	double sx2 = _scalefac * x2 + _hfac;

	if (_loadinfo.eX != 0.0) {
		geometry._drawarrowheadline(ba, _canvas, (float) sbx, (float) sdimy, (float) sx2, (float) sdimy,
				-16776961, Common.DipToCurrent(0), (int) (_scalefac * 0.32), (int) (_scalefac * 0.15), true, true);
	}

	double cx = (bx + x2) / 2.0 * _scalefac + _hfac;
	// Labels show the absolute value rounded to 3 decimals, followed by "in".
	String dim = BA.NumberToString(Common.Round2(Common.Abs(_loadinfo.eX), 3)) + "in";
	if (_loadinfo.eX != 0.0) {
		_canvas.DrawText(ba, dim, (float) cx, (float) (sdimy - _scalefac * 0.13), TypefaceWrapper.DEFAULT, (float) (_scalefac * 0.13), -16776961, Paint.Align.CENTER);
	}

	double sedgex = _scalefac * edgex + _hfac;
	double edgedistx = bx - edgex;
	// The edge distance is measured from the centroid. It is zero for a single column of bolts,
	// and then the arrow, text and extension line are all skipped.
	if (Common.Abs(edgedistx) > 0.0) {
		geometry._drawarrowheadline(ba, _canvas, (float) sbx, (float) sdimy, (float) sedgex, (float) sdimy,
				-16776961, Common.DipToCurrent(0), (int) (_scalefac * 0.32), (int) (_scalefac * 0.15), true, true);
	}

	cx = (bx + edgex) / 2.0 * _scalefac + _hfac;
	String dim1 = BA.NumberToString(Common.Round2(Common.Abs(edgedistx), 3)) + "in";
	if (Common.Abs(edgedistx) > 0.0) {
		_canvas.DrawText(ba, dim1, (float) cx, (float) (sdimy - _scalefac * 0.13), TypefaceWrapper.DEFAULT, (float) (_scalefac * 0.13), -16776961, Paint.Align.CENTER);
	}

	// extension line from the extreme bolt row to the dimension line
	double extx = edgex * _scalefac + _hfac;
	double exty1 = geometry._sety(ba, (edgey + extstart) * _scalefac + _vfac, height);
	double exty2 = geometry._sety(ba, (dimy + extend) * _scalefac + _vfac, height);
	if (Common.Abs(edgedistx) > 0.0) {
		_canvas.DrawLine((float) extx, (float) exty1, (float) extx, (float) exty2, -16776961, Common.DipToCurrent(0));
	}

	// vertical eccentricity and edge distance dimensions
	double by = geometry._getcentroidby(ba, circles);
	double dimx;   // x of the dimension line
	double edgex2; // x of the extreme bolt column
	double extend2;
	double extstart2 = 0.125;
	if (_sgn(_loadinfo.eX) == -1) {
		// Mirrors the horizontal case, but with offsets of 0.75 and 0.5 instead of 0.5 and 1.0.
		dimx = geometry._getmaxbx(ba, _boltdata) + _boltdata[0].Diameter / 2.0 * (_xlnext + 1.0) + 0.75;
		edgex2 = geometry._getmaxbx(ba, _boltdata);
		extend2 = 0.25;
	} else if (_sgn(_loadinfo.eX) == 1) {
		dimx = geometry._getminbx(ba, _boltdata) - _boltdata[0].Diameter / 2.0 * (_xlnext + 1.0) - 0.5;
		edgex2 = geometry._getminbx(ba, _boltdata);
		extend2 = -0.25;
		// Only the positive-eX branch flips extstart2; the other branches keep the 0.125 default.
		extstart2 = -0.125;
	} else {
		dimx = geometry._getmaxbx(ba, _boltdata) + _boltdata[0].Diameter / 2.0 * (_xlnext + 1.0) + 0.75;
		edgex2 = geometry._getmaxbx(ba, _boltdata);
		extend2 = 0.25;
	}

	double y2 = _loadinfo.Y;
	double edgey2 = _sgn(_loadinfo.eY) == -1 ? geometry._getmaxby(ba, _boltdata) : geometry._getminby(ba, _boltdata);
	double sby = geometry._sety(ba, _scalefac * by + _vfac, height);
	double sdimx = _scalefac * dimx + _hfac;
	double sy2 = geometry._sety(ba, _scalefac * y2 + _vfac, height);

	if (_loadinfo.eY != 0.0) {
		geometry._drawarrowheadline(ba, _canvas, (float) sdimx, (float) sby, (float) sdimx, (float) sy2,
				-16776961, Common.DipToCurrent(0), (int) (_scalefac * 0.32), (int) (_scalefac * 0.15), true, true);
	}

	double cy = geometry._sety(ba, (by + y2) / 2.0 * _scalefac + _vfac, height);
	String dim2 = BA.NumberToString(Common.Round2(Common.Abs(_loadinfo.eY), 3)) + "in";
	if (_loadinfo.eY != 0.0) {
		// Text is rotated -90 degrees so it reads along the vertical dimension line.
		_canvas.DrawTextRotated(ba, dim2, (float) (sdimx - _scalefac * 0.13), (float) cy, TypefaceWrapper.DEFAULT, (float) (_scalefac * 0.13), -16776961, Paint.Align.CENTER, -90.0F);
	}

	double sedgey = geometry._sety(ba, _scalefac * edgey2 + _vfac, height);
	double edgedisty = by - edgey2;
	if (Common.Abs(edgedisty) > 0.0) {
		geometry._drawarrowheadline(ba, _canvas, (float) sdimx, (float) sby, (float) sdimx, (float) sedgey,
				-16776961, Common.DipToCurrent(0), (int) (_scalefac * 0.32), (int) (_scalefac * 0.15), true, true);
	}

	cy = geometry._sety(ba, (by + edgey2) / 2.0 * _scalefac + _vfac, height);
	String dim3 = BA.NumberToString(Common.Round2(Common.Abs(edgedisty), 3)) + "in";
	if (Common.Abs(edgedisty) > 0.0) {
		_canvas.DrawTextRotated(ba, dim3, (float) (sdimx - _scalefac * 0.13), (float) cy, TypefaceWrapper.DEFAULT, (float) (_scalefac * 0.13), -16776961, Paint.Align.CENTER, -90.0F);
	}

	// extension line from the extreme bolt column to the dimension line
	double exty = geometry._sety(ba, _scalefac * edgey2 + _vfac, height);
	double extx1 = (edgex2 + extstart2) * _scalefac + _hfac;
	double extx2 = (dimx + extend2) * _scalefac + _hfac;
	if (Common.Abs(edgedisty) > 0.0) {
		_canvas.DrawLine((float) extx1, (float) exty, (float) extx2, (float) exty, -16776961, Common.DipToCurrent(0));
	}

		// Runs after all drawing so the panel repaints with the finished picture.
		_drawpanel.Invalidate();

		String normalstr;

		if (_normalizedview) {
			normalstr = "  (Normalized)";
		} else {
			normalstr = "";
		}

		// Four lines: bolt count, centroid, load position, and rotation in degrees. Coordinates
		// show at least 1 integer digit, exactly 3 decimals and no grouping.
		_brdlab2.setText(BA.ObjectToCharSequence(
				":  " + BA.NumberToString(_boltdata.length)
				+ Common.CRLF + ":  X=" + Common.NumberFormat2(geometry._getcentroidbx(ba, circles), 1, 3, 3, false) + ", Y=" + Common.NumberFormat2(geometry._getcentroidby(ba, circles), 1, 3, 3, false)
				+ Common.CRLF + ":  X=" + Common.NumberFormat2(_loadinfo.X, 1, 3, 3, false) + ", Y=" + Common.NumberFormat2(_loadinfo.Y, 1, 3, 3, false)
				+ Common.CRLF + ":  " + BA.NumberToString(_loadinfo.Rotation) + "\u00b0" + normalstr));
		return "";
	}
}
