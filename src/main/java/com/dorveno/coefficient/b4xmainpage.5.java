package com.dorveno.coefficient;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.util.Arrays;

/**
 * Each ResumableSub below is a state machine: resume runs states until a WaitFor returns, and is
 * called again later with the event arguments in result.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public Common __c = null;
public B4XViewWrapper.XUI _xui = null;
public boolean _dialogactive = false;
public b4xdialog _layoutdialog = null;
public ListViewWrapper _layoutview = null;
public starter _starter = null;
public geometry _geometry = null;

// Shows the list of saved layouts in a dialog and loads the one the user picks.
public static class ResumableSub_SelectLayout extends BA.ResumableSub {
public ResumableSub_SelectLayout(com.dorveno.coefficient.b4xmainpage parent, List _layoutdata, List _lnames) {
this.parent = parent;
this._layoutdata = _layoutdata;
this._lnames = _lnames;
}
com.dorveno.coefficient.b4xmainpage parent;
List _layoutdata;
List _lnames;
B4XViewWrapper _pnl = null;
int _i = 0;
String[] _xdata = null;
Object _sf = null;
int _result = 0;
int step24;
int limit24;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// Cleared in state 8 whichever button closed the dialog, so every path through this sub resets the
// flag.
parent._dialogactive = true;
parent._layoutdialog._title = "Select Layout To Load";
// white background and buttons, blue button text, transparent overlay, gray border
parent._layoutdialog._backgroundcolor = -1;
parent._layoutdialog._buttonscolor = -1;
parent._layoutdialog._buttonstextcolor = B4XViewWrapper.XUI.Color_ARGB(255, 0, 142, 255);
parent._layoutdialog._overlaycolor = 0;
parent._layoutdialog._bordercolor = -7829368;
parent._layoutdialog._borderwidth = Common.DipToCurrent(1);
parent._layoutdialog._putattop = true;
_pnl = new B4XViewWrapper();
_pnl = B4XViewWrapper.XUI.CreatePanel(ba, "");
_pnl.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(260), Common.DipToCurrent(350));
_pnl.LoadLayout("loadlayout", ba);
parent._layoutview.getTwoLinesAndBitmap().Label.setVisible(false);
parent._layoutview.getTwoLinesAndBitmap().ImageView.setTop(Common.DipToCurrent(0));
parent._layoutview.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent(50));
parent._layoutview.getTwoLinesAndBitmap().ImageView.setHeight(Common.DipToCurrent(50));
parent._layoutview.getTwoLinesAndBitmap().SecondLabel.setHeight(Common.DipToCurrent(50));
parent._layoutview.getTwoLinesAndBitmap().Label.setTextSize(15.0F);
parent._layoutview.getTwoLinesAndBitmap().SecondLabel.setTextSize(15.0F);
// dark gray text, vertically centered
parent._layoutview.getTwoLinesAndBitmap().SecondLabel.setTextColor(-12303292);
parent._layoutview.getTwoLinesAndBitmap().SecondLabel.setGravity(16);
// The first label is hidden, so the second label takes its top and becomes the only visible text
// line.
parent._layoutview.getTwoLinesAndBitmap().SecondLabel.setTop(parent._layoutview.getTwoLinesAndBitmap().Label.getTop());
// The negative left padding pulls every row 15dip to the left.
parent._layoutview.setPadding(new int[] {-Common.DipToCurrent(15), Common.DipToCurrent(0), Common.DipToCurrent(0), Common.DipToCurrent(0)});
break;

case 1:
//for
step24 = 1;
// Rows are counted from _lnames but read from _layoutdata, so _layoutdata must hold at least as
// many entries as _lnames.
limit24 = _lnames.getSize() - 1;
_i = 0;
this.state = 9;
break;

case 9:
//C
this.state = 4;
if ((step24 > 0 && _i <= limit24) || (step24 < 0 && _i >= limit24)) this.state = 3;
break;

case 10:
//C
this.state = 9;
_i = _i + step24;
break;

case 3:
//C
this.state = 10;
_xdata = (String[]) _layoutdata.Get(_i);
// red material icon next to each layout name
parent._layoutview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_xdata[0]), BA.ObjectToCharSequence(_xdata[0]),
        parent._materialiconstobitmap(BA.ObjectToString(Common.Chr(57679)), 15.0F, -65536).getObject());
break;

case 4:
//C
this.state = 5;
_sf = parent._layoutdialog._showcustom(_pnl, "", "DISMISS", "");
Common.WaitFor("complete", ba, this, _sf);
this.state = 11;
return;

case 11:
//C
this.state = 5;
// result[0] is the dialog response code; -1 is the positive button.
_result = (Integer) result[0];
break;

case 5:
//C
this.state = 8;
// positive response
if (_result == -1) this.state = 7;
break;

case 7:
//C
this.state = 8;
// The row to load is taken from starter._layoutclickindex, not from the dialog result.
parent._proceedloadlayout(_layoutdata, starter._layoutclickindex);
break;

case 8:
//C
this.state = -1;
parent._dialogactive = false;
break;

default:
break;
            }
        }
    }
}

// Adds the current bolt group to the saved layouts under the next free numbered name.
public static class ResumableSub_SaveLayoutData extends BA.ResumableSub {
public ResumableSub_SaveLayoutData(com.dorveno.coefficient.b4xmainpage parent, geometry._load _xload, geometry._circle[] _xdata) {
this.parent = parent;
this._xload = _xload;
this._xdata = _xdata;
}
com.dorveno.coefficient.b4xmainpage parent;
geometry._load _xload;
geometry._circle[] _xdata;
String _basename = "";
List _datalist = null;
String[] _estr = null;
int _i = 0;
String[] _idata = null;
String _iname = "";
String _istr = "";
int _xmin = 0;
int _xmax = 0;
int _xval = 0;
String _suffx = "";
String[] _row = null;
String _msg = "";
Object _sf = null;
int _result = 0;
StringUtils _su = null;
int step9;
int limit9;
int step19;
int limit19;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_basename = "Bolt Group Layout-";
_datalist = new List();
_datalist.Initialize();
break;

case 1:
//C
this.state = 4;
// With no saved file the list stays empty and the new name gets suffix "001".
if (File.Exists(File.getDirInternal(), "icboltlayout.csv")) this.state = 3;
break;

case 3:
//C
this.state = 4;
_datalist = parent._readlayoutdata();
break;

case 4:
//C
this.state = 5;
_estr = new String[0];
// _estr has length zero, so this fill changes nothing; suffixes are appended below.
Arrays.fill(_estr, "");
break;

case 5:
//C
if (_datalist.getSize() > 0) {
this.state = 8;
} else {
this.state = 27;
}
break;

case 8:
//for
step9 = 1;
limit9 = _datalist.getSize() - 1;
_i = 0;
this.state = 37;
break;

case 37:
//C
this.state = 15;
if ((step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9)) this.state = 10;
break;

case 38:
//C
this.state = 37;
_i = _i + step9;
break;

case 10:
//C
this.state = 11;
_idata = (String[]) _datalist.Get(_i);
_iname = _idata[0];
// Min keeps substring in range for names shorter than the base name.
_istr = _iname.substring(0, (int) Common.Min(_basename.length(), _iname.length()));
break;

case 11:
//C
this.state = 38;
// collect the suffixes of names that start with the base name
if (_istr.toUpperCase().equals(_basename.toUpperCase()) && _iname.length() > _basename.length()) this.state = 13;
break;

case 13:
//C
this.state = 38;
_estr = geometry._pushstring(ba, _estr, _iname.substring(_basename.length()));
break;

case 15:
//C
this.state = 16;
_xmin = 0;
_xmax = 0;
break;

case 16:
//for
step19 = 1;
limit19 = _estr.length - 1;
_i = 0;
this.state = 39;
break;

case 39:
//C
this.state = 25;
if ((step19 > 0 && _i <= limit19) || (step19 < 0 && _i >= limit19)) this.state = 19;
break;

case 40:
//C
this.state = 39;
_i = _i + step19;
break;

case 19:
//C
this.state = 24;
if (Common.IsNumber(_estr[_i])) {
// A fractional suffix is truncated, so "2.7" counts as 2; a non-numeric suffix counts as 0.
_xval = (int) Double.parseDouble(_estr[_i]);
} else {
_xval = 0;
}
break;

case 24:
//C
this.state = 40;
// _xmax starts at 0, so negative suffixes never raise it, and no matching names gives suffix
// "001".
_xmax = (int) Common.Max(_xmax, _xval);
_xmin = (int) Common.Min(_xmin, _xval);
break;

case 25:
//C
this.state = 28;
// The suffix is the largest number plus one, padded to at least three digits: "...-007" gives
// "008", "...-999" gives "1000".
_suffx = Common.NumberFormat2(_xmax + 1, 3, 0, 0, false);
break;

case 27:
//C
this.state = 28;
_suffx = Common.NumberFormat2(1.0, 3, 0, 0, false);
break;

case 28:
//C
this.state = 29;
_row = new String[5];
Arrays.fill(_row, "");
_row[0] = _basename + _suffx;
_row[1] = BA.NumberToString(_xload.eX);
_row[2] = BA.NumberToString(_xload.eY);
_row[3] = BA.NumberToString(_xload.Rotation);
_row[4] = parent._parseinboltdata(_xdata);
// The row is added before the user answers; only OK writes the list to disk, and RENAME passes the
// list with this row already in it.
_datalist.Add(_row);
_msg = "Current bolt group layout will be saved as " + _basename + _suffx + "." + BA.ObjectToString(Common.Chr(10))
        + BA.ObjectToString(Common.Chr(10)) + "Do you want to proceed?";
_sf = B4XViewWrapper.XUI.Msgbox2Async(ba, BA.ObjectToCharSequence(_msg), BA.ObjectToCharSequence("Confirm:"), "OK", "RENAME", "CANCEL",
        (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null));
Common.WaitFor("msgbox_result", ba, this, _sf);
this.state = 41;
return;

case 41:
//C
this.state = 29;
_result = (Integer) result[0];
break;

case 29:
//C
this.state = 36;
// positive (OK), negative (CANCEL), cancel (RENAME)
switch (BA.switchObjectToInt(_result, -1, -2, -3)) {
case 0:
this.state = 31;
break;
case 1:
this.state = 36;
break;
case 2:
this.state = 35;
break;
}
break;

case 31:
//C
this.state = 36;
_su = new StringUtils();
// The whole list, old rows plus the new one, replaces the file's contents.
StringUtils.SaveCSV(File.getDirInternal(), "icboltlayout.csv", BA.ObjectToChar(","), _datalist);
Common.ToastMessageShow(BA.ObjectToCharSequence("Bolt Layout Data successfully saved as " + _basename + _suffx + "."), false);
break;

case 35:
//C
this.state = 36;
parent._providename(_datalist, _basename + _suffx);
break;

case 36:
//C
this.state = -1;
break;

default:
break;
            }
        }
    }
}
}
