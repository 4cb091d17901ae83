package com.dorveno.coefficient;
import android.graphics.Rect;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.gestures.Gestures;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Main page of the bolt layout editor. It holds the bolt list, the drawing canvas, the drawer menu
 * and the bolt entry dialogs, whose apply handlers close a dialog only after its input has passed
 * validation.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public boolean _isthisfreeversion = false;
    public int _allowableboltcount = 0;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public b4xfloattextfield _txtuser = null;
    public b4xnewsolutionpage _solutionpage = null;
    public b4xresultpage _resultpage = null;
    public b4xaboutpage _aboutpage = null;
    public b4xupgradepage _upgradepage = null;
    public b4xnewhelppage _helppage = null;
    public b4xdrawer _drawer = null;
    public ButtonWrapper _btndrawer = null;
    public ListViewWrapper _lviewdrawer = null;
    public b4xpagesmanager _pmgr = null;
    public PanelWrapper _drawpanel = null;
    public Gestures _g = null;
    public Map _touchmap = null;
    public CanvasWrapper _canvas = null;
    public double _scalefac = 0.0;
    public double _hfac = 0.0;
    public double _vfac = 0.0;
    public boolean _dialogactive = false;
    public B4XViewWrapper _zmextent = null;
    public b4xdialog _boltdialog = null;
    public b4xdialog _editboltdialog = null;
    public b4xdialog _moveboltdialog = null;
    public b4xdialog _copyboltdialog = null;
    public b4xdialog _rotateboltdialog = null;
    public b4xdialog _boltgroupdialog = null;
    public b4xdialog _aboutdialog = null;
    public b4xdialog _loadinfodialog = null;
    public b4xdialog _calcdialog = null;
    public b4xdialog _renamedialog = null;
    public b4xdialog _layoutdialog = null;
    public b4xdialog _managedialog = null;
    public geometry._circle[] _boltdata = null;
    public double _bdiameter = 0.0;
    public geometry._load _loadinfo = null;
    public boolean _normalizedview = false;
    public double _xlnext = 0.0;
    public bctoast _toast = null;
    public b4xfloattextfield _axcoord = null;
    public b4xfloattextfield _aycoord = null;
    public b4xfloattextfield _excoord = null;
    public b4xfloattextfield _eycoord = null;
    public b4xfloattextfield _mxdispl = null;
    public b4xfloattextfield _mydispl = null;
    public b4xfloattextfield _ecxcoord = null;
    public b4xfloattextfield _ecycoord = null;
    public b4xfloattextfield _loadrotation = null;
    public B4XViewWrapper _indexlab = null;
    public B4XViewWrapper _movecountlab = null;
    public B4XViewWrapper _cntlab = null;
    public preferencesdialog _prefdialog = null;
    public Map _dmap = null;
    public B4XViewWrapper _dboard = null;
    public B4XViewWrapper _brdlab1 = null;
    public B4XViewWrapper _brdlab2 = null;
    public PanelWrapper _dpanel = null;
    public b4xfloattextfield _bgrow = null;
    public b4xfloattextfield _bgrowspacing = null;
    public b4xfloattextfield _bgcol = null;
    public b4xfloattextfield _bgcolspacing = null;
    public b4xfloattextfield _bgxcoord = null;
    public b4xfloattextfield _bgycoord = null;
    public boltmodule._pointdata[] _boltpoint = null;
    public double _loadex = 0.0;
    public double _loadey = 0.0;
    public double _loadrot = 0.0;
    public ListViewWrapper _layoutview = null;
    public B4XViewWrapper _bcancel = null;
    public B4XViewWrapper _bapply = null;
    public B4XViewWrapper _icancel = null;
    public B4XViewWrapper _iapply = null;
    public B4XViewWrapper _ecancel = null;
    public B4XViewWrapper _eapply = null;
    public B4XViewWrapper _mcancel = null;
    public B4XViewWrapper _mapply = null;
    public B4XViewWrapper _bgcancel = null;
    public B4XViewWrapper _bgapply = null;
    public customlistview _layoutselect = null;
    public B4XViewWrapper _itemcheck = null;
    public B4XViewWrapper _itemlabel = null;
    public B4XViewWrapper _mgcancel = null;
    public B4XViewWrapper _mgrename = null;
    public B4XViewWrapper _mgdelete = null;
    public B4XViewWrapper _mylogo = null;
    public B4XViewWrapper _pnldrawer = null;
    public B4XViewWrapper _copycountlab = null;
    public b4xfloattextfield _cxdispl = null;
    public b4xfloattextfield _cydispl = null;
    public B4XViewWrapper _capply = null;
    public B4XViewWrapper _ccancel = null;
    public b4xfloattextfield _rotangle = null;
    public b4xfloattextfield _rbpxcoord = null;
    public b4xfloattextfield _rbpycoord = null;
    public B4XViewWrapper _rotapply = null;
    public B4XViewWrapper _rotcancel = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public starter _starter = null;
    public geometry _geometry = null;
    public boltmodule _boltmodule = null;
    public common _common = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public xuiviewsutils _xuiviewsutils = null;
    public httputils2service _httputils2service = null;

    private void innerInitialize(BA parentBA) throws Exception {
        // The subroutine table is loaded once per class and shared through the static field. Later
        // instances reuse it instead of loading it again.
        if (this.ba == null) {
            this.ba = new BA(parentBA, this, htSubs, "com.dorveno.coefficient.b4xmainpage");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals are set through reflection. Otherwise they are set through the
        // class_globals event, and either way they are in place before any page event runs.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", b4xmainpage.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public String _aboutapplication() throws Exception {
        // The page is looked up by this id, so it must match the id under which the about page was
        // added to the pages manager.
        b4xpages._showpage(ba, "About Me");
        return "";
    }

    public void _addboltgroup() throws Exception {
        // This starts the resumable sub at once. The method returns at the first wait inside it,
        // before the sub has finished.
        new ResumableSub_AddBoltGroup(this).resume(ba, null);
    }

    public void _addsinglebolt() throws Exception {
        new ResumableSub_AddSingleBolt(this).resume(ba, null);
    }

    public void _b4xpage_appear() throws Exception {
        new ResumableSub_B4XPage_Appear(this).resume(ba, null);
    }

    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        // The sub is started first, then returned wrapped so the pages manager can wait for its
        // close decision.
        ResumableSub_B4XPage_CloseRequest request = new ResumableSub_B4XPage_CloseRequest(this);
        request.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), request);
    }

    public void _b4xpage_created(B4XViewWrapper root1) throws Exception {
        new ResumableSub_B4XPage_Created(this, root1).resume(ba, null);
    }

    public String _b4xpage_disappear() throws Exception {
        // The icon is restored only when the flag is not set. The flag is always cleared
        // afterwards, so it suppresses the restore for just one disappearance.
        if (!main._dementry) {
            // Restores the action bar home indicator as a blue FontAwesome icon
            BitmapDrawable drawable = new BitmapDrawable();
            String icon = BA.ObjectToString(Common.Chr(61514));
            // The third argument is a packed ARGB colour int.
            drawable.Initialize(_fontawesometobitmap(icon, 22.0F, -16776961).getObject());
            b4xpages._getmanager(ba)._actionbar.RunMethod("setHomeAsUpIndicator", new Object[]{drawable.getObject()});
        }
        main._dementry = false;
        return "";
    }

    public void _b4xpage_menuclick(String tag) throws Exception {
        new ResumableSub_B4XPage_MenuClick(this, tag).resume(ba, null);
    }

    public String _bapply_click() throws Exception {
        // Both coordinates must be non-blank after trimming before they are parsed. If either is
        // blank, the dialog stays open and a warning is shown.
        if (!_axcoord._gettext().trim().equals("") && !_aycoord._gettext().trim().equals("")) {
            geometry._circle bolt = new geometry._circle();
            bolt.X = Double.parseDouble(_axcoord._gettext());
            bolt.Y = Double.parseDouble(_aycoord._gettext());
            bolt.Diameter = _bdiameter;
            bolt.StrokeWidth = Common.DipToCurrent(2);
            // On a duplicate the dialog stays open so the entry can be corrected. It is closed
            // with a positive result only when the bolt is new.
            if (geometry._addduplicateboltentry(ba, _boltdata, bolt)) {
                B4XViewWrapper.XUI.MsgboxAsync(ba,
                        BA.ObjectToCharSequence("Duplicate Bolt Entry detected. Data not applied!"
                        + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(10)) + "Please rectify..."),
                        BA.ObjectToCharSequence("Warning:"));
            } else {
                // -1: positive dialog response
                _boltdialog._close(-1);
            }
        } else {
            B4XViewWrapper.XUI.MsgboxAsync(ba,
                    BA.ObjectToCharSequence("Incomplete Bolt Data Entry detected. Data not applied!"
                    + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(10)) + "Please complete..."),
                    BA.ObjectToCharSequence("Warning:"));
        }
        return "";
    }

    public String _bcancel_click() throws Exception {
        // -3: cancel dialog response
        _boltdialog._close(-3);
        return "";
    }

    public String _bgapply_click() throws Exception {
        boolean rowEmpty = _bgrow._gettext().trim().equals("");
        boolean rowSpacingEmpty = _bgrowspacing._gettext().trim().equals("");
        boolean colEmpty = _bgcol._gettext().trim().equals("");
        boolean colSpacingEmpty = _bgcolspacing._gettext().trim().equals("");
        boolean xEmpty = _bgxcoord._gettext().trim().equals("");
        boolean yEmpty = _bgycoord._gettext().trim().equals("");
        // All six group fields must be filled in. If any is blank after trimming, nothing is built
        // and the dialog stays open.
        if (!rowEmpty && !rowSpacingEmpty && !colEmpty && !colSpacingEmpty && !xEmpty && !yEmpty) {
            // Row and column counts are truncated toward zero, so an entry of 2.7 gives 2. If
            // either count is 0, the group is empty, no duplicate is found and the dialog closes
            // as applied.
            int rows = (int) Double.parseDouble(_bgrow._gettext());
            int cols = (int) Double.parseDouble(_bgcol._gettext());
            double rowSpacing = Double.parseDouble(_bgrowspacing._gettext());
            double colSpacing = Double.parseDouble(_bgcolspacing._gettext());
            double originX = Double.parseDouble(_bgxcoord._gettext());
            double originY = Double.parseDouble(_bgycoord._gettext());
            int count = rows * cols;
            geometry._circle[] group = new geometry._circle[count];
            for (int n = 0; n < count; n++) {
                group[n] = new geometry._circle();
            }
            // Lay the bolts out on a rows x cols grid starting at the origin
            int lastRow = rows - 1;
            int index = 0;
            for (int row = 0; row <= lastRow; row++) {
                int lastCol = cols - 1;
                for (int col = 0; col <= lastCol; col++) {
                    // Bolts are laid out row by row, so a bolt's index is row * cols + col. For
                    // example, with rows = 2, cols = 3, colSpacing = 1.5, rowSpacing = 2 and
                    // origin (1, 1), group[4] is row 1, column 1 at X = 2.5, Y = 3.
                    group[index].X = (double) col * colSpacing + originX;
                    group[index].Y = (double) row * rowSpacing + originY;
                    group[index].Diameter = _bdiameter;
                    group[index].StrokeWidth = Common.DipToCurrent(2);
                    index++;
                }
            }
            int last = count - 1;
            int allUnique = 1;
            int duplicates = 0;
            // Every candidate is checked against the existing bolts without stopping at the first
            // clash, so the count covers the whole group. The group is accepted only when no
            // candidate clashes.
            for (int n = 0; n <= last; n++) {
                if (geometry._addduplicateboltentry(ba, _boltdata, group[n])) {
                    duplicates++;
                    allUnique = 0;
                }
            }
            if (allUnique == 1) {
                _boltgroupdialog._close(-1);
            } else {
                // The plural noun is chosen only when more than one clash was found.
                String noun = duplicates > 1 ? "Entries" : "Entry";
                B4XViewWrapper.XUI.MsgboxAsync(ba,
                        BA.ObjectToCharSequence("At least " + BA.NumberToString(duplicates) + " duplicate Bolt " + noun
                        + " detected. Data entry not applied!" + BA.ObjectToString(Common.Chr(10))
                        + BA.ObjectToString(Common.Chr(10)) + "Please rectify..."), BA.ObjectToCharSequence("Warning:"));
            }
        } else {
            B4XViewWrapper.XUI.MsgboxAsync(ba,
                    BA.ObjectToCharSequence("Incomplete Bolt Data Entry detected. Data not applied!"
                    + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(10)) + "Please complete..."),
                    BA.ObjectToCharSequence("Warning:"));
        }
        return "";
    }

    public String _bgcancel_click() throws Exception {
        // Closing with the cancel result leaves the bolt list unchanged here.
        _boltgroupdialog._close(-3);
        return "";
    }

    public String _btndrawer_click() throws Exception {
        _drawer._setleftopen(false);
        return "";
    }

    public String _capply_click() throws Exception {
        // Both displacements are required before any copy is tested. A partial entry leaves the
        // dialog open.
        if (!_cxdispl._gettext().trim().equals("") && !_cydispl._gettext().trim().equals("")) {
            geometry._circle copy = new geometry._circle();
            double dx = Double.parseDouble(_cxdispl._gettext());
            double dy = Double.parseDouble(_cydispl._gettext());
            int last = _boltdata.length - 1;
            boolean overlap = false;
            // Check every selected bolt's displaced copy for overlaps
            for (int n = 0; n <= last; n++) {
                if (_boltdata[n].IsSelected) {
                    copy.X = _boltdata[n].X + dx;
                    copy.Y = _boltdata[n].Y + dy;
                    copy.Diameter = _bdiameter;
                    copy.StrokeWidth = Common.DipToCurrent(2);
                    overlap = geometry._copyduplicateboltentry(ba, _boltdata, copy);
                }
                // This is checked on every pass, but overlap can only have become true on a
                // selected bolt, because any earlier true value has already ended the loop.
                if (overlap) {
                    break;
                }
            }
            if (overlap) {
                B4XViewWrapper.XUI.MsgboxAsync(ba,
                        BA.ObjectToCharSequence("Specified displacements result in overlapping bolts. Command not applied!"
                        + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(10)) + "Please rectify..."),
                        BA.ObjectToCharSequence("Warning:"));
                return "";
            }
            // Reached only when no selected bolt's copy overlaps.
            _copyboltdialog._close(-1);
            return "";
        }
        B4XViewWrapper.XUI.MsgboxAsync(ba,
                BA.ObjectToCharSequence("Incomplete Data Entry detected. Command not applied!"
                + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(10)) + "Please complete..."),
                BA.ObjectToCharSequence("Warning:"));
        return "";
    }

    public String _ccancel_click() throws Exception {
        _copyboltdialog._close(-3);
        return "";
    }

    /**
     * Resets every global to its starting value. The free version flag starts true with a bolt
     * limit of 8, and the bolt diameter starts at 0.75.
     */
    public String _class_globals() throws Exception {
        _isthisfreeversion = true;
        _allowableboltcount = 8;
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _txtuser = new b4xfloattextfield();
        _solutionpage = new b4xnewsolutionpage();
        _resultpage = new b4xresultpage();
        _aboutpage = new b4xaboutpage();
        _upgradepage = new b4xupgradepage();
        _helppage = new b4xnewhelppage();
        _drawer = new b4xdrawer();
        _btndrawer = new ButtonWrapper();
        _lviewdrawer = new ListViewWrapper();
        _pmgr = new b4xpagesmanager();
        _xui = new B4XViewWrapper.XUI();
        _drawpanel = new PanelWrapper();
        _g = new Gestures();
        _touchmap = new Map();
        _canvas = new CanvasWrapper();
        _scalefac = 0.0;
        _hfac = 0.0;
        _vfac = 0.0;
        int pointIndex = 0;
        _dialogactive = false;
        _zmextent = new B4XViewWrapper();
        _boltdialog = new b4xdialog();
        _editboltdialog = new b4xdialog();
        _moveboltdialog = new b4xdialog();
        _copyboltdialog = new b4xdialog();
        _rotateboltdialog = new b4xdialog();
        _boltgroupdialog = new b4xdialog();
        _aboutdialog = new b4xdialog();
        _loadinfodialog = new b4xdialog();
        _calcdialog = new b4xdialog();
        _renamedialog = new b4xdialog();
        _layoutdialog = new b4xdialog();
        _managedialog = new b4xdialog();
        // The bolt list starts with zero length, so this loop never runs. The drawing code relies
        // on checking the length before it draws any bolts.
        int boltCount = (_boltdata = new geometry._circle[0]).length;
        for (int n = 0; n < boltCount; n++) {
            _boltdata[n] = new geometry._circle();
        }
        _bdiameter = 0.75;
        _loadinfo = new geometry._load();
        _normalizedview = false;
        _xlnext = 0.75;
        _toast = new bctoast();
        _axcoord = new b4xfloattextfield();
        _aycoord = new b4xfloattextfield();
        _excoord = new b4xfloattextfield();
        _eycoord = new b4xfloattextfield();
        _mxdispl = new b4xfloattextfield();
        _mydispl = new b4xfloattextfield();
        _ecxcoord = new b4xfloattextfield();
        _ecycoord = new b4xfloattextfield();
        _loadrotation = new b4xfloattextfield();
        _indexlab = new B4XViewWrapper();
        _movecountlab = new B4XViewWrapper();
        _cntlab = new B4XViewWrapper();
        _prefdialog = new preferencesdialog();
        _dmap = new Map();
        _dboard = new B4XViewWrapper();
        _brdlab1 = new B4XViewWrapper();
        _brdlab2 = new B4XViewWrapper();
        _dpanel = new PanelWrapper();
        _bgrow = new b4xfloattextfield();
        _bgrowspacing = new b4xfloattextfield();
        _bgcol = new b4xfloattextfield();
        _bgcolspacing = new b4xfloattextfield();
        _bgxcoord = new b4xfloattextfield();
        _bgycoord = new b4xfloattextfield();
        // This also starts with zero length. pointIndex is declared earlier and is used only by
        // this loop.
        int pointCount = (_boltpoint = new boltmodule._pointdata[0]).length;
        for (; pointIndex < pointCount; pointIndex++) {
            _boltpoint[pointIndex] = new boltmodule._pointdata();
        }
        _loadex = 0.0;
        _loadey = 0.0;
        _loadrot = 0.0;
        _layoutview = new ListViewWrapper();
        _bcancel = new B4XViewWrapper();
        _bapply = new B4XViewWrapper();
        _icancel = new B4XViewWrapper();
        _iapply = new B4XViewWrapper();
        _ecancel = new B4XViewWrapper();
        _eapply = new B4XViewWrapper();
        _mcancel = new B4XViewWrapper();
        _mapply = new B4XViewWrapper();
        _bgcancel = new B4XViewWrapper();
        _bgapply = new B4XViewWrapper();
        _layoutselect = new customlistview();
        _itemcheck = new B4XViewWrapper();
        _itemlabel = new B4XViewWrapper();
        _mgcancel = new B4XViewWrapper();
        _mgrename = new B4XViewWrapper();
        _mgdelete = new B4XViewWrapper();
        _mylogo = new B4XViewWrapper();
        _pnldrawer = new B4XViewWrapper();
        _copycountlab = new B4XViewWrapper();
        _cxdispl = new b4xfloattextfield();
        _cydispl = new b4xfloattextfield();
        _capply = new B4XViewWrapper();
        _ccancel = new B4XViewWrapper();
        _rotangle = new b4xfloattextfield();
        _rbpxcoord = new b4xfloattextfield();
        _rbpycoord = new b4xfloattextfield();
        _rotapply = new B4XViewWrapper();
        _rotcancel = new B4XViewWrapper();
        return "";
    }

    /**
     * Fills the whole canvas with a transparent rectangle and redraws the panel.
     */
    public String _clearcanvas() throws Exception {
        CanvasWrapper.RectWrapper rect = new CanvasWrapper.RectWrapper();
        // The rectangle spans 100% of the screen width and height in current units, not the size
        // of the panel.
        rect.Initialize(0, 0, Common.PerXToCurrent(100.0F, ba), Common.PerYToCurrent(100.0F, ba));
        Rect area = rect.getObject();
        _canvas.DrawRect(area, 0, true, 0.0F);
        _drawpanel.Invalidate();
        return "";
    }

    public String _copyselection() throws Exception {
        int proceed;
        // The copy dialog is opened only when at least one bolt is selected. Otherwise only a
        // warning is shown.
        if (geometry._countboltselection(ba, _boltdata) > 0) {
            proceed = 1;
        } else {
            proceed = 0;
            B4XViewWrapper.XUI.MsgboxAsync(ba,
                    BA.ObjectToCharSequence("No bolt selection detected. Please select a bolt or bolts."),
                    BA.ObjectToCharSequence("Warning:"));
        }
        if (proceed == 1) {
            _gocopyselection();
        }
        return "";
    }

    public void _createreport() throws Exception {
        new ResumableSub_CreateReport(this).resume(ba, null);
    }

    public String _dboard_click() throws Exception {
        // The bolt board toggles the left drawer, while the drawer button can only close it.
        _drawer._setleftopen(Common.Not(_drawer._getleftopen()));
        return "";
    }

    public void _deleteall() throws Exception {
        new ResumableSub_DeleteAll(this).resume(ba, null);
    }

    public void _deleteselection() throws Exception {
        new ResumableSub_DeleteSelection(this).resume(ba, null);
    }

    public void _displayselectlayout(List layoutNames, List layoutData) throws Exception {
        new ResumableSub_DisplaySelectLayout(this, layoutNames, layoutData).resume(ba, null);
    }

    public String _drawboltgroup() throws Exception {
        // The canvas is cleared first so no earlier drawing remains. Bolts are drawn only when
        // there are some, and the axes are drawn last so they sit on top.
        _clearcanvas();
        if (_boltdata.length > 0) {
            _executestartdraw();
        }
        _setupaxis();
        return "";
    }

    public String _eapply_click() throws Exception {
        if (!_excoord._gettext().trim().equals("") && !_eycoord._gettext().trim().equals("")) {
            geometry._circle bolt = new geometry._circle();
            bolt.X = Double.parseDouble(_excoord._gettext());
            bolt.Y = Double.parseDouble(_eycoord._gettext());
            bolt.Diameter = _bdiameter;
            bolt.StrokeWidth = Common.DipToCurrent(2);
            // Index of the bolt being edited is kept in the label's tag
            int index = (int) BA.ObjectToNumber(_indexlab.getTag());
            // As when adding a bolt, the dialog closes only when the check finds no clash.
            // Otherwise it stays open with a warning.
            if (geometry._editduplicateboltentry(ba, _boltdata, bolt, index)) {
                B4XViewWrapper.XUI.MsgboxAsync(ba,
                        BA.ObjectToCharSequence("Duplicate Bolt Entry detected. Data not applied!"
                        + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(10)) + "Please rectify..."),
                        BA.ObjectToCharSequence("Warning:"));
            } else {
                _editboltdialog._close(-1);
            }
        } else {
            B4XViewWrapper.XUI.MsgboxAsync(ba,
                    BA.ObjectToCharSequence("Incomplete Bolt Data Entry detected. Data not applied!"
                    + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(10)) + "Please complete..."),
                    BA.ObjectToCharSequence("Warning:"));
        }
        return "";
    }
}
