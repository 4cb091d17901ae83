package com.dorveno.coefficient;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import b4a.example3.customlistview;

/**
 * Page state for the bolt layout; every sub here that replaces _boltdata recomputes _boltpoint
 * from it right after, and resets _normalizedview before zooming.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public B4XViewWrapper.XUI _xui = null;
    public boolean _dialogactive = false;
    public b4xdialog _copyboltdialog = null;
    public b4xdialog _managedialog = null;
    public geometry._circle[] _boltdata = null;
    public double _bdiameter = 0.0;
    public boolean _normalizedview = false;
    public B4XViewWrapper _brdlab2 = null;
    /**
     * Derived from _boltdata by geometry._getpointdata and reassigned after each change to
     * _boltdata.
     */
    public boltmodule._pointdata[] _boltpoint = null;
    public customlistview _layoutselect = null;
    public B4XViewWrapper _itemcheck = null;
    public B4XViewWrapper _itemlabel = null;
    public B4XViewWrapper _mgcancel = null;
    public B4XViewWrapper _mgrename = null;
    public B4XViewWrapper _mgdelete = null;
    public B4XViewWrapper _copycountlab = null;
    public b4xfloattextfield _cxdispl = null;
    public b4xfloattextfield _cydispl = null;
    public geometry _geometry = null;

    // Shows the copy dialog and duplicates every selected bolt shifted by the entered offsets.
    public static class ResumableSub_GoCopySelection extends BA.ResumableSub {
        /**
         * Loop bounds are fields rather than locals so they survive between calls to resume.
         */
        int limit26;
        int step26;
        B4XViewWrapper _pnl = null;
        Object _sf = null;
        int _result = 0;
        double _dx = 0.0;
        double _dy = 0.0;
        int _i = 0;
        geometry._circle _xy = null;
        b4xmainpage parent;

        public ResumableSub_GoCopySelection(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            // Each call runs states until one waits on a dialog and returns; the next call
            // continues from the saved state, and -1 ends the sub.
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        // Stays true until state 12, which both APPLY and CANCEL reach.
                        parent._dialogactive = true;
                        parent._copyboltdialog._title = "Copy Selection";
                        // white
                        parent._copyboltdialog._backgroundcolor = -1;
                        parent._copyboltdialog._buttonscolor = -1;
                        parent._copyboltdialog._buttonstextcolor = B4XViewWrapper.XUI.Color_ARGB(255, 0, 142, 255);
                        // transparent
                        parent._copyboltdialog._overlaycolor = 0;
                        // gray
                        parent._copyboltdialog._bordercolor = -7829368;
                        parent._copyboltdialog._borderwidth = Common.DipToCurrent(1);
                        parent._copyboltdialog._putattop = true;
                        parent._copyboltdialog._buttonsheight = 0;
                        _pnl = new B4XViewWrapper();
                        _pnl = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        _pnl.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(250), Common.DipToCurrent(310));
                        _pnl.LoadLayout("copybolt", ba);
                        parent._cxdispl._largelabeltextsize = 14.0F;
                        parent._cxdispl._smalllabeltextsize = 14.0F;
                        parent._cxdispl._update();
                        parent._cydispl._largelabeltextsize = 14.0F;
                        parent._cydispl._smalllabeltextsize = 14.0F;
                        parent._cydispl._update();
                        parent._copycountlab.setText(BA.ObjectToCharSequence("Selection Count: "
                                + BA.NumberToString(geometry._countboltselection(ba, parent._boltdata))));
                        // The result code arrives in os[0] when resume is called again, and is
                        // read in state 13.
                        _sf = parent._copyboltdialog._showcustom(_pnl, "APPLY", "CANCEL", "");
                        Common.WaitFor("complete", ba, this, _sf);
                        state = 13;
                        break;
                    case 1:
                        // Anything but the positive result goes straight to state 12, so nothing
                        // is copied.
                        state = 12;
                        // -1 is DialogResponse_Positive
                        if (_result == -1) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // parseDouble throws on empty or non-numeric text; the exception leaves
                        // resume before state 12, so _dialogactive stays true.
                        _dx = Double.parseDouble(parent._cxdispl._gettext());
                        _dy = Double.parseDouble(parent._cydispl._gettext());
                        continue;
                    case 4:
                        // the limit is taken before copies are appended, so only the original bolts are visited
                        state = 11;
                        step26 = 1;
                        // With 3 bolts, limit26 is 2, so indices 0..2 are visited even if two
                        // copies grow the array to 5. With no bolts, limit26 is -1 and the loop
                        // body never runs.
                        limit26 = parent._boltdata.length - 1;
                        _i = 0;
                        state = 14;
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 10;
                        // Reads the array as it stands after earlier copies; those are only added
                        // past limit26.
                        if (parent._boltdata[_i].IsSelected) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        _xy = new geometry._circle();
                        _xy.X = parent._boltdata[_i].X + _dx;
                        _xy.Y = parent._boltdata[_i].Y + _dy;
                        // The copy takes the current _bdiameter, not the source bolt's diameter.
                        _xy.Diameter = parent._bdiameter;
                        _xy.StrokeWidth = Common.DipToCurrent(2);
                        // The returned array replaces _boltdata.
                        parent._boltdata = geometry._addboltdata(ba, parent._boltdata, _xy);
                        continue;
                    case 10:
                        state = 15;
                        continue;
                    case 11:
                        state = 12;
                        // Point data is rebuilt once, after all copies, not per copy.
                        parent._boltpoint = geometry._getpointdata(ba, parent._boltdata);
                        parent._normalizedview = false;
                        parent._zoomextent();
                        continue;
                    case 12:
                        state = -1;
                        parent._dialogactive = false;
                        continue;
                    case 13:
                        state = 1;
                        _result = (Integer) os[0];
                        continue;
                    case 14:
                        state = 11;
                        // Generic loop test for either step sign; step26 is always 1 here.
                        if (step26 > 0 && _i <= limit26 || step26 < 0 && _i >= limit26) {
                            state = 6;
                        }
                        continue;
                    case 15:
                        state = 14;
                        _i = _i + 0 + step26;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    // Fills the manage dialog with one checkable row per stored layout and shows it.
    public static class ResumableSub_DisplaySelectLayout extends BA.ResumableSub {
        int limit17;
        int step17;
        B4XViewWrapper _pnl = null;
        int _i = 0;
        String[] _xdata = null;
        B4XViewWrapper _p = null;
        Object _sf = null;
        int _result = 0;
        b4xmainpage parent;
        List _layoutdata;
        List _lnames;

        /**
         * layoutData must hold at least as many entries as lNames, each a String[] whose element 0
         * is the name shown.
         */
        public ResumableSub_DisplaySelectLayout(b4xmainpage parent, List layoutData, List lNames) {
            this.parent = parent;
            _layoutdata = layoutData;
            _lnames = lNames;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        parent._dialogactive = true;
                        parent._managedialog._title = "Delete or Rename Layout";
                        // white
                        parent._managedialog._backgroundcolor = -1;
                        parent._managedialog._buttonscolor = -1;
                        parent._managedialog._buttonstextcolor = B4XViewWrapper.XUI.Color_ARGB(255, 0, 142, 255);
                        // transparent
                        parent._managedialog._overlaycolor = 0;
                        // gray
                        parent._managedialog._bordercolor = -7829368;
                        parent._managedialog._borderwidth = Common.DipToCurrent(1);
                        parent._managedialog._putattop = true;
                        parent._managedialog._buttonsheight = 0;
                        _pnl = new B4XViewWrapper();
                        _pnl = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        _pnl.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(260), Common.DipToCurrent(390));
                        _pnl.LoadLayout("managelayout", ba);
                        parent._mgcancel.setFont(parent._managedialog._buttonsfont);
                        parent._mgrename.setFont(parent._managedialog._buttonsfont);
                        parent._mgdelete.setFont(parent._managedialog._buttonsfont);
                        continue;
                    case 1:
                        state = 4;
                        step17 = 1;
                        // The row count comes from _lnames, but each row's data is read from
                        // _layoutdata at the same index.
                        limit17 = _lnames.getSize() - 1;
                        _i = 0;
                        state = 9;
                        continue;
                    case 3:
                        state = 10;
                        _xdata = (String[]) _layoutdata.Get(_i);
                        _p = new B4XViewWrapper();
                        _p = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        // Each row spans the full width and is 50 dip high.
                        _p.SetLayoutAnimated(0, 0, 0, Common.PerXToCurrent(100.0F, ba), Common.DipToCurrent(50));
                        _p.LoadLayout("checkitemlabel", ba);
                        // These fields point at the views of the row layout just loaded, so
                        // they're set before the next row is loaded.
                        parent._itemlabel.setText(BA.ObjectToCharSequence(_xdata[0]));
                        parent._itemlabel.setHeight(Common.DipToCurrent(50));
                        parent._itemcheck.setHeight(Common.DipToCurrent(50));
                        // Both views of the row carry the row index as their tag.
                        parent._itemcheck.setTag(_i);
                        parent._itemlabel.setTag(_i);
                        parent._layoutselect._add(_p, _xdata[0]);
                        continue;
                    case 4:
                        state = 5;
                        // Rename starts disabled each time the dialog opens.
                        parent._mgrename.setEnabled(false);
                        // With an empty list, no rows are added and the dialog is still shown.
                        _sf = parent._managedialog._showcustom(_pnl, "", "", "DISMISS");
                        Common.WaitFor("complete", ba, this, _sf);
                        state = 11;
                        return;
                    case 5:
                        state = 8;
                        // -1 is DialogResponse_Positive
                        if (_result == -1) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        state = -1;
                        // Reached whatever the result, so the flag is always cleared once the
                        // dialog closes.
                        parent._dialogactive = false;
                        continue;
                    case 9:
                        state = 4;
                        if (step17 > 0 && _i <= limit17 || step17 < 0 && _i >= limit17) {
                            state = 3;
                        }
                        continue;
                    case 10:
                        state = 9;
                        _i = _i + 0 + step17;
                        continue;
                    case 11:
                        state = 5;
                        _result = (Integer) os[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    // Asks for confirmation, then removes the selected bolts.
    public static class ResumableSub_DeleteSelection extends BA.ResumableSub {
        Object _sf = null;
        int _result = 0;
        b4xmainpage parent;

        public ResumableSub_DeleteSelection(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 14;
                        // Without any selected bolt, the sub shows a warning and ends with no
                        // confirmation.
                        if (geometry._countboltselection(ba, parent._boltdata) > 0) {
                            state = 3;
                            continue;
                        }
                        state = 13;
                        continue;
                    case 3:
                        state = 4;
                        _sf = B4XViewWrapper.XUI.Msgbox2Async(ba,
                                BA.ObjectToCharSequence("Are you sure you want to delete selected bolts?"),
                                BA.ObjectToCharSequence("Confirm:"), "OK", "", "CANCEL",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                        new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null));
                        Common.WaitFor("msgbox_result", ba, this, _sf);
                        state = 15;
                        return;
                    case 4:
                        state = 11;
                        // -1 is DialogResponse_Positive
                        if (_result == -1) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        // Point data and view are rebuilt from the reduced array.
                        parent._boltdata = geometry._deleteboltselection(ba, parent._boltdata);
                        parent._boltpoint = geometry._getpointdata(ba, parent._boltdata);
                        parent._normalizedview = false;
                        parent._zoomextent();
                        continue;
                    case 7:
                        state = 10;
                        // The summary label is reset only when the deletion left no bolts.
                        if (parent._boltdata.length == 0) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        // Four placeholder lines joined by Chr(10) newlines; DeleteAll writes the
                        // same text.
                        parent._brdlab2.setText(BA.ObjectToCharSequence(":  (None)" + BA.ObjectToString(Common.Chr(10))
                                + ":  (Unspecified)" + BA.ObjectToString(Common.Chr(10))
                                + ":  (Unspecified)" + BA.ObjectToString(Common.Chr(10)) + ":  (Unspecified)"));
                        continue;
                    case 10:
                        state = 11;
                        continue;
                    case 11:
                        state = 14;
                        continue;
                    case 13:
                        state = 14;
                        B4XViewWrapper.XUI.MsgboxAsync(ba,
                                BA.ObjectToCharSequence("Please select bolt or bolts to delete."),
                                BA.ObjectToCharSequence("Warning:"));
                        continue;
                    case 14:
                        state = -1;
                        continue;
                    case 15:
                        state = 4;
                        _result = (Integer) os[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    // Asks for confirmation, then clears all bolt data and redraws the empty canvas.
    public static class ResumableSub_DeleteAll extends BA.ResumableSub {
        Object _sf = null;
        int _result = 0;
        geometry._circle[] _bdummy = null;
        b4xmainpage parent;

        public ResumableSub_DeleteAll(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 10;
                        // An empty layout gets a warning instead of the confirmation.
                        if (parent._boltdata.length > 0) {
                            state = 3;
                            continue;
                        }
                        state = 9;
                        continue;
                    case 3:
                        state = 4;
                        _sf = B4XViewWrapper.XUI.Msgbox2Async(ba,
                                BA.ObjectToCharSequence("This will erase your currently loaded Bolt Layout Data. Do you want to continue?"),
                                BA.ObjectToCharSequence("Confirm:"), "OK", "", "CANCEL",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                        new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null));
                        Common.WaitFor("msgbox_result", ba, this, _sf);
                        state = 11;
                        return;
                    case 4:
                        state = 7;
                        // -1 is DialogResponse_Positive
                        if (_result == -1) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        // A zero-length array, so the loop below never runs.
                        _bdummy = new geometry._circle[0];
                        for (int i = 0; i < _bdummy.length; i++) {
                            _bdummy[i] = new geometry._circle();
                        }
                        parent._boltdata = _bdummy;
                        parent._boltpoint = geometry._getpointdata(ba, parent._boltdata);
                        parent._normalizedview = false;
                        // The canvas is cleared and the axis redrawn before zooming to the now
                        // empty extent.
                        parent._clearcanvas();
                        parent._setupaxis();
                        parent._zoomextent();
                        continue;
                    case 7:
                        state = 10;
                        continue;
                    case 9:
                        state = 10;
                        B4XViewWrapper.XUI.MsgboxAsync(ba,
                                BA.ObjectToCharSequence("What the f**k??? There is nothing to delete here!!!"),
                                BA.ObjectToCharSequence("Warning:"));
                        continue;
                    case 10:
                        state = -1;
                        // State 10 is reached on every path, including CANCEL and the empty case,
                        // so the label is reset even when data is kept.
                        parent._brdlab2.setText(BA.ObjectToCharSequence(":  (None)" + BA.ObjectToString(Common.Chr(10))
                                + ":  (Unspecified)" + BA.ObjectToString(Common.Chr(10))
                                + ":  (Unspecified)" + BA.ObjectToString(Common.Chr(10)) + ":  (Unspecified)"));
                        continue;
                    case 11:
                        state = 4;
                        // os[0] holds the message box result code; state 4 compares it with -1.
                        _result = (Integer) os[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
