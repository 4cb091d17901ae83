package com.dorveno.coefficient;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * Main page. Most drawer actions that change bolts are refused while the normalized layout view is
 * active.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public boolean _isthisfreeversion = false;
public int _allowableboltcount = 0;
public B4XViewWrapper.XUI _xui = null;
public b4xdrawer _drawer = null;
public b4xdialog _layoutdialog = null;
/**
 * Read through length without a null check in both handlers, so it must be an array, possibly
 * empty, before any menu or list click.
 */
public geometry._circle[] _boltdata = null;
/**
 * True while the normalized layout is shown. Menu position 16 flips it, then calls
 * _normalizeboltlayout or _restoreboltlayout.
 */
public boolean _normalizedview = false;
public starter _starter = null;

// Drawer menu click handler, run as a state machine so that it can pause on Sleep.
public static class ResumableSub_lviewDrawer_ItemClick extends BA.ResumableSub {
public ResumableSub_lviewDrawer_ItemClick(b4xmainpage parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
b4xmainpage parent;
int _position;
Object _value;
String _nl2 = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
// Two line breaks that separate the warning sentence from the instruction in each message box.
_nl2 = anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF;
// The drawer closes before any action runs, including positions that end up doing nothing.
parent._drawer._setleftopen(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 1:
// Each menu position jumps to the state that handles it
this.state = 124;
// A position outside 0 to 21 matches no case, and with state 124 already set the handler ends
// without an action.
switch (BA.switchObjectToInt(_position,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9),(int) (10),(int) (11),(int) (12),(int) (13),(int) (14),(int) (15),(int) (16),(int) (17),(int) (18),(int) (19),(int) (20),(int) (21))) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 11;
if (true) break;
}
case 2: {
this.state = 19;
if (true) break;
}
case 3: {
this.state = 27;
if (true) break;
}
case 4: {
this.state = 35;
if (true) break;
}
case 5: {
this.state = 43;
if (true) break;
}
case 6: {
this.state = 51;
if (true) break;
}
case 7: {
this.state = 59;
if (true) break;
}
case 8: {
this.state = 61;
if (true) break;
}
case 9: {
this.state = 63;
if (true) break;
}
case 10: {
this.state = 65;
if (true) break;
}
case 11: {
this.state = 73;
if (true) break;
}
case 12: {
this.state = 75;
if (true) break;
}
case 13: {
this.state = 77;
if (true) break;
}
case 14: {
this.state = 79;
if (true) break;
}
case 15: {
this.state = 81;
if (true) break;
}
case 16: {
this.state = 83;
if (true) break;
}
case 17: {
this.state = 95;
if (true) break;
}
case 18: {
this.state = 107;
if (true) break;
}
case 19: {
this.state = 119;
if (true) break;
}
case 20: {
this.state = 121;
break;
}
case 21: {
this.state = 123;
break;
}
}
;
 if (true) break;

case 3:
this.state = 4;
;
if (true) break;

case 4:
this.state = 9;
// Adding, editing, moving, copying, rotating and deleting bolts and editing load info all share
// this guard. Delete all, select, zoom and file actions do not.
if (parent._normalizedview) { 
this.state = 6;
}
else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence("'Normalized Layout' view is active. Unable to add bolt."+_nl2+"Please switch view."),BA.ObjectToCharSequence("Warning:"));
 if (true) break;

case 8:
this.state = 9;
parent._addsinglebolt();
 if (true) break;

case 9:
this.state = 124;
;
if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 17;
if (parent._normalizedview) { 
this.state = 14;
}
else {
this.state = 16;
}if (true) break;

case 14:
this.state = 17;
parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence("'Normalized Layout' view is active. Unable to add bolt group."+_nl2+"Please switch view."),BA.ObjectToCharSequence("Warning:"));
 if (true) break;

case 16:
this.state = 17;
parent._addboltgroup();
 if (true) break;

case 17:
this.state = 124;
;
if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = 25;
if (parent._normalizedview) { 
this.state = 22;
}
else {
this.state = 24;
}if (true) break;

case 22:
this.state = 25;
parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence("'Normalized Layout' view is active. Unable to edit bolt."+_nl2+"Please switch view."),BA.ObjectToCharSequence("Warning:"));
 if (true) break;

case 24:
this.state = 25;
parent._editbolt();
 if (true) break;

case 25:
this.state = 124;
;
if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
this.state = 33;
if (parent._normalizedview) { 
this.state = 30;
}
else {
this.state = 32;
}if (true) break;

case 30:
this.state = 33;
parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence("'Normalized Layout' view is active. Unable to move bolts."+_nl2+"Please switch view."),BA.ObjectToCharSequence("Warning:"));
 if (true) break;

case 32:
this.state = 33;
parent._moveselection();
 if (true) break;

case 33:
this.state = 124;
;
if (true) break;

case 35:
this.state = 36;
if (true) break;

case 36:
this.state = 41;
if (parent._normalizedview) { 
this.state = 38;
}
else {
this.state = 40;
}if (true) break;

case 38:
this.state = 41;
parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence("'Normalized Layout' view is active. Unable to copy bolts."+_nl2+"Please switch view."),BA.ObjectToCharSequence("Warning:"));
 if (true) break;

case 40:
this.state = 41;
parent._copyselection();
 if (true) break;

case 41:
this.state = 124;
;
if (true) break;

case 43:
this.state = 44;
if (true) break;

case 44:
this.state = 49;
if (parent._normalizedview) { 
this.state = 46;
}
else {
this.state = 48;
}if (true) break;

case 46:
this.state = 49;
parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence("'Normalized Layout' view is active. Unable to rotate bolts."+_nl2+"Please switch view."),BA.ObjectToCharSequence("Warning:"));
 if (true) break;

case 48:
this.state = 49;
parent._rotateselection();
 if (true) break;

case 49:
this.state = 124;
;
if (true) break;

case 51:
this.state = 52;
if (true) break;

case 52:
this.state = 57;
if (parent._normalizedview) { 
this.state = 54;
}
else {
this.state = 56;
}if (true) break;

case 54:
this.state = 57;
parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence("'Normalized Layout' view is active. Unable to delete bolts."+_nl2+"Please switch view."),BA.ObjectToCharSequence("Warning:"));
 if (true) break;

case 56:
this.state = 57;
parent._deleteselection();
 if (true) break;

case 57:
this.state = 124;
;
if (true) break;

case 59:
this.state = 124;
parent._deleteall();
 if (true) break;

case 61:
this.state = 124;
parent._selectall();
 if (true) break;

case 63:
this.state = 124;
parent._unselectall();
 if (true) break;

case 65:
this.state = 66;
if (true) break;

case 66:
this.state = 71;
if (parent._normalizedview) { 
this.state = 68;
}
else {
this.state = 70;
}if (true) break;

case 68:
this.state = 71;
parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence("'Normalized Layout' view is active. Unable to edit Load Info."+_nl2+"Please switch view."),BA.ObjectToCharSequence("Warning:"));
 if (true) break;

case 70:
this.state = 71;
parent._specifyloadinfo();
 if (true) break;

case 71:
this.state = 124;
;
if (true) break;

case 73:
this.state = 124;
parent._zoomextent();
 if (true) break;

case 75:
this.state = 124;
parent._sampleboltentry();
 if (true) break;

case 77:
this.state = 124;
parent._readboltlayoutdata();
 if (true) break;

case 79:
this.state = 124;
parent._saveboltlayoutdata();
 if (true) break;

case 81:
this.state = 124;
parent._manageboltlayoutdata();
 if (true) break;

case 83:
this.state = 84;
if (true) break;

case 84:
this.state = 93;
// With no bolts the toggle is skipped, so the view flag stays as it was.
if (parent._boltdata.length>0) { 
this.state = 86;
}if (true) break;

case 86:
// Toggle between the normalized and the original layout
this.state = 87;
// The flag flips before the layout is transformed, so _normalizeboltlayout and _restoreboltlayout
// run with the new value already set.
parent._normalizedview = parent.__c.Not(parent._normalizedview);
 if (true) break;

case 87:
this.state = 92;
if (parent._normalizedview) { 
this.state = 89;
}
else {
this.state = 91;
}if (true) break;

case 89:
this.state = 92;
parent._normalizeboltlayout();
 if (true) break;

case 91:
this.state = 92;
parent._restoreboltlayout();
 if (true) break;

case 92:
this.state = 93;
;
 if (true) break;

case 93:
this.state = 124;
;
if (true) break;

case 95:
this.state = 96;
if (true) break;

case 96:
// The free version is limited to a number of bolts
this.state = 105;
// Over the limit, no results are computed. The flag and the allowed count are copied to the
// starter before the about screen is shown.
if (parent._isthisfreeversion && parent._boltdata.length>parent._allowableboltcount) { 
this.state = 98;
}else {
this.state = 100;
}if (true) break;

case 98:
this.state = 105;
parent._starter._isfreeversion = parent._isthisfreeversion;
parent._starter._allboltcount = parent._allowableboltcount;
parent._aboutapplication();
 if (true) break;

case 100:
this.state = 101;
if (true) break;

case 101:
this.state = 104;
// With fewer than two bolts the progress dialog and the pause are skipped, but _showresults and
// ProgressDialogHide still run.
if (parent._boltdata.length>=2) { 
this.state = 103;
}if (true) break;

case 103:
this.state = 104;
parent.__c.ProgressDialogShow(ba,BA.ObjectToCharSequence("Calculating... Please wait!"));
// Let the progress dialog show before the calculation starts
parent.__c.Sleep(ba,this,(int) (400));
// Execution returns here and continues in state 125 after the 400 ms pause, which leads back to
// state 104.
this.state = 125;
return;

case 104:
this.state = 105;
parent._showresults();
parent.__c.ProgressDialogHide();
 if (true) break;

case 105:
this.state = 124;
;
if (true) break;

case 107:
this.state = 108;
if (true) break;

case 108:
this.state = 117;
// Applies the same free-version check as the results entry, before the report is built.
if (parent._isthisfreeversion && parent._boltdata.length>parent._allowableboltcount) { 
this.state = 110;
}else {
this.state = 112;
}if (true) break;

case 110:
this.state = 117;
parent._starter._isfreeversion = parent._isthisfreeversion;
parent._starter._allboltcount = parent._allowableboltcount;
parent._aboutapplication();
 if (true) break;

case 112:
this.state = 113;
if (true) break;

case 113:
this.state = 116;
if (parent._boltdata.length>=2) { 
this.state = 115;
}if (true) break;

case 115:
this.state = 116;
parent.__c.ProgressDialogShow(ba,BA.ObjectToCharSequence("Checking if a solution exists... Please wait!"));
// Uses the same 400 ms pause as the results entry, resuming through state 126 into state 116.
parent.__c.Sleep(ba,this,(int) (400));
this.state = 126;
return;

case 116:
this.state = 117;
parent._createreport();
parent.__c.ProgressDialogHide();
 if (true) break;

case 117:
this.state = 124;
;
if (true) break;

case 119:
this.state = 124;
parent._showhelp();
 if (true) break;

case 121:
this.state = 124;
// Unlike position 21, this clears the free flag in the starter before showing the about screen and
// leaves the bolt count untouched.
parent._starter._isfreeversion = parent.__c.False;
parent._aboutapplication();
 if (true) break;

case 123:
this.state = 124;
parent._starter._isfreeversion = parent._isthisfreeversion;
parent._starter._allboltcount = parent._allowableboltcount;
parent._open_upgrade();
 if (true) break;

case 124:
this.state = -1;
;
if (true) break;

case 125:
// Resumed after Sleep
this.state = 104;
;
 if (true) break;

case 126:
this.state = 116;
;
 if (true) break;
            }
        }
    }
}

// Layout list click handler; asks for confirmation before replacing loaded bolt data.
public static class ResumableSub_LayoutView_ItemClick extends BA.ResumableSub {
public ResumableSub_LayoutView_ItemClick(b4xmainpage parent,int _index,Object _value) {
this.parent = parent;
this._index = _index;
this._value = _value;
}
b4xmainpage parent;
int _index;
Object _value;
boolean _proceed = false;
String _msg = "";
Object _sf = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
// The index is stored before any confirmation, so it is kept even when the user cancels.
parent._starter._layoutclickindex = _index;
// Defaults to proceed, so with no bolt data loaded the dialog closes without asking.
_proceed = parent.__c.True;
if (true) break;

case 1:
this.state = 10;
if (parent._boltdata.length>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
String _selection = BA.ObjectToString(_value);
_msg = "Selection:  "+_selection+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"This will erase your currently loaded Bolt Data. Do you want to continue?";
// Only OK and CANCEL get labels, and no icon is passed.
_sf = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence(_msg),BA.ObjectToCharSequence("Confirm:"),"OK","","CANCEL",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null));
// Resumes in state 14 with the dialog result
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, _sf);
this.state = 14;
return;
case 14:
this.state = 4;
// The first wait result is the dialog response code.
_result = (Integer) result[0];
;
if (true) break;

case 4:
this.state = 9;
// Any response other than positive, including cancel, leaves the layout dialog open.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_proceed = parent.__c.True;
 if (true) break;

case 8:
this.state = 9;
_proceed = parent.__c.False;
 if (true) break;

case 9:
this.state = 10;
;
 if (true) break;

case 10:
this.state = 13;
if (_proceed) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
// The dialog closes with a positive response only after the user confirms or when no bolt data was
// loaded.
parent._layoutdialog._close(parent._xui.DialogResponse_Positive);
 if (true) break;

case 13:
this.state = -1;
;
if (true) break;
            }
        }
    }
}
}
