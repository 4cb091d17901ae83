/*
 * Builds and shows a scrollable solution report for an eccentrically loaded bolt group. The report
 * holds a discussion note, a zoomable drawing of the normalized bolt layout with dimensions, the
 * coefficient, centroid, load and instantaneous-center values, a per-bolt forces table with
 * totals, an equilibrium check and a formulas panel. _b4xpage_created keeps the root view, and
 * _b4xpage_appear rebuilds the whole report through _filloutpage only when
 * starter._solutionrecalculate is set. Bolts, load and solved results are read from starter, and
 * _normalizeboltlayout turns the load into a vertical force on the right of the group. Drawing and
 * touch pan/zoom share _scalefac, _hfac and _vfac as the model-to-pixel mapping. Several steps are
 * resumable subs that Sleep(0) first, so the table and the totals in _pubsmoment, _pubsrx and
 * _pubsry are only ready after those steps resume.
 */
package com.dorveno.coefficient;

import android.graphics.Paint;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * Runs as a B4A class instance: _initialize must be called with a BA before any other method, and
 * callSub is the name-based entry point through which the framework delivers events to it.
 */
public class b4xnewsolutionpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Table of this class's subs, shared by every instance; the first instance to initialize fills
     * it and later instances pass it to their BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Creates this instance's BA only once, loads the sub table only for the first instance of the
	 * class, and then always runs _class_globals, so every field is reset to its default on each
	 * call.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.dorveno.coefficient.b4xnewsolutionpage");
            // Only the very first instance pays for loading the sub table; afterwards the static
            // copy is reused.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is found by reflection and invoked directly; otherwise it
        // is raised as the "class_globals" event. Both paths end in the same method.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4xnewsolutionpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Totals of bolt moments and of the horizontal and vertical bolt forces. They are written at the
 * end of ResumableSub_ShowForcesTable and read when ResumableSub_FillOutPage fills the equilibrium
 * panel, so they are only meaningful after the table has been built.
 */
public double _pubsmoment = 0;
public double _pubsrx = 0;
public double _pubsry = 0;
/**
 * Column handles for the forces table, created in ResumableSub_SetUpTable in the order No., x, y,
 * xo, yo, xLi, yLi, rLi, Δi, Ri, Rx, Ry, M; ResumableSub_ShowForcesTable later widens the second
 * through thirteenth to fit their text.
 */
public b4xtable._b4xtablecolumn _tblcol1 = null;
public b4xtable._b4xtablecolumn _tblcol2 = null;
public b4xtable._b4xtablecolumn _tblcol3 = null;
public b4xtable._b4xtablecolumn _tblcol4 = null;
public b4xtable._b4xtablecolumn _tblcol5 = null;
public b4xtable._b4xtablecolumn _tblcol6 = null;
public b4xtable._b4xtablecolumn _tblcol7 = null;
public b4xtable._b4xtablecolumn _tblcol8 = null;
public b4xtable._b4xtablecolumn _tblcol9 = null;
public b4xtable._b4xtablecolumn _tblcol10 = null;
public b4xtable._b4xtablecolumn _tblcol11 = null;
public b4xtable._b4xtablecolumn _tblcol12 = null;
public b4xtable._b4xtablecolumn _tblcol13 = null;
/**
 * Canvas used only to measure text widths in _gettextwidth; it is initialized in _b4xpage_appear
 * before _filloutpage runs, and measuring fails if it has not been.
 */
public anywheresoftware.b4a.objects.B4XCanvas _cvs = null;
/**
 * Rows for _ictable: one Object[13] per bolt followed by a summary-label row and a totals row.
 */
public anywheresoftware.b4a.objects.collections.List _data = null;
public b4a.example3.customlistview _solutionview = null;
/**
 * These view fields are rebound every time LoadLayout loads a layout that contains views of the
 * same names, so they always point at the views of the most recently loaded item panel; each
 * item's text must be set before the next LoadLayout call.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _itemicon = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _itemtitle = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _itemlabel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _itemlablf = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _itemlabrt = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lflabel1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lflabel2 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lflabel3 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _rtlabel1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _rtlabel2 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _rtlabel3 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _deslabel1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _deslabel2 = null;
/**
 * Forces table; its columns, rows, header visibility and height are set by the table-setup and
 * table-fill resumable subs.
 */
public b4xtable _ictable = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _smlab = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _smval = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _srxlab = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _srxval = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _srylab = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _sryval = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _rolab = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _roval = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _eq1lab = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _eq1val = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _eq1desc = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pxlab = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pxval = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pylab = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pyval = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _eq2lab = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _eq2val = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _eq2desc = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _eq3lab = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _eq3val = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _eq3desc = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _rlab = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _rval = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _rulab = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _ruval = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _dxlab = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _dxval = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _dilab = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _dival = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _rllab = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _rlval = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _rilab = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _rival = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _rxlab = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _rxval = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _rylab = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _ryval = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _mlab = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _mval = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _cclab = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _ccval = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _cplab = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _cpval = null;
/**
 * _drawpanel is the surface the bolt drawing is painted on through _canvas; its height is set
 * equal to _borderpanel's when the layout item is built.
 */
public anywheresoftware.b4a.objects.PanelWrapper _borderpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _drawpanel = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
/**
 * Model-to-pixel mapping shared by drawing and gestures: pixel x is X*_scalefac+_hfac and pixel y
 * is _sety of Y*_scalefac+_vfac with the panel height. For example X=2, _scalefac=75 and _hfac=100
 * give pixel x 250.
 */
public double _scalefac = 0;
public double _hfac = 0;
public double _vfac = 0;
/**
 * Bolts being drawn. After _normalizeboltlayout this holds the rotated and possibly mirrored copy,
 * not starter's array.
 */
public geometry._circle[] _boltdata = null;
/**
 * Load being drawn; from _filloutpage on it is the same object as starter._boltloadinfo, so field
 * changes made here are visible through both.
 */
public geometry._load _loadinfo = null;
/**
 * Multiplier used in (_xlnext+1) around every bolt: crosshair half-length, coordinate label offset
 * and dimension-line offsets. With 0.75 they reach 1.75 times the bolt radius.
 */
public double _xlnext = 0;
/**
 * Point data taken from the un-normalized bolts; its centroid is added back onto the rotated bolts
 * in _normalizeboltlayout.
 */
public boltmodule._pointdata[] _boltpoint = null;
public anywheresoftware.b4a.agraham.gestures.Gestures _g = null;
/**
 * Active touches keyed by pointer id, each a geometry._point that remembers its previous position;
 * one entry pans and two entries pinch-zoom.
 */
public anywheresoftware.b4a.objects.collections.Map _touchmap = null;
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public geometry _geometry = null;
public boltmodule _boltmodule = null;
public common _common = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public xuiviewsutils _xuiviewsutils = null;
public httputils2service _httputils2service = null;
/**
 * Rebuilds the whole report only when starter requests a recalculation; otherwise the previously
 * built views are shown again unchanged.
 */
public String  _b4xpage_appear() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
if (_starter._solutionrecalculate) { 
// Clearing the root first keeps item panels from a previous solution from piling up when the
// layout is loaded again.
_root.RemoveAllViews();
_root.LoadLayout("newsolutionpage",ba);
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = _xui.CreatePanel(ba,"");
_p.SetLayoutAnimated(0,0,0,__c.DipToCurrent(1),__c.DipToCurrent(1));
// a 1dip panel is enough for measuring text widths
_cvs.Initialize(_p);
_filloutpage();
 };
// The flag is cleared whether or not a rebuild happened, so later appearances reuse the page until
// starter sets it again.
_starter._solutionrecalculate = __c.False;
return "";
}
public String  _b4xpage_background() throws Exception{
return "";
}
/**
 * Answers a close request through a resumable sub that completes at once with True, so closing
 * this page is never refused.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4xnewsolutionpage parent) {
this.parent = parent;
}
b4xnewsolutionpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
// State -1 is only reached if resume is called after the sub already finished; it then completes
// with no value.
parent.__c.ReturnFromResumableSub(this,null);
return;

// Initial state: marks the sub finished and returns True to whoever waits for the close request.
case 0:
this.state = -1;
parent.__c.ReturnFromResumableSub(this,parent.__c.True);
return;
            }
        }
    }
}
/**
 * Called by the page framework when the page is created; only stores the root view that
 * _b4xpage_appear later fills.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
return "";
}
public String  _b4xpage_foreground() throws Exception{
return "";
}
/**
 * Resets every field to a fresh, empty wrapper or zero. The two arrays are created with length 0,
 * so their fill loops run zero times; the real bolt array arrives from starter in _filloutpage.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_pubsmoment = 0;
_pubsrx = 0;
_pubsry = 0;
_tblcol1 = new b4xtable._b4xtablecolumn();
_tblcol2 = new b4xtable._b4xtablecolumn();
_tblcol3 = new b4xtable._b4xtablecolumn();
_tblcol4 = new b4xtable._b4xtablecolumn();
_tblcol5 = new b4xtable._b4xtablecolumn();
_tblcol6 = new b4xtable._b4xtablecolumn();
_tblcol7 = new b4xtable._b4xtablecolumn();
_tblcol8 = new b4xtable._b4xtablecolumn();
_tblcol9 = new b4xtable._b4xtablecolumn();
_tblcol10 = new b4xtable._b4xtablecolumn();
_tblcol11 = new b4xtable._b4xtablecolumn();
_tblcol12 = new b4xtable._b4xtablecolumn();
_tblcol13 = new b4xtable._b4xtablecolumn();
_cvs = new anywheresoftware.b4a.objects.B4XCanvas();
_data = new anywheresoftware.b4a.objects.collections.List();
_solutionview = new b4a.example3.customlistview();
_itemicon = new anywheresoftware.b4a.objects.B4XViewWrapper();
_itemtitle = new anywheresoftware.b4a.objects.B4XViewWrapper();
_itemlabel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_itemlablf = new anywheresoftware.b4a.objects.B4XViewWrapper();
_itemlabrt = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lflabel1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lflabel2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lflabel3 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_rtlabel1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_rtlabel2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_rtlabel3 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_deslabel1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_deslabel2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_ictable = new b4xtable();
_smlab = new anywheresoftware.b4a.objects.B4XViewWrapper();
_smval = new anywheresoftware.b4a.objects.B4XViewWrapper();
_srxlab = new anywheresoftware.b4a.objects.B4XViewWrapper();
_srxval = new anywheresoftware.b4a.objects.B4XViewWrapper();
_srylab = new anywheresoftware.b4a.objects.B4XViewWrapper();
_sryval = new anywheresoftware.b4a.objects.B4XViewWrapper();
_rolab = new anywheresoftware.b4a.objects.B4XViewWrapper();
_roval = new anywheresoftware.b4a.objects.B4XViewWrapper();
_eq1lab = new anywheresoftware.b4a.objects.B4XViewWrapper();
_eq1val = new anywheresoftware.b4a.objects.B4XViewWrapper();
_eq1desc = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pxlab = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pxval = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pylab = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pyval = new anywheresoftware.b4a.objects.B4XViewWrapper();
_eq2lab = new anywheresoftware.b4a.objects.B4XViewWrapper();
_eq2val = new anywheresoftware.b4a.objects.B4XViewWrapper();
_eq2desc = new anywheresoftware.b4a.objects.B4XViewWrapper();
_eq3lab = new anywheresoftware.b4a.objects.B4XViewWrapper();
_eq3val = new anywheresoftware.b4a.objects.B4XViewWrapper();
_eq3desc = new anywheresoftware.b4a.objects.B4XViewWrapper();
_rlab = new anywheresoftware.b4a.objects.B4XViewWrapper();
_rval = new anywheresoftware.b4a.objects.B4XViewWrapper();
_rulab = new anywheresoftware.b4a.objects.B4XViewWrapper();
_ruval = new anywheresoftware.b4a.objects.B4XViewWrapper();
_dxlab = new anywheresoftware.b4a.objects.B4XViewWrapper();
_dxval = new anywheresoftware.b4a.objects.B4XViewWrapper();
_dilab = new anywheresoftware.b4a.objects.B4XViewWrapper();
_dival = new anywheresoftware.b4a.objects.B4XViewWrapper();
_rllab = new anywheresoftware.b4a.objects.B4XViewWrapper();
_rlval = new anywheresoftware.b4a.objects.B4XViewWrapper();
_rilab = new anywheresoftware.b4a.objects.B4XViewWrapper();
_rival = new anywheresoftware.b4a.objects.B4XViewWrapper();
_rxlab = new anywheresoftware.b4a.objects.B4XViewWrapper();
_rxval = new anywheresoftware.b4a.objects.B4XViewWrapper();
_rylab = new anywheresoftware.b4a.objects.B4XViewWrapper();
_ryval = new anywheresoftware.b4a.objects.B4XViewWrapper();
_mlab = new anywheresoftware.b4a.objects.B4XViewWrapper();
_mval = new anywheresoftware.b4a.objects.B4XViewWrapper();
_cclab = new anywheresoftware.b4a.objects.B4XViewWrapper();
_ccval = new anywheresoftware.b4a.objects.B4XViewWrapper();
_cplab = new anywheresoftware.b4a.objects.B4XViewWrapper();
_cpval = new anywheresoftware.b4a.objects.B4XViewWrapper();
_borderpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_drawpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_scalefac = 0;
_hfac = 0;
_vfac = 0;
_boltdata = new geometry._circle[0];
{
int d0 = _boltdata.length;
for (int i0 = 0;i0 < d0;i0++) {
_boltdata[i0] = new geometry._circle();
}
}
;
_loadinfo = new geometry._load();
// The only non-zero numeric default; _executestartdraw and _setzoomextent both depend on it
// through (_xlnext+1).
_xlnext = 0.75;
_boltpoint = new boltmodule._pointdata[0];
{
int d0 = _boltpoint.length;
for (int i0 = 0;i0 < d0;i0++) {
_boltpoint[i0] = new boltmodule._pointdata();
}
}
;
_g = new anywheresoftware.b4a.agraham.gestures.Gestures();
_touchmap = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public String  _b4xpage_disappear() throws Exception{
return "";
}
/**
 * Paints a rectangle of 100% screen width and height with Colors.Transparent onto _canvas and then
 * invalidates the draw panel so it repaints.
 */
public String  _clearcanvas() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize(0,0,__c.PerXToCurrent(100f,ba),__c.PerYToCurrent(100f,ba));
_canvas.DrawRect((android.graphics.Rect)(_r.getObject()),__c.Colors.Transparent,__c.True,0f);
_drawpanel.Invalidate();
return "";
}
/**
 * Redraw order: clear, draw bolts and dimensions when starter has at least one bolt, and draw the
 * axis last so it sits on top of the rest.
 */
public String  _drawboltgroup() throws Exception{
_clearcanvas();
if (starter._boltdata.length>0) { 
_executestartdraw();
 };
_setupaxis();
return "";
}
/**
 * Paints the normalized bolt group in model coordinates converted through _scalefac, _hfac and
 * _vfac: each bolt with crosshair and label, an outline box, red centroid axes, the load lines,
 * arrow and rotation arc, and horizontal and vertical dimension chains. It reads _boltdata and
 * _loadinfo and writes the load position into _loadinfo.X and _loadinfo.Y.
 */
public String  _executestartdraw() throws Exception{
geometry._circle[] _bolts = _boltdata;
int _height = 0;
// bolts with their center marks and coordinate labels
for (int _i = 0;_i <= _bolts.length-1;_i++) {
_height = _drawpanel.getHeight();
// The x pixel is scaled and offset directly, while the y pixel goes through geometry._sety with
// the panel height; every y conversion in this method follows the same pattern.
double _cx = _bolts[_i].X*_scalefac+_hfac;
double _cy = geometry._sety(ba,_bolts[_i].Y*_scalefac+_vfac,_drawpanel.getHeight());
double _radius = _bolts[_i].Diameter/2.0*_scalefac;
// Draws a translucent fill (alpha 25 of blue) and then a solid blue outline of the same circle.
_canvas.DrawCircle((float) (_cx),(float) (_cy),(float) (_radius),B4XViewWrapper.XUI.Color_ARGB(25,0,0,255),__c.True,__c.DipToCurrent(2));
_canvas.DrawCircle((float) (_cx),(float) (_cy),(float) (_radius),__c.Colors.Blue,__c.False,__c.DipToCurrent(2));
// A selected bolt gets a solid blue fill and a thin ring 0.125 model units outside its edge. For a
// 0.75 diameter bolt at _scalefac 75 the ring radius is (0.375+0.125)*75 = 37.5 pixels.
if (_bolts[_i].IsSelected) { 
double _outerradius = (_bolts[_i].Diameter/2.0+0.125)*_scalefac;
_canvas.DrawCircle((float) (_cx),(float) (_cy),(float) (_radius),__c.Colors.Blue,__c.True,__c.DipToCurrent(2));
_canvas.DrawCircle((float) (_cx),(float) (_cy),(float) (_outerradius),__c.Colors.Blue,__c.False,__c.DipToCurrent(0));
 };
// Crosshair lines reach (_xlnext+1) radii each way, which is 1.75 radii with the default 0.75; a
// 28.125 pixel radius gives lines about 49.2 pixels to each side.
_canvas.DrawLine((float) (_cx-(_xlnext+1)*_radius),(float) (_cy),(float) (_cx+(_xlnext+1)*_radius),(float) (_cy),__c.Colors.DarkGray,__c.DipToCurrent(0));
_canvas.DrawLine((float) (_cx),(float) (_cy-(_xlnext+1)*_radius),(float) (_cx),(float) (_cy+_radius*(_xlnext+1)),__c.Colors.DarkGray,__c.DipToCurrent(0));
double _labelx = _bolts[_i].X*_scalefac+_hfac;
// The label sits (_xlnext+1) half-diameters below the bolt centre in model units, at the same
// distance as the crosshair tip.
double _labely = geometry._sety(ba,(_bolts[_i].Y-_bolts[_i].Diameter/2.0*(_xlnext+1))*_scalefac+_vfac,_drawpanel.getHeight());
// Labels are 1-based and show the coordinates rounded to 3 decimals, for example "1(2.5, 3)" for
// the first bolt at (2.5, 3.0).
String _label = BA.NumberToString(_i+1)+"("+BA.NumberToString(__c.Round2(_bolts[_i].X,3))+", "+BA.NumberToString(__c.Round2(_bolts[_i].Y,3))+")";
// Text size is 0.125 model units in pixels, and the baseline is moved by one text size, so labels
// grow and shrink with the zoom.
_canvas.DrawText(ba,_label,(float) (_labelx),(float) (_labely+_scalefac*0.125),TypefaceWrapper.DEFAULT,(float) (_scalefac*0.125),__c.Colors.Gray,BA.getEnumFromString(Paint.Align.class,"CENTER"));
 }
;
// Gap between the bolt edge and the start of the vertical-chain extension line; only a positive eX
// changes it, to -0.125.
double _extoffsetx = 0.125;
// outline around the bolt group
if (_bolts.length>1) { 
// Corners of the outline box come from the minimum and maximum bolt centres, not from the bolt
// edges.
float _leftpix = (float) (geometry._getminbx(ba,_boltdata)*_scalefac+_hfac);
float _bottompix = (float) (geometry._sety(ba,geometry._getminby(ba,_boltdata)*_scalefac+_vfac,_drawpanel.getHeight()));
float _toppix = (float) (geometry._sety(ba,geometry._getmaxby(ba,_boltdata)*_scalefac+_vfac,_drawpanel.getHeight()));
float _rightpix = (float) (geometry._getmaxbx(ba,_boltdata)*_scalefac+_hfac);
_canvas.DrawLine(_leftpix,_bottompix,_leftpix,_toppix,__c.Colors.DarkGray,__c.DipToCurrent(0));
_canvas.DrawLine(_leftpix,_toppix,_rightpix,_toppix,__c.Colors.DarkGray,__c.DipToCurrent(0));
_canvas.DrawLine(_rightpix,_toppix,_rightpix,_bottompix,__c.Colors.DarkGray,__c.DipToCurrent(0));
_canvas.DrawLine(_rightpix,_bottompix,_leftpix,_bottompix,__c.Colors.DarkGray,__c.DipToCurrent(0));
 };
// centroid axes
double _cgx;
double _cgy;
// Centroid axes are drawn in red across the whole panel. Their endpoints come from converting the
// panel edges with _ycoord or _xcoord and then converting back with the same scale and offsets.
if (_bolts.length>0) { 
_cgx = geometry._getcentroidbx(ba,_bolts);
double _cgxpix = _scalefac*_cgx+_hfac;
double _toppix = geometry._sety(ba,geometry._ycoord(ba,_drawpanel.getHeight(),_vfac,_scalefac,_drawpanel.getHeight())*_scalefac+_vfac,_drawpanel.getHeight());
double _bottompix = geometry._sety(ba,geometry._ycoord(ba,0.0,_vfac,_scalefac,_drawpanel.getHeight())*_scalefac+_vfac,_drawpanel.getHeight());
_canvas.DrawLine((float) (_cgxpix),(float) (_toppix),(float) (_cgxpix),(float) (_bottompix),__c.Colors.Red,__c.DipToCurrent(0));
_cgy = geometry._getcentroidby(ba,_bolts);
double _leftpix = geometry._xcoord(ba,0.0,_hfac,_scalefac)*_scalefac+_hfac;
double _cgypix = geometry._sety(ba,_scalefac*_cgy+_vfac,_drawpanel.getHeight());
double _rightpix = geometry._xcoord(ba,_drawpanel.getWidth(),_hfac,_scalefac)*_scalefac+_hfac;
_canvas.DrawLine((float) (_leftpix),(float) (_cgypix),(float) (_rightpix),(float) (_cgypix),__c.Colors.Red,__c.DipToCurrent(0));
 }else {
// With no bolts both centroid values fall back to 0.
_cgy = 0;
_cgx = 0;
 };
// load lines, load arrow and rotation arc
if (_bolts.length>0) { 
// The load point is the centroid plus the eccentricity; these writes go into the load object
// shared with starter.
_loadinfo.X = _loadinfo.eX+geometry._getcentroidbx(ba,_bolts);
_loadinfo.Y = _loadinfo.eY+geometry._getcentroidby(ba,_bolts);
double _loadx = _loadinfo.X;
double _loadxpix = _scalefac*_loadx+_hfac;
double _toppix = geometry._sety(ba,geometry._ycoord(ba,_drawpanel.getHeight(),_vfac,_scalefac,_drawpanel.getHeight())*_scalefac+_vfac,_drawpanel.getHeight());
double _bottompix = geometry._sety(ba,geometry._ycoord(ba,0.0,_vfac,_scalefac,_drawpanel.getHeight())*_scalefac+_vfac,_drawpanel.getHeight());
// A load line that coincides with the red centroid axis is skipped, so the red line stays visible.
if (_loadx!=_cgx) { 
_canvas.DrawLine((float) (_loadxpix),(float) (_toppix),(float) (_loadxpix),(float) (_bottompix),__c.Colors.LightGray,__c.DipToCurrent(0));
 };
double _loady = _loadinfo.Y;
double _leftpix = geometry._xcoord(ba,0.0,_hfac,_scalefac)*_scalefac+_hfac;
double _loadypix = geometry._sety(ba,_scalefac*_loady+_vfac,_drawpanel.getHeight());
double _rightpix = geometry._xcoord(ba,_drawpanel.getWidth(),_hfac,_scalefac)*_scalefac+_hfac;
if (_loady!=_cgy) { 
_canvas.DrawLine((float) (_leftpix),(float) (_loadypix),(float) (_rightpix),(float) (_loadypix),__c.Colors.LightGray,__c.DipToCurrent(0));
 };
double _startx = _loadinfo.X;
double _starty = _loadinfo.Y;
// The load arrow is 2.5 model units long, pointing along Rotation-90 degrees. With Rotation 0,
// CosD(-90) is 0 and SinD(-90) is -1, so the end lies at (X, Y+2.5).
double _endx = __c.CosD(_loadinfo.Rotation-90)*2.5+_startx;
double _endy = _starty-__c.SinD(_loadinfo.Rotation-90)*2.5;
double _startxpix = _startx*_scalefac+_hfac;
double _startypix = geometry._sety(ba,_starty*_scalefac+_vfac,_drawpanel.getHeight());
double _endxpix = _endx*_scalefac+_hfac;
double _endypix = geometry._sety(ba,_endy*_scalefac+_vfac,_drawpanel.getHeight());
// Arrowhead size arguments are 0.75 and 0.25 model units in pixels, so the head scales with the
// zoom.
geometry._drawarrowheadline(ba,_canvas,(float) (_startxpix),(float) (_startypix),(float) (_endxpix),(float) (_endypix),__c.Colors.Blue,__c.DipToCurrent(1),(int) (_scalefac*0.75),(int) (_scalefac*0.25),__c.True,__c.False);
double _labeloffset = _scalefac*0.5;
// The "P" label is pushed a further half model unit beyond the arrow end, along the same
// direction.
double _offsety = __c.SinD(_loadinfo.Rotation-90)*_labeloffset;
double _offsetx = _labeloffset*__c.CosD(_loadinfo.Rotation-90);
_canvas.DrawText(ba,"P",(float) (_endxpix+_offsetx),(float) (_endypix+_offsety+_scalefac*0.275),TypefaceWrapper.DEFAULT_BOLD,(float) (_scalefac*0.275),__c.Colors.Blue,BA.getEnumFromString(Paint.Align.class,"CENTER"));
// The rotation arc is drawn only when Rotation is not a whole multiple of 360. It sweeps from 90
// to Rotation+90, so Rotation 30 gives an arc from 90 to 120 with a radius of 2 model units.
if (_loadinfo.Rotation%360!=0) { 
double _arcx = _loadinfo.X*_scalefac+_hfac;
double _arcy = geometry._sety(ba,_loadinfo.Y*_scalefac+_vfac,_drawpanel.getHeight());
double _arcradius = 2*_scalefac;
double _arcend = _loadinfo.Rotation+90;
geometry._drawarcdim(ba,_canvas,(float) (_arcx),(float) (_arcy),(float) (_arcradius),90f,(float) (_arcend),__c.DipToCurrent(0),__c.Colors.Blue,(float) (_scalefac));
 };
 };
// horizontal dimensions (load eccentricity and distance from the bolt edge)
double _centx = geometry._getcentroidbx(ba,_bolts);
double _extend;
double _dimliney;
double _dimbasey;
double _extoffsety;
// The sign of eY picks where the horizontal chain goes: 0.5 units beyond the top crosshair tips
// when eY is negative or zero, and 1 unit below the bottom tips when eY is positive. The extension
// lines then run toward the chain from the matching side.
if (_sgn(_loadinfo.eY)==-1) { 
// All dimension offsets use the diameter of the first bolt only, so this code needs at least one
// bolt in _boltdata.
_dimliney = geometry._getmaxby(ba,_boltdata)+_boltdata[0].Diameter/2.0*(_xlnext+1)+0.5;
_dimbasey = geometry._getmaxby(ba,_boltdata);
_extoffsety = 0.125;
_extend = 0.25;
 }else if(_sgn(_loadinfo.eY)==1) { 
_dimliney = geometry._getminby(ba,_boltdata)-_boltdata[0].Diameter/2.0*(_xlnext+1)-1;
_dimbasey = geometry._getminby(ba,_boltdata);
_extoffsety = -0.125;
_extend = -0.25;
 }else {
_dimliney = geometry._getmaxby(ba,_boltdata)+_boltdata[0].Diameter/2.0*(_xlnext+1)+0.5;
_dimbasey = geometry._getmaxby(ba,_boltdata);
_extoffsety = 0.125;
_extend = 0.25;
 };
double _loadxdim = _loadinfo.X;
// The reference edge is the largest bolt x when eX is negative and the smallest bolt x otherwise.
double _edgex = _sgn(_loadinfo.eX)==-1 ? geometry._getmaxbx(ba,_boltdata) : geometry._getminbx(ba,_boltdata);
double _centxpix = _scalefac*_centx+_hfac;
double _dimlineypix = geometry._sety(ba,_scalefac*_dimliney+_vfac,_drawpanel.getHeight());
double _loadxdimpix = _scalefac*_loadxdim+_hfac;
double _loaddimypix = geometry._sety(ba,_scalefac*_dimliney+_vfac,_drawpanel.getHeight());
// The eccentricity dimension runs from the centroid to the load x and is drawn only when eX is not
// zero.
if (_loadinfo.eX!=0) { 
geometry._drawarrowheadline(ba,_canvas,(float) (_centxpix),(float) (_dimlineypix),(float) (_loadxdimpix),(float) (_loaddimypix),__c.Colors.Blue,__c.DipToCurrent(0),(int) (_scalefac*0.32),(int) (_scalefac*0.15),__c.True,__c.True);
 };
// Dimension text is centred at the midpoint of its span and shows the absolute value rounded to 3
// decimals with "in", so -1.25 prints as "1.25in".
double _ecxtextx = (_centx+_loadxdim)/2.0*_scalefac+_hfac;
String _ecxtext = BA.NumberToString(__c.Round2(__c.Abs(_loadinfo.eX),3))+"in";
if (_loadinfo.eX!=0) { 
_canvas.DrawText(ba,_ecxtext,(float) (_ecxtextx),(float) (_loaddimypix-_scalefac*0.13),TypefaceWrapper.DEFAULT,(float) (_scalefac*0.13),__c.Colors.Blue,BA.getEnumFromString(Paint.Align.class,"CENTER"));
 };
double _edgexpix = _scalefac*_edgex+_hfac;
// Centroid-to-edge distance; its arrow, text and extension line are all skipped when it is zero,
// as with a single column of bolts.
double _edgedistx = _centx-_edgex;
if (__c.Abs(_edgedistx)>0) { 
geometry._drawarrowheadline(ba,_canvas,(float) (_centxpix),(float) (_dimlineypix),(float) (_edgexpix),(float) (_dimlineypix),__c.Colors.Blue,__c.DipToCurrent(0),(int) (_scalefac*0.32),(int) (_scalefac*0.15),__c.True,__c.True);
 };
double _edgetextx = (_centx+_edgex)/2.0*_scalefac+_hfac;
String _edgetext = BA.NumberToString(__c.Round2(__c.Abs(_edgedistx),3))+"in";
if (__c.Abs(_edgedistx)>0) { 
_canvas.DrawText(ba,_edgetext,(float) (_edgetextx),(float) (_dimlineypix-_scalefac*0.13),TypefaceWrapper.DEFAULT,(float) (_scalefac*0.13),__c.Colors.Blue,BA.getEnumFromString(Paint.Align.class,"CENTER"));
 };
double _extlinexpix = _edgex*_scalefac+_hfac;
// The extension line starts 0.125 units off the bolt edge line and runs 0.25 units past the
// dimension line, on the side chosen above.
double _extstartypix = geometry._sety(ba,(_dimbasey+_extoffsety)*_scalefac+_vfac,_drawpanel.getHeight());
double _extendypix = geometry._sety(ba,(_dimliney+_extend)*_scalefac+_vfac,_drawpanel.getHeight());
if (__c.Abs(_edgedistx)>0) { 
_canvas.DrawLine((float) (_extlinexpix),(float) (_extstartypix),(float) (_extlinexpix),(float) (_extendypix),__c.Colors.Blue,__c.DipToCurrent(0));
 };
// vertical dimensions (load eccentricity and distance from the bolt edge)
double _centy = geometry._getcentroidby(ba,_bolts);
double _extendx;
double _dimbasex;
double _dimlinex;
// The sign of eX picks the side of the vertical chain in the same way: 0.75 units right of the
// right-hand crosshair tips when eX is negative or zero, and 0.5 units left of the left-hand tips
// when eX is positive.
if (_sgn(_loadinfo.eX)==-1) { 
_dimlinex = geometry._getmaxbx(ba,_boltdata)+_boltdata[0].Diameter/2.0*(_xlnext+1)+0.75;
_dimbasex = geometry._getmaxbx(ba,_boltdata);
_extendx = 0.25;
 }else if(_sgn(_loadinfo.eX)==1) { 
_dimlinex = geometry._getminbx(ba,_boltdata)-_boltdata[0].Diameter/2.0*(_xlnext+1)-0.5;
_dimbasex = geometry._getminbx(ba,_boltdata);
_extendx = -0.25;
_extoffsetx = -0.125;
 }else {
_dimlinex = geometry._getmaxbx(ba,_boltdata)+_boltdata[0].Diameter/2.0*(_xlnext+1)+0.75;
_dimbasex = geometry._getmaxbx(ba,_boltdata);
_extendx = 0.25;
 };
double _loadydim = _loadinfo.Y;
// The reference edge is the largest bolt y when eY is negative and the smallest bolt y otherwise.
double _edgey = _sgn(_loadinfo.eY)==-1 ? geometry._getmaxby(ba,_boltdata) : geometry._getminby(ba,_boltdata);
double _centypix = geometry._sety(ba,_scalefac*_centy+_vfac,_drawpanel.getHeight());
double _dimlinexpix = _hfac+_scalefac*_dimlinex;
double _loadydimpix = geometry._sety(ba,_scalefac*_loadydim+_vfac,_drawpanel.getHeight());
double _loaddimxpix = _scalefac*_dimlinex+_hfac;
// The vertical eccentricity dimension lies on the chain's x line, from the centroid y to the load
// y, and is drawn only when eY is not zero.
if (_loadinfo.eY!=0) { 
geometry._drawarrowheadline(ba,_canvas,(float) (_dimlinexpix),(float) (_centypix),(float) (_loaddimxpix),(float) (_loadydimpix),__c.Colors.Blue,__c.DipToCurrent(0),(int) (_scalefac*0.32),(int) (_scalefac*0.15),__c.True,__c.True);
 };
double _ecytexty = geometry._sety(ba,(_centy+_loadydim)/2.0*_scalefac+_vfac,_drawpanel.getHeight());
String _ecytext = BA.NumberToString(__c.Round2(__c.Abs(_loadinfo.eY),3))+"in";
if (_loadinfo.eY!=0) { 
// Vertical dimension text is rotated -90 degrees and set 0.13 model units off the chain line.
_canvas.DrawTextRotated(ba,_ecytext,(float) (_loaddimxpix-_scalefac*0.13),(float) (_ecytexty),TypefaceWrapper.DEFAULT,(float) (_scalefac*0.13),__c.Colors.Blue,BA.getEnumFromString(Paint.Align.class,"CENTER"),-90f);
 };
double _edgeypix = geometry._sety(ba,_scalefac*_edgey+_vfac,_drawpanel.getHeight());
double _edgedisty = _centy-_edgey;
if (__c.Abs(_edgedisty)>0) { 
geometry._drawarrowheadline(ba,_canvas,(float) (_dimlinexpix),(float) (_centypix),(float) (_dimlinexpix),(float) (_edgeypix),__c.Colors.Blue,__c.DipToCurrent(0),(int) (_scalefac*0.32),(int) (_scalefac*0.15),__c.True,__c.True);
 };
double _edgetexty = geometry._sety(ba,(_centy+_edgey)/2.0*_scalefac+_vfac,_drawpanel.getHeight());
String _edgeytext = BA.NumberToString(__c.Round2(__c.Abs(_edgedisty),3))+"in";
if (__c.Abs(_edgedisty)>0) { 
_canvas.DrawTextRotated(ba,_edgeytext,(float) (_dimlinexpix-_scalefac*0.13),(float) (_edgetexty),TypefaceWrapper.DEFAULT,(float) (_scalefac*0.13),__c.Colors.Blue,BA.getEnumFromString(Paint.Align.class,"CENTER"),-90f);
 };
double _extlineypix = geometry._sety(ba,_scalefac*_edgey+_vfac,_drawpanel.getHeight());
// The horizontal extension line runs from _extoffsetx past the bolt edge to 0.25 units beyond the
// vertical chain.
double _extstartxpix = (_dimbasex+_extoffsetx)*_scalefac+_hfac;
double _extendxpix = (_dimlinex+_extendx)*_scalefac+_hfac;
if (__c.Abs(_edgedisty)>0) { 
_canvas.DrawLine((float) (_extstartxpix),(float) (_extlineypix),(float) (_extendxpix),(float) (_extlineypix),__c.Colors.Blue,__c.DipToCurrent(0));
 };
// A single invalidate after all drawing makes the panel repaint once with the finished picture.
_drawpanel.Invalidate();
return "";
}
/**
 * Starts the resumable report builder; it returns at the builder's first Sleep, so the Bolt Forces
 * item and everything after it are added later.
 */
public void  _filloutpage() throws Exception{
ResumableSub_FillOutPage rsub = new ResumableSub_FillOutPage(this);
rsub.resume(ba, null);
}
/**
 * Resumable sub that appends the report items to _solutionview one after another. Each item
 * creates a full-width panel, loads its layout (which rebinds the item view fields), fills the
 * texts, sizes the panel from its last label and adds it.
 */
public static class ResumableSub_FillOutPage extends BA.ResumableSub {
public ResumableSub_FillOutPage(b4xnewsolutionpage parent) {
this.parent = parent;
}
b4xnewsolutionpage parent;
String _nl1 = "";
String _nl2 = "";
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
String _txt = "";
int _i = 0;
double _ec = 0;
String _xdsc = "";
String _ydsc = "";
String _dir = "";
double _mtval = 0;
double _pn = 0;
double _px = 0;
double _py = 0;
int step23;
int limit23;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Chr(10) is a newline; _nl2 gives a blank line between paragraphs.
_nl1 = BA.ObjectToString(parent.__c.Chr(10));
_nl2 = _nl1+_nl1;
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = parent._xui.CreatePanel(ba,"");
// Each item panel starts 100dip tall only so the layout can load; its real height is set after the
// texts are measured.
_p.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_p.LoadLayout("helpitemplustitle",ba);
// The item icon is a glyph of the FontAwesome font drawn at size 15 in blue, the same for every
// item.
parent._itemicon.SetBitmap((android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(61686)),15f,parent.__c.Colors.Blue).getObject()));
parent._itemtitle.setText(BA.ObjectToCharSequence("Discussion:"));
// The text carries paired markers ({cb}, {m}, {dn}) that _formattext turns into styled spans
// before display.
_txt = "Solving for the Instantaneous Center of Rotation of a Bolt Group and its Coefficient is a complex process that requires intensive mathematical iterations. Here, I attempt to simplify the supposed complexity by '{cb}normalizing{cb}' the whole bolt group layout and the load. The {cb}term{cb} is adapted to mean rotating the bolt group about its centroid by aligning the load perpendicular to the horizontal X-axis. Consequently, this resolves the load eccentricities on the X & Y axes into a single dimension along the new horizontal X-axis."+_nl2+"{cb}Normalizing{cb} the layout of the bolt group always positions the load at the right side of the bolt group in a vertical position. If the resulting or given layout places the load at the left side of the bolt group, the whole bolt group together with the load is flipped to the right with the centroidal vertical axis as the mirror line. This means the solution will always deal with a clockwise moment due to the vertical load being at the right side of the bolt group."+_nl2+"Please note that the resulting Instantaneous Center (x{m}{dn}ic{dn}{m} & y{m}{dn}ic{dn}{m}) in the following calculations is calculated relative to the \u2018{cb}Normalized{cb}\u2019 bolt group layout. For the {cb}Actual Instantaneous Center{cb}, go to menu and press the \u2018{cb}Show Results{cb}\u2019 command.";
parent._itemlabel.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
// The panel height becomes the label's top plus its measured text height plus 15dip of padding, so
// the whole paragraph fits without clipping.
_p.setHeight(parent._itemlabel.getTop()+parent._setitemheight(parent._itemlabel,parent.__c.DipToCurrent(15)));
// Items are appended in the order they are added; the title string is stored as the item's value.
parent._solutionview._add(_p,"Discussion:");
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = parent._xui.CreatePanel(ba,"");
_p.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_p.LoadLayout("sollayout",ba);
parent._itemicon.SetBitmap((android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(61686)),15f,parent.__c.Colors.Blue).getObject()));
parent._itemtitle.setText(BA.ObjectToCharSequence("Normalized Bolt Group Layout:"));
// The draw panel must take its final height before the canvas is created, because every y
// conversion uses _drawpanel.getHeight().
parent._drawpanel.setHeight(parent._borderpanel.getHeight());
parent._canvas.Initialize((android.view.View)(parent._drawpanel.getObject()));
// Touch events on the drawing are routed to _gestures_touch under the name "Gestures_Touch".
parent._g.SetOnTouchListener(ba,(android.view.View)(parent._drawpanel.getObject()),"Gestures_Touch");
parent._touchmap.Initialize();
// The zoom is reset and the axis drawn first; _normalizeboltlayout then fits the view to the data
// through _zoomextent.
parent._reset_setting();
parent._setupaxis();
// Both are plain reference assignments, so _boltdata and _loadinfo share their objects with
// starter until _normalizeboltlayout replaces _boltdata.
parent._loadinfo = starter._boltloadinfo;
parent._boltdata = starter._boltdata;
if (true) break;

case 1:
// States 1, 21, 22 and 3 form a loop over every index of _boltdata. When the array is empty the
// limit is -1, so the body never runs.
this.state = 4;
step23 = 1;
limit23 = parent._boltdata.length-1;
_i = 0 ;
this.state = 21;
if (true) break;

case 21:
this.state = 4;
if ((step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23)) this.state = 3;
if (true) break;

case 22:
this.state = 21;
_i = _i + 0 + step23 ;
if (true) break;

case 3:
this.state = 22;
// Clears the selection mark on each bolt, so the drawing shows no highlighted ring; the bolt
// objects are shared with starter's array.
parent._boltdata[_i].IsSelected = parent.__c.False;
if (true) break;

case 4:
this.state = 5;
// Normalizing also calls _zoomextent, which fits and draws the picture before the panel height is
// read here.
parent._normalizeboltlayout();
_p.setHeight(parent._borderpanel.getTop()+parent._borderpanel.getHeight()+parent.__c.DipToCurrent(15));
parent._solutionview._add(_p,"Normalized Bolt Group Layout:");
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = parent._xui.CreatePanel(ba,"");
_p.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_p.LoadLayout("solitem1",ba);
parent._itemicon.SetBitmap((android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(61686)),15f,parent.__c.Colors.Blue).getObject()));
parent._itemtitle.setText(BA.ObjectToCharSequence("Bolt Group Coefficients:"));
// Two extra newlines after "C" keep the left symbol in line with the second two-line entry in the
// right column.
parent._itemlablf.setText(BA.ObjectToCharSequence("C"+_nl1+_nl2+"C'"));
parent._setitemheight(parent._itemlablf,parent.__c.DipToCurrent(15));
// NumberFormat2 with 1, 7, 0 and no grouping prints at least one integer digit and up to 7
// decimals, so 1.23456789 shows as "1.2345679".
parent._itemlabrt.setText(BA.ObjectToCharSequence("=     Bolt Group I.C. Coefficient"+_nl1+"=     "+parent.__c.NumberFormat2(starter._boltcresult.c,1,7,0,parent.__c.False)+_nl2+"=     Bolt Group Moment Coefficient"+_nl1+"=     "+parent.__c.NumberFormat2(starter._boltcpresult,1,7,0,parent.__c.False)));
_p.setHeight(parent._itemlabrt.getTop()+parent._setitemheight(parent._itemlabrt,parent.__c.DipToCurrent(15)));
parent._solutionview._add(_p,"Bolt Group Coefficients:");
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = parent._xui.CreatePanel(ba,"");
_p.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_p.LoadLayout("solitem1",ba);
parent._itemicon.SetBitmap((android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(61686)),15f,parent.__c.Colors.Blue).getObject()));
parent._itemtitle.setText(BA.ObjectToCharSequence("Bolt Group Center of Gravity (CG):"));
parent._itemlablf.setText(BA.ObjectToCharSequence("x"+_nl1+_nl2+"y"));
parent._setitemheight(parent._itemlablf,parent.__c.DipToCurrent(15));
// The format 1, 5, 1 keeps at least one decimal, so 3 prints as "3.0".
parent._itemlabrt.setText(BA.ObjectToCharSequence("=     X-distance measured from Origin"+_nl1+"=     "+parent.__c.NumberFormat2(starter._boltcgx,1,5,1,parent.__c.False)+" in"+_nl2+"=     Y-distance measured from Origin"+_nl1+"=     "+parent.__c.NumberFormat2(starter._boltcgy,1,5,1,parent.__c.False)+" in"));
_p.setHeight(parent._itemlabrt.getTop()+parent._setitemheight(parent._itemlabrt,parent.__c.DipToCurrent(15)));
parent._solutionview._add(_p,"Bolt Group Center of Gravity (CG):");
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = parent._xui.CreatePanel(ba,"");
_p.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_p.LoadLayout("solitem2",ba);
parent._itemicon.SetBitmap((android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(61686)),15f,parent.__c.Colors.Blue).getObject()));
parent._itemtitle.setText(BA.ObjectToCharSequence("Load Information:  (Normalized)"));
// The load eccentricity is rotated by the load's rotation angle and only the x part is kept; the
// absolute value is shown below as the normalized eccentricity.
_ec = boltmodule._rotcoords(ba,0.0,0.0,starter._boltloadinfo.eX,starter._boltloadinfo.eY,starter._boltloadinfo.Rotation).x;
_txt = "e{m}{dn}x{dn}{m}";
parent._lflabel1.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
parent._rtlabel1.setText(BA.ObjectToCharSequence("=     Eccentricity Along X-axis from CG"+_nl1+"=     "+parent.__c.NumberFormat2(parent.__c.Abs(_ec),1,5,1,parent.__c.False)+" in"));
_txt = "e{m}{dn}y{dn}{m}";
parent._lflabel2.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
// The value is multiplied by 0, so the line always shows 0.0 in, in the same way as the rotation
// line below shows 0; _normalizeboltlayout sets both eY and Rotation of the normalized load to 0.
parent._rtlabel2.setText(BA.ObjectToCharSequence("=     Eccentricity Along Y-axis from CG"+_nl1+"=     "+parent.__c.NumberFormat2(starter._boltloadinfo.eY*0,1,5,1,parent.__c.False)+" in"));
parent._lflabel3.setText(BA.ObjectToCharSequence("\u00d8"));
parent._rtlabel3.setText(BA.ObjectToCharSequence("=     Rotation Angle"+_nl1+"=     "+BA.NumberToString(parent.__c.Round2(starter._boltloadinfo.Rotation*0,5))+"\u00b0"));
_p.setHeight(parent._rtlabel3.getTop()+parent._setitemheight(parent._rtlabel3,parent.__c.DipToCurrent(15)));
parent._solutionview._add(_p,"Load Information:  (Normalized)");
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = parent._xui.CreatePanel(ba,"");
_p.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_p.LoadLayout("solitem3",ba);
parent._itemicon.SetBitmap((android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(61686)),15f,parent.__c.Colors.Blue).getObject()));
parent._itemtitle.setText(BA.ObjectToCharSequence("Bolt Group Instantaneous Center (IC):"));
_txt = "x{m}{dn}ic{dn}{m}";
parent._lflabel1.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
// common._tozero with 5 is applied before formatting, and the value is printed with exactly 5
// decimals.
parent._rtlabel1.setText(BA.ObjectToCharSequence("=     X-distance measured from CG"+_nl1+"=     "+parent.__c.NumberFormat2(common._tozero(ba,starter._boltcresult.tx,5),1,5,5,parent.__c.False)+" in"));
if (true) break;

case 5:
// Picks the side label for the IC x distance. When _tozero returns 0 the label stays empty;
// otherwise the sign of the value rounded to 5 decimals chooses, so -1.2 gives "(Left of CG)".
this.state = 12;
if (common._tozero(ba,starter._boltcresult.tx,5)==0) { 
this.state = 7;
}else if(parent._sgn(parent.__c.Round2(starter._boltcresult.tx,5))==1) { 
this.state = 9;
}else if(parent._sgn(parent.__c.Round2(starter._boltcresult.tx,5))==-1) { 
this.state = 11;
}if (true) break;

case 7:
this.state = 12;
_xdsc = "";
if (true) break;

case 9:
this.state = 12;
_xdsc = "(Right of CG)";
if (true) break;

case 11:
this.state = 12;
_xdsc = "(Left of CG)";
if (true) break;

case 12:
this.state = 13;
// The leading newline puts the side label on the same line as the numeric value in the
// neighbouring two-line text.
parent._deslabel1.setText(BA.ObjectToCharSequence(_nl1+_xdsc));
_txt = "y{m}{dn}ic{dn}{m}";
parent._lflabel2.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
parent._setitemheight(parent._lflabel2,parent.__c.DipToCurrent(15));
parent._rtlabel2.setText(BA.ObjectToCharSequence("=     Y-distance measured from CG"+_nl1+"=     "+parent.__c.NumberFormat2(common._tozero(ba,starter._boltcresult.ty,5),1,5,5,parent.__c.False)+" in"));
if (true) break;

case 13:
// The same sign rule as for x: a positive y gives "(Above CG)", a negative y gives "(Below CG)"
// and a value that _tozero turns to 0 gives an empty label.
this.state = 20;
if (common._tozero(ba,starter._boltcresult.ty,5)==0) { 
this.state = 15;
}else if(parent._sgn(parent.__c.Round2(starter._boltcresult.ty,5))==1) { 
this.state = 17;
}else if(parent._sgn(parent.__c.Round2(starter._boltcresult.ty,5))==-1) { 
this.state = 19;
}if (true) break;

case 15:
this.state = 20;
_ydsc = "";
if (true) break;

case 17:
this.state = 20;
_ydsc = "(Above CG)";
if (true) break;

case 19:
this.state = 20;
_ydsc = "(Below CG)";
if (true) break;

case 20:
this.state = -1;
parent._deslabel2.setText(BA.ObjectToCharSequence(_nl1+_ydsc));
parent._setitemheight(parent._deslabel2,parent.__c.DipToCurrent(15));
_p.setHeight(parent._rtlabel2.getTop()+parent._setitemheight(parent._rtlabel2,parent.__c.DipToCurrent(15)));
parent._solutionview._add(_p,"Bolt Group Instantaneous Center (IC):");
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = parent._xui.CreatePanel(ba,"");
_p.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_p.LoadLayout("solitem4",ba);
parent._itemicon.SetBitmap((android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(61686)),15f,parent.__c.Colors.Blue).getObject()));
parent._itemtitle.setText(BA.ObjectToCharSequence("Bolt Forces:"));
// Both table routines Sleep(0) at their start. This sub's own Sleep(0) is made after theirs, so by
// the time state 23 runs the columns exist, the rows are set and the totals have been written.
parent._setuptable();
parent._showforcestable();
// let the table lay itself out before the panel height is read
parent.__c.Sleep(ba,this,0);
this.state = 23;
return;

case 23:
this.state = -1;
// The Bolt Forces item is as tall as the table base's bottom plus 15dip;
// ResumableSub_ShowForcesTable has already sized the base for every row.
_p.setHeight(parent._ictable._mbase.getTop()+parent._ictable._mbase.getHeight()+parent.__c.DipToCurrent(15));
parent._solutionview._add(_p,"Bolt Forces:");
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = parent._xui.CreatePanel(ba,"");
_p.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_p.LoadLayout("solitem5",ba);
parent._itemicon.SetBitmap((android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(61686)),15f,parent.__c.Colors.Blue).getObject()));
parent._itemtitle.setText(BA.ObjectToCharSequence("Equilibrium Check:"));
parent._smlab.setText(BA.ObjectToCharSequence("\u01a9M"));
_dir = "(Direction: Counter-Clockwise)";
// The displayed moment resistance is the negated sum of the bolt moments. Its direction label is
// fixed text and does not depend on the sign.
_mtval = -parent._pubsmoment;
parent._smval.setText(BA.ObjectToCharSequence("=     Bolt Group Moment Resistance"+_nl1+"       about IC"+_nl1+"       "+_dir+_nl1+"=     "+parent.__c.NumberFormat2(parent.__c.Round2(_mtval,3),1,3,3,parent.__c.False)+" Kip-in"));
_txt = "\u01a9R{m}{dn}x{dn}{m}";
parent._srxlab.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
parent._srxval.setText(BA.ObjectToCharSequence("=     Bolt Group Shear Resistance along"+_nl1+"       the Horizontal"+_nl1+"=     "+parent.__c.NumberFormat2(parent.__c.Round2(parent._pubsrx,3),1,3,3,parent.__c.False)+" Kip"));
_txt = "\u01a9R{m}{dn}y{dn}{m}";
parent._srylab.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
parent._sryval.setText(BA.ObjectToCharSequence("=     Bolt Group Shear Resistance along"+_nl1+"       the Vertical"+_nl1+"=     "+parent.__c.NumberFormat2(parent.__c.Round2(parent._pubsry,3),1,3,3,parent.__c.False)+" Kip"));
_txt = "r{m}{dn}o{dn}{m}";
parent._rolab.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
parent._roval.setText(BA.ObjectToCharSequence("=     Perpendicular Distance from IC"+_nl1+"       to Load Line"+_nl1+"=     "+parent.__c.NumberFormat2(parent.__c.Round2(starter._boltcresult.r,3),1,3,3,parent.__c.False)+" in"));
// P is recovered as -ΣM/ro with ΣM the negated total; a bolt moment sum of 120 Kip-in and ro = 4
// in give P = 30 Kip.
_pn = -_mtval/starter._boltcresult.r;
_txt = "P + \u2211M/r{m}{dn}o{dn}{m}  =  0.000"+_nl1+"P";
parent._eq1lab.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
_txt = _nl1+"=     - \u2211M/r{m}{dn}o{dn}{m}"+_nl1+"=     "+parent.__c.NumberFormat2(parent.__c.Round2(_pn,3),1,3,3,parent.__c.False)+" Kip";
parent._eq1val.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
parent._eq1desc.setText(BA.ObjectToCharSequence("(Static Equilibrium Eq-1)"));
// The normalized load has a rotation of 0, so Px = P·sin 0 is always 0 and Py = P·cos 0 equals P.
_px = _pn*parent.__c.SinD(0);
_txt = "P{m}{dn}x{dn}{m}";
parent._pxlab.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
parent._pxval.setText(BA.ObjectToCharSequence("=     Horizontal Component of Force P"+_nl1+"=     P sin \u00d8"+_nl1+"=     "+parent.__c.NumberFormat2(parent.__c.Round2(_px,3),1,3,3,parent.__c.False)+" Kip"));
_py = _pn*parent.__c.CosD(0);
_txt = "P{m}{dn}y{dn}{m}";
parent._pylab.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
parent._pyval.setText(BA.ObjectToCharSequence("=     Vertical Component of Force P"+_nl1+"=     P cos \u00d8"+_nl1+"=     "+parent.__c.NumberFormat2(parent.__c.Round2(_py,3),1,3,3,parent.__c.False)+" Kip"));
// The equilibrium equations are shown as labels with a fixed "= 0.000"; their value labels are
// left empty.
_txt = "P{m}{dn}x{dn}{m} + \u2211R{m}{dn}x{dn}{m}  =  0.000";
parent._eq2lab.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
parent._eq2val.setText(BA.ObjectToCharSequence(""));
parent._eq2desc.setText(BA.ObjectToCharSequence("(Static Equilibrium Eq-2)"));
_txt = "P{m}{dn}y{dn}{m} + \u2211R{m}{dn}y{dn}{m}  =  0.000";
parent._eq3lab.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
parent._eq3val.setText(BA.ObjectToCharSequence(""));
parent._eq3desc.setText(BA.ObjectToCharSequence("(Static Equilibrium Eq-3)"));
_p.setHeight(parent._eq3desc.getTop()+parent._setitemheight(parent._eq3desc,parent.__c.DipToCurrent(15)));
parent._solutionview._add(_p,"Equilibrium Check:");
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = parent._xui.CreatePanel(ba,"");
_p.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_p.LoadLayout("solitem6",ba);
parent._itemicon.SetBitmap((android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(61686)),15f,parent.__c.Colors.Blue).getObject()));
parent._itemtitle.setText(BA.ObjectToCharSequence("Notations/Formulas:"));
parent._rlab.setText(BA.ObjectToCharSequence("R"));
// The notations item is fixed text; only the markers are converted to styled spans, and no value
// is computed here.
_txt = "=     R{m}{dn}ult{dn}{m}(1 - e{m}{up}-10\u0394{up}{m}){m}{up}0.55{up}{m}";
parent._rval.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
_txt = "R{m}{dn}ult{dn}{m}";
parent._rulab.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
parent._ruval.setText(BA.ObjectToCharSequence("=     74 Kip"));
_txt = "\u0394{m}{dn}max{dn}{m}";
parent._dxlab.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
parent._dxval.setText(BA.ObjectToCharSequence("=     0.34 in"));
_txt = "\u0394{m}{dn}i{dn}{m}";
parent._dilab.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
_txt = "=     \u0394{m}{dn}max{dn}{m}(rL{m}{dn}i{dn}{m} / rL{m}{dn}max{dn}{m})";
parent._dival.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
_txt = "rL{m}{dn}i{dn}{m}";
parent._rllab.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
_txt = "=     Sqrt(yL{m}{dn}i{dn}{m}{n}{up}2{up}{n} + xL{m}{dn}i{dn}{m}{n}{up}2{up}{n})";
parent._rlval.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
_txt = "R{m}{dn}i{dn}{m}";
parent._rilab.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
_txt = "=     R{m}{dn}ult{dn}{m}(1 - e{m}{up}-10\u0394{dn}i{dn}{up}{m}){m}{up}0.55{up}{m}";
parent._rival.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
_txt = "R{m}{dn}x{dn}{m}";
parent._rxlab.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
_txt = "=     R{m}{dn}i{dn}{m} yL{m}{dn}i{dn}{m}/rL{m}{dn}i{dn}{m}";
parent._rxval.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
_txt = "R{m}{dn}y{dn}{m}";
parent._rylab.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
_txt = "=     R{m}{dn}i{dn}{m} xL{m}{dn}i{dn}{m}/rL{m}{dn}i{dn}{m}";
parent._ryval.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
parent._mlab.setText(BA.ObjectToCharSequence("M"));
_txt = "=     R{m}{dn}i{dn}{m} rL{m}{dn}i{dn}{m}";
parent._mval.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
parent._cclab.setText(BA.ObjectToCharSequence("C"));
_txt = "=     Abs(P) / R{m}{dn}ult{dn}{m}";
parent._ccval.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
parent._cplab.setText(BA.ObjectToCharSequence("C'"));
_txt = "=     \u03a3[L{m}{d}i{d}{m} (1 - e{m}{u}-(10 L{d}i{d} \u0394{d}max{d} / L{d}max{d}){u}{m}){m}{u}0.55{u}{m}]";
parent._cpval.setText(BA.ObjectToCharSequence(parent._formattext(_txt).getObject()));
_p.setHeight(parent._cpval.getTop()+parent._setitemheight(parent._cpval,parent.__c.DipToCurrent(15)));
parent._solutionview._add(_p,"Notations/Formulas:");
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = parent._xui.CreatePanel(ba,"");
_p.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_p.LoadLayout("helpitemplustitle",ba);
parent._itemicon.SetBitmap((android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(61686)),15f,parent.__c.Colors.Blue).getObject()));
parent._itemtitle.setText(BA.ObjectToCharSequence("Reference:"));
parent._itemlabel.setText(BA.ObjectToCharSequence("AISC - American Institute of Steel Construction"));
// The last item gets 40dip instead of 15dip of padding, which leaves extra space at the end of the
// list.
_p.setHeight(parent._itemlabel.getTop()+parent._setitemheight(parent._itemlabel,parent.__c.DipToCurrent(40)));
parent._solutionview._add(_p,"Reference:");
if (true) break;

            }
        }
    }
}
/**
 * Renders one icon-font glyph onto a 32×32 dip panel and returns it as a bitmap. The canvas is
 * released after the bitmap is taken.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper  _fontawesometobitmap(String _text,float _fontsize,int _txtcolor) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
B4XCanvas _bc = null;
B4XViewWrapper.B4XFont _font = null;
B4XCanvas.B4XRect _r = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp = null;
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _xui.CreatePanel(ba,"").getObject());
_p.SetLayoutAnimated(0,0,0,__c.DipToCurrent(32),__c.DipToCurrent(32));
_bc = new B4XCanvas();
_bc.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()));
_font = _xui.CreateFont(TypefaceWrapper.getFONTAWESOME(),_fontsize);
_r = _bc.MeasureText(_text,_font);
// The baseline is placed so that the glyph's measured box is centred vertically: centerY -
// height/2 - top. With centerY 32, height 20 and top -16 the baseline lands at 32-10+16 = 38.
_bc.DrawText(ba,_text,_bc.getTargetRect().getCenterX(),(int) (_bc.getTargetRect().getCenterY()-_r.getHeight()/2.0-_r.getTop()),_font,_txtcolor,BA.getEnumFromString(Paint.Align.class,"CENTER"));
_bmp = _bc.CreateBitmap();
_bc.Release();
return _bmp;
}
/**
 * Restyles a cell's current text in place: text between {S} markers becomes subscript and text
 * between {m} markers is drawn at 75% size.
 */
public String  _formatcellcontent(String _columnname,int _cellrow) throws Exception{
b4xtable._b4xtablecolumn _column1 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _b = null;
RichStringBuilder.RichString _rs = null;
_column1 = _ictable._getcolumn(_columnname);
// Each entry of CellsLayouts is the panel of one cell in that column; its first child holds the
// displayed text.
_b = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _column1.CellsLayouts.Get(_cellrow)));
_rs = new RichStringBuilder.RichString();
_rs.Initialize(BA.ObjectToCharSequence(_b.GetView(0).getText()));
_rs.Subscript2("{S}");
_rs.RelativeSize2(0.75f,"{m}");
_b.GetView(0).setText(BA.ObjectToCharSequence(_rs.getObject()));
return "";
}
/**
 * Same styling as _formatcellcontent, but the given text replaces whatever the cell held.
 */
public String  _formatcellcontent2(String _columnname,int _cellrow,String _text) throws Exception{
b4xtable._b4xtablecolumn _column1 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _b = null;
RichStringBuilder.RichString _rs = null;
_column1 = _ictable._getcolumn(_columnname);
_b = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _column1.CellsLayouts.Get(_cellrow)));
_rs = new RichStringBuilder.RichString();
_rs.Initialize(BA.ObjectToCharSequence(_text));
_rs.Subscript2("{S}");
_rs.RelativeSize2(0.75f,"{m}");
_b.GetView(0).setText(BA.ObjectToCharSequence(_rs.getObject()));
return "";
}
/**
 * Converts marker pairs into styled spans: {up} and {u} make superscript, {dn} and {d} subscript,
 * {cb} blue, {m} and {n} 75% size and {ul} underline. For example "e{m}{dn}x{dn}{m}" shows "e"
 * followed by a small subscript "x".
 */
public anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString  _formattext(String _inputtext) throws Exception{
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _richtext = null;
_richtext = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_richtext.Initialize(BA.ObjectToCharSequence(_inputtext));
_richtext.Superscript2("{up}");
_richtext.Subscript2("{dn}");
_richtext.Superscript2("{u}");
_richtext.Subscript2("{d}");
_richtext.Color2(__c.Colors.Blue,"{cb}");
_richtext.RelativeSize2(0.75f,"{m}");
_richtext.RelativeSize2(0.75f,"{n}");
_richtext.Underscore2("{ul}");
return _richtext;
}
/**
 * Keeps _touchmap in step with the fingers on the drawing and passes each move on to
 * _readpinchandpan.
 */
public boolean  _gestures_touch(Object _sender,int _pointerid,int _action,float _x,float _y) throws Exception{
geometry._point _p = null;
_p = new geometry._point();
// The action is mapped to its position in the list: down and pointer-down (0 and 1) add a point,
// pointer-up (2) removes that pointer, up (3) clears every point and move (4) pans or zooms.
switch (BA.switchObjectToInt(_action,_g.ACTION_DOWN,_g.ACTION_POINTER_DOWN,_g.ACTION_POINTER_UP,_g.ACTION_UP,_g.ACTION_MOVE)) {
case 0: case 1: {
_p.Id = _pointerid;
// Each new touch point gets a random colour and starts with no previous position, so the first
// move after a touch only records where the finger is.
_p.Color = __c.Colors.RGB(__c.Rnd(0,255),__c.Rnd(0,255),__c.Rnd(0,255));
_touchmap.Put(_pointerid,_p);
 break; }
case 2: {
_touchmap.Remove(_pointerid);
 break; }
case 3: {
_touchmap.Clear();
 break; }
case 4: {
_readpinchandpan(_touchmap);
 break; }
}
;
// Returning True consumes the touch event.
return __c.True;
}
/**
 * Measures text with the table's label font on the 1dip helper canvas and returns the width
 * truncated to whole pixels.
 */
public int  _gettextwidth(String _txt) throws Exception{
B4XCanvas.B4XRect _r = null;
_r = _cvs.MeasureText(_txt,_ictable._labelsfont);
return (int) (_r.getWidth());
}
public String  _ictable_dataupdated() throws Exception{
// Index _data.getSize()-1 in CellsLayouts is the summary-label row, because header cells come
// first at index 0; it is the only data row whose text carries {S} and {m} markers.
_formatcellcontent("rLi",_data.getSize()-1);
_formatcellcontent("\u0394i",_data.getSize()-1);
_formatcellcontent("Ri",_data.getSize()-1);
_formatcellcontent("Rx",_data.getSize()-1);
_formatcellcontent("Ry",_data.getSize()-1);
// Index 0 is the header cell; these calls replace the plain column names with subscripted labels.
_formatcellcontent2("xo",0,"x{m}{S}o{S}{m}");
_formatcellcontent2("yo",0,"y{m}{S}o{S}{m}");
_formatcellcontent2("xLi",0,"xL{m}{S}i{S}{m}");
_formatcellcontent2("yLi",0,"yL{m}{S}i{S}{m}");
_formatcellcontent2("rLi",0,"rL{m}{S}i{S}{m}");
_formatcellcontent2("\u0394i",0,"\u0394{m}{S}i{S}{m}");
_formatcellcontent2("Ri",0,"R{m}{S}i{S}{m}");
_formatcellcontent2("Rx",0,"R{m}{S}x{S}{m}");
_formatcellcontent2("Ry",0,"R{m}{S}y{S}{m}");
return "";
}
/**
 * Entry point for creating the page object; returns the instance itself.
 */
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Same as _fontawesometobitmap but with the Material Icons font.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper  _materialiconstobitmap(String _text,float _fontsize,int _txtcolor) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
B4XCanvas _bc = null;
B4XViewWrapper.B4XFont _font = null;
B4XCanvas.B4XRect _r = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp = null;
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _xui.CreatePanel(ba,"").getObject());
_p.SetLayoutAnimated(0,0,0,__c.DipToCurrent(32),__c.DipToCurrent(32));
_bc = new B4XCanvas();
_bc.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()));
_font = _xui.CreateFont(TypefaceWrapper.getMATERIALICONS(),_fontsize);
_r = _bc.MeasureText(_text,_font);
_bc.DrawText(ba,_text,_bc.getTargetRect().getCenterX(),(int) (_bc.getTargetRect().getCenterY()-_r.getHeight()/2.0-_r.getTop()),_font,_txtcolor,BA.getEnumFromString(Paint.Align.class,"CENTER"));
_bmp = _bc.CreateBitmap();
_bc.Release();
return _bmp;
}
/**
 * Makes the load a vertical force to the right of the group. The eccentricity is rotated by the
 * load's rotation, its absolute x part becomes eX and eY and Rotation are set to 0. The bolts are
 * translated, rotated by the same angle, mirrored when that x part was negative and moved back by
 * the original centroid. The result replaces _boltdata and the view is refitted.
 */
public String  _normalizeboltlayout() throws Exception{
geometry._circle[] _inputbolts = null;
geometry._load _inputload = null;
geometry._circle[] _results = null;
double _eccx = 0;
double _eccy = 0;
double _rotatedeccx = 0;
double _theta = 0;
geometry._circle[] _bshifted = null;
geometry._circle[] _brotated = null;
double _centroidx = 0;
double _centroidy = 0;
int _i = 0;
_inputbolts = _boltdata;
_inputload = _loadinfo;
// Point data is taken from the bolts before they move; its centroid is used after rotation to put
// the group back in place.
_boltpoint = _geometry._getpointdata(ba,_inputbolts);
_eccx = _inputload.eX;
_eccy = _inputload.eY;
_theta = _inputload.Rotation;
// Only the x part of the rotated eccentricity is kept; its sign decides the mirroring below.
_rotatedeccx = _boltmodule._rotcoords(ba,0,0,_eccx,_eccy,_theta).x;
// These writes change the load object that _loadinfo shares with starter.
_loadinfo.eX = __c.Abs(_rotatedeccx);
_loadinfo.eY = 0;
_loadinfo.Rotation = 0;
_bshifted = _boltmodule._translate_bolt(ba,_inputbolts);
_brotated = _boltmodule._rotate_bolts(ba,_bshifted,_theta);
// keep the load on the right side of the bolt group
if (_sgn(_rotatedeccx)==-1) { 
// For example a rotated eccentricity of -3 stores eX = 3 and mirrors the rotated bolts, which puts
// the load on the right-hand side.
_brotated = _boltmodule._mirror_boltx(ba,_brotated);
 };
_results = new geometry._circle[_brotated.length];
{
int d0 = _results.length;
for (int i0 = 0;i0 < d0;i0++) {
_results[i0] = new geometry._circle();
}
}
;
_centroidx = _boltmodule._get_centroid(ba,_boltpoint).x;
_centroidy = _boltmodule._get_centroid(ba,_boltpoint).y;
{
final int step = 1;
final int limit = _brotated.length-1;
_i = 0 ;
for (;_i <= limit ;_i = _i + step ) {
// Each result entry is the rotated bolt object itself, moved by the centroid of the original
// layout.
_results[_i] = _brotated[_i];
_results[_i].X = _brotated[_i].X+_centroidx;
_results[_i].Y = _brotated[_i].Y+_centroidy;
 }
};
_boltdata = _results;
// Fitting and redrawing happen here, so callers see the normalized group drawn at once.
_zoomextent();
return "";
}
/**
 * Turns finger movement into pan or zoom by changing _hfac, _vfac and _scalefac and redrawing. It
 * does nothing when more than two fingers are down.
 */
public String  _readpinchandpan(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
geometry._point _p1 = null;
geometry._point _p2 = null;
geometry._point _p = null;
double _scalefactor = 0;
double _prevcentx = 0;
double _prevcenty = 0;
double _zoomcenterx = 0;
double _dz = 0;
double _dxnew = 0;
double _dynew = 0;
double _dx = 0;
double _dy = 0;
_p1 = new geometry._point();
_p2 = new geometry._point();
_p = new geometry._point();
if (_m.getSize()>2) { 
if (true) return "";};
// One finger (case 0) pans and two fingers (case 1) zoom; with no fingers nothing happens.
switch (BA.switchObjectToInt(_m.getSize(),1,2)) {
case 0: {
_p = (geometry._point)(_m.GetValueAt(0));
double _x = _g.GetX(_p.Id);
double _y = _g.GetY(_p.Id);
// The first move of a finger has no previous position (0), so it only records one; pixel 0 on
// either axis is also treated as no previous position.
if (_p.prevX>0 && _p.prevY>0) { 
_p.X = _x;
_p.Y = _y;
// The screen offset is added to _hfac and subtracted from _vfac. A finger moving 10 pixels right
// and 5 down gives _hfac +10 and _vfac -5.
_hfac = _hfac+(_x-_p.prevX);
_vfac = _vfac-(_y-_p.prevY);
_drawboltgroup();
 };
_p.prevX = _x;
_p.prevY = _y;
 break; }
case 1: {
_scalefactor = 0;
_prevcentx = 0;
_prevcenty = 0;
_zoomcenterx = 0;
_dz = 0;
_dxnew = 0;
_dynew = 0;
_dx = 0;
_dy = 0;
_p1 = (geometry._point)(_m.GetValueAt(0));
double _x = _g.GetX(_p1.Id);
double _y = _g.GetY(_p1.Id);
_p2 = (geometry._point)(_touchmap.GetValueAt(1));
double _x2 = _g.GetX(_p2.Id);
double _y2 = _g.GetY(_p2.Id);
// Zooming waits until both fingers have a recorded previous position, so the first two-finger move
// only stores positions.
if (_p1.prevX!=0 && _p1.prevY!=0 && _p2.prevX!=0 && _p2.prevY!=0) { 
_p1.X = _x;
_p1.Y = _y;
_p2.X = _x2;
_p2.Y = _y2;
// The scale ratio comes from geometry._getzoomscale on the two points; a value above 1 zooms in.
_scalefactor = _geometry._getzoomscale(ba,_p1,_p2);
_prevcentx = (_p1.prevX+_p2.prevX)/2.0;
_prevcenty = (_p1.prevY+_p2.prevY)/2.0;
// zoom around the previous center of the two touch points
_zoomcenterx = _geometry._xcoord(ba,_prevcentx,_hfac,_scalefac);
// dz is the relative change, so a ratio of 1.1 gives dz 0.1 and leaves _scalefac 10% larger after
// this step.
_dz = _scalefactor-1;
_dxnew = _zoomcenterx*_dz*_scalefac;
_dynew = _geometry._ycoord(ba,_prevcenty,_vfac,_scalefac,_drawpanel.getHeight())*_dz;
_dx = 0;
_dy = 0;
_dx = _dx+_dxnew;
_dy = _dy+_dynew;
// The offsets move by dz times the zoom centre's scaled position, which keeps the previous
// midpoint of the two fingers near the same screen spot while the scale grows or shrinks.
_hfac = _hfac-_dx;
_vfac = _vfac-_dy*_scalefac;
_scalefac = _scalefac*_scalefactor;
_drawboltgroup();
 };
// Previous positions are updated on every two-finger move, including the first, so each step
// measures only the change since the last event.
_p2.prevX = _x2;
_p2.prevY = _y2;
_p1.prevX = _x;
_p1.prevY = _y;
 break; }
}
;
return "";
}
/**
 * Default view: 75 pixels per model unit and no offset.
 */
public String  _reset_setting() throws Exception{
_scalefac = 75;
_vfac = 0;
_hfac = 0;
return "";
}
/**
 * Applies text alignment to the data cells of one column, starting at index 1 so the header cell
 * keeps its own alignment. The two strings are passed to SetTextAlignment in the order received.
 */
public String  _setcellalignment(String _columnname,String _horizontalalign,String _verticalalign) throws Exception{
b4xtable._b4xtablecolumn _column1 = null;
int _index = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _b = null;
_column1 = _ictable._getcolumn(_columnname);
// row 0 is the header row
{
final int step = 1;
final int limit = _column1.CellsLayouts.getSize()-1;
_index = 1 ;
for (;_index <= limit ;_index = _index + step ) {
_b = new anywheresoftware.b4a.objects.B4XViewWrapper();
_b = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _column1.CellsLayouts.Get(_index)));
// Each label is moved 12dip from the cell's left edge, the same inset that the column widths add
// to the measured text.
_b.GetView(0).setLeft(__c.DipToCurrent(12));
_b.GetView(0).SetTextAlignment(_horizontalalign,_verticalalign);
 }
};
return "";
}
/**
 * Starts a resumable sub that centres the text of one row in every visible column after a
 * Sleep(0).
 */
public void  _setcelltocenter(int _rowindex) throws Exception{
ResumableSub_SetCellToCenter rsub = new ResumableSub_SetCellToCenter(this,_rowindex);
rsub.resume(ba, null);
}
public static class ResumableSub_SetCellToCenter extends BA.ResumableSub {
public ResumableSub_SetCellToCenter(b4xnewsolutionpage parent,int _rowindex) {
this.parent = parent;
this._rowindex = _rowindex;
}
b4xnewsolutionpage parent;
int _rowindex;
b4xtable._b4xtablecolumn _c = null;
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
anywheresoftware.b4a.BA.IterableList group1;
int index1;
int groupLen1;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Waiting one cycle lets the table finish laying out its cells before they are changed.
case 0:
this.state = 1;
parent.__c.Sleep(ba,this,0);
this.state = 5;
return;

case 5:
this.state = 1;
if (true) break;

case 1:
// Walks _ictable._visiblecolumns by index and centres the cell at _rowindex in each one; states 6,
// 3 and 7 form the loop and state 4 ends it.
this.state = 4;
group1 = parent._ictable._visiblecolumns;
index1 = 0;
groupLen1 = group1.getSize();
this.state = 6;
if (true) break;

case 3:
this.state = 7;
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _c.CellsLayouts.Get(_rowindex)));
_pnl.GetView(0).SetTextAlignment("CENTER","CENTER");
 if (true) break;

case 4:
this.state = -1;
;
 if (true) break;

case 6:
this.state = 4;
if (index1 < groupLen1) {
this.state = 3;
_c = (b4xtable._b4xtablecolumn)(group1.Get(index1));}
if (true) break;

case 7:
this.state = 6;
index1++;
if (true) break;

            }
        }
    }
}
/**
 * Same as _setcellalignment but starting at index 0, so the header cell is aligned too.
 */
public String  _setcolumnalignment(String _columnname,String _horizontalalign,String _verticalalign) throws Exception{
b4xtable._b4xtablecolumn _column1 = null;
int _index = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _b = null;
_column1 = _ictable._getcolumn(_columnname);
{
final int step = 1;
final int limit = _column1.CellsLayouts.getSize()-1;
_index = 0 ;
for (;_index <= limit ;_index = _index + step ) {
_b = new anywheresoftware.b4a.objects.B4XViewWrapper();
_b = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _column1.CellsLayouts.Get(_index)));
_b.GetView(0).setLeft(__c.DipToCurrent(12));
_b.GetView(0).SetTextAlignment(_horizontalalign,_verticalalign);
 }
};
return "";
}
/**
 * Sets a label's height to its measured multiline text height plus padding and returns the new
 * height. Callers add this to the label's top to size the item panel.
 */
public int  _setitemheight(anywheresoftware.b4a.objects.B4XViewWrapper _v,int _paddingvalue) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
_su = new anywheresoftware.b4a.objects.StringUtils();
_v.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_v.getObject()),BA.ObjectToCharSequence(_v.getText()))+_paddingvalue);
return _v.getHeight();
}
/**
 * Draws the axis through geometry._draw2daxis with the panel height; it is drawn after the bolts
 * so it appears on top of them.
 */
public String  _setupaxis() throws Exception{
_geometry._draw2daxis(ba,_canvas,25f,25f,__c.DipToCurrent(30),__c.DipToCurrent(30),70,__c.Colors.LightGray,_drawpanel.getHeight());
return "";
}
/**
 * Starts the column setup, which runs after a Sleep(0) so the table view has been laid out first.
 */
public void  _setuptable() throws Exception{
ResumableSub_SetUpTable rsub = new ResumableSub_SetUpTable(this);
rsub.resume(ba, null);
}
public static class ResumableSub_SetUpTable extends BA.ResumableSub {
public ResumableSub_SetUpTable(b4xnewsolutionpage parent) {
this.parent = parent;
}
b4xnewsolutionpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
parent.__c.Sleep(ba,this,0);
this.state = 1;
return;

case 1:
this.state = -1;
// the header panel is hidden and the table moved up by its height
parent._ictable._pnlheader.setVisible(parent.__c.False);
parent._ictable._mbase.setTop(parent._ictable._mbase.getTop()-parent._ictable._pnlheader.getHeight());
// A page limit of 1000 rows keeps every row on one page until ResumableSub_ShowForcesTable sets
// the exact limit.
parent._ictable._maximumrowsperpage = 1000;
// Every column is text and not sortable, so clicking a header cannot reorder the rows away from
// the bolt numbering.
parent._tblcol1 = parent._ictable._addcolumn("No.",parent._ictable._column_type_text);
parent._tblcol1.Width = parent.__c.DipToCurrent(50);
parent._tblcol1.Sortable = parent.__c.False;
parent._setcolumnalignment("No.","CENTER","CENTER");
parent._tblcol2 = parent._ictable._addcolumn("x",parent._ictable._column_type_text);
parent._tblcol2.Width = parent.__c.DipToCurrent(85);
parent._tblcol2.Sortable = parent.__c.False;
parent._setcolumnalignment("x","CENTER","CENTER");
parent._tblcol3 = parent._ictable._addcolumn("y",parent._ictable._column_type_text);
parent._tblcol3.Width = parent.__c.DipToCurrent(85);
parent._tblcol3.Sortable = parent.__c.False;
parent._setcolumnalignment("y","CENTER","CENTER");
parent._tblcol4 = parent._ictable._addcolumn("xo",parent._ictable._column_type_text);
parent._tblcol4.Width = parent.__c.DipToCurrent(85);
parent._tblcol4.Sortable = parent.__c.False;
parent._setcolumnalignment("xo","CENTER","CENTER");
parent._tblcol5 = parent._ictable._addcolumn("yo",parent._ictable._column_type_text);
parent._tblcol5.Width = parent.__c.DipToCurrent(85);
parent._tblcol5.Sortable = parent.__c.False;
parent._setcolumnalignment("yo","CENTER","CENTER");
parent._tblcol6 = parent._ictable._addcolumn("xLi",parent._ictable._column_type_text);
parent._tblcol6.Width = parent.__c.DipToCurrent(85);
parent._tblcol6.Sortable = parent.__c.False;
parent._setcolumnalignment("xLi","CENTER","CENTER");
parent._tblcol7 = parent._ictable._addcolumn("yLi",parent._ictable._column_type_text);
parent._tblcol7.Width = parent.__c.DipToCurrent(85);
parent._tblcol7.Sortable = parent.__c.False;
parent._setcolumnalignment("yLi","CENTER","CENTER");
parent._tblcol8 = parent._ictable._addcolumn("rLi",parent._ictable._column_type_text);
parent._tblcol8.Width = parent.__c.DipToCurrent(85);
parent._tblcol8.Sortable = parent.__c.False;
parent._setcolumnalignment("rLi","CENTER","CENTER");
parent._tblcol9 = parent._ictable._addcolumn("\u0394i",parent._ictable._column_type_text);
parent._tblcol9.Width = parent.__c.DipToCurrent(85);
parent._tblcol9.Sortable = parent.__c.False;
parent._setcolumnalignment("\u0394i","CENTER","CENTER");
parent._tblcol10 = parent._ictable._addcolumn("Ri",parent._ictable._column_type_text);
parent._tblcol10.Width = parent.__c.DipToCurrent(100);
parent._tblcol10.Sortable = parent.__c.False;
parent._setcolumnalignment("Ri","CENTER","CENTER");
parent._tblcol11 = parent._ictable._addcolumn("Rx",parent._ictable._column_type_text);
parent._tblcol11.Width = parent.__c.DipToCurrent(100);
parent._tblcol11.Sortable = parent.__c.False;
parent._setcolumnalignment("Rx","CENTER","CENTER");
parent._tblcol12 = parent._ictable._addcolumn("Ry",parent._ictable._column_type_text);
parent._tblcol12.Width = parent.__c.DipToCurrent(100);
parent._tblcol12.Sortable = parent.__c.False;
parent._setcolumnalignment("Ry","CENTER","CENTER");
parent._tblcol13 = parent._ictable._addcolumn("M",parent._ictable._column_type_text);
parent._tblcol13.Width = parent.__c.DipToCurrent(120);
parent._tblcol13.Sortable = parent.__c.False;
parent._setcolumnalignment("M","CENTER","CENTER");
if (true) break;

            }
        }
    }
}
/**
 * Chooses _scalefac, _hfac and _vfac so the bolt crosshairs, the load point, the arrow tip, the
 * rotation arc and both dimension chains fit the draw panel with a 10% margin. It reads the first
 * bolt's diameter, so it needs at least one bolt.
 */
public String  _setzoomextent() throws Exception{
double _maxx = 0;
double _minx = 0;
double _maxy = 0;
double _miny = 0;
double _xb = 0;
double _yb = 0;
double _lcx = 0;
double _lcy = 0;
double _scale = 0;
// The load position is refreshed here too, in the same way as _executestartdraw, so the extents
// match the drawing.
_loadinfo.X = _loadinfo.eX+_geometry._getcentroidbx(ba,_boltdata);
_loadinfo.Y = _loadinfo.eY+_geometry._getcentroidby(ba,_boltdata);
// tip of the load arrow
_lcx = _loadinfo.X+3.25*__c.CosD(_loadinfo.Rotation-90);
_lcy = _loadinfo.Y-3.25*__c.SinD(_loadinfo.Rotation-90);
// The x and y ranges start from the load point, the outer crosshair tips of the bolts and the
// arrow tip.
_maxx = __c.Max(__c.Max(_loadinfo.X,_geometry._getmaxbx(ba,_boltdata)+_boltdata[0].Diameter/2.0*(_xlnext+1)),_lcx);
_minx = __c.Min(__c.Min(_loadinfo.X,_geometry._getminbx(ba,_boltdata)-_boltdata[0].Diameter/2.0*(_xlnext+1)),_lcx);
_maxy = __c.Max(__c.Max(_loadinfo.Y,_geometry._getmaxby(ba,_boltdata)+_boltdata[0].Diameter/2.0*(_xlnext+1)),_lcy);
_miny = __c.Min(__c.Min(_loadinfo.Y,_geometry._getminby(ba,_boltdata)-_boltdata[0].Diameter/2.0*(_xlnext+1)),_lcy);
// room for the horizontal dimension lines
if (_sgn(_loadinfo.eY)==-1) { 
// The y of the horizontal dimension chain follows the same rule as in _executestartdraw, plus room
// for its extension line and text.
_yb = _geometry._getmaxby(ba,_boltdata)+_boltdata[0].Diameter/2.0*(_xlnext+1)+.5+.25+.125;
 }else if(_sgn(_loadinfo.eY)==1) { 
_yb = _geometry._getminby(ba,_boltdata)-_boltdata[0].Diameter/2.0*(_xlnext+1)-1-.25;
 }else {
_yb = _geometry._getmaxby(ba,_boltdata)+_boltdata[0].Diameter/2.0*(_xlnext+1)+.5+.25;
 };
_maxy = __c.Max(_maxy,_yb);
_miny = __c.Min(_miny,_yb);
// Y+2 is always pulled into the range; 2 model units is also the radius of the rotation arc.
_maxy = __c.Max(_maxy,_loadinfo.Y+2);
_miny = __c.Min(_miny,_loadinfo.Y+2);
// Extra room of 2.125 units is added left or right of the load point only for rotations beyond the
// given limits, chosen by the sign of eX.
if (_sgn(_loadinfo.eX)==-1) { 
if (_loadinfo.Rotation>270 || _loadinfo.Rotation<-90) { 
_minx = __c.Min(_minx,_loadinfo.X-2-.125);
 };
 }else if(_sgn(_loadinfo.eX)==1) { 
if (_loadinfo.Rotation>90) { 
_maxx = __c.Max(_maxx,_loadinfo.X+2+.125);
 };
 }else {
if (_loadinfo.Rotation>90) { 
_maxx = __c.Max(_maxx,_loadinfo.X+2+.125);
 };
if (_loadinfo.Rotation>270 || _loadinfo.Rotation<-90) { 
_minx = __c.Min(_minx,_loadinfo.X-2-.125);
 };
 };
// room for the vertical dimension lines
if (_sgn(_loadinfo.eX)==-1) { 
// The x of the vertical dimension chain follows the same rule as in _executestartdraw, plus room
// for its extension line.
_xb = _geometry._getmaxbx(ba,_boltdata)+_boltdata[0].Diameter/2.0*(_xlnext+1)+.75+.25;
 }else if(_sgn(_loadinfo.eX)==1) { 
_xb = _geometry._getminbx(ba,_boltdata)-_boltdata[0].Diameter/2.0*(_xlnext+1)-.5-.25-.125;
 }else {
_xb = _geometry._getmaxbx(ba,_boltdata)+_boltdata[0].Diameter/2.0*(_xlnext+1)+.75+.25;
 };
_maxx = __c.Max(_maxx,_xb);
_minx = __c.Min(_minx,_xb);
// A zero width falls back to 75 pixels per unit. Otherwise the smaller of width/xrange and
// height/yrange is used, so for a 900×600 panel with ranges of 6 and 4 units both give 150.
if ((_maxx-_minx)==0) { 
_scale = 75;
 }else if((_maxx-_minx)==0) { 
_scale = _drawpanel.getHeight()/(_maxy-_miny);
 }else if((_maxy-_miny)==0) { 
_scale = _drawpanel.getWidth()/(_maxx-_minx);
 }else {
_scale = __c.Min(_drawpanel.getWidth()/(_maxx-_minx),_drawpanel.getHeight()/(_maxy-_miny));
 };
// Using 90% of the fitted scale leaves a margin, so the example above ends with _scalefac 135.
_scalefac = _scale*0.9;
// The offsets put the middle of the ranges at the panel centre. With x from -2 to 4 the centre x
// is 1, so _hfac = 450 - 1*135 = 315.
_vfac = _drawpanel.getHeight()*0.5-0.5*(_miny+_maxy)*_scalefac;
_hfac = _drawpanel.getWidth()*0.5-0.5*(_minx+_maxx)*_scalefac;
return "";
}
/**
 * Starts the resumable sub that fills the forces table; it returns at once and does the work after
 * a Sleep(0).
 */
public void  _showforcestable() throws Exception{
ResumableSub_ShowForcesTable rsub = new ResumableSub_ShowForcesTable(this);
rsub.resume(ba, null);
}
/**
 * Builds one table row per bolt from starter._boltcresult, keeps the widest text of each column,
 * sums forces and moments, then appends a summary-label row and a totals row. It publishes the
 * totals, sizes the table and columns and sets cell alignment.
 */
public static class ResumableSub_ShowForcesTable extends BA.ResumableSub {
public ResumableSub_ShowForcesTable(b4xnewsolutionpage parent) {
this.parent = parent;
}
b4xnewsolutionpage parent;
double _lmax = 0;
double _dmax = 0;
double _sri = 0;
double _srx = 0;
double _sry = 0;
double _sm = 0;
int _dm = 0;
int _dry = 0;
int _drx = 0;
int _dri = 0;
int _ddmax = 0;
int _drli = 0;
int _dyli = 0;
int _dxli = 0;
int _dyo = 0;
int _dxo = 0;
int _dy = 0;
int _dx = 0;
int _i = 0;
Object[] _row = null;
double _x = 0;
double _y = 0;
double _xo = 0;
double _yo = 0;
double _xli = 0;
double _yli = 0;
double _rli = 0;
double _dli = 0;
double _ri = 0;
double _rx = 0;
double _ry = 0;
double _m = 0;
int _ddlmax = 0;
int _dddmax = 0;
int _ddsri = 0;
int _ddsrx = 0;
int _ddsry = 0;
int _ddm = 0;
int _h1 = 0;
int _h2 = 0;
int _h3 = 0;
int step71;
int limit71;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.Sleep(ba,this,0);
this.state = 5;
return;

case 5:
this.state = 1;
// _data is re-initialized, so rows from an earlier build are not kept.
parent._data.Initialize();
// The largest rL value is taken from the solved result, while the largest Δ is found in the loop
// below.
_lmax = starter._boltcresult.rMax;
_dmax = 0;
_sri = 0;
_srx = 0;
_sry = 0;
_sm = 0;
_dm = 0;
_dry = 0;
_drx = 0;
_dri = 0;
_ddmax = 0;
_drli = 0;
_dyli = 0;
_dxli = 0;
_dyo = 0;
_dxo = 0;
_dy = 0;
_dx = 0;
if (true) break;

case 1:
// States 1, 6, 7 and 3 loop over every index of starter._boltdata; the result arrays XYo, XYi,
// XYr, Di, Ri, Rx, Ry and M are read at the same index.
this.state = 4;
step71 = 1;
limit71 = starter._boltdata.length-1;
_i = 0 ;
this.state = 6;
if (true) break;

case 6:
this.state = 4;
if ((step71 > 0 && _i <= limit71) || (step71 < 0 && _i >= limit71)) this.state = 3;
if (true) break;

case 7:
this.state = 6;
_i = _i + 0 + step71 ;
if (true) break;

case 3:
this.state = 7;
// Each row has 13 cells in the column order created in ResumableSub_SetUpTable.
_row = new Object[13];
{
int d0 = _row.length;
for (int i0 = 0;i0 < d0;i0++) {
_row[i0] = new Object();
}
}
;
// The bolt number is 1-based.
_row[0] = _i+1;
_x = starter._boltdata[_i].X;
// Values are rounded to 3 decimals and printed with exactly 3 decimals, a unit and two trailing
// spaces; the width of each formatted cell updates that column's maximum.
_row[1] = parent.__c.NumberFormat2(parent.__c.Round2(_x,3),1,3,3,parent.__c.False)+" in  ";
_dx = (int) (parent.__c.Max(_dx,parent._gettextwidth(BA.ObjectToString(_row[1]))));
_y = starter._boltdata[_i].Y;
_row[2] = parent.__c.NumberFormat2(parent.__c.Round2(_y,3),1,3,3,parent.__c.False)+" in  ";
_dy = (int) (parent.__c.Max(_dy,parent._gettextwidth(BA.ObjectToString(_row[2]))));
_xo = starter._boltcresult.XYo[_i].x;
_row[3] = parent.__c.NumberFormat2(parent.__c.Round2(_xo,3),1,3,3,parent.__c.False)+" in  ";
_dxo = (int) (parent.__c.Max(_dxo,parent._gettextwidth(BA.ObjectToString(_row[3]))));
_yo = starter._boltcresult.XYo[_i].y;
_row[4] = parent.__c.NumberFormat2(parent.__c.Round2(_yo,3),1,3,3,parent.__c.False)+" in  ";
_dyo = (int) (parent.__c.Max(_dyo,parent._gettextwidth(BA.ObjectToString(_row[4]))));
_xli = starter._boltcresult.XYi[_i].x;
_row[5] = parent.__c.NumberFormat2(parent.__c.Round2(_xli,3),1,3,3,parent.__c.False)+" in  ";
_dxli = (int) (parent.__c.Max(_dxli,parent._gettextwidth(BA.ObjectToString(_row[5]))));
_yli = starter._boltcresult.XYi[_i].y;
_row[6] = parent.__c.NumberFormat2(parent.__c.Round2(_yli,3),1,3,3,parent.__c.False)+" in  ";
_dyli = (int) (parent.__c.Max(_dyli,parent._gettextwidth(BA.ObjectToString(_row[6]))));
_rli = starter._boltcresult.XYr[_i];
_row[7] = parent.__c.NumberFormat2(parent.__c.Round2(_rli,3),1,3,3,parent.__c.False)+" in  ";
_drli = (int) (parent.__c.Max(_drli,parent._gettextwidth(BA.ObjectToString(_row[7]))));
_dli = starter._boltcresult.Di[_i];
// Δmax is the largest Δi over all bolts and is shown in the totals row.
_dmax = parent.__c.Max(_dmax,_dli);
_row[8] = parent.__c.NumberFormat2(parent.__c.Round2(_dli,3),1,3,3,parent.__c.False)+" in  ";
_ddmax = (int) (parent.__c.Max(_ddmax,parent._gettextwidth(BA.ObjectToString(_row[8]))));
_ri = starter._boltcresult.Ri[_i];
_row[9] = parent.__c.NumberFormat2(parent.__c.Round2(_ri,3),1,3,3,parent.__c.False)+" Kip  ";
_dri = (int) (parent.__c.Max(_dri,parent._gettextwidth(BA.ObjectToString(_row[9]))));
_rx = starter._boltcresult.Rx[_i];
_row[10] = parent.__c.NumberFormat2(parent.__c.Round2(_rx,3),1,3,3,parent.__c.False)+" Kip  ";
_drx = (int) (parent.__c.Max(_drx,parent._gettextwidth(BA.ObjectToString(_row[10]))));
_ry = starter._boltcresult.Ry[_i];
_row[11] = parent.__c.NumberFormat2(parent.__c.Round2(_ry,3),1,3,3,parent.__c.False)+" Kip  ";
_dry = (int) (parent.__c.Max(_dry,parent._gettextwidth(BA.ObjectToString(_row[11]))));
_m = starter._boltcresult.M[_i];
_row[12] = parent.__c.NumberFormat2(parent.__c.Round2(_m,3),1,3,3,parent.__c.False)+" Kip-in  ";
_dm = (int) (parent.__c.Max(_dm,parent._gettextwidth(BA.ObjectToString(_row[12]))));
// Running sums of Ri, Rx, Ry and M over all bolts.
_sri = _sri+_ri;
_srx = _srx+_rx;
_sry = _sry+_ry;
_sm = _sm+_m;
parent._data.Add(_row);
 if (true) break;

case 4:
this.state = -1;
// The totals are handed to the page fields that the equilibrium panel reads.
parent._pubsmoment = _sm;
parent._pubsrx = _srx;
parent._pubsry = _sry;
// summary header row and totals row
_row = new Object[]{">>","","","","","","","rL{m}{S}max{S}{m}","\u0394{m}{S}max{S}{m}","\u01a9R{m}{S}i{S}{m}","\u01a9R{m}{S}x{S}{m}","\u01a9R{m}{S}y{S}{m}","\u01a9M"};
// This row holds labels with {S} and {m} markers that _ictable_dataupdated later turns into
// subscripts.
parent._data.Add(_row);
_row = new Object[]{">>","","","","","","",parent.__c.NumberFormat2(parent.__c.Round2(_lmax,3),1,3,3,parent.__c.False)+" in  ",parent.__c.NumberFormat2(parent.__c.Round2(_dmax,3),1,3,3,parent.__c.False)+" in  ",parent.__c.NumberFormat2(parent.__c.Round2(_sri,3),1,3,3,parent.__c.False)+" Kip  ",parent.__c.NumberFormat2(parent.__c.Round2(_srx,3),1,3,3,parent.__c.False)+" Kip  ",parent.__c.NumberFormat2(parent.__c.Round2(_sry,3),1,3,3,parent.__c.False)+" Kip  ",parent.__c.NumberFormat2(parent.__c.Round2(_sm,3),1,3,3,parent.__c.False)+" Kip-in  "};
// The totals row's text widths are measured separately and combined with the data maxima when the
// columns are sized.
_ddlmax = parent._gettextwidth(BA.ObjectToString(_row[7]));
_dddmax = parent._gettextwidth(BA.ObjectToString(_row[8]));
_ddsri = parent._gettextwidth(BA.ObjectToString(_row[9]));
_ddsrx = parent._gettextwidth(BA.ObjectToString(_row[10]));
_ddsry = parent._gettextwidth(BA.ObjectToString(_row[11]));
_ddm = parent._gettextwidth(BA.ObjectToString(_row[12]));
parent._data.Add(_row);
_h1 = parent._ictable._pnlheader.getHeight();
_h2 = parent._ictable._headersheight;
_h3 = parent._ictable._rowheight;
// The table base is made tall enough for its header panel, header row and every data row, so the
// list item needs no scrolling inside it.
parent._ictable._mbase.setHeight(_h1+_h2+_h3*parent._data.getSize());
// Allowing three more rows than exist keeps the whole table on one page.
parent._ictable._maximumrowsperpage = parent._data.getSize()+3;
parent._ictable._setdata(parent._data);
parent._ictable._refreshnow();
// A column is as wide as its widest text plus 12dip, but never narrower than 80dip. At density 2 a
// 60-pixel text gives 84 pixels, so the 160-pixel minimum wins.
parent._tblcol2.Width = (int) (parent.__c.Max(parent.__c.DipToCurrent(80),_dx+parent.__c.DipToCurrent(12)));
parent._tblcol3.Width = (int) (parent.__c.Max(parent.__c.DipToCurrent(80),_dy+parent.__c.DipToCurrent(12)));
parent._tblcol4.Width = (int) (parent.__c.Max(parent.__c.DipToCurrent(80),_dxo+parent.__c.DipToCurrent(12)));
parent._tblcol5.Width = (int) (parent.__c.Max(parent.__c.DipToCurrent(80),_dyo+parent.__c.DipToCurrent(12)));
parent._tblcol6.Width = (int) (parent.__c.Max(parent.__c.DipToCurrent(80),_dxli+parent.__c.DipToCurrent(12)));
parent._tblcol7.Width = (int) (parent.__c.Max(parent.__c.DipToCurrent(80),_dyli+parent.__c.DipToCurrent(12)));
parent._tblcol8.Width = (int) (parent.__c.Max(parent.__c.DipToCurrent(80),parent.__c.Max(_drli,_ddlmax)+parent.__c.DipToCurrent(12)));
parent._tblcol9.Width = (int) (parent.__c.Max(parent.__c.DipToCurrent(80),parent.__c.Max(_ddmax,_dddmax)+parent.__c.DipToCurrent(12)));
parent._tblcol10.Width = (int) (parent.__c.Max(parent.__c.DipToCurrent(80),parent.__c.Max(_dri,_ddsri)+parent.__c.DipToCurrent(12)));
parent._tblcol11.Width = (int) (parent.__c.Max(parent.__c.DipToCurrent(80),parent.__c.Max(_drx,_ddsrx)+parent.__c.DipToCurrent(12)));
parent._tblcol12.Width = (int) (parent.__c.Max(parent.__c.DipToCurrent(80),parent.__c.Max(_dry,_ddsry)+parent.__c.DipToCurrent(12)));
parent._tblcol13.Width = (int) (parent.__c.Max(parent.__c.DipToCurrent(80),parent.__c.Max(_dm,_ddm)+parent.__c.DipToCurrent(12)));
// Data cells of every numeric column get the same alignment strings; the No. column keeps the
// alignment set when it was created.
parent._setcellalignment("x","CENTER","RIGHT");
parent._setcellalignment("y","CENTER","RIGHT");
parent._setcellalignment("xo","CENTER","RIGHT");
parent._setcellalignment("yo","CENTER","RIGHT");
parent._setcellalignment("xLi","CENTER","RIGHT");
parent._setcellalignment("yLi","CENTER","RIGHT");
parent._setcellalignment("rLi","CENTER","RIGHT");
parent._setcellalignment("\u0394i","CENTER","RIGHT");
parent._setcellalignment("Ri","CENTER","RIGHT");
parent._setcellalignment("Rx","CENTER","RIGHT");
parent._setcellalignment("Ry","CENTER","RIGHT");
parent._setcellalignment("M","CENTER","RIGHT");
// Centres the summary-label row, which sits at index _data.getSize()-1 because header cells come
// first.
parent._setcelltocenter(parent._data.getSize()-1);
if (true) break;

            }
        }
    }
}
/**
 * Returns 1 for positive, -1 for negative and 0 for zero; for example -0.3 gives -1. The layout
 * and dimension code branches on this value.
 */
public int  _sgn(double _a) throws Exception{
if (_a>0) { 
return 1;
 }else if(_a<0) { 
return -1;
 }else {
return 0;
 }
}
/**
 * Clears the canvas and, when starter has bolts, refits the view and redraws before drawing the
 * axis. It is called after normalization.
 */
public String  _zoomextent() throws Exception{
_clearcanvas();
if (_starter._boltdata.length>0) { 
_setzoomextent();
_drawboltgroup();
 };
_setupaxis();
return "";
}
/**
 * Name-based dispatch used by the framework: the sender is stored first, B4XPAGE_CREATED is routed
 * to _b4xpage_created, and any other name returns SubNotFound.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(method, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
