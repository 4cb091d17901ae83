package com.dorveno.coefficient;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Main page that edits, moves and rotates bolts in _boltdata through three dialogs. _dialogactive
 * is true while any of these dialogs is open.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
    public boolean _dialogactive = false;
    public com.dorveno.coefficient.b4xdialog _editboltdialog = null;
    public com.dorveno.coefficient.b4xdialog _moveboltdialog = null;
    public com.dorveno.coefficient.b4xdialog _rotateboltdialog = null;
    public com.dorveno.coefficient.geometry._circle[] _boltdata = null;
    public double _bdiameter = 0;
    public boolean _normalizedview = false;
    public com.dorveno.coefficient.b4xfloattextfield _excoord = null;
    public com.dorveno.coefficient.b4xfloattextfield _eycoord = null;
    public com.dorveno.coefficient.b4xfloattextfield _mxdispl = null;
    public com.dorveno.coefficient.b4xfloattextfield _mydispl = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper _indexlab = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper _movecountlab = null;
    public com.dorveno.coefficient.boltmodule._pointdata[] _boltpoint = null;
    public com.dorveno.coefficient.b4xfloattextfield _rotangle = null;
    public com.dorveno.coefficient.b4xfloattextfield _rbpxcoord = null;
    public com.dorveno.coefficient.b4xfloattextfield _rbpycoord = null;
    public com.dorveno.coefficient.geometry _geometry = null;
    public com.dorveno.coefficient.boltmodule _boltmodule = null;

    /**
     * Coroutine for the rotate dialog. resume() is a state machine: state holds the next step, and
     * -1 ends it.
     */
    public static class ResumableSub_GoRotateSelection extends BA.ResumableSub {
        public ResumableSub_GoRotateSelection(com.dorveno.coefficient.b4xmainpage parent) {
            this.parent = parent;
        }
        com.dorveno.coefficient.b4xmainpage parent;
        anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
        Object _sf = null;
        int _result = 0;
        double _ix = 0;
        double _iy = 0;
        double _ir = 0;
        int _i = 0;
        int step30;
        int limit30;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
// set up the rotate dialog and wait for the user's answer
this.state = 1;
parent._dialogactive = parent.__c.True;
parent._rotateboltdialog._title = "Rotate Selection";
parent._rotateboltdialog._backgroundcolor = parent._xui.Color_White;
parent._rotateboltdialog._buttonscolor = parent._xui.Color_White;
parent._rotateboltdialog._buttonstextcolor = parent._xui.Color_ARGB((int) (255),(int) (0),(int) (142),(int) (255));
parent._rotateboltdialog._overlaycolor = 0;
parent._rotateboltdialog._bordercolor = parent._xui.Color_Gray;
parent._rotateboltdialog._borderwidth = parent.__c.DipToCurrent((int) (1));
parent._rotateboltdialog._putattop = parent.__c.True;
parent._rotateboltdialog._buttonsheight = 0;
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = parent._xui.CreatePanel(ba,"");
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (250)),parent.__c.DipToCurrent((int) (350)));
// The text sizes below are set after LoadLayout so that they apply to the fields the layout has
// just loaded.
_pnl.LoadLayout("rotatebolt",ba);
parent._rotangle._largelabeltextsize = (float) (14);
parent._rotangle._smalllabeltextsize = (float) (14);
parent._rotangle._update();
parent._rbpxcoord._largelabeltextsize = (float) (14);
parent._rbpxcoord._smalllabeltextsize = (float) (14);
parent._rbpxcoord._update();
parent._rbpycoord._largelabeltextsize = (float) (14);
parent._rbpycoord._smalllabeltextsize = (float) (14);
parent._rbpycoord._update();
_sf = parent._rotateboltdialog._showcustom(_pnl,"APPLY","CANCEL","");
// Suspends here. The dialog's "complete" event resumes at state 9, with the response in result[0].
parent.__c.WaitFor("complete", ba, this, _sf);
this.state = 9;
return;
case 9:
// resumed with the dialog result
this.state = 1;
_result = (int) ((result[0]));
;
if (true) break;

case 1:
//if
this.state = 8;
// Any response other than positive, such as CANCEL, skips straight to state 8, which only clears
// _dialogactive.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Double.parseDouble throws on text that is not a number, so none of the later steps in this state
// run then.
_ix = (double)(Double.parseDouble(parent._rbpxcoord._gettext()));
_iy = (double)(Double.parseDouble(parent._rbpycoord._gettext()));
_ir = (double)(Double.parseDouble(parent._rotangle._gettext()));
// The whole array is replaced by the result of rotate_selectedbolts, so later reads use the
// returned array.
parent._boltdata = parent._boltmodule._rotate_selectedbolts(ba,parent._boltdata,_ir,_ix,_iy);
if (true) break;

case 4:
//for
this.state = 7;
step30 = 1;
// The loop runs from 0 to length-1 with step 1. With an empty array the test fails at once and no
// bolt is touched.
limit30 = (int) (parent._boltdata.length-1);
_i = (int) (0) ;
this.state = 10;
if (true) break;

case 6:
this.state = 11;
// Every bolt in the returned array gets _bdiameter and a stroke of 2 dip, whether it is selected
// or not.
parent._boltdata[_i].Diameter /*double*/  = parent._bdiameter;
parent._boltdata[_i].StrokeWidth = parent.__c.DipToCurrent((int) (2));
 if (true) break;

case 7:
this.state = 8;
;
// The point data is rebuilt after positions change so that it matches _boltdata before the view is
// re-zoomed.
parent._boltpoint = parent._geometry._getpointdata(ba,parent._boltdata);
parent._normalizedview = parent.__c.False;
parent._zoomextent();
 if (true) break;

case 8:
this.state = -1;
;
// This is reached on both APPLY and CANCEL, so _dialogactive is cleared either way.
parent._dialogactive = parent.__c.False;
 if (true) break;

case 10:
// loop test
this.state = 7;
if ((step30 > 0 && _i <= limit30) || (step30 < 0 && _i >= limit30)) {
this.state = 6;
}
if (true) break;

case 11:
this.state = 10;
_i = ((int)(0 + _i + step30)) ;
if (true) break;
            }
        }
        }
    }
/**
 * Coroutine for the move dialog. It shifts every selected bolt by the same displacement.
 */
public static class ResumableSub_GoMoveSelection extends BA.ResumableSub {
        public ResumableSub_GoMoveSelection(com.dorveno.coefficient.b4xmainpage parent) {
            this.parent = parent;
        }
        com.dorveno.coefficient.b4xmainpage parent;
        anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
        Object _sf = null;
        int _result = 0;
        double _dx = 0;
        double _dy = 0;
        int _i = 0;
        int step27;
        int limit27;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
// set up the move dialog and wait for the user's answer
this.state = 1;
parent._dialogactive = parent.__c.True;
parent._moveboltdialog._title = "Move Selection";
parent._moveboltdialog._backgroundcolor = parent._xui.Color_White;
parent._moveboltdialog._buttonscolor = parent._xui.Color_White;
parent._moveboltdialog._buttonstextcolor = parent._xui.Color_ARGB((int) (255),(int) (0),(int) (142),(int) (255));
parent._moveboltdialog._overlaycolor = 0;
parent._moveboltdialog._bordercolor = parent._xui.Color_Gray;
parent._moveboltdialog._borderwidth = parent.__c.DipToCurrent((int) (1));
parent._moveboltdialog._putattop = parent.__c.True;
parent._moveboltdialog._buttonsheight = 0;
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = parent._xui.CreatePanel(ba,"");
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (250)),parent.__c.DipToCurrent((int) (310)));
_pnl.LoadLayout("movebolt",ba);
parent._mxdispl._largelabeltextsize = (float) (14);
parent._mxdispl._smalllabeltextsize = (float) (14);
parent._mxdispl._update();
parent._mydispl._largelabeltextsize = (float) (14);
parent._mydispl._smalllabeltextsize = (float) (14);
parent._mydispl._update();
// The count is computed before the dialog opens and is not refreshed while it is open.
parent._movecountlab.setText(BA.ObjectToCharSequence("Selection Count: "+BA.NumberToString(parent._geometry._countboltselection(ba,parent._boltdata))));
_sf = parent._moveboltdialog._showcustom(_pnl,"APPLY","CANCEL","");
// Resumes at state 13 with the dialog response in result[0].
parent.__c.WaitFor("complete", ba, this, _sf);
this.state = 13;
return;
case 13:
// resumed with the dialog result
this.state = 1;
_result = (int) ((result[0]));
;
if (true) break;

case 1:
//if
this.state = 12;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_dx = (double)(Double.parseDouble(parent._mxdispl._gettext()));
_dy = (double)(Double.parseDouble(parent._mydispl._gettext()));
_i = 0;
if (true) break;

case 4:
//for
this.state = 11;
step27 = 1;
limit27 = (int) (parent._boltdata.length-1);
_i = (int) (0) ;
this.state = 14;
if (true) break;

case 6:
this.state = 7;
;
if (true) break;

case 7:
//if
this.state = 10;
// Bolts that are not selected keep their coordinates.
if ((parent._boltdata[_i].IsSelected)) { 
this.state = 9;
}if (true) break;

case 9:
// shift the selected bolt
this.state = 10;
// Adds the displacement, for example X 2.0 with dx 1.5 gives 3.5.
parent._boltdata[_i].X /*double*/  = parent._boltdata[_i].X /*double*/ +_dx;
parent._boltdata[_i].Y /*double*/  = parent._boltdata[_i].Y /*double*/ +_dy;
 if (true) break;

case 10:
this.state = 15;
;
 if (true) break;

case 11:
this.state = 12;
;
// The point data is rebuilt after the shift and before _zoomextent, the same order as in the
// rotate path.
parent._boltpoint = parent._geometry._getpointdata(ba,parent._boltdata);
parent._normalizedview = parent.__c.False;
parent._zoomextent();
 if (true) break;

case 12:
this.state = -1;
;
parent._dialogactive = parent.__c.False;
 if (true) break;

case 14:
// loop test
this.state = 11;
if ((step27 > 0 && _i <= limit27) || (step27 < 0 && _i >= limit27)) {
this.state = 6;
}
if (true) break;

case 15:
this.state = 14;
_i = ((int)(0 + _i + step27)) ;
if (true) break;
            }
        }
        }
    }
/**
 * Coroutine for the edit dialog. It edits the coordinates of the first selected bolt only.
 */
public static class ResumableSub_GoEditBolt extends BA.ResumableSub {
        public ResumableSub_GoEditBolt(com.dorveno.coefficient.b4xmainpage parent) {
            this.parent = parent;
        }
        com.dorveno.coefficient.b4xmainpage parent;
        anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
        int _sindex = 0;
        int _i = 0;
        Object _sf = null;
        int _result = 0;
        int step22;
        int limit22;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
// set up the edit dialog
this.state = 1;
parent._dialogactive = parent.__c.True;
parent._editboltdialog._title = "Edit Bolt Coordinates";
parent._editboltdialog._backgroundcolor = parent._xui.Color_White;
parent._editboltdialog._buttonscolor = parent._xui.Color_White;
parent._editboltdialog._buttonstextcolor = parent._xui.Color_ARGB((int) (255),(int) (0),(int) (142),(int) (255));
parent._editboltdialog._overlaycolor = 0;
parent._editboltdialog._bordercolor = parent._xui.Color_Gray;
parent._editboltdialog._borderwidth = parent.__c.DipToCurrent((int) (1));
parent._editboltdialog._putattop = parent.__c.True;
parent._editboltdialog._buttonsheight = 0;
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = parent._xui.CreatePanel(ba,"");
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (250)),parent.__c.DipToCurrent((int) (310)));
_pnl.LoadLayout("editbolt",ba);
parent._excoord._largelabeltextsize = (float) (14);
parent._excoord._smalllabeltextsize = (float) (14);
parent._excoord._update();
parent._eycoord._largelabeltextsize = (float) (14);
parent._eycoord._smalllabeltextsize = (float) (14);
parent._eycoord._update();
// _sindex defaults to 0. If no bolt is selected, the fields are not prefilled, and APPLY writes to
// bolt 0.
_sindex = (int) (0);
_i = 0;
if (true) break;

case 1:
//for: find the first selected bolt
this.state = 8;
step22 = 1;
limit22 = (int) (parent._boltdata.length-1);
_i = (int) (0) ;
this.state = 13;
if (true) break;

case 3:
this.state = 4;
;
if (true) break;

case 4:
//if
this.state = 7;
if ((parent._boltdata[_i].IsSelected)) { 
this.state = 6;
}if (true) break;

case 6:
// take this bolt and leave the loop
this.state = 7;
// Setting the state to 8 jumps past the loop increment, so the search stops at the first selected
// bolt.
_sindex = _i;
parent._excoord._settext(BA.NumberToString(parent._boltdata[_sindex].X /*double*/ ));
parent._eycoord._settext(BA.NumberToString(parent._boltdata[_sindex].Y /*double*/ ));
this.state = 8;
;
 if (true) break;

case 7:
this.state = 14;
;
 if (true) break;

case 8:
// show the dialog and wait for the user's answer
this.state = 9;
;
// The label shows a 1-based number, so index 0 is shown as "Selected Bolt Number: 1". The tag
// keeps the 0-based index.
parent._indexlab.setText(BA.ObjectToCharSequence("Selected Bolt Number: "+BA.NumberToString((_sindex+1))));
parent._indexlab.setTag((Object)(_sindex));
_sf = parent._editboltdialog._showcustom(_pnl,"APPLY","CANCEL","");
// Resumes at state 15 with the dialog response in result[0].
parent.__c.WaitFor("complete", ba, this, _sf);
this.state = 15;
return;
case 15:
// resumed with the dialog result
this.state = 9;
_result = (int) ((result[0]));
;
if (true) break;

case 9:
//if
this.state = 12;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
// Only bolt _sindex changes. A non-numeric entry throws before any coordinate is written.
parent._boltdata[_sindex].X /*double*/  = (double)(Double.parseDouble(parent._excoord._gettext()));
parent._boltdata[_sindex].Y /*double*/  = (double)(Double.parseDouble(parent._eycoord._gettext()));
parent._boltpoint = parent._geometry._getpointdata(ba,parent._boltdata);
parent._normalizedview = parent.__c.False;
parent._zoomextent();
 if (true) break;

case 12:
this.state = -1;
;
parent._dialogactive = parent.__c.False;
 if (true) break;

case 13:
// loop test
this.state = 8;
if ((step22 > 0 && _i <= limit22) || (step22 < 0 && _i >= limit22)) {
this.state = 3;
}
if (true) break;

case 14:
this.state = 13;
_i = ((int)(0 + _i + step22)) ;
if (true) break;
            }
        }
        }
    }
}
