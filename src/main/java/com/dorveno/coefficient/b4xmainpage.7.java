package com.dorveno.coefficient;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import b4a.example3.customlistview;
import java.util.Arrays;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public B4XViewWrapper.XUI _xui = null;
    public b4xdialog _renamedialog = null;
    public b4xdialog _managedialog = null;
    public customlistview _layoutselect = null;

    // Asks for a new bolt layout name and stores it in the last row of the given list.
    public static class ResumableSub_ProvideName extends BA.ResumableSub {
        int limit29;
        int step29;
        b4xinputtemplate _input = null;
        int _result = 0;
        List _layoutdatalist = null;
        boolean _isduplicate = false;
        int _i = 0;
        String[] _idata = null;
        String[] _xdata = null;
        String[] _row = null;
        StringUtils _su = null;
        b4xmainpage parent;
        List _xlist;
        String _xname;

        public ResumableSub_ProvideName(b4xmainpage parent, List list, String s) {
            this.parent = parent;
            _xlist = list;
            _xname = s;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        parent._renamedialog._title = "Bolt Layout Name";
                        parent._renamedialog._backgroundcolor = -1;
                        parent._renamedialog._buttonscolor = -1;
                        parent._renamedialog._buttonstextcolor = B4XViewWrapper.XUI.Color_ARGB(255, 0, 142, 255);
                        parent._renamedialog._overlaycolor = 0;
                        parent._renamedialog._bordercolor = -7829368;
                        parent._renamedialog._borderwidth = Common.DipToCurrent(1);
                        (_input = new b4xinputtemplate())._initialize(ba);
                        _input._mbase.setWidth(Common.DipToCurrent(260));
                        _input._mbase.setHeight(Common.DipToCurrent(100));
                        _input._textfield1.setWidth(Common.DipToCurrent(240));
                        _input._textfield1.setTop(Common.DipToCurrent(45));
                        _input._lbltitle.setTextColor(-16776961);
                        _input._lbltitle.setTop(Common.DipToCurrent(15));
                        _input._lbltitle.setText(BA.ObjectToCharSequence("Specify New Name:"));
                        _input._setbordercolor(-7829368, -7829368);
                        _input._textfield1.setTextColor(-16776961);
                        // The current name is offered, trimmed, as the starting text.
                        _input._text = _xname.trim();
                        // This pattern needs at least one character, so a blank name cannot be
                        // applied.
                        _input._regexpattern = ".+";
                        Common.WaitFor("complete", ba, this,
                                parent._renamedialog._showtemplate(_input, "APPLY", "", "CANCEL"));
                        state = 22;
                        return;

                    case 1:
                        state = 21;
                        // -1 is the positive (APPLY) response
                        if (_result == -1) {
                            state = 3;
                        }
                        continue;

                    case 3:
                        state = 4;
                        (_layoutdatalist = new List()).Initialize();
                        continue;

                    case 4:
                        state = 7;
                        if (File.Exists(File.getDirInternal(), "icboltlayout.csv")) {
                            state = 6;
                        }
                        continue;

                    case 6:
                        state = 7;
                        // Names are checked against what is saved on disk, not against the list
                        // passed in.
                        _layoutdatalist = parent._readlayoutdata();
                        continue;

                    case 7:
                        state = 8;
                        _isduplicate = false;
                        continue;

                    case 8:
                        state = 15;
                        step29 = 1;
                        // The upper bound is inclusive. With no saved file the list is empty, the
                        // bound is -1, the loop never runs and no name counts as a duplicate.
                        limit29 = _layoutdatalist.getSize() - 1;
                        _i = 0;
                        state = 23;
                        continue;

                    case 10:
                        state = 11;
                        _idata = (String[]) _layoutdatalist.Get(_i);
                        continue;

                    case 11:
                        state = 14;
                        // Column 0 of each saved row is the name. Names match after trimming and
                        // ignoring case, so "Plate A " and "plate a" count as the same.
                        if (_idata[0].trim().toUpperCase().equals(_input._text.trim().toUpperCase())) {
                            state = 13;
                        }
                        continue;

                    case 13:
                        state = 14;
                        _isduplicate = true;
                        // A match ends the scan at once, since one duplicate is enough to refuse
                        // the name.
                        state = 15;
                        continue;

                    case 14:
                        state = 24;
                        continue;

                    case 15:
                        state = 20;
                        if (_isduplicate) {
                            state = 17;
                            continue;
                        }
                        state = 19;
                        continue;

                    case 17:
                        state = 20;
                        B4XViewWrapper.XUI.MsgboxAsync(ba,
                                BA.ObjectToCharSequence("Duplicate Layout Name detected. Name specified not save!"
                                + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(10)) + "Please try again..."),
                                BA.ObjectToCharSequence("Warning:"));
                        continue;

                    case 19:
                        state = 20;
                        // The new row takes its name from the dialog and columns 1 to 4 from the
                        // last row of the list, so the list must not be empty and that row needs
                        // at least five entries.
                        _xdata = (String[]) _xlist.Get(_xlist.getSize() - 1);
                        Arrays.fill(_row = new String[5], "");
                        _row[0] = _input._text.trim();
                        _row[1] = _xdata[1];
                        _row[2] = _xdata[2];
                        _row[3] = _xdata[3];
                        _row[4] = _xdata[4];
                        _xlist.Set(_xlist.getSize() - 1, _row);
                        _su = new StringUtils();
                        // The whole of the list passed in is written over the saved file, so it
                        // must already hold every layout that should stay.
                        StringUtils.SaveCSV(File.getDirInternal(), "icboltlayout.csv", BA.ObjectToChar(","), _xlist);
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Bolt Layout Data successfully saved as "
                                + _input._text.trim() + "."), false);
                        continue;

                    case 20:
                        state = 21;
                        continue;

                    case 21:
                        state = -1;
                        continue;

                    case 22:
                        state = 1;
                        // WaitFor resumes here with the dialog result in result[0]; state 1 then
                        // acts on it.
                        _result = (Integer) result[0];
                        continue;

                    case 23:
                        state = 15;
                        // This is the loop test. State 24 adds the step and returns here.
                        if (step29 > 0 && _i <= limit29 || step29 < 0 && _i >= limit29) {
                            state = 10;
                        }
                        continue;

                    case 24:
                        state = 23;
                        _i = _i + 0 + step29;
                        continue;

                    default:
                        continue;
                }
            }
        }
    }

    // Deletes the bolt layouts that are checked in the layout list after confirmation.
    public static class ResumableSub_mgDelete_Click extends BA.ResumableSub {
        int limit15;
        int step15;
        Object _sf = null;
        int _result = 0;
        List _layoutdatalist = null;
        int _i = 0;
        B4XViewWrapper _p = null;
        StringUtils _su = null;
        b4xmainpage parent;

        public ResumableSub_mgDelete_Click(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        continue;

                    case 1:
                        state = 27;
                        // With nothing checked the user is only warned and no file is read or
                        // changed.
                        if (parent._selecteditemcount() > 0) {
                            state = 3;
                            continue;
                        }
                        state = 26;
                        continue;

                    case 3:
                        state = 4;
                        // With an empty middle button text only OK and CANCEL appear, and a null
                        // bitmap shows no icon.
                        _sf = B4XViewWrapper.XUI.Msgbox2Async(ba,
                                BA.ObjectToCharSequence("Are you sure you really want to delete selected Bolt Layouts?"),
                                BA.ObjectToCharSequence("Confirm:"), "OK", "", "CANCEL",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                (Bitmap) Common.Null));
                        Common.WaitFor("msgbox_result", ba, this, _sf);
                        state = 28;
                        return;

                    case 4:
                        state = 24;
                        // -1 is the positive (OK) response
                        if (_result == -1) {
                            state = 6;
                        }
                        continue;

                    case 6:
                        state = 7;
                        (_layoutdatalist = new List()).Initialize();
                        continue;

                    case 7:
                        state = 10;
                        if (File.Exists(File.getDirInternal(), "icboltlayout.csv")) {
                            state = 9;
                        }
                        continue;

                    case 9:
                        state = 10;
                        _layoutdatalist = parent._readlayoutdata();
                        continue;

                    case 10:
                        state = 23;
                        // Comparing the saved row count with the number of checked rows tells
                        // whether every layout is being deleted.
                        if (_layoutdatalist.getSize() == parent._selecteditemcount()) {
                            state = 12;
                            continue;
                        }
                        state = 14;
                        continue;

                    case 12:
                        // every layout selected: drop the whole file
                        state = 23;
                        // The manage dialog is closed with -2, the negative response, because it
                        // would have nothing left to show.
                        parent._managedialog._close(-2);
                        // The file is deleted rather than saved empty, so the next read sees that
                        // it does not exist.
                        File.Delete(File.getDirInternal(), "icboltlayout.csv");
                        B4XViewWrapper.XUI.MsgboxAsync(ba,
                                BA.ObjectToCharSequence("Saved Bolt Layout database now empty..."),
                                BA.ObjectToCharSequence("FYI:"));
                        continue;

                    case 14:
                        state = 15;
                        continue;

                    case 15:
                        // walk backwards so removals keep the remaining indexes valid
                        state = 22;
                        step15 = -1;
                        limit15 = 0;
                        // Starts at the last panel. The limit of 0 is inclusive, so the first
                        // panel is checked too.
                        _i = parent._layoutselect._getsize() - 1;
                        state = 29;
                        continue;

                    case 17:
                        state = 18;
                        _p = new B4XViewWrapper();
                        _p = parent._layoutselect._getpanel(_i);
                        continue;

                    case 18:
                        state = 21;
                        // The second child view of each row panel is the check box that marks the
                        // row for deletion.
                        if (_p.GetView(1).getChecked()) {
                            state = 20;
                        }
                        continue;

                    case 20:
                        state = 21;
                        // This removes at the panel's index, so the rows read from the file must
                        // be in the same order as the panels in the list view.
                        _layoutdatalist.RemoveAt(_i);
                        continue;

                    case 21:
                        state = 30;
                        continue;

                    case 22:
                        state = 23;
                        _su = new StringUtils();
                        // The trimmed list replaces the whole file, and the display is then
                        // rebuilt from the new data.
                        StringUtils.SaveCSV(File.getDirInternal(), "icboltlayout.csv", BA.ObjectToChar(","),
                                _layoutdatalist);
                        parent._updatelayoutdisplay();
                        continue;

                    case 23:
                        state = 24;
                        continue;

                    case 24:
                        state = 27;
                        continue;

                    case 26:
                        state = 27;
                        B4XViewWrapper.XUI.MsgboxAsync(ba,
                                BA.ObjectToCharSequence("Please select Bolt Layouts to delete."),
                                BA.ObjectToCharSequence("Warning:"));
                        continue;

                    case 27:
                        state = -1;
                        continue;

                    case 28:
                        state = 4;
                        // The message box result is kept for state 4 to test.
                        _result = (Integer) result[0];
                        continue;

                    case 29:
                        state = 22;
                        // Since the step is -1, the loop keeps going while the index is at least
                        // 0.
                        if (step15 > 0 && _i <= limit15 || step15 < 0 && _i >= limit15) {
                            state = 17;
                        }
                        continue;

                    case 30:
                        state = 29;
                        _i = _i + 0 + step15;
                        continue;

                    default:
                        continue;
                }
            }
        }
    }
}
