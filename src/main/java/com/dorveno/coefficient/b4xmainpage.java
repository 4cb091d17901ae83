/*
 * Drives the main screen of a bolt group editor built on the B4X page framework. The bolts live in
 * _boltdata, a parallel as-entered copy lives in _boltpoint, and the load lives in _loadinfo, and
 * _drawboltgroup redraws all of them onto the draw panel whenever they change. Drawer positions,
 * action bar items, touch gestures and dialog buttons are the entry points. The subs that change
 * bolts wait for their dialog, apply the change, rebuild _boltpoint, clear _normalizedview and
 * refit through _zoomextent. Layouts go to and from a CSV file in the internal directory, and
 * results are computed from the as-entered data and handed to other pages through fields of
 * starter.
 */
package com.dorveno.coefficient;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.gestures.Gestures;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Main page of the bolt layout editor. It holds the bolt list, the drawing canvas, the drawer menu
 * and the bolt entry dialogs, whose apply handlers close a dialog only after its input has passed
 * validation. It draws the bolt group, its centroid, the applied load and the eccentricity
 * dimensions onto _canvas. Model x maps to pixels as x*_scalefac + _hfac; model y goes through
 * geometry._sety with the panel height.
 * <p>
 * It also holds the load info and the resumable subs, among them those for the load dialog, the
 * results calculation, loading a sample layout and renaming a saved layout. Each ResumableSub runs
 * as a state machine: resume loops over state through its switch, running states until a WaitFor
 * returns, which leaves the sub until it is called again later with the event arguments in result.
 * State -1 ends it.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by every instance. The first innerInitialize loads the sub lookup table and stores it
     * here, and later instances hand it to their BA so the table is loaded only once.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Starts true in _class_globals. While it is set, the Show Results and Show Solution drawer
     * commands refuse layouts above _allowableboltcount, and B4XPage_Created adds the Upgrade
     * drawer entry and the Upgrade menu item.
     */
    public boolean _isthisfreeversion = false;
    /**
     * Bolt limit for the free version, 8 from _class_globals. A layout with more bolts, e.g. 9, is
     * sent to the About page instead of being calculated, and the limit is copied to
     * starter._allboltcount before that page or the Upgrade page is shown.
     */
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
    /**
     * Maps pointer id to a geometry._point for each finger that is down. _gestures_touch adds an
     * entry on every down, removes one on a pointer lift and clears the map on the last lift.
     * _readpinchandpan chooses pan or zoom from its size and keeps each finger's previous screen
     * position inside the point itself.
     */
    public Map _touchmap = null;
	/**
	 * True once a pointer has lifted while another stays down, so the last lift ends a pinch.
	 */
    public boolean _pinched = false;
    public CanvasWrapper _canvas = null;
    /**
     * Pixels per model unit. _reset_setting starts it at 75, _setzoomextent fits it to the layout,
     * and pinch zoom multiplies it. The text sizes, arrow sizes and label offsets in
     * _executestartdraw are multiples of it, so they keep their size relative to the bolts when
     * zooming.
     */
    public double _scalefac = 0.0;
    /**
     * Pixel offset of model x = 0, so a model x lands at x * _scalefac + _hfac. Example: x 2 at 75
     * px per unit with _hfac 40 lands at 190 px. A one-finger pan adds the finger's horizontal
     * movement to it.
     */
    public double _hfac = 0.0;
    /**
     * Vertical counterpart of _hfac. It is added to y * _scalefac before geometry._sety turns the
     * value into a screen row for the panel height, and a pan subtracts the finger's downward
     * movement from it.
     */
    public double _vfac = 0.0;
    /**
     * True while one of the subs showing the bolt, load, layout-select or manage dialogs waits on
     * its dialog; each of them clears it when it ends. The close request reads it so that the
     * drawer is not toggled behind an open dialog.
     */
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
    /**
     * Replaced as a whole, not edited in place, by the sample loader and on every add. _boltpoint
     * is derived from it and is rebuilt after each change. It is read through length without a
     * null check, in both the menu and list click handlers, so it must be a non-null array,
     * possibly empty, before any menu or list click.
     */
    public geometry._circle[] _boltdata = null;
    /**
     * Diameter in model units given to every bolt that is added, loaded, copied, restored or
     * rebuilt after a rotation, 0.75 from _class_globals. Hit testing, the drawn circles, the
     * cross hair reach and the zoom margins all derive from it.
     */
    public double _bdiameter = 0.0;
    /**
     * The load that is drawn. eX and eY are offsets from the bolt group centroid, and X and Y are
     * recomputed from them on every draw and every fit. The normalized view overwrites eX, eY and
     * Rotation, which is why the values as entered are also kept in _loadex, _loadey and _loadrot.
     */
    public geometry._load _loadinfo = null;
    /**
     * True while the drawn layout is the normalized one. The drawer refuses bolt edits and load
     * edits while it is set, and each sub that changes the bolts or the load clears it before
     * refitting.
     */
    public boolean _normalizedview = false;
    /**
     * Cross hair extension in bolt radii beyond the bolt edge: with 0.75 the lines reach 1.75
     * radii from each centre. The same factor places the bolt labels and the dimension line gaps,
     * and _setzoomextent uses it to reserve room for them.
     */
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
    /**
     * Label in the edit dialog. Besides showing the bolt number, its tag carries the zero-based
     * index of the bolt being edited, set by GoEditBolt and read back by _eapply_click.
     */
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
    /**
     * Point data parallel to _boltdata, index for index, rebuilt by geometry._getpointdata after
     * each bolt change. The normalized view leaves it alone, so it keeps the layout as entered;
     * _restorebolt, both results subs and saving read it instead of _boltdata. Selection flags are
     * written to both arrays.
     */
    public boltmodule._pointdata[] _boltpoint = null;
    /**
     * Load x eccentricity as last entered, kept apart from _loadinfo.eX because normalizing
     * overwrites that field. Restoring, saving and calculating read this copy, and _loadey and
     * _loadrot below play the same part for eY and Rotation.
     */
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
    /**
     * Rows of the manage dialog, one per CSV row in file order. In each row panel view 0 is the
     * name label and view 1 the check box, which are the positions the rename, delete and count
     * code reads.
     */
    public customlistview _layoutselect = null;
    public B4XViewWrapper _itemcheck = null;
    public B4XViewWrapper _itemlabel = null;
    public B4XViewWrapper _mgcancel = null;
    /**
     * Besides being the Rename button, its tag carries the chosen CSV row index from
     * _mgrename_click to ProvideRename.
     */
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

    /**
     * Creates this instance's BA once. The sub table is loaded only when the static cache is still
     * empty, then shared with later instances.
     */
    private void innerInitialize(BA parentBA) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(parentBA, this, htSubs, "com.dorveno.coefficient.b4xmainpage");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals sub is invoked through reflection; otherwise it is raised by
        // name through the BA. Either way every field receives its starting value here.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", b4xmainpage.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Shows the page registered as About Me in B4XPage_Created. Callers on the free-version limit
     * path fill starter's version fields before calling it.
     */
    public String _aboutapplication() throws Exception {
        b4xpages._showpage(ba, "About Me");
        return "";
    }

    /**
     * Each of these wrappers starts a new ResumableSub and runs it up to its first wait. The
     * method returns as soon as a dialog or message box is shown, and the sub carries on later
     * when that result arrives.
     */
    public void _addboltgroup() throws Exception {
        new ResumableSub_AddBoltGroup(this).resume(ba, null);
    }

    public void _addsinglebolt() throws Exception {
        new ResumableSub_AddSingleBolt(this).resume(ba, null);
    }

    public void _b4xpage_appear() throws Exception {
        new ResumableSub_B4XPage_Appear(this).resume(ba, null);
    }

    /**
     * Returns the running sub wrapped so the page manager can wait for its final value: True lets
     * the page close, False keeps it open.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest request = new ResumableSub_B4XPage_CloseRequest(this);
        request.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), request);
    }

    /**
     * The root view is passed into the sub, which stores it as _root before anything is loaded
     * into it.
     */
    public void _b4xpage_created(B4XViewWrapper root1) throws Exception {
        new ResumableSub_B4XPage_Created(this, root1).resume(ba, null);
    }

    /**
     * Runs when another page is shown over this one. main._dementry skips the icon change once; it
     * is cleared afterwards either way, so only the next disappearance is affected.
     */
    public String _b4xpage_disappear() throws Exception {
        if (!main._dementry) {
            // Restores the action bar home indicator as a blue FontAwesome icon
            BitmapDrawable drawable = new BitmapDrawable();
            // The icon is one character of the FontAwesome font, rendered at size 22 in blue and
            // set as the home indicator through the action bar's own method.
            String icon = BA.ObjectToString(Common.Chr(61514));
            drawable.Initialize(_fontawesometobitmap(icon, 22.0F, Colors.Blue).getObject());
            b4xpages._getmanager(ba)._actionbar.RunMethod("setHomeAsUpIndicator", new Object[]{drawable.getObject()});
        }
        main._dementry = false;
        return "";
    }

    /**
     * Handles the action bar menu items added in B4XPage_Created. The resumable sub closes the
     * drawer, yields once and then matches the item's text.
     */
    public void _b4xpage_menuclick(String tag) throws Exception {
        new ResumableSub_B4XPage_MenuClick(this, tag).resume(ba, null);
    }

    public String _bapply_click() throws Exception {
        // Both coordinates must be numbers before they are parsed. If either is not, the dialog
        // stays open and a warning is shown.
        if (Common.IsNumber(_axcoord._gettext()) && Common.IsNumber(_aycoord._gettext())) {
            // The circle is built only for the duplicate check. AddSingleBolt parses the same two
            // fields again after the positive close and stores its own circle.
            geometry._circle bolt = new geometry._circle();
            bolt.X = Double.parseDouble(_axcoord._gettext());
            bolt.Y = Double.parseDouble(_aycoord._gettext());
            bolt.Diameter = _bdiameter;
            bolt.StrokeWidth = Common.DipToCurrent(2);
            // The clash test is made against the bolts already in _boltdata. A true result keeps
            // the dialog open behind the warning, so the user can correct the coordinates and
            // press APPLY again.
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

    /**
     * Closing with the cancel response makes AddSingleBolt skip the add and only clear
     * _dialogactive.
     */
    public String _bcancel_click() throws Exception {
        // -3: cancel dialog response
        _boltdialog._close(-3);
        return "";
    }

    /**
     * Validates the bolt group dialog with the same steps AddBoltGroup will use to build: rows and
     * columns are truncated to whole numbers, a rows x cols grid is laid out from the origin, and
     * each generated bolt is checked against the existing ones before the dialog may close.
     */
    public String _bgapply_click() throws Exception {
        // Each flag is true when its field does not hold a number; the check covers all six before
        // any field is parsed.
        boolean rowEmpty = !Common.IsNumber(_bgrow._gettext());
        boolean rowSpacingEmpty = !Common.IsNumber(_bgrowspacing._gettext());
        boolean colEmpty = !Common.IsNumber(_bgcol._gettext());
        boolean colSpacingEmpty = !Common.IsNumber(_bgcolspacing._gettext());
        boolean xEmpty = !Common.IsNumber(_bgxcoord._gettext());
        boolean yEmpty = !Common.IsNumber(_bgycoord._gettext());
        // All six group fields must hold numbers. If any does not, nothing is built and the dialog
        // stays open.
        if (!rowEmpty && !rowSpacingEmpty && !colEmpty && !colSpacingEmpty && !xEmpty && !yEmpty) {
            // The cast drops any fraction, e.g. 2.9 rows gives 2 rows, matching the cast in
            // AddBoltGroup so the validated grid is the one that is built.
            int rows = (int) Double.parseDouble(_bgrow._gettext());
            int cols = (int) Double.parseDouble(_bgcol._gettext());
            double rowSpacing = Double.parseDouble(_bgrowspacing._gettext());
            double colSpacing = Double.parseDouble(_bgcolspacing._gettext());
            double originX = Double.parseDouble(_bgxcoord._gettext());
            double originY = Double.parseDouble(_bgycoord._gettext());
            // Example: 2 rows and 3 columns give 6 bolts, filled row by row, so indexes 0 to 2
            // hold row 0 and 3 to 5 hold row 1.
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
                    // Worked example: column spacing 2.5, row spacing 3 and origin (1, 1) give (1,
                    // 1), (3.5, 1), (6, 1) in row 0 and (1, 4), (3.5, 4), (6, 4) in row 1.
                    group[index].X = col * colSpacing + originX;
                    group[index].Y = row * rowSpacing + originY;
                    group[index].Diameter = _bdiameter;
                    group[index].StrokeWidth = Common.DipToCurrent(2);
                    index++;
                }
            }
            int last = count - 1;
            int allUnique = 1;
            int duplicates = 0;
            // Unlike the single-bolt checks this loop does not stop at the first clash, so
            // duplicates counts each generated bolt that clashes with an existing one.
            for (int n = 0; n <= last; n++) {
                if (geometry._addduplicateboltentry(ba, _boltdata, group[n])) {
                    duplicates++;
                    allUnique = 0;
                }
            }
            if (allUnique == 1) {
                _boltgroupdialog._close(-1);
            } else {
                // Singular word for exactly one clash, plural for two or more.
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
        _boltgroupdialog._close(-3);
        return "";
    }

    /**
     * Only closes the left drawer; _dboard_click is the handler that toggles it.
     */
    public String _btndrawer_click() throws Exception {
        _drawer._setleftopen(false);
        return "";
    }

    /**
     * Validates the copy dialog: each selected bolt shifted by (dx, dy) is tested with
     * _copyduplicateboltentry, and the dialog closes with the positive response only when none of
     * the shifted copies clashes.
     */
    public String _capply_click() throws Exception {
        if (Common.IsNumber(_cxdispl._gettext()) && Common.IsNumber(_cydispl._gettext())) {
            // One circle is reused for every test because each test only reads it; GoCopySelection
            // creates fresh circles when it adds the copies.
            geometry._circle copy = new geometry._circle();
            double dx = Double.parseDouble(_cxdispl._gettext());
            double dy = Double.parseDouble(_cydispl._gettext());
            int last = _boltdata.length - 1;
            boolean overlap = false;
            // Check every selected bolt's displaced copy for overlaps
            for (int n = 0; n <= last; n++) {
                if (_boltdata[n].IsSelected) {
                    // Example: with dx 3 and dy 0, a selected bolt at (0, 6) is tested at (3, 6).
                    copy.X = _boltdata[n].X + dx;
                    copy.Y = _boltdata[n].Y + dy;
                    copy.Diameter = _bdiameter;
                    copy.StrokeWidth = Common.DipToCurrent(2);
                    overlap = geometry._copyduplicateboltentry(ba, _boltdata, copy);
                }
                // overlap is assigned only for selected bolts, so once true it stays true and the
                // loop stops at the first clash.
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
     * Gives every field its starting value; innerInitialize calls it once per instance before
     * _initialize continues.
     */
    public String _class_globals() throws Exception {
        // The free-version flag and the bolt limit are fixed here in code.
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
        // _boltdata starts as an empty array rather than null, which the length reads in the menu
        // and list handlers depend on; the fill loop has nothing to do.
        int boltCount = (_boltdata = new geometry._circle[0]).length;
        for (int n = 0; n < boltCount; n++) {
            _boltdata[n] = new geometry._circle();
        }
        // Bolt diameter of 0.75 model units; _xlnext below is a radius factor that happens to
        // share the value.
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
        // _boltpoint likewise starts empty, so both arrays have length 0 and stay aligned.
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
        rect.Initialize(0, 0, Common.PerXToCurrent(100.0F, ba), Common.PerYToCurrent(100.0F, ba));
        _canvas.DrawRect(rect.getObject(), Colors.Transparent, true, 0.0F);
        _drawpanel.Invalidate();
        return "";
    }

    /**
     * Opens the copy dialog only with at least one bolt selected; with none, a warning is shown
     * and nothing else happens. _moveselection and _rotateselection follow the same pattern.
     */
    public String _copyselection() throws Exception {
        int proceed;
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

    /**
     * Toggles the drawer from its current state, so one tap opens it and the next closes it.
     */
    public String _dboard_click() throws Exception {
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

    /**
     * Redraws everything: clear first, then bolts, load and dimensions when there are any, and the
     * axis graphic last so it sits on top. Selection, pan, zoom, fits and deletions all end here.
     */
    public String _drawboltgroup() throws Exception {
        _clearcanvas();
        if (_boltdata.length > 0) {
            _executestartdraw();
        }
        _setupaxis();
        return "";
    }

    /**
     * Validates the edit dialog: the coordinates must be numbers and the moved bolt must pass
     * _editduplicateboltentry, which receives the edited bolt's own index along with the array.
     */
    public String _eapply_click() throws Exception {
        if (Common.IsNumber(_excoord._gettext()) && Common.IsNumber(_eycoord._gettext())) {
            geometry._circle bolt = new geometry._circle();
            bolt.X = Double.parseDouble(_excoord._gettext());
            bolt.Y = Double.parseDouble(_eycoord._gettext());
            bolt.Diameter = _bdiameter;
            bolt.StrokeWidth = Common.DipToCurrent(2);
            // Index of the bolt being edited is kept in the label's tag
            int index = (int) BA.ObjectToNumber(_indexlab.getTag());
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

	 public String _ecancel_click() throws Exception {
		 _editboltdialog._close(-3);
		 return "";
	 }

	 /**
	  * Editing needs exactly one selected bolt. Two or more and none each get their own warning,
	  * and only the single case opens the dialog.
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

	 /**
	  * Called only from _drawboltgroup and only with at least one bolt, which the _boltdata[0]
	  * reads further down depend on. Layers go bolts first, then the bounding rectangle, centroid
	  * axes, load lines, load arrow and rotation arc, then the dimensions, and the summary label
	  * is updated last.
	  */
	 public String _executestartdraw() throws Exception {
		 geometry._circle[] circles = _boltdata;
		 int height = _drawpanel.getHeight();
		 int i;

		for (i = 0; i <= circles.length - 1; i++) {
			double bx = circles[i].X * _scalefac + _hfac;
			double by = geometry._sety(ba, circles[i].Y * _scalefac + _vfac, height);
			// Radius in pixels; e.g. diameter 0.75 at 75 px per unit gives 28.125 px.
			double radius = circles[i].Diameter / 2.0 * _scalefac;

			// A fill with alpha 25 of 255 first, so the bolt shows as a faint blue disc, then the
			// blue outline over it.
			_canvas.DrawCircle((float) bx, (float) by, (float) radius, B4XViewWrapper.XUI.Color_ARGB(25, 0, 0, 255), true, Common.DipToCurrent(2));
			_canvas.DrawCircle((float) bx, (float) by, (float) radius, Colors.Blue, false, Common.DipToCurrent(2));

			// A selected bolt is filled solid and gets an outer ring 0.125 model units larger in
			// radius; at 75 px per unit the ring sits about 9.4 px outside the edge.
			if (circles[i].IsSelected) {
				double selradius = (circles[i].Diameter / 2.0 + 0.125) * _scalefac;
				_canvas.DrawCircle((float) bx, (float) by, (float) radius, Colors.Blue, true, Common.DipToCurrent(2));
				_canvas.DrawCircle((float) bx, (float) by, (float) selradius, Colors.Blue, false, Common.DipToCurrent(0));
			}

			// cross hair through the bolt centre
			_canvas.DrawLine((float) (bx - (_xlnext + 1.0) * radius), (float) by, (float) (bx + (_xlnext + 1.0) * radius), (float) by, Colors.DarkGray, Common.DipToCurrent(0));
			_canvas.DrawLine((float) bx, (float) (by - (_xlnext + 1.0) * radius), (float) bx, (float) (by + radius * (_xlnext + 1.0)), Colors.DarkGray, Common.DipToCurrent(0));

			// Label anchor straight below the centre by the cross hair reach, i.e. 1.75 radii with
			// the default _xlnext.
			double lx = circles[i].X * _scalefac + _hfac;
			double ly = geometry._sety(ba, (circles[i].Y - circles[i].Diameter / 2.0 * (_xlnext + 1.0)) * _scalefac + _vfac, height);

			// Text is the one-based bolt number followed by its coordinates rounded to 3 decimals,
			// e.g. the third bolt reads 3(x, y). The text is 0.125 model units high and its
			// baseline is pushed one text height further down the screen.
			String nofm = BA.NumberToString(i + 1) + "(" + BA.NumberToString(Common.Round2(circles[i].X, 3)) + ", " + BA.NumberToString(Common.Round2(circles[i].Y, 3)) + ")";
			_canvas.DrawText(ba, nofm, (float) lx, (float) (ly + _scalefac * 0.125), TypefaceWrapper.DEFAULT, (float) (_scalefac * 0.125), Colors.Gray, Paint.Align.CENTER);
		}

		// bounding rectangle of the bolt group
		if (circles.length > 1) {
			// Corners are taken in the order min-min, min-max, max-max, max-min, so the four lines
			// below close the rectangle; it is drawn only for two or more bolts, since one bolt
			// has no extent.
			float x1 = (float) (geometry._getminbx(ba, _boltdata) * _scalefac + _hfac);
			float y1 = (float) geometry._sety(ba, geometry._getminby(ba, _boltdata) * _scalefac + _vfac, height);
			float x2 = (float) (geometry._getminbx(ba, _boltdata) * _scalefac + _hfac);
			float y2 = (float) geometry._sety(ba, geometry._getmaxby(ba, _boltdata) * _scalefac + _vfac, height);
			float x3 = (float) (geometry._getmaxbx(ba, _boltdata) * _scalefac + _hfac);
			float y3 = (float) geometry._sety(ba, geometry._getmaxby(ba, _boltdata) * _scalefac + _vfac, height);
			float x4 = (float) (geometry._getmaxbx(ba, _boltdata) * _scalefac + _hfac);
			float y4 = (float) geometry._sety(ba, geometry._getminby(ba, _boltdata) * _scalefac + _vfac, height);

			_canvas.DrawLine(x1, y1, x2, y2, Colors.DarkGray, Common.DipToCurrent(0));
			_canvas.DrawLine(x2, y2, x3, y3, Colors.DarkGray, Common.DipToCurrent(0));
			_canvas.DrawLine(x3, y3, x4, y4, Colors.DarkGray, Common.DipToCurrent(0));
			_canvas.DrawLine(x4, y4, x1, y1, Colors.DarkGray, Common.DipToCurrent(0));
		}

		// centroid axes
		double cgx;
		double cgy;
		if (circles.length > 0) {
			// Vertical red line through the centroid x. Its ends come from the panel's edge rows,
			// taken to model y with geometry._ycoord and mapped back the same way as bolt points.
			cgx = geometry._getcentroidbx(ba, circles);
			double px = _scalefac * cgx + _hfac;
			double top = geometry._sety(ba, geometry._ycoord(ba, height, _vfac, _scalefac, height) * _scalefac + _vfac, height);
			double bottom = geometry._sety(ba, geometry._ycoord(ba, 0.0, _vfac, _scalefac, height) * _scalefac + _vfac, height);
			_canvas.DrawLine((float) px, (float) top, (float) px, (float) bottom, Colors.Red, Common.DipToCurrent(0));

			cgy = geometry._getcentroidby(ba, circles);
			// Horizontal red line through the centroid y, its ends taken from screen x 0 and the
			// panel width in the same round trip.
			double left = geometry._xcoord(ba, 0.0, _hfac, _scalefac) * _scalefac + _hfac;
			double py = geometry._sety(ba, _scalefac * cgy + _vfac, height);
			double right = geometry._xcoord(ba, _drawpanel.getWidth(), _hfac, _scalefac) * _scalefac + _hfac;
			_canvas.DrawLine((float) left, (float) py, (float) right, (float) py, Colors.Red, Common.DipToCurrent(0));
		} else {
			// With no bolts the centroid defaults to the origin; the load block below is skipped
			// in that case anyway.
			cgy = 0.0;
			cgx = 0.0;
		}

	if (circles.length > 0) { // no bolts - no bolt grp

		// The load point is the centroid plus the eccentricities, e.g. centroid (1.5, 4.5) with eX
		// 4 and eY 2.5 puts it at (5.5, 7).
		_loadinfo.X = _loadinfo.eX + geometry._getcentroidbx(ba, circles);
		_loadinfo.Y = _loadinfo.eY + geometry._getcentroidby(ba, circles);

		double lx = _loadinfo.X;
		double px = _scalefac * lx + _hfac;
		double top = geometry._sety(ba, geometry._ycoord(ba, height, _vfac, _scalefac, height) * _scalefac + _vfac, height);
		double bottom = geometry._sety(ba, geometry._ycoord(ba, 0.0, _vfac, _scalefac, height) * _scalefac + _vfac, height);
		// Light gray lines through the load point are skipped where they would lie on the red
		// centroid lines, which happens when that eccentricity is exactly zero.
		if (lx != cgx) {
			_canvas.DrawLine((float) px, (float) top, (float) px, (float) bottom, Colors.LightGray, Common.DipToCurrent(0));
		}

		double ly = _loadinfo.Y;
		double left = geometry._xcoord(ba, 0.0, _hfac, _scalefac) * _scalefac + _hfac;
		double py = geometry._sety(ba, _scalefac * ly + _vfac, height);
		double right = geometry._xcoord(ba, _drawpanel.getWidth(), _hfac, _scalefac) * _scalefac + _hfac;
		if (ly != cgy) {
			_canvas.DrawLine((float) left, (float) py, (float) right, (float) py, Colors.LightGray, Common.DipToCurrent(0));
		}

		// load arrow
		double x0 = _loadinfo.X;
		double y0 = _loadinfo.Y;
		// Far end of the arrow, 2.5 model units from the load point in direction Rotation - 90. At
		// Rotation 0 the end lies 2.5 units straight up in model y; at 135 it lies about 1.77
		// units right and 1.77 down.
		double x1 = Common.CosD(_loadinfo.Rotation - 90.0) * 2.5 + x0;
		double y1 = y0 - Common.SinD(_loadinfo.Rotation - 90.0) * 2.5;
		double sx0 = x0 * _scalefac + _hfac;
		double sy0 = geometry._sety(ba, y0 * _scalefac + _vfac, height);
		double sx1 = x1 * _scalefac + _hfac;
		double sy1 = geometry._sety(ba, y1 * _scalefac + _vfac, height);

		// The two size arguments are 0.75 and 0.25 model units converted to pixels, so the arrow
		// head follows the zoom.
		geometry._drawarrowheadline(ba, _canvas, (float) sx0, (float) sy0, (float) sx1, (float) sy1,
				Colors.Blue, Common.DipToCurrent(1), (int) (_scalefac * 0.75), (int) (_scalefac * 0.25), true, false);

		// The P label sits half a unit beyond the arrow's far end along the same direction. offy
		// is added to a screen y as it is, because the model step y0 - sin points the same way
		// once screen y grows downward.
		double lnext2 = _scalefac * 0.5;
		double offy = Common.SinD(_loadinfo.Rotation - 90.0) * lnext2;
		double offx = lnext2 * Common.CosD(_loadinfo.Rotation - 90.0);

		// The extra 0.275 units lowers the baseline by one text size, so the letter hangs below
		// the offset point.
		_canvas.DrawText(ba, "P", (float) (sx1 + offx), (float) (sy1 + offy + _scalefac * 0.275), TypefaceWrapper.DEFAULT_BOLD, (float) (_scalefac * 0.275), Colors.Blue, Paint.Align.CENTER);

		// The rotation arc is drawn only for angles that are not whole turns: 0, 360 or -720 skip
		// it, while 135 or 370 draw it.
		if (_loadinfo.Rotation % 360.0 != 0.0) {
			// Arc of radius 2 model units around the load point, with 90 and Rotation + 90 as its
			// angle arguments and _scalefac passed along for sizing.
			geometry._drawarcdim(ba, _canvas, (float) (_loadinfo.X * _scalefac + _hfac), (float) geometry._sety(ba, _loadinfo.Y * _scalefac + _vfac, height),
					(float) (2.0 * _scalefac), 90.0F, (float) (_loadinfo.Rotation + 90.0), Common.DipToCurrent(0), Colors.Blue, (float) _scalefac);
		}

	// horizontal eccentricity and edge distance dimensions
	double bx = geometry._getcentroidbx(ba, circles);
	// Reads _boltdata[0].Diameter, which the bolt check above makes sure of. The first bolt's
	// diameter sets the offset for the whole group.
	double dimy;   // y of the dimension line
	double edgey;  // y of the extreme bolt row
	double extstart;
	double extend;
	// Side of the horizontal dimension line: a negative eY puts it above the group, 0.5 units past
	// the top bolts' cross hairs; a positive eY puts it below, 1 unit past the bottom ones; zero
	// is placed like negative. With the defaults the reach is 0.375 * 1.75 = 0.65625, so a top row
	// at y 12 gives a line at 13.15625.
	if (_sgn(_loadinfo.eY) == -1) {
		dimy = geometry._getmaxby(ba, _boltdata) + _boltdata[0].Diameter / 2.0 * (_xlnext + 1.0) + 0.5;
		edgey = geometry._getmaxby(ba, _boltdata);
		// extstart and extend are the gap at the bolt end and the overrun past the dimension line;
		// their signs follow the chosen side so both point away from the group.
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
	// The edge distance is measured to the bolt column away from the load: the largest x when eX
	// is negative, otherwise the smallest.
	double edgex = _sgn(_loadinfo.eX) == -1 ? geometry._getmaxbx(ba, _boltdata) : geometry._getminbx(ba, _boltdata);
	double sbx = _scalefac * bx + _hfac;
	double sdimy = geometry._sety(ba, _scalefac * dimy + _vfac, height);
	double sx2 = _scalefac * x2 + _hfac;

	// The eccentricity arrow runs along the dimension line from the centroid x to the load x; it
	// and its label are left out when eX is zero.
	if (_loadinfo.eX != 0.0) {
		geometry._drawarrowheadline(ba, _canvas, (float) sbx, (float) sdimy, (float) sx2, (float) sdimy,
				Colors.Blue, Common.DipToCurrent(0), (int) (_scalefac * 0.32), (int) (_scalefac * 0.15), true, true);
	}

	double cx = (bx + x2) / 2.0 * _scalefac + _hfac;
	// The label shows the absolute value rounded to 3 decimals with an inch unit, e.g. eX -4.25
	// reads 4.25in, and it sits at the midpoint raised by its own text size.
	String eccxlabel = BA.NumberToString(Common.Round2(Common.Abs(_loadinfo.eX), 3)) + "in";
	if (_loadinfo.eX != 0.0) {
		_canvas.DrawText(ba, eccxlabel, (float) cx, (float) (sdimy - _scalefac * 0.13), TypefaceWrapper.DEFAULT, (float) (_scalefac * 0.13), Colors.Blue, Paint.Align.CENTER);
	}

	double sedgex = _scalefac * edgex + _hfac;
	// Signed distance from the edge column to the centroid; only its size is shown. A zero
	// distance, e.g. a single column of bolts, drops the arrow, the label and the extension line.
	double edgedistx = bx - edgex;
	if (Common.Abs(edgedistx) > 0.0) {
		geometry._drawarrowheadline(ba, _canvas, (float) sbx, (float) sdimy, (float) sedgex, (float) sdimy,
				Colors.Blue, Common.DipToCurrent(0), (int) (_scalefac * 0.32), (int) (_scalefac * 0.15), true, true);
	}

	cx = (bx + edgex) / 2.0 * _scalefac + _hfac;
	String edgexlabel = BA.NumberToString(Common.Round2(Common.Abs(edgedistx), 3)) + "in";
	if (Common.Abs(edgedistx) > 0.0) {
		_canvas.DrawText(ba, edgexlabel, (float) cx, (float) (sdimy - _scalefac * 0.13), TypefaceWrapper.DEFAULT, (float) (_scalefac * 0.13), Colors.Blue, Paint.Align.CENTER);
	}

	// extension line from the extreme bolt row to the dimension line
	double extx = edgex * _scalefac + _hfac;
	// The extension line starts 0.125 units off the edge row and ends 0.25 units past the
	// dimension line, both on the side chosen above.
	double exty1 = geometry._sety(ba, (edgey + extstart) * _scalefac + _vfac, height);
	double exty2 = geometry._sety(ba, (dimy + extend) * _scalefac + _vfac, height);
	if (Common.Abs(edgedistx) > 0.0) {
		_canvas.DrawLine((float) extx, (float) exty1, (float) extx, (float) exty2, Colors.Blue, Common.DipToCurrent(0));
	}

	// vertical eccentricity and edge distance dimensions
	double by = geometry._getcentroidby(ba, circles);
	double dimx;   // x of the dimension line
	double edgex2; // x of the extreme bolt column
	double extend2;
	double extstart2 = 0.125;
	// Side of the vertical dimension line follows eX: negative or zero puts it right of the group,
	// 0.75 units past the cross hairs; positive puts it left, 0.5 units past. Example: eX 4 with
	// the leftmost column at x 0 gives -0.65625 - 0.5 = -1.15625.
	if (_sgn(_loadinfo.eX) == -1) {
		dimx = geometry._getmaxbx(ba, _boltdata) + _boltdata[0].Diameter / 2.0 * (_xlnext + 1.0) + 0.75;
		edgex2 = geometry._getmaxbx(ba, _boltdata);
		extend2 = 0.25;
	} else if (_sgn(_loadinfo.eX) == 1) {
		dimx = geometry._getminbx(ba, _boltdata) - _boltdata[0].Diameter / 2.0 * (_xlnext + 1.0) - 0.5;
		edgex2 = geometry._getminbx(ba, _boltdata);
		extend2 = -0.25;
		extstart2 = -0.125;
	} else {
		dimx = geometry._getmaxbx(ba, _boltdata) + _boltdata[0].Diameter / 2.0 * (_xlnext + 1.0) + 0.75;
		edgex2 = geometry._getmaxbx(ba, _boltdata);
		extend2 = 0.25;
	}

	double y2 = _loadinfo.Y;
	// Edge row for the vertical edge distance: the top row when eY is negative, otherwise the
	// bottom row.
	double edgey2 = _sgn(_loadinfo.eY) == -1 ? geometry._getmaxby(ba, _boltdata) : geometry._getminby(ba, _boltdata);
	double sby = geometry._sety(ba, _scalefac * by + _vfac, height);
	double sdimx = _scalefac * dimx + _hfac;
	double sy2 = geometry._sety(ba, _scalefac * y2 + _vfac, height);

	if (_loadinfo.eY != 0.0) {
		geometry._drawarrowheadline(ba, _canvas, (float) sdimx, (float) sby, (float) sdimx, (float) sy2,
				Colors.Blue, Common.DipToCurrent(0), (int) (_scalefac * 0.32), (int) (_scalefac * 0.15), true, true);
	}

	double cy = geometry._sety(ba, (by + y2) / 2.0 * _scalefac + _vfac, height);
	String eccylabel = BA.NumberToString(Common.Round2(Common.Abs(_loadinfo.eY), 3)) + "in";
	if (_loadinfo.eY != 0.0) {
		// Vertical labels are drawn rotated by -90 degrees, one text size left of the line.
		_canvas.DrawTextRotated(ba, eccylabel, (float) (sdimx - _scalefac * 0.13), (float) cy, TypefaceWrapper.DEFAULT, (float) (_scalefac * 0.13), Colors.Blue, Paint.Align.CENTER, -90.0F);
	}

	double sedgey = geometry._sety(ba, _scalefac * edgey2 + _vfac, height);
	double edgedisty = by - edgey2;
	if (Common.Abs(edgedisty) > 0.0) {
		geometry._drawarrowheadline(ba, _canvas, (float) sdimx, (float) sby, (float) sdimx, (float) sedgey,
				Colors.Blue, Common.DipToCurrent(0), (int) (_scalefac * 0.32), (int) (_scalefac * 0.15), true, true);
	}

	cy = geometry._sety(ba, (by + edgey2) / 2.0 * _scalefac + _vfac, height);
	String edgeylabel = BA.NumberToString(Common.Round2(Common.Abs(edgedisty), 3)) + "in";
	if (Common.Abs(edgedisty) > 0.0) {
		_canvas.DrawTextRotated(ba, edgeylabel, (float) (sdimx - _scalefac * 0.13), (float) cy, TypefaceWrapper.DEFAULT, (float) (_scalefac * 0.13), Colors.Blue, Paint.Align.CENTER, -90.0F);
	}

	// extension line from the extreme bolt column to the dimension line
	double exty = geometry._sety(ba, _scalefac * edgey2 + _vfac, height);
	double extx1 = (edgex2 + extstart2) * _scalefac + _hfac;
	double extx2 = (dimx + extend2) * _scalefac + _hfac;
	if (Common.Abs(edgedisty) > 0.0) {
		_canvas.DrawLine((float) extx1, (float) exty, (float) extx2, (float) exty, Colors.Blue, Common.DipToCurrent(0));
	}
	}

		// Invalidate makes the panel repaint with everything drawn above.
		_drawpanel.Invalidate();

		String normalstr;

		// The summary lines follow the captions on _brdlab1: count, centroid, load location and
		// rotation. Each coordinate is formatted with exactly three decimals, e.g. 1.5 shows as
		// 1.500, and the rotation line carries (Normalized) while that view is shown.
		if (_normalizedview) {
			normalstr = "  (Normalized)";
		} else {
			normalstr = "";
		}

		_brdlab2.setText(BA.ObjectToCharSequence(
				":  " + BA.NumberToString(_boltdata.length)
				+ Common.CRLF + ":  X=" + Common.NumberFormat2(geometry._getcentroidbx(ba, circles), 1, 3, 3, false) + ", Y=" + Common.NumberFormat2(geometry._getcentroidby(ba, circles), 1, 3, 3, false)
				+ Common.CRLF + ":  X=" + Common.NumberFormat2(_loadinfo.X, 1, 3, 3, false) + ", Y=" + Common.NumberFormat2(_loadinfo.Y, 1, 3, 3, false)
				+ Common.CRLF + ":  " + BA.NumberToString(_loadinfo.Rotation) + "\u00b0" + normalstr));
		return "";
	}

    // Renders a FontAwesome glyph centred on a 32dip square bitmap.
    public B4XViewWrapper.B4XBitmapWrapper _fontawesometobitmap(String text, float fontSize, int color) throws Exception {
        _xui = new B4XViewWrapper.XUI();
        PanelWrapper panel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());
        panel.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(32), Common.DipToCurrent(32));
        B4XCanvas canvas = new B4XCanvas();
        canvas.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), panel.getObject()));
        B4XViewWrapper.B4XFont font = B4XViewWrapper.XUI.CreateFont(TypefaceWrapper.getFONTAWESOME(), fontSize);
        B4XCanvas.B4XRect textRect = canvas.MeasureText(text, font);
        // Baseline chosen so the measured glyph box is centred: centre - height / 2 - top.
        // Example: a 32 px square has centre 16; a glyph 20 px high whose top is 16 px above the
        // baseline (top -16) gets baseline 16 - 10 + 16 = 22, so it spans 6 to 26.
        double centerY = canvas.getTargetRect().getCenterY();
        double textHeight = textRect.getHeight();
        double textTop = textRect.getTop();
        canvas.DrawText(ba, text, canvas.getTargetRect().getCenterX(), (int) (centerY - textHeight / 2.0 - textTop), font, color,
                BA.getEnumFromString(Paint.Align.class, "CENTER"));
        B4XViewWrapper.B4XBitmapWrapper bitmap = canvas.CreateBitmap();
        // The canvas is released once the bitmap has been taken from it; the panel is only a
        // drawing target and is not added to any view.
        canvas.Release();
        return bitmap;
    }

    // Applies the inline markup tags ({u}, {d}, {c}, {m}, {n}, {ul}) to the text.
    public RichStringBuilder.RichString _format_text(String text) throws Exception {
        RichStringBuilder.RichString richText = new RichStringBuilder.RichString();
        richText.Initialize(BA.ObjectToCharSequence(text));
        richText.Superscript2("{u}");
        richText.Subscript2("{d}");
        richText.Color2(Colors.Blue, "{c}");
        // {m} and {n} both shrink the marked text to 75 percent, while the other tags raise,
        // lower, colour blue or underline it.
        richText.RelativeSize2(0.75F, "{m}");
        richText.RelativeSize2(0.75F, "{n}");
        richText.Underscore2("{ul}");
        return richText;
    }

    /**
     * Keeps _touchmap in step with the fingers on the draw panel and dispatches on the action:
     * downs register a point, moves pan or zoom, a lift of one of several fingers marks a pinch,
     * and the last lift may select bolts. The action is first mapped to its position, 0 to 4, in
     * the list of five actions.
     */
    public boolean _gestures_touch(Object view, int pointerId, int action, float x, float y) throws Exception {
        geometry._point touchPoint = new geometry._point();
        int actionIndex = BA.switchObjectToInt(action, _g.ACTION_DOWN, _g.ACTION_POINTER_DOWN, _g.ACTION_POINTER_UP,
                _g.ACTION_UP, _g.ACTION_MOVE);
        // Positions 0 and 1, the first and any further finger down, fall to the else branch at the
        // bottom; 2 is a finger lifting while others stay down, 3 the last finger lifting and 4 a
        // move.
        if (actionIndex != 0 && actionIndex != 1) {
            if (actionIndex != 2) {
                if (actionIndex != 3) {
                    if (actionIndex == 4) {
                        _readpinchandpan(_touchmap);
                    }
                } else {
                    // The tap is evaluated before the map is cleared, because _getboltselection
                    // reads the one remaining pointer from it. The lift that ends a pinch is no tap.
                    if (!_pinched) {
                        _getboltselection(_touchmap);
                    }
                    _pinched = false;
                    _touchmap.Clear();
                }
            } else {
                _touchmap.Remove(pointerId);
                _pinched = true;
            }
        } else {
            // Only the id is stored; the positions are read from the gestures object when needed,
            // so a new point carries no earlier position yet.
            touchPoint.Id = pointerId;
            touchPoint.Color = Colors.RGB(Common.Rnd(0, 255), Common.Rnd(0, 255), Common.Rnd(0, 255));
            _touchmap.Put(pointerId, touchPoint);
        }
        // Every event is reported as handled.
        return true;
    }

    // A single-finger tap toggles the selection of every bolt under the touch point.
    public String _getboltselection(Map touches) throws Exception {
        // Only a single pointer counts as a tap. The touch position is converted to model units
        // and a bolt is hit when that point lies within its radius. Example: a bolt at (3, 6) with
        // diameter 0.75 and a tap at (3.2, 6.1) is about 0.224 away, inside 0.375, so its
        // selection flips.
        if (touches.getSize() == 1) {
            geometry._point touchPoint = (geometry._point) touches.GetValueAt(0);
            double screenX = _g.GetX(touchPoint.Id);
            double screenY = _g.GetY(touchPoint.Id);
            int last = _boltdata.length - 1;
            for (int i = 0; i <= last; i++) {
                // The conversion does not depend on i, so each pass gets the same model point.
                double modelX = geometry._xcoord(ba, screenX, _hfac, _scalefac);
                double modelY = geometry._ycoord(ba, screenY, _vfac, _scalefac, _drawpanel.getHeight());
                if (Common.Sqrt(Common.Power(modelX - _boltdata[i].X, 2.0) + Common.Power(modelY - _boltdata[i].Y, 2.0))
                        <= _boltdata[i].Diameter / 2.0) {
                    _boltdata[i].IsSelected = Common.Not(_boltdata[i].IsSelected);
                    // The flag is copied to _boltpoint at the same index so that bolts rebuilt
                    // from it keep the selection.
                    _boltpoint[i].Selected = _boltdata[i].IsSelected;
                }
            }
            _drawboltgroup();
        }
        return "";
    }

    public void _gocopyselection() throws Exception {
        new ResumableSub_GoCopySelection(this).resume(ba, null);
    }

    public void _goeditbolt() throws Exception {
        new ResumableSub_GoEditBolt(this).resume(ba, null);
    }

    public void _gomoveselection() throws Exception {
        new ResumableSub_GoMoveSelection(this).resume(ba, null);
    }

    public void _gorotateselection() throws Exception {
        new ResumableSub_GoRotateSelection(this).resume(ba, null);
    }

    public String _iapply_click() throws Exception {
        // Only checks that all three fields hold numbers. Their values are parsed once the dialog
        // has closed.
        if (Common.IsNumber(_ecxcoord._gettext()) && Common.IsNumber(_ecycoord._gettext())
                && Common.IsNumber(_loadrotation._gettext())) {
            _loadinfodialog._close(-1);
        } else {
            B4XViewWrapper.XUI.MsgboxAsync(ba,
                    BA.ObjectToCharSequence("Incomplete Load Information detected. Data not applied!"
                    + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(10)) + "Please complete..."),
                    BA.ObjectToCharSequence("Warning:"));
        }
        return "";
    }

    public String _icancel_click() throws Exception {
        _loadinfodialog._close(-3);
        return "";
    }

    /**
     * After the globals, it keeps the pages manager in _pmgr and sets the transition animation
     * duration to 0, so page switches happen without animation.
     */
    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        _pmgr = b4xpages._getmanager(this.ba);
        b4xpages._getmanager(this.ba)._transitionanimationduration = 0;
        return "";
    }

    /**
     * Delete is enabled exactly while at least one row is checked; the rows are counted afresh
     * over the whole list on each change.
     */
    public String _itemcheck_checkedchange(boolean checked) throws Exception {
        int selectedCount = _selecteditemcount();
        _mgdelete.setEnabled(false);
        if (selectedCount > 0) {
            _mgdelete.setEnabled(true);
        }
        return "";
    }

    /**
     * Tapping a row flips its check box at view 1, so the whole row acts as the toggle.
     */
    public String _layoutselect_itemclick(int index, Object value) throws Exception {
        boolean checked = _layoutselect._getpanel(index).GetView(1).getChecked();
        _layoutselect._getpanel(index).GetView(1).setChecked(Common.Not(checked));
        return "";
    }

    public void _layoutview_itemclick(int index, Object value) throws Exception {
        new ResumableSub_LayoutView_ItemClick(this, index, value).resume(ba, null);
    }

    public void _lviewdrawer_itemclick(int index, Object value) throws Exception {
        new ResumableSub_lviewDrawer_ItemClick(this, index, value).resume(ba, null);
    }

    /**
     * Reads the saved layouts and opens the manage dialog. Each label is the name followed by its
     * row index, e.g. a third row named Plate A gives Plate A - 2; with no file or an empty file
     * it only warns. ProvideRename calls it when it ends, so the manager reopens after a rename.
     */
    public String _manageboltlayoutdata() throws Exception {
        List layouts = new List();
        layouts.Initialize();
        if (File.Exists(File.getDirInternal(), "icboltlayout.csv")) {
            layouts = _readlayoutdata();
        }
        if (layouts.getSize() > 0) {
            List labels = new List();
            labels.Initialize();
            int last = layouts.getSize() - 1;
            for (int i = 0; i <= last; i++) {
                String[] row = (String[]) layouts.Get(i);
                labels.Add(row[0] + " - " + BA.NumberToString(i));
            }
            // Called with the CSV rows first and the labels second; inside DisplaySelectLayout
            // they become _layoutdata and _lnames.
            _displayselectlayout(layouts, labels);
        } else {
            B4XViewWrapper.XUI.MsgboxAsync(ba, BA.ObjectToCharSequence("No saved Bolt Layout Data found!"),
                    BA.ObjectToCharSequence("Warning:"));
        }
        return "";
    }

    /**
     * Validates the move dialog by testing each selected bolt at its shifted position with
     * _moveduplicateboltentry, passing the bolt's own index; the first clash keeps the dialog open
     * behind a warning.
     */
    public String _mapply_click() throws Exception {
        if (Common.IsNumber(_mxdispl._gettext()) && Common.IsNumber(_mydispl._gettext())) {
            geometry._circle movedBolt = new geometry._circle();
            double dx = Double.parseDouble(_mxdispl._gettext());
            double dy = Double.parseDouble(_mydispl._gettext());
            int last = _boltdata.length - 1;
            boolean overlaps = false;
            for (int i = 0; i <= last; i++) {
                if (_boltdata[i].IsSelected) {
                    movedBolt.X = _boltdata[i].X + dx;
                    movedBolt.Y = _boltdata[i].Y + dy;
                    overlaps = geometry._moveduplicateboltentry(ba, _boltdata, movedBolt, i);
                }
                if (overlaps) {
                    break;
                }
            }
            if (overlaps) {
                B4XViewWrapper.XUI.MsgboxAsync(ba,
                        BA.ObjectToCharSequence("Specified displacements result in overlapping bolts. Command not applied!"
                        + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(10)) + "Please rectify..."),
                        BA.ObjectToCharSequence("Warning:"));
                return "";
            }
            _moveboltdialog._close(-1);
            return "";
        }
        B4XViewWrapper.XUI.MsgboxAsync(ba,
                BA.ObjectToCharSequence("Incomplete Data Entry detected. Command not applied!"
                + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(10)) + "Please complete..."),
                BA.ObjectToCharSequence("Warning:"));
        return "";
    }

    // Renders a Material Icons glyph centred on a 32dip square bitmap.
    public B4XViewWrapper.B4XBitmapWrapper _materialiconstobitmap(String text, float fontSize, int color) throws Exception {
        _xui = new B4XViewWrapper.XUI();
        PanelWrapper panel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());
        panel.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(32), Common.DipToCurrent(32));
        B4XCanvas canvas = new B4XCanvas();
        canvas.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), panel.getObject()));
        B4XViewWrapper.B4XFont font = B4XViewWrapper.XUI.CreateFont(TypefaceWrapper.getMATERIALICONS(), fontSize);
        B4XCanvas.B4XRect textRect = canvas.MeasureText(text, font);
        double centerY = canvas.getTargetRect().getCenterY();
        double textHeight = textRect.getHeight();
        double textTop = textRect.getTop();
        canvas.DrawText(ba, text, canvas.getTargetRect().getCenterX(), (int) (centerY - textHeight / 2.0 - textTop), font, color,
                BA.getEnumFromString(Paint.Align.class, "CENTER"));
        B4XViewWrapper.B4XBitmapWrapper bitmap = canvas.CreateBitmap();
        canvas.Release();
        return bitmap;
    }

    public String _mcancel_click() throws Exception {
        _moveboltdialog._close(-3);
        return "";
    }

    /**
     * Target of the action bar OnMenuVisibilityListener registered in B4XPage_Created: when the
     * overflow menu opens or closes, the drawer is closed. The listener gets Null back.
     */
    public Object _menuvisible_event(String methodName, Object[] args) throws Exception {
        _drawer._setleftopen(false);
        return Common.Null;
    }

    /**
     * Closes with the positive response, which DisplaySelectLayout only follows by clearing
     * _dialogactive, as for any other close.
     */
    public String _mgcancel_click() throws Exception {
        _managedialog._close(-1);
        return "";
    }

    public void _mgdelete_click() throws Exception {
        new ResumableSub_mgDelete_Click(this).resume(ba, null);
    }

    /**
     * Rename needs exactly one checked row. The loop counts checked rows and remembers the last
     * checked index, which with a count of one is the only one.
     */
    public String _mgrename_click() throws Exception {
        int last = _layoutselect._getsize() - 1;
        int checkedCount = 0;
        int checkedIndex = 0;
        for (int i = 0; i <= last; i++) {
            int increment;
            if (_layoutselect._getpanel(i).GetView(1).getChecked()) {
                checkedIndex = i;
                increment = 1;
            } else {
                increment = 0;
            }
            checkedCount += increment;
        }
        // switchObjectToInt matches true against the three conditions in order: 0 for exactly one,
        // 1 for none, 2 for more than one.
        int caseIndex = BA.switchObjectToInt(true, checkedCount == 1, checkedCount == 0, checkedCount > 1);
        if (caseIndex != 0) {
            if (caseIndex != 1) {
                if (caseIndex == 2) {
                    B4XViewWrapper.XUI.MsgboxAsync(ba,
                            BA.ObjectToCharSequence("Multiple selection is detected! Please choose a single Bolt Layout only to Rename."),
                            BA.ObjectToCharSequence("Warning:"));
                }
            } else {
                B4XViewWrapper.XUI.MsgboxAsync(ba, BA.ObjectToCharSequence("Please choose a Bolt Layout to Rename."),
                        BA.ObjectToCharSequence("Warning:"));
            }
        } else {
            // The manager closes with the cancel response first; ProvideRename then shows the name
            // dialog and reopens the manager when it ends, with the row index travelling in
            // _mgrename's tag.
            _managedialog._close(-3);
            _mgrename.setTag(checkedIndex);
            _providerename(_layoutselect._getpanel(checkedIndex).GetView(0).getText());
        }
        return "";
    }

    /**
     * Same pattern as _copyselection: the move dialog opens only with at least one bolt selected.
     */
    public String _moveselection() throws Exception {
        int proceed;
        if (geometry._countboltselection(ba, _boltdata) > 0) {
            proceed = 1;
        } else {
            proceed = 0;
            B4XViewWrapper.XUI.MsgboxAsync(ba,
                    BA.ObjectToCharSequence("No bolt selection detected. Please select a bolt or bolts."),
                    BA.ObjectToCharSequence("Warning:"));
        }
        if (proceed == 1) {
            _gomoveselection();
        }
        return "";
    }

    // Rotates and, if needed, mirrors the bolt group so the load acts along the positive X axis.
    public String _normalizeboltlayout() throws Exception {
        geometry._circle[] bolts = _boltdata;
        geometry._load load = _loadinfo;
        double eX = load.eX;
        double eY = load.eY;
        double rotation = load.Rotation;
        // Rotating the eccentricity vector by the load rotation gives the load's offset along the
        // new x axis; its size becomes eX, while eY and Rotation drop to 0. _boltpoint and
        // _loadex, _loadey and _loadrot are left as entered, so _restoreboltlayout can undo all of
        // this.
        double x = boltmodule._rotcoords(ba, 0.0, 0.0, eX, eY, rotation).x;
        _loadinfo.eX = Common.Abs(x);
        _loadinfo.eY = 0.0;
        _loadinfo.Rotation = 0.0;
        geometry._circle[] translated = boltmodule._translate_bolt(ba, bolts);
        geometry._circle[] rotated = boltmodule._rotate_bolts(ba, translated, rotation);
        // Abs above turns a negative offset positive, so the bolts are mirrored in x to keep the
        // layout consistent with the load.
        if (_sgn(x) == -1) {
            rotated = boltmodule._mirror_boltx(ba, rotated);
        }
        int count = rotated.length;
        geometry._circle[] normalized = new geometry._circle[count];
        for (int i = 0; i < count; i++) {
            normalized[i] = new geometry._circle();
        }
        // The rotated bolts are then offset by the centroid of the layout as entered, computed
        // from _boltpoint.
        double centroidX = boltmodule._get_centroid(ba, _boltpoint).x;
        double centroidY = boltmodule._get_centroid(ba, _boltpoint).y;
        int last = rotated.length - 1;
        for (int i = 0; i <= last; i++) {
            // normalized[i] takes the rotated circle itself, not a copy, and only its coordinates
            // are moved.
            normalized[i] = rotated[i];
            normalized[i].X = rotated[i].X + centroidX;
            normalized[i].Y = rotated[i].Y + centroidY;
        }
        // _boltdata is replaced while _boltpoint is not rebuilt, unlike after an edit; bolt edits
        // are refused by the drawer while _normalizedview is set.
        _boltdata = normalized;
        _zoomextent();
        Common.ToastMessageShow(BA.ObjectToCharSequence("Switching to Normalized Bolt Group Layout..."), false);
        return "";
    }

    /**
     * Shows the page registered as Upgrade; the drawer fills starter's version fields before
     * calling it.
     */
    public String _open_upgrade() throws Exception {
        b4xpages._showpage(ba, "Upgrade");
        return "";
    }

    // Serializes bolt coordinates as "x*y" pairs joined by "+".
    public String _parseinboltdata(geometry._circle[] bolts) throws Exception {
        int count = bolts.length;
        String result = "";
        if (count > 0) {
            int last = bolts.length - 1;
            result = "";
            for (int i = 0; i <= last; i++) {
                // The first pair starts the string and later pairs are preceded by +, e.g. bolts
                // at (1.5, 2.25) and (3.5, 0.5) give 1.5*2.25+3.5*0.5. An empty array gives an
                // empty string, and diameter and selection are not stored.
                if (result.equals("")) {
                    result = BA.NumberToString(bolts[i].X) + "*" + BA.NumberToString(bolts[i].Y);
                } else {
                    result = result + "+" + BA.NumberToString(bolts[i].X) + "*" + BA.NumberToString(bolts[i].Y);
                }
            }
        }
        return result;
    }

    /**
     * Reverses _parseinboltdata: the text is split on + into pairs and each pair on * into x and
     * y, so it must follow that format. Only coordinates are set; callers give each bolt its
     * diameter and stroke width afterwards.
     */
    public geometry._circle[] _parseoutboltdata(String data) throws Exception {
        geometry._circle[] bolts = new geometry._circle[0];
        String[] pairs = Regex.Split("\\+", data);
        int last = pairs.length - 1;
        for (int i = 0; i <= last; i++) {
            String[] coords = Regex.Split("\\*", pairs[i]);
            geometry._circle bolt = new geometry._circle();
            bolt.X = Double.parseDouble(coords[0]);
            bolt.Y = Double.parseDouble(coords[1]);
            bolts = geometry._addboltdata(ba, bolts, bolt);
        }
        return bolts;
    }

    /**
     * Loads row index of the list, whose columns are name, eX, eY, rotation and the packed bolt
     * text. Load values go to both _loadinfo and the as-entered copies, and the bolts get
     * _bdiameter and a 2 dip stroke before _boltpoint is rebuilt and the view is fitted.
     */
    public String _proceedloadlayout(List layouts, int index) throws Exception {
        String[] row = (String[]) layouts.Get(index);
        _loadinfo.eX = Double.parseDouble(row[1]);
        _loadinfo.eY = Double.parseDouble(row[2]);
        _loadinfo.Rotation = Double.parseDouble(row[3]);
        _loadinfo.exInitialized = true;
        _loadinfo.eyInitialized = true;
        _loadinfo.rotationInitialized = true;
        _loadex = _loadinfo.eX;
        _loadey = _loadinfo.eY;
        _loadrot = _loadinfo.Rotation;
        _normalizedview = false;
        _boltdata = new geometry._circle[0];
        _boltdata = _parseoutboltdata(row[4]);
        int last = _boltdata.length - 1;
        for (int i = 0; i <= last; i++) {
            _boltdata[i].Diameter = _bdiameter;
            _boltdata[i].StrokeWidth = Common.DipToCurrent(2);
        }
        _boltpoint = geometry._getpointdata(ba, _boltdata);
        _normalizedview = false;
        _zoomextent();
        return "";
    }

    /**
     * Takes the CSV rows with the new row last and the proposed name; see
     * ResumableSub_ProvideName.
     */
    public void _providename(List layouts, String name) throws Exception {
        new ResumableSub_ProvideName(this, layouts, name).resume(ba, null);
    }

    public void _providerename(String name) throws Exception {
        new ResumableSub_ProvideRename(this, name).resume(ba, null);
    }

    /**
     * Same reading as _manageboltlayoutdata but opens the load dialog; the labels are passed
     * along, while SelectLayout shows the names from column 0 of the rows.
     */
    public String _readboltlayoutdata() throws Exception {
        List layouts = new List();
        layouts.Initialize();
        if (File.Exists(File.getDirInternal(), "icboltlayout.csv")) {
            layouts = _readlayoutdata();
        }
        if (layouts.getSize() > 0) {
            List labels = new List();
            labels.Initialize();
            int last = layouts.getSize() - 1;
            for (int i = 0; i <= last; i++) {
                String[] row = (String[]) layouts.Get(i);
                labels.Add(row[0] + " - " + BA.NumberToString(i));
            }
            _selectlayout(layouts, labels);
        } else {
            B4XViewWrapper.XUI.MsgboxAsync(ba, BA.ObjectToCharSequence("No saved Bolt Layout Data found!"),
                    BA.ObjectToCharSequence("Warning:"));
        }
        return "";
    }

    /**
     * Each entry of the returned list is a String array with the five columns that SaveLayoutData,
     * ProvideName and ProvideRename write.
     */
    public List _readlayoutdata() throws Exception {
        StringUtils stringUtils = new StringUtils();
        return stringUtils.LoadCSV(File.getDirInternal(), "icboltlayout.csv", BA.ObjectToChar(","));
    }

    /**
     * Pans with one pointer and pinch-zooms with two; three or more pointers are ignored. The
     * touch handler stores only the pointer ids, so the positions are read here from the gestures
     * object. The first move of a pointer only records its position, so the view does not jump.
     */
    public String _readpinchandpan(Map m) throws Exception {
        // switchObjectToInt gives 0 for one pointer and 1 for two; any other count matches neither
        // branch, so nothing happens.
        int caseIndex = BA.switchObjectToInt(m.getSize(), 1, 2);
        if (caseIndex == 0) {
            geometry._point touchPoint = (geometry._point) m.GetValueAt(0);
            double x = _g.GetX(touchPoint.Id);
            double y = _g.GetY(touchPoint.Id);
            // A previous position of exactly (0, 0) means the pointer has not moved yet.
            if (touchPoint.prevX != 0 || touchPoint.prevY != 0) {
                touchPoint.X = x;
                touchPoint.Y = y;
                // Example: a finger moving from (100, 200) to (130, 180) adds 30 to _hfac and 20
                // to _vfac, so the drawing follows the finger right and up.
                _hfac = _hfac + (x - touchPoint.prevX);
                // Screen y grows downward while model y grows upward, so a finger moving down
                // lowers _vfac.
                _vfac = _vfac - (y - touchPoint.prevY);
                _drawboltgroup();
            }
            // The position is stored even on the first move, so the next move has something to
            // compare with.
            touchPoint.prevX = x;
            touchPoint.prevY = y;
        } else if (caseIndex == 1) {
            geometry._point p1 = (geometry._point) m.GetValueAt(0);
            geometry._point p2 = (geometry._point) m.GetValueAt(1);
            double x1 = _g.GetX(p1.Id);
            double y1 = _g.GetY(p1.Id);
            double x2 = _g.GetX(p2.Id);
            double y2 = _g.GetY(p2.Id);
            // Zooming waits until both pointers have an earlier position to compare with.
            if ((p1.prevX != 0 || p1.prevY != 0) && (p2.prevX != 0 || p2.prevY != 0)) {
                p1.X = x1;
                p1.Y = y1;
                p2.X = x2;
                p2.Y = y2;
                double zoom = geometry._getzoomscale(ba, p1, p2);
                // Coinciding previous positions give Infinity or NaN, which is skipped.
                if (zoom > 0 && !Double.isInfinite(zoom)) {
                    // The model point under the previous centre of the two pointers keeps its
                    // screen position. Example: x 2, _scalefac 75, _hfac 0 and zoom 1.2 give 150 px
                    // before and 2 * 90 - 30 = 150 px after.
                    double centerX = (p1.prevX + p2.prevX) / 2.0;
                    double centerY = (p1.prevY + p2.prevY) / 2.0;
                    double modelX = geometry._xcoord(ba, centerX, _hfac, _scalefac);
                    double modelY = geometry._ycoord(ba, centerY, _vfac, _scalefac, _drawpanel.getHeight());
                    _hfac = _hfac - modelX * (zoom - 1.0) * _scalefac;
                    _vfac = _vfac - modelY * (zoom - 1.0) * _scalefac;
                    // The offsets are corrected before _scalefac grows, since both corrections use
                    // the scale that was in force when modelX and modelY were computed.
                    _scalefac = _scalefac * zoom;
                    _drawboltgroup();
                }
            }
            p1.prevX = x1;
            p1.prevY = y1;
            p2.prevX = x2;
            p2.prevY = y2;
        }
        return "";
    }

    public String _reset_setting() throws Exception {
        // 75 pixels per model unit, with no offset.
        _scalefac = 75;
        _vfac = 0;
        _hfac = 0;
        return "";
    }

    /**
     * Builds new bolts from the point data, which keeps the layout as entered. New objects are
     * made so that callers can change them without touching _boltdata.
     */
    public geometry._circle[] _restorebolt(boltmodule._pointdata[] points) throws Exception {
        geometry._circle[] bolts = new geometry._circle[points.length];
        int last = points.length - 1;
        for (int i = 0; i <= last; i++) {
            bolts[i] = new geometry._circle();
            bolts[i].X = points[i].x;
            bolts[i].Y = points[i].y;
            bolts[i].Diameter = _bdiameter;
            bolts[i].StrokeWidth = Common.DipToCurrent(2);
            bolts[i].IsSelected = points[i].Selected;
        }
        return bolts;
    }

    // Undoes _normalizeboltlayout: the bolts and the load are rebuilt from the values as entered.
    public String _restoreboltlayout() throws Exception {
        // _boltpoint still holds the layout as entered, including the current selection, so the
        // rebuilt array is the original layout.
        _boltdata = _restorebolt(_boltpoint);
        // The load is edited in place so that its Initialized flags stay as they were.
        _loadinfo.eX = _loadex;
        _loadinfo.eY = _loadey;
        _loadinfo.Rotation = _loadrot;
        _zoomextent();
        Common.ToastMessageShow(BA.ObjectToCharSequence("Switching to Original Bolt Group Layout..."), false);
        return "";
    }

    // Returns a new load, marked as fully specified, with the given eccentricities and rotation.
    public geometry._load _restoreload(double eX, double eY, double rotation) throws Exception {
        geometry._load load = new geometry._load();
        load.Initialize();
        load.eX = eX;
        load.eY = eY;
        load.Rotation = rotation;
        load.exInitialized = true;
        load.eyInitialized = true;
        load.rotationInitialized = true;
        return load;
    }

    /**
     * Validates the rotate dialog: angle and pivot must be numbers, and each selected bolt rotated
     * about the pivot must pass the same clash check a move uses.
     */
    public String _rotapply_click() throws Exception {
        if (Common.IsNumber(_rotangle._gettext()) && Common.IsNumber(_rbpxcoord._gettext())
                && Common.IsNumber(_rbpycoord._gettext())) {
            double angle = Double.parseDouble(_rotangle._gettext());
            double originX = Double.parseDouble(_rbpxcoord._gettext());
            double originY = Double.parseDouble(_rbpycoord._gettext());
            int last = _boltdata.length - 1;
            boolean overlaps = false;
            for (int i = 0; i <= last; i++) {
                if (_boltdata[i].IsSelected) {
                    // _rotate_bolt returns a new circle, so no bolt is moved here. As for a move,
                    // only a clash with a bolt that stays in place counts.
                    geometry._circle rotatedBolt = boltmodule._rotate_bolt(ba, _boltdata[i], angle, originX, originY);
                    overlaps = geometry._moveduplicateboltentry(ba, _boltdata, rotatedBolt, i);
                }
                if (overlaps) {
                    break;
                }
            }
            if (overlaps) {
                B4XViewWrapper.XUI.MsgboxAsync(ba,
                        BA.ObjectToCharSequence("Specified rotation results in overlapping bolts. Command not applied!"
                        + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(10)) + "Please rectify..."),
                        BA.ObjectToCharSequence("Warning:"));
                return "";
            }
            // The rotation itself is applied by GoRotateSelection after the dialog closes.
            _rotateboltdialog._close(-1);
            return "";
        }
        B4XViewWrapper.XUI.MsgboxAsync(ba,
                BA.ObjectToCharSequence("Incomplete Data Entry detected. Command not applied!"
                + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(10)) + "Please complete..."),
                BA.ObjectToCharSequence("Warning:"));
        return "";
    }

    /**
     * Same pattern as _copyselection: the rotate dialog opens only with at least one bolt
     * selected.
     */
    public String _rotateselection() throws Exception {
        int proceed;
        if (geometry._countboltselection(ba, _boltdata) > 0) {
            proceed = 1;
        } else {
            proceed = 0;
            B4XViewWrapper.XUI.MsgboxAsync(ba,
                    BA.ObjectToCharSequence("No bolt selection detected. Please select a bolt or bolts."),
                    BA.ObjectToCharSequence("Warning:"));
        }
        if (proceed == 1) {
            _gorotateselection();
        }
        return "";
    }

    public String _rotcancel_click() throws Exception {
        _rotateboltdialog._close(-3);
        return "";
    }

    public String _saveboltlayoutdata() throws Exception {
        if (_boltdata.length > 0) {
            // The layout is saved as entered, from _boltpoint and the load values last entered, so
            // the file is the same whether or not the normalized view is shown.
            _savelayoutdata(_restoreload(_loadex, _loadey, _loadrot), _restorebolt(_boltpoint));
        } else {
            B4XViewWrapper.XUI.MsgboxAsync(ba,
                    BA.ObjectToCharSequence("No Bolt Layout Data to save. Please add bolts first."),
                    BA.ObjectToCharSequence("Warning:"));
        }
        return "";
    }

    /**
     * Saves the given load and bolts as a new CSV row with a numbered name; see
     * ResumableSub_SaveLayoutData.
     */
    public void _savelayoutdata(geometry._load xload, geometry._circle[] xdata) throws Exception {
        new ResumableSub_SaveLayoutData(this, xload, xdata).resume(ba, null);
    }

    public void _sampleboltentry() throws Exception {
        new ResumableSub_SampleBoltEntry(this).resume(ba, null);
    }

    /**
     * Sets every bolt's flag in both arrays and redraws; _unselectall below does the reverse. Both
     * index _boltpoint with _boltdata's indexes, so the arrays must have the same length.
     */
    public String _selectall() throws Exception {
        int last = _boltdata.length - 1;
        for (int i = 0; i <= last; i++) {
            _boltdata[i].IsSelected = true;
            _boltpoint[i].Selected = true;
        }
        _drawboltgroup();
        return "";
    }

    // Number of rows checked in the layout manager list. View 1 of each row is its check box.
    public int _selecteditemcount() throws Exception {
        int count = 0;
        int last = _layoutselect._getsize() - 1;
        for (int i = 0; i <= last; i++) {
            if (_layoutselect._getpanel(i).GetView(1).getChecked()) {
                count++;
            }
        }
        return count;
    }

    public void _selectlayout(List layoutData, List lNames) throws Exception {
        new ResumableSub_SelectLayout(this, layoutData, lNames).resume(ba, null);
    }

    /**
     * Draws the axis graphic from geometry._draw2daxis at fixed pixel positions for the panel
     * height, then invalidates so it shows. _drawboltgroup calls it after the bolts, so it lies on
     * top of them.
     */
    public String _setupaxis() throws Exception {
        geometry._draw2daxis(ba, _canvas, 25.0F, 25.0F, Common.DipToCurrent(30), Common.DipToCurrent(30), 70,
                Colors.LightGray, _drawpanel.getHeight());
        _drawpanel.Invalidate();
        return "";
    }

    /**
     * Fits _scalefac, _hfac and _vfac to the bolts, the load arrow and the dimension lines drawn by
     * _executestartdraw. It reads _boltdata[0], so at least one bolt must exist.
     */
    public String _setzoomextent() throws Exception {
        // The load point is set first, since the extents below include it.
        _loadinfo.X = _loadinfo.eX + geometry._getcentroidbx(ba, _boltdata);
        _loadinfo.Y = _loadinfo.eY + geometry._getcentroidby(ba, _boltdata);
        // Reach of the cross hairs around each bolt.
        double reach = _boltdata[0].Diameter / 2.0 * (_xlnext + 1.0);
        // The 2.5-unit load arrow plus room for the P label beyond its tip.
        double tipX = _loadinfo.X + 3.25 * Common.CosD(_loadinfo.Rotation - 90.0);
        double tipY = _loadinfo.Y - 3.25 * Common.SinD(_loadinfo.Rotation - 90.0);
        // Extents start from the load point, the bolt centres widened by the cross hair reach, and
        // the arrow tip allowance. Example: bolts from x 0 to 3 with reach 0.65625 and the load at
        // x 5.5 give minX -0.65625 and a maxX of at least 5.5.
        double maxX = Common.Max(Common.Max(_loadinfo.X, geometry._getmaxbx(ba, _boltdata) + reach), tipX);
        double minX = Common.Min(Common.Min(_loadinfo.X, geometry._getminbx(ba, _boltdata) - reach), tipX);
        double maxY = Common.Max(Common.Max(_loadinfo.Y, geometry._getmaxby(ba, _boltdata) + reach), tipY);
        double minY = Common.Min(Common.Min(_loadinfo.Y, geometry._getminby(ba, _boltdata) - reach), tipY);
        // Horizontal dimension line: the gap used by _executestartdraw plus the 0.25 overrun of
        // the extension line.
        double dimY;
        if (_sgn(_loadinfo.eY) == -1) {
            // Each branch places the line as _executestartdraw does and adds the extension line
            // overrun, so the dimension fits inside the fitted view.
            dimY = geometry._getmaxby(ba, _boltdata) + reach + 0.5 + 0.25 + 0.125;
        } else if (_sgn(_loadinfo.eY) == 1) {
            dimY = geometry._getminby(ba, _boltdata) - reach - 1.0 - 0.25;
        } else {
            dimY = geometry._getmaxby(ba, _boltdata) + reach + 0.5 + 0.25;
        }
        maxY = Common.Max(maxY, dimY);
        minY = Common.Min(minY, dimY);
        // The rotation arc has a radius of 2 around the load point and starts at its top.
        maxY = Common.Max(maxY, _loadinfo.Y + 2.0);
        // The arc's left reach, 2.125 units left of the load point, is counted only when eX is not
        // positive and the rotation is above 270 or below -90; e.g. rotation 300 with eX -1 counts
        // it, rotation 135 does not.
        if (_sgn(_loadinfo.eX) != 1 && (_loadinfo.Rotation > 270 || _loadinfo.Rotation < -90)) {
            minX = Common.Min(minX, _loadinfo.X - 2.0 - 0.125);
        }
        if (_sgn(_loadinfo.eX) != -1 && _loadinfo.Rotation > 90) {
            maxX = Common.Max(maxX, _loadinfo.X + 2.0 + 0.125);
        }
        // Vertical dimension line, placed the same way.
        double dimX;
        // Zero eX counts like negative here, matching the right-hand placement in
        // _executestartdraw; the added 0.25 is the extension line overrun.
        if (_sgn(_loadinfo.eX) == 1) {
            dimX = geometry._getminbx(ba, _boltdata) - reach - 0.5 - 0.25 - 0.125;
        } else {
            dimX = geometry._getmaxbx(ba, _boltdata) + reach + 0.75 + 0.25;
        }
        maxX = Common.Max(maxX, dimX);
        minX = Common.Min(minX, dimX);
        // Worked example: a 1000 x 1500 px panel with spanX 10 and spanY 20 gives min(100, 75) =
        // 75, so _scalefac becomes 67.5.
        double spanX = maxX - minX;
        double spanY = maxY - minY;
        double scale;
        // A zero span in one direction leaves only the other direction to fit, which keeps the
        // division away from zero.
        if (spanX == 0 && spanY == 0) {
            // Nothing to fit: the starting 75 pixels per unit of _reset_setting.
            scale = 75;
        } else if (spanX == 0) {
            scale = _drawpanel.getHeight() / spanY;
        } else if (spanY == 0) {
            scale = _drawpanel.getWidth() / spanX;
        } else {
            scale = Common.Min(_drawpanel.getWidth() / spanX, _drawpanel.getHeight() / spanY);
        }
        // 0.9 leaves a 5% margin on each side.
        _scalefac = scale * 0.9;
        // The offsets put the midpoint of the extents at the panel centre; e.g. minX -1 and maxX 6
        // at scale 67.5 in a 1000 px wide panel give _hfac = 500 - 2.5 * 67.5 = 331.25.
        _vfac = _drawpanel.getHeight() * 0.5 - 0.5 * (minY + maxY) * _scalefac;
        _hfac = _drawpanel.getWidth() * 0.5 - 0.5 * (minX + maxX) * _scalefac;
        return "";
    }

    // 1, -1 or 0 by sign. Zero gives 0, so callers testing for 1 and -1 treat it separately.
    public int _sgn(double value) throws Exception {
        if (value > 0) {
            return 1;
        } else if (value < 0) {
            return -1;
        }
        return 0;
    }

    public String _showhelp() throws Exception {
        // "Help" is the id under which the help page was added, not the menu text.
        b4xpages._showpage(ba, "Help");
        return "";
    }

    public void _showresults() throws Exception {
        new ResumableSub_ShowResults(this).resume(ba, null);
    }

    public void _specifyloadinfo() throws Exception {
        new ResumableSub_SpecifyLoadInfo(this).resume(ba, null);
    }

    public String _unselectall() throws Exception {
        int last = _boltdata.length - 1;
        for (int i = 0; i <= last; i++) {
            _boltdata[i].IsSelected = false;
            _boltpoint[i].Selected = false;
        }
        _drawboltgroup();
        return "";
    }

    /**
     * Rebuilds the rows of the open layout manager from the saved file, so that each row's index
     * is again the index of its CSV row, which Rename and Delete rely on.
     */
    public String _updatelayoutdisplay() throws Exception {
        _layoutselect._clear();
        List layouts = new List();
        layouts.Initialize();
        if (File.Exists(File.getDirInternal(), "icboltlayout.csv")) {
            layouts = _readlayoutdata();
        }
        int last = layouts.getSize() - 1;
        for (int i = 0; i <= last; i++) {
            String[] row = (String[]) layouts.Get(i);
            B4XViewWrapper item = B4XViewWrapper.XUI.CreatePanel(ba, "");
            item.SetLayoutAnimated(0, 0, 0, Common.PerXToCurrent(100.0F, ba), Common.DipToCurrent(50));
            // Loading the row layout points _itemlabel and _itemcheck at this row's new views, so
            // the settings below apply to this row only.
            item.LoadLayout("checkitemlabel", ba);
            _itemlabel.setText(BA.ObjectToCharSequence(row[0]));
            _itemlabel.setHeight(Common.DipToCurrent(50));
            _itemcheck.setHeight(Common.DipToCurrent(50));
            // Both tags hold the CSV row index of this row.
            _itemcheck.setTag(i);
            _itemlabel.setTag(i);
            _layoutselect._add(item, row[0]);
        }
        // No row is checked after the rebuild.
        _mgdelete.setEnabled(false);
        return "";
    }

    /**
     * Fits the view to the layout and redraws it. With no bolts only the axes are drawn. The
     * normalized-view flag is left as the caller set it.
     */
    public String _zoomextent() throws Exception {
        if (_boltdata.length > 0) {
            _setzoomextent();
        }
        _drawboltgroup();
        return "";
    }

    /**
     * Only B4XPage_Created is dispatched here. Every other name returns SubNotFound, and the
     * caller then finds the sub by name.
     */
    @Override
    public Object callSub(String method, Object sender, Object[] args) throws Exception {
        // Keeps the sender for the called sub to look up.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(method, "B4XPAGE_CREATED")) {
            // _b4xpage_created starts a resumable sub and has no result.
            _b4xpage_created((B4XViewWrapper) args[0]);
            return null;
        }
        return BA.SubDelegator.SubNotFound;
    }

	/**
	 * Load dialog sub: shows the three load fields pre-filled with any values already given, waits
	 * for APPLY or CANCEL, and on APPLY stores the parsed values in _loadinfo and in the
	 * as-entered copies, then refits the view.
	 */
	public static class ResumableSub_SpecifyLoadInfo extends BA.ResumableSub {
		public ResumableSub_SpecifyLoadInfo(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
		B4XViewWrapper _pnl = null;
		Object _sf = null;
		int _result = 0;


		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						// With ButtonsHeight 0 the dialog's own button bar takes no height; the
						// layout's APPLY and CANCEL buttons close it through _iapply_click and
						// _icancel_click.
						this.state = 1;
						// dialogactive = True
						parent._dialogactive = parent.__c.True;
						// loadinfodialog.Title = "Specify Load Info"
						parent._loadinfodialog._title = "Specify Load Info";
						// loadinfodialog.BackgroundColor = xui.Color_White
						parent._loadinfodialog._backgroundcolor = parent._xui.Color_White;
						// loadinfodialog.ButtonsColor = xui.Color_White
						parent._loadinfodialog._buttonscolor = parent._xui.Color_White;
						// loadinfodialog.ButtonsTextColor = xui.Color_ARGB(255, 0, 142, 255)
						parent._loadinfodialog._buttonstextcolor = parent._xui.Color_ARGB(255,0,142,255);
						// loadinfodialog.OverlayColor = 0x0
						parent._loadinfodialog._overlaycolor = Colors.Transparent;
						// loadinfodialog.BorderColor = xui.Color_Gray
						parent._loadinfodialog._bordercolor = parent._xui.Color_Gray;
						// loadinfodialog.BorderWidth = 1dip
						parent._loadinfodialog._borderwidth = parent.__c.DipToCurrent(1);
						// loadinfodialog.PutAtTop = True
						parent._loadinfodialog._putattop = parent.__c.True;
						// loadinfodialog.ButtonsHeight = 0
						parent._loadinfodialog._buttonsheight = 0;
						// Dim pnl As B4XView = xui.CreatePanel("")
						_pnl = new B4XViewWrapper();
						// Loading this layout binds ECXcoord, ECYcoord and LoadRotation, so their
						// text sizes can be set right after.
						_pnl = parent._xui.CreatePanel(ba,"");
						// pnl.SetLayoutAnimated(0, 0, 0, 250dip, 310dip)
						_pnl.SetLayoutAnimated(0,0,0,parent.__c.DipToCurrent(250),parent.__c.DipToCurrent(310));
						// pnl.LoadLayout("loadinfo")
						_pnl.LoadLayout("loadinfo",ba);
						// ECXcoord.LargeLabelTextSize = 14
						parent._ecxcoord._largelabeltextsize = 14.0F;
						// ECXcoord.SmallLabelTextSize = 14
						parent._ecxcoord._smalllabeltextsize = 14.0F;
						// ECXcoord.Update
						parent._ecxcoord._update();
						// ECYcoord.LargeLabelTextSize = 14
						parent._ecycoord._largelabeltextsize = 14.0F;
						// ECYcoord.SmallLabelTextSize = 14
						parent._ecycoord._smalllabeltextsize = 14.0F;
						// ECYcoord.Update
						parent._ecycoord._update();
						// LoadRotation.LargeLabelTextSize = 14
						parent._loadrotation._largelabeltextsize = 14.0F;
						// LoadRotation.SmallLabelTextSize = 14
						parent._loadrotation._smalllabeltextsize = 14.0F;
						// LoadRotation.Update
						parent._loadrotation._update();
						if (true) break;

					case 1:
						// A field is pre-filled only once its part of the load has been given;
						// until then it keeps whatever the layout gives it.
						this.state = 4;
						// If loadinfo.exInitialized Then
						if (parent._loadinfo.exInitialized) { 
							this.state = 3;
						}if (true) break;

					case 3:
						this.state = 4;
						// ECXcoord.Text = loadinfo.eX
						parent._ecxcoord._settext(BA.NumberToString(parent._loadinfo.eX));
						if (true) break;

					case 4:
						this.state = 7;
						// If loadinfo.eyInitialized Then
						if (parent._loadinfo.eyInitialized) { 
							this.state = 6;
						}if (true) break;

					case 6:
						this.state = 7;
						// ECYcoord.Text = loadinfo.eY
						parent._ecycoord._settext(BA.NumberToString(parent._loadinfo.eY));
						if (true) break;

					case 7:
						this.state = 10;
						// If loadinfo.rotationInitialized Then
						if (parent._loadinfo.rotationInitialized) { 
							this.state = 9;
						}if (true) break;

					case 9:
						this.state = 10;
						// LoadRotation.Text = loadinfo.Rotation
						parent._loadrotation._settext(BA.NumberToString(parent._loadinfo.Rotation));
						if (true) break;

					case 10:
						// WaitFor registers this sub for the dialog's Complete event; returning
						// leaves resume, and state 15 picks up the result when it arrives.
						this.state = 11;
						// Dim sf As Object = loadinfodialog.ShowCustom(pnl, "APPLY", "CANCEL", "")
						_sf = parent._loadinfodialog._showcustom(_pnl,"APPLY","CANCEL","");
						// Wait For (sf) Complete (Result As Int)
						parent.__c.WaitFor("complete", ba, this, _sf);
						this.state = 15;
						return;
					case 15:
						this.state = 11;
						_result = (Integer) result[0];
						if (true) break;

					case 11:
						this.state = 14;
						// If Result = xui.DialogResponse_Positive Then
						if (_result==parent._xui.DialogResponse_Positive) { 
							this.state = 13;
						}if (true) break;

					// _iapply_click gives the positive result only when all three fields hold
					// numbers.
					case 13:
						// Values go to _loadinfo for drawing and to _loadex, _loadey and _loadrot,
						// the copies that normalizing leaves alone and that restoring, saving and
						// calculating read.
						this.state = 14;
						// loadinfo.eX = ECXcoord.Text
						parent._loadinfo.eX = Double.parseDouble(parent._ecxcoord._gettext());
						// loadinfo.eY = ECYcoord.Text
						parent._loadinfo.eY = Double.parseDouble(parent._ecycoord._gettext());
						// loadinfo.Rotation = LoadRotation.Text
						parent._loadinfo.Rotation = Double.parseDouble(parent._loadrotation._gettext());
						// loadinfo.exInitialized = True
						parent._loadinfo.exInitialized = parent.__c.True;
						// loadinfo.eyInitialized = True
						parent._loadinfo.eyInitialized = parent.__c.True;
						// loadinfo.rotationInitialized = True
						parent._loadinfo.rotationInitialized = parent.__c.True;
						// loadex = loadinfo.eX
						parent._loadex = parent._loadinfo.eX;
						// loadey = loadinfo.eY
						parent._loadey = parent._loadinfo.eY;
						// loadrot = loadinfo.Rotation
						parent._loadrot = parent._loadinfo.Rotation;
						// normalizedview = False
						parent._normalizedview = parent.__c.False;
						// ZoomExtent
						parent._zoomextent();
						if (true) break;

					case 14:
						// Reached after APPLY and after CANCEL, so _dialogactive is cleared in
						// both cases; the fall into default and the next pass of the loop end the
						// sub through state -1.
						this.state = -1;
						// dialogactive = False
						parent._dialogactive = parent.__c.False;

					default:
						break;
				}
			}
		}
	}

	/**
	 * Computes bolt group results from the layout and load as entered, not the normalized ones,
	 * and hands them to the Results page through starter fields. It needs at least two bolts, and
	 * without a solution it asks whether to show the results anyway.
	 */
	public static class ResumableSub_ShowResults extends BA.ResumableSub {
		int limit5;
		int step5;
		public ResumableSub_ShowResults(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
		geometry._circle[] _xboltdata = null;
		geometry._load _xloadinfo = null;
		boltmodule._pointdata[] _ptlist = null;
		int _i = 0;
		double _rcp = 0;
		boltmodule._icresults _rc = null;
		String _nl2 = "";
		String _msg = "";
		Object _sf = null;
		int _result = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						this.state = 1;
						if (true) break;

					case 1:
						this.state = 24;
						// If boltdata.Length >= 2 Then
						if (parent._boltdata.length>=2) { 
							this.state = 3;
						}else {
							this.state = 23;
						}if (true) break;

					case 3:
						// Fresh circles and a fresh load are built from _boltpoint and the
						// as-entered values, so the calculation and starter do not share objects
						// with the drawn layout.
						this.state = 4;
						// xboltdata = RestoreBolt(boltpoint)
						_xboltdata = parent._restorebolt(parent._boltpoint);
						// Dim xloadinfo As Load = RestoreLoad(loadex, loadey, loadrot)
						_xloadinfo = parent._restoreload(parent._loadex,parent._loadey,parent._loadrot);
						// Dim ptlist(xboltdata.Length) As PointData
						_ptlist = new boltmodule._pointdata[_xboltdata.length];
						{
							int pointCount = _ptlist.length;
							for (int n = 0;n < pointCount;n++) {
								_ptlist[n] = new boltmodule._pointdata();
							}
						}
						if (true) break;

					case 4:
						// For i = 0 To xboltdata.Length - 1
						this.state = 7;
						step5 = 1;
						limit5 = _xboltdata.length-1;
						_i = 0 ;
						this.state = 25;
						if (true) break;

					case 25:
						this.state = 7;
						// Loop test of the For: the step is 1 here, so it reads as i <= limit.
						if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 6;
						if (true) break;

					case 26:
						this.state = 25;
						_i = 0 + _i + step5 ;
						if (true) break;
					case 6:
						this.state = 26;
						// ptlist(i).x = xboltdata(i).X
						_ptlist[_i].x = _xboltdata[_i].X;
						// ptlist(i).y = xboltdata(i).Y
						_ptlist[_i].y = _xboltdata[_i].Y;
						if (true) break;
					case 7:
						// boltmodule computes two results from the same point list, a single value
						// from _boltcprime and the full result from _process_data with the
						// rotation and eccentricities, and both are stored in starter for the
						// other pages to read.
						this.state = 8;
						// Dim Rcp As Double = boltmodule.BoltCprime(ptlist)
						_rcp = parent._boltmodule._boltcprime(ba,_ptlist);
						// Rc = boltmodule.Process_Data(ptlist, xloadinfo.Rotation, xloadinfo.eX, xloadinfo.eY)
						_rc = parent._boltmodule._process_data(ba,_ptlist,_xloadinfo.Rotation,_xloadinfo.eX,_xloadinfo.eY);
						// starter.BoltCresult = Rc
						parent._starter._boltcresult = _rc;
						// starter.BoltCPresult = Rcp
						parent._starter._boltcpresult = _rcp;
						// starter.boltcgx = geometry.GetCentroidBx(xboltdata)
						parent._starter._boltcgx = parent._geometry._getcentroidbx(ba,_xboltdata);
						// starter.boltcgy = geometry.GetCentroidBy(xboltdata)
						parent._starter._boltcgy = parent._geometry._getcentroidby(ba,_xboltdata);
						// starter.boltloadinfo = xloadinfo
						parent._starter._boltloadinfo = _xloadinfo;
						// starter.boltdata = xboltdata
						parent._starter._boltdata = _xboltdata;
						if (true) break;

					case 8:
						// With a solution the recalculate flag is set and the Results page shown;
						// B4XPage_Appear clears the flag when this page comes back.
						this.state = 21;
						// If Rc.hasSolution Then
						if (_rc.hasSolution) { 
							this.state = 10;
						}else {
							this.state = 12;
						}if (true) break;

					case 10:
						this.state = 21;
						// starter.solutionrecalculate = True
						parent._starter._solutionrecalculate = parent.__c.True;
						// B4XPages.ShowPage("Results")
						parent._b4xpages._showpage(ba,"Results");
						if (true) break;

					case 12:
						this.state = 13;
						// Two line feeds separate the message parts
						_nl2 = BA.ObjectToString(parent.__c.Chr(10))+BA.ObjectToString(parent.__c.Chr(10));
						// The message reports the iteration at which the calculation stopped. YES
						// is the positive button and NO the negative one, so only YES leads to the
						// results.
						_msg = "Oops...So sorry, NO SOLUTION found! Calculations stopped at iteration "+BA.NumberToString(_rc.Iteration)+"."+_nl2+"Do you want to show the RESULTS anyway?";
						// Dim sf As Object = xui.Msgbox2Async(msg, "Sad Warning:", "YES", "", "NO", Null)
						_sf = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence(_msg),BA.ObjectToCharSequence("Sad Warning:"),"YES","","NO",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) (parent.__c.Null)));
						// Wait For (sf) Msgbox_Result (Result As Int)
						parent.__c.WaitFor("msgbox_result", ba, this, _sf);
						this.state = 27;
						return;
					case 27:
						this.state = 13;
						_result = (Integer) result[0];
						if (true) break;

					case 13:
						// Negative and cancel responses both just end the sub.
						this.state = 20;
						// Select Result
						switch (BA.switchObjectToInt(_result,parent._xui.DialogResponse_Positive,parent._xui.DialogResponse_Negative,parent._xui.DialogResponse_Cancel)) {
							case 0: {
								this.state = 15;
								break;
							}
							case 1: {
								this.state = 17;
								break;
							}
							case 2: {
								this.state = 19;
								break;
							}
						}
						if (true) break;

					case 15:
						this.state = 20;
						// starter.solutionrecalculate = True
						parent._starter._solutionrecalculate = parent.__c.True;
						// B4XPages.ShowPage("Results")
						parent._b4xpages._showpage(ba,"Results");
						if (true) break;

					case 17:
						this.state = 20;
						if (true) break;

					case 19:
						this.state = 20;
						if (true) break;

					case 20:
						this.state = 21;
						if (true) break;

					case 21:
						this.state = 24;
						if (true) break;

					case 23:
						this.state = 24;
						// xui.MsgboxAsync("Specify at least TWO bolts to perform calculations!", "Warning:")
						parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Specify at least TWO bolts to perform calculations!"),BA.ObjectToCharSequence("Warning:"));
						if (true) break;

					case 24:
						this.state = -1;
						if (true) return ;

					default:
						break;
				}
			}
		}
	}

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
this.state = 1;
// Dialog styling as for the other dialogs; the list view from the loaded layout is then set to 50
// dip rows with 15-size text, the first label hidden and the second centred vertically.
parent._dialogactive = true;
parent._layoutdialog._title = "Select Layout To Load";
// white background and buttons, blue button text, transparent overlay, gray border
parent._layoutdialog._backgroundcolor = Colors.White;
parent._layoutdialog._buttonscolor = Colors.White;
parent._layoutdialog._buttonstextcolor = B4XViewWrapper.XUI.Color_ARGB(255, 0, 142, 255);
parent._layoutdialog._overlaycolor = Colors.Transparent;
parent._layoutdialog._bordercolor = Colors.Gray;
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
parent._layoutview.getTwoLinesAndBitmap().SecondLabel.setTextColor(Colors.DarkGray);
parent._layoutview.getTwoLinesAndBitmap().SecondLabel.setGravity(Gravity.CENTER_VERTICAL);
parent._layoutview.getTwoLinesAndBitmap().SecondLabel.setTop(parent._layoutview.getTwoLinesAndBitmap().Label.getTop());
// A negative left padding of 15 dip pulls the rows to the left.
parent._layoutview.setPadding(new int[] {-Common.DipToCurrent(15), Common.DipToCurrent(0), Common.DipToCurrent(0), Common.DipToCurrent(0)});
break;

case 1:
step24 = 1;
// The loop runs over the labels' count but takes each name from the CSV rows, so both lists must
// have the same length, as _readboltlayoutdata builds them.
limit24 = _lnames.getSize() - 1;
_i = 0;
this.state = 9;
break;

case 9:
this.state = 4;
if ((step24 > 0 && _i <= limit24) || (step24 < 0 && _i >= limit24)) this.state = 3;
break;

case 10:
this.state = 9;
_i = _i + step24;
break;

case 3:
this.state = 10;
// The name is given as both lines of the row; with the first label hidden only the second shows.
_xdata = (String[]) _layoutdata.Get(_i);
// red material icon next to each layout name
parent._layoutview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_xdata[0]), BA.ObjectToCharSequence(_xdata[0]),
        parent._materialiconstobitmap(BA.ObjectToString(Common.Chr(57679)), 15.0F, Colors.Red).getObject());
break;

case 4:
this.state = 5;
// With no positive button, the positive close comes from LayoutView_ItemClick after the user picks
// a row and confirms; DISMISS gives the cancel response.
_sf = parent._layoutdialog._showcustom(_pnl, "", "DISMISS", "");
Common.WaitFor("complete", ba, this, _sf);
this.state = 11;
return;

case 11:
this.state = 5;
_result = (Integer) result[0];
break;

case 5:
this.state = 8;
// positive response
if (_result == -1) this.state = 7;
break;

case 7:
this.state = 8;
// The row loaded is the one LayoutView_ItemClick stored in starter._layoutclickindex before
// closing the dialog.
parent._proceedloadlayout(_layoutdata, starter._layoutclickindex);
break;

case 8:
this.state = -1;
// Cleared on both paths, whether a layout was loaded or the dialog dismissed.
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
this.state = 1;
// New names are this base plus a number; only existing names with this prefix, compared without
// regard to case, count toward the next number.
_basename = "Bolt Group Layout-";
_datalist = new List();
_datalist.Initialize();
break;

case 1:
this.state = 4;
// Without a file the list stays empty and the first name gets suffix 001.
if (File.Exists(File.getDirInternal(), "icboltlayout.csv")) this.state = 3;
break;

case 3:
this.state = 4;
_datalist = parent._readlayoutdata();
break;

case 4:
this.state = 5;
_estr = new String[0];
// The suffix list starts empty; matching names found below add to it.
Arrays.fill(_estr, "");
break;

case 5:
if (_datalist.getSize() > 0) {
this.state = 8;
} else {
this.state = 27;
}
break;

case 8:
step9 = 1;
limit9 = _datalist.getSize() - 1;
_i = 0;
this.state = 37;
break;

case 37:
this.state = 15;
if ((step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9)) this.state = 10;
break;

case 38:
this.state = 37;
_i = _i + step9;
break;

case 10:
this.state = 11;
_idata = (String[]) _datalist.Get(_i);
_iname = _idata[0];
// The name's prefix cut to at most the base length, so names shorter than the base compare without
// an index error.
_istr = _iname.substring(0, (int) Common.Min(_basename.length(), _iname.length()));
break;

case 11:
// A name counts only if it is longer than the base, so a name equal to the base adds no suffix.
this.state = 38;
// collect the suffixes of names that start with the base name
if (_istr.toUpperCase().equals(_basename.toUpperCase()) && _iname.length() > _basename.length()) this.state = 13;
break;

case 13:
this.state = 38;
_estr = geometry._pushstring(ba, _estr, _iname.substring(_basename.length()));
break;

case 15:
this.state = 16;
_xmin = 0;
_xmax = 0;
break;

case 16:
step19 = 1;
limit19 = _estr.length - 1;
_i = 0;
this.state = 39;
break;

case 39:
this.state = 25;
if ((step19 > 0 && _i <= limit19) || (step19 < 0 && _i >= limit19)) this.state = 19;
break;

case 40:
this.state = 39;
_i = _i + step19;
break;

case 19:
this.state = 24;
// A suffix that is not a number counts as 0; a numeric one is truncated to an int, e.g. 007 gives
// 7 and 12.9 gives 12.
if (Common.IsNumber(_estr[_i])) {
_xval = (int) Double.parseDouble(_estr[_i]);
} else {
_xval = 0;
}
break;

case 24:
this.state = 40;
// Keeps the largest number seen, 0 when there is none.
_xmax = (int) Common.Max(_xmax, _xval);
_xmin = (int) Common.Min(_xmin, _xval);
break;

case 25:
this.state = 28;
// The next number is one above the largest, padded to at least three digits: suffixes 002 and 010
// give 011, and a suffix of 1234 gives 1235.
_suffx = Common.NumberFormat2(_xmax + 1, 3, 0, 0, false);
break;

case 27:
this.state = 28;
_suffx = Common.NumberFormat2(1.0, 3, 0, 0, false);
break;

case 28:
this.state = 29;
// Row layout shared by every CSV writer here: name, eX, eY, rotation and the packed bolt text. The
// row is appended to the in-memory list before the user answers, but the file is written only
// after OK or after a name is given.
_row = new String[5];
Arrays.fill(_row, "");
_row[0] = _basename + _suffx;
_row[1] = BA.NumberToString(_xload.eX);
_row[2] = BA.NumberToString(_xload.eY);
_row[3] = BA.NumberToString(_xload.Rotation);
_row[4] = parent._parseinboltdata(_xdata);
_datalist.Add(_row);
_msg = "Current bolt group layout will be saved as " + _basename + _suffx + "." + BA.ObjectToString(Common.Chr(10))
        + BA.ObjectToString(Common.Chr(10)) + "Do you want to proceed?";
// OK is the positive button, RENAME the cancel one and CANCEL the negative one.
_sf = B4XViewWrapper.XUI.Msgbox2Async(ba, BA.ObjectToCharSequence(_msg), BA.ObjectToCharSequence("Confirm:"), "OK", "RENAME", "CANCEL",
        (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null));
Common.WaitFor("msgbox_result", ba, this, _sf);
this.state = 41;
return;

case 41:
this.state = 29;
_result = (Integer) result[0];
break;

case 29:
this.state = 36;
// positive (OK), negative (CANCEL), cancel (RENAME)
switch (BA.switchObjectToInt(_result, -1, -2, -3)) {
case 0:
this.state = 31;
break;
// CANCEL drops the appended row simply by not saving the list.
case 1:
this.state = 36;
break;
case 2:
this.state = 35;
break;
}
break;

case 31:
this.state = 36;
_su = new StringUtils();
// The whole list, old rows plus the new one, replaces the file.
StringUtils.SaveCSV(File.getDirInternal(), "icboltlayout.csv", BA.ObjectToChar(","), _datalist);
Common.ToastMessageShow(BA.ObjectToCharSequence("Bolt Layout Data successfully saved as " + _basename + _suffx + "."), false);
break;

case 35:
this.state = 36;
// ProvideName gets the list with the new row last and the proposed name, lets the user change the
// name and saves.
parent._providename(_datalist, _basename + _suffx);
break;

case 36:
this.state = -1;
break;

default:
break;
            }
        }
    }
}

    /**
     * Replaces the layout with a fixed example of eight bolts in two columns and a load with eX 4,
     * eY 2.5 and rotation 135, asking first when bolts are already loaded.
     */
    public static class ResumableSub_SampleBoltEntry extends BA.ResumableSub {
        public ResumableSub_SampleBoltEntry(b4xmainpage parent) {
            this.parent = parent;
        }
        int limit56;
        int step56;
        b4xmainpage parent;
        boolean _proceed = false;
        Object _sf = null;
        int _result = 0;
        geometry._circle[] _bdummy = null;
        geometry._circle _bdata = null;
        int _i = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        _proceed = parent.__c.True;
                        if (true) break;

                    case 1:
                        state = 10;
                        // With no bolts there is nothing to lose, so the prompt is skipped and
                        // _proceed stays true.
                        if (parent._boltdata.length>0) {
                            state = 3;
                        }
                        ;
                        if (true) break;

                    case 3:
                        // ask before the loaded layout is replaced
                        state = 4;
                        _sf= parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence("This will erase your currently loaded Bolt Layout Data. Do you want to continue?"),BA.ObjectToCharSequence("Confirm:"),"OK","","CANCEL",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)));
                        Common.WaitFor("msgbox_result", ba, this, _sf);
                        this.state = 18;
                        return;
                    case 18:
                        this.state = 4;
                        // State 18 falls straight into state 4 without a break.
                        _result = ((Integer) result[0]).intValue();
                        ;
                    case 4:
                        state = 9;
                        // Only OK loads the example; CANCEL leaves the current layout in place.
                        if (_result==parent._xui.DialogResponse_Positive) {
                            state = 6;
                        }
                        else {
                            state = 8;
                        }
                        ;
                        if (true) break;
                    case 6:
                        state = 9;
                        _proceed = parent.__c.True;
                        ;
                        if (true) break;
                    case 8:
                        state = 9;
                        _proceed = parent.__c.False;
                        ;
                        if (true) break;

                    case 9:
                        state = 10;
                        ;
                    case 10:
                        state = 17;
                        if (_proceed) {
                            state = 12;
                        }
                        ;
                        if (true) break;
                    case 12:
                        state = 13;
                        // The example load goes to both _loadinfo and the as-entered copies, just
                        // as a load dialog entry would.
                        parent._loadinfo.eX = 4;
                        parent._loadinfo.eY = 2.5;
                        parent._loadinfo.Rotation = 135;
                        parent._loadinfo.exInitialized = parent.__c.True;
                        parent._loadinfo.eyInitialized = parent.__c.True;
                        parent._loadinfo.rotationInitialized = parent.__c.True;
                        parent._loadex = parent._loadinfo.eX;
                        parent._loadey = parent._loadinfo.eY;
                        parent._loadrot = parent._loadinfo.Rotation;
                        parent._normalizedview = parent.__c.False;
                        _bdummy = new geometry._circle[0];
                        for (int i = 0; i < _bdummy.length; i++) {
                            _bdummy[i] = new geometry._circle();
                        }
                        // The array is reset to empty and rebuilt one bolt at a time with
                        // _addboltdata: x 0 at y 0, 3, 6 and -3, then x 3 at y 12, 3, 6 and 9.
                        parent._boltdata = _bdummy;
                        _bdata = new geometry._circle();
                        _bdata.X = 0;
                        _bdata.Y = 0;
                        parent._boltdata = parent._geometry._addboltdata(ba,parent._boltdata,_bdata);
                        _bdata = new geometry._circle();
                        _bdata.X = 0;
                        _bdata.Y = 3;
                        parent._boltdata = parent._geometry._addboltdata(ba,parent._boltdata,_bdata);
                        _bdata = new geometry._circle();
                        _bdata.X = 0;
                        _bdata.Y = 6;
                        parent._boltdata = parent._geometry._addboltdata(ba,parent._boltdata,_bdata);
                        _bdata = new geometry._circle();
                        _bdata.X = 0;
                        _bdata.Y = -3;
                        parent._boltdata = parent._geometry._addboltdata(ba,parent._boltdata,_bdata);
                        _bdata = new geometry._circle();
                        _bdata.X = 3;
                        _bdata.Y = 12;
                        parent._boltdata = parent._geometry._addboltdata(ba,parent._boltdata,_bdata);
                        _bdata = new geometry._circle();
                        _bdata.X = 3;
                        _bdata.Y = 3;
                        parent._boltdata = parent._geometry._addboltdata(ba,parent._boltdata,_bdata);
                        _bdata = new geometry._circle();
                        _bdata.X = 3;
                        _bdata.Y = 6;
                        parent._boltdata = parent._geometry._addboltdata(ba,parent._boltdata,_bdata);
                        _bdata = new geometry._circle();
                        _bdata.X = 3;
                        _bdata.Y = 9;
                        parent._boltdata = parent._geometry._addboltdata(ba,parent._boltdata,_bdata);
                        if (true) break;

                    case 13:
                        this.state = 16;
                        step56 = 1;
                        limit56 = parent._boltdata.length-1;
                        _i = 0 ;
                        this.state = 19;
                        if (true) break;

                    case 19:
                        this.state = 16;
                        if (step56 > 0 && _i <= limit56 || step56 < 0 && _i >= limit56) this.state = 15;
                        if (true) break;

                    case 20:
                        this.state = 19;
                        _i = _i + step56 ;
                        if (true) break;

                    case 15:
                        this.state = 20;
                        // Diameter and stroke are set after all bolts are added, since each circle
                        // was created with coordinates only.
                        parent._boltdata[_i].Diameter = parent._bdiameter;
                        parent._boltdata[_i].StrokeWidth = parent.__c.DipToCurrent(2);
                        if (true) break;

                    case 16:
                        this.state = 17;
                        // _boltpoint is rebuilt last, so it matches the finished array.
                        parent._boltpoint = parent._geometry._getpointdata(ba,parent._boltdata);
                        parent._normalizedview = parent.__c.False;
                        parent._zoomextent();
                        if (true) break;

                    case 17:
                        state = -1;
                        ;
                        if (true) break;
                }
            }
        }
    }

    /**
     * Asks for a new name for the layout row whose index is in _mgrename's tag and refuses it when
     * another row already has the same name, ignoring case and outer spaces; otherwise it writes
     * the file. It reopens the manage dialog whichever way the dialog ends.
     */
    public static class ResumableSub_ProvideRename extends BA.ResumableSub {
        public ResumableSub_ProvideRename(b4xmainpage parent,String _xname) {
            this.parent = parent;
            this._xname = _xname;
        }
        int limit37;
        int step37;
        b4xmainpage parent;
        String _xname;
        b4xinputtemplate _input = null;
        int _result = 0;
        List _layoutdatalist = null;
        String[] _xdata = null;
        String[] _row = null;
        boolean _isduplicate = false;
        int _i = 0;
        String[] _idata = null;
        StringUtils _su = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        parent._renamedialog._title = "Bolt Layout Name";
                        parent._renamedialog._backgroundcolor = parent._xui.Color_White;
                        parent._renamedialog._buttonscolor = parent._xui.Color_White;
                        parent._renamedialog._buttonstextcolor = parent._xui.Color_ARGB(255,0,142,255);
                        parent._renamedialog._overlaycolor = parent._xui.Color_Transparent;
                        parent._renamedialog._bordercolor = parent._xui.Color_Gray;
                        parent._renamedialog._borderwidth = parent.__c.DipToCurrent(1);
                        _input = new b4xinputtemplate();
                        _input._initialize(ba);
                        // Size and positions of the input template in dip; 265-5 and 140-40 come
                        // to 260 and 100, the same size ProvideName uses.
                        _input._mbase.setWidth(parent.__c.DipToCurrent(265-5));
                        _input._mbase.setHeight(parent.__c.DipToCurrent(140-40));
                        _input._textfield1.setWidth(parent.__c.DipToCurrent(240));
                        _input._textfield1.setTop(parent.__c.DipToCurrent(45));
                        _input._lbltitle.setTextColor(parent._xui.Color_Blue);
                        _input._lbltitle.setTop(parent.__c.DipToCurrent(15));
                        _input._lbltitle.setText(BA.ObjectToCharSequence("Specify New Name:"));
                        _input._setbordercolor(parent._xui.Color_Gray,parent._xui.Color_Gray);
                        _input._textfield1.setTextColor(parent._xui.Color_Blue);
                        // The field starts with the current name, trimmed.
                        _input._text = _xname.trim();
                        // The pattern demands at least one character that is not a space, so the
                        // trimmed name below is never empty.
                        _input._regexpattern = ".*\\S.*";
                        // APPLY is the positive button and CANCEL the negative one; the pattern
                        // set above governs which text the template accepts.
                        Common.WaitFor("complete", ba, this, parent._renamedialog._showtemplate(_input,"APPLY","","CANCEL"));
                        this.state = 26;
                        return;
                    case 26:
                        this.state = 1;
                        _result = ((Integer) result[0]).intValue();
                        ;
                    case 1:
                        state = 25;
                        if (_result==parent._xui.DialogResponse_Positive) {
                            state = 3;
                        }
                        ;
                        if (true) break;
                    case 3:
                        state = 4;
                        _layoutdatalist = new List();
                        _layoutdatalist.Initialize();
                        if (true) break;

                    case 4:
                        state = 7;
                        // The file is read again here, so the index in the tag must still match
                        // its rows, which holds because the manager rows are built from the same
                        // file.
                        if (parent.__c.File.Exists(parent.__c.File.getDirInternal(),"icboltlayout.csv")) {
                            state = 6;
                        }
                        ;
                        if (true) break;
                    case 6:
                        state = 7;
                        _layoutdatalist = parent._readlayoutdata();
                        if (true) break;

                    case 7:
                        // replace the name in the selected row, keep its other columns
                        state = 8;
                        // Columns 1 to 4 are copied unchanged and only the name is replaced, so
                        // the renamed row keeps its load and bolts.
                        _xdata = (String[])(_layoutdatalist.Get((int)(BA.ObjectToNumber(parent._mgrename.getTag()))));
                        _row = new String[5];
                        java.util.Arrays.fill(_row,"");
                        _row[0] = _input._text.trim();
                        _row[1] = _xdata[1];
                        _row[2] = _xdata[2];
                        _row[3] = _xdata[3];
                        _row[4] = _xdata[4];
                        _layoutdatalist.Set((int) (BA.ObjectToNumber(parent._mgrename.getTag())),_row);
                        _isduplicate = parent.__c.False;
                        if (true) break;

                    case 8:
                        this.state = 19;
                        step37 = 1;
                        limit37 = _layoutdatalist.getSize()-1;
                        _i = 0 ;
                        this.state = 27;
                        if (true) break;

                    case 27:
                        this.state = 19;
                        if (step37 > 0 && _i <= limit37 || step37 < 0 && _i >= limit37) this.state = 10;
                        if (true) break;

                    case 28:
                        this.state = 27;
                        _i = _i + step37 ;
                        if (true) break;

                    case 10:
                        this.state = 11;
                        _idata = (String[])(_layoutdatalist.Get(_i));
                        if (true) break;

                    case 11:
                        state = 18;
                        // The renamed row itself is skipped, so keeping the same name or only
                        // changing its case is allowed.
                        if (_i!=BA.ObjectToNumber(parent._mgrename.getTag())) {
                            state = 13;
                        }
                        ;
                        if (true) break;
                    case 13:
                        state = 14;
                        if (true) break;

                    case 14:
                        state = 17;
                        if (_idata[0].trim().toUpperCase().equals(_input._text.trim().toUpperCase())) {
                            state = 16;
                        }
                        ;
                        if (true) break;
                    case 16:
                        state = 17;
                        _isduplicate = parent.__c.True;
                        // A match ends the search at once by jumping to state 19.
                        this.state = 19;
                        if (true) break;

                    case 17:
                        state = 18;
                        ;
                        if (true) break;

                    case 18:
                        this.state = 28;
                        if (true) break;

                    case 19:
                        state = 24;
                        if (_isduplicate) {
                            state = 21;
                        }
                        else {
                            state = 23;
                        }
                        ;
                        if (true) break;
                    case 21:
                        state = 24;
                        parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Duplicate Layout Name detected. Name specified not save!"+BA.ObjectToString(parent.__c.Chr(10))+BA.ObjectToString(parent.__c.Chr(10))+"Please try again..."),BA.ObjectToCharSequence("Warning:"));
                        if (true) break;
                    case 23:
                        state = 24;
                        _su = new StringUtils();
                        // The file is written only on this branch; a duplicate leaves it
                        // unchanged.
                        _su.SaveCSV(parent.__c.File.getDirInternal(),"icboltlayout.csv",BA.ObjectToChar(","),_layoutdatalist);
                        if (true) break;
                    case 24:
                        state = 25;
                        ;
                        if (true) break;

                    case 25:
                        state = -1;
                        // Reopens the manager with the file's current rows after APPLY and CANCEL
                        // alike.
                        parent._manageboltlayoutdata();
                        if (true) break;
                }
            }
        }
    }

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

        /**
         * The list comes from SaveLayoutData with the new row last; that row is the one named and
         * saved.
         */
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
                        parent._renamedialog._backgroundcolor = Colors.White;
                        parent._renamedialog._buttonscolor = Colors.White;
                        parent._renamedialog._buttonstextcolor = B4XViewWrapper.XUI.Color_ARGB(255, 0, 142, 255);
                        parent._renamedialog._overlaycolor = Colors.Transparent;
                        parent._renamedialog._bordercolor = Colors.Gray;
                        parent._renamedialog._borderwidth = Common.DipToCurrent(1);
                        (_input = new b4xinputtemplate())._initialize(ba);
                        _input._mbase.setWidth(Common.DipToCurrent(260));
                        _input._mbase.setHeight(Common.DipToCurrent(100));
                        _input._textfield1.setWidth(Common.DipToCurrent(240));
                        _input._textfield1.setTop(Common.DipToCurrent(45));
                        _input._lbltitle.setTextColor(Colors.Blue);
                        _input._lbltitle.setTop(Common.DipToCurrent(15));
                        _input._lbltitle.setText(BA.ObjectToCharSequence("Specify New Name:"));
                        _input._setbordercolor(Colors.Gray, Colors.Gray);
                        _input._textfield1.setTextColor(Colors.Blue);
                        // Starts with the proposed numbered name, which the user can keep or
                        // replace.
                        _input._text = _xname.trim();
                        // This pattern needs at least one character that is not a space, so a blank
                        // name cannot be applied.
                        _input._regexpattern = ".*\\S.*";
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
                        // The names on file are read afresh for the duplicate check; the new row
                        // is not in the file yet, so only saved layouts are compared.
                        if (File.Exists(File.getDirInternal(), "icboltlayout.csv")) {
                            state = 6;
                        }
                        continue;

                    case 6:
                        state = 7;
                        _layoutdatalist = parent._readlayoutdata();
                        continue;

                    case 7:
                        state = 8;
                        _isduplicate = false;
                        continue;

                    case 8:
                        state = 15;
                        step29 = 1;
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
                        // Names compare trimmed and in upper case, so a name with outer spaces and
                        // different case, such as plate a against Plate A, still counts as a
                        // duplicate.
                        if (_idata[0].trim().toUpperCase().equals(_input._text.trim().toUpperCase())) {
                            state = 13;
                        }
                        continue;

                    case 13:
                        state = 14;
                        _isduplicate = true;
                        state = 15;
                        continue;

                    case 14:
                        state = 24;
                        continue;

                    case 15:
                        state = 20;
                        // A duplicate shows a warning and nothing is saved, so the new layout is
                        // not stored at all.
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
                        // Only the name column changes; the load and bolt columns come from the
                        // row SaveLayoutData built.
                        _xdata = (String[]) _xlist.Get(_xlist.getSize() - 1);
                        Arrays.fill(_row = new String[5], "");
                        _row[0] = _input._text.trim();
                        _row[1] = _xdata[1];
                        _row[2] = _xdata[2];
                        _row[3] = _xdata[3];
                        _row[4] = _xdata[4];
                        _xlist.Set(_xlist.getSize() - 1, _row);
                        _su = new StringUtils();
                        // The whole list, with the named row last, becomes the file.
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
                        _result = (Integer) result[0];
                        continue;

                    case 23:
                        state = 15;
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
                        // Without a checked row only a warning is shown.
                        if (parent._selecteditemcount() > 0) {
                            state = 3;
                            continue;
                        }
                        state = 26;
                        continue;

                    case 3:
                        state = 4;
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
                        // When the checked rows are as many as the file's rows, every layout goes,
                        // so the file is deleted rather than written empty.
                        if (_layoutdatalist.getSize() == parent._selecteditemcount()) {
                            state = 12;
                            continue;
                        }
                        state = 14;
                        continue;

                    case 12:
                        // every layout selected: drop the whole file
                        state = 23;
                        // The manager closes with the negative response, which its sub treats like
                        // any other close.
                        parent._managedialog._close(-2);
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
                        // Starts at the last row of the list widget, whose indexes match the CSV
                        // rows because the display is rebuilt from the file after each change.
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
                        if (_p.GetView(1).getChecked()) {
                            state = 20;
                        }
                        continue;

                    case 20:
                        state = 21;
                        // Removing from the end first keeps the lower indexes valid: with rows 1
                        // and 3 of 0 to 4 checked, row 3 goes first, then row 1, leaving 0, 2 and
                        // 4.
                        _layoutdatalist.RemoveAt(_i);
                        continue;

                    case 21:
                        state = 30;
                        continue;

                    case 22:
                        state = 23;
                        _su = new StringUtils();
                        StringUtils.SaveCSV(File.getDirInternal(), "icboltlayout.csv", BA.ObjectToChar(","),
                                _layoutdatalist);
                        // The rows are rebuilt from the new file so their indexes match it again,
                        // and Delete is disabled until a row is checked.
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
                        _result = (Integer) result[0];
                        continue;

                    case 29:
                        state = 22;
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

// Drawer menu click handler of the main page, run as a state machine so that it can pause on
// Sleep. Most drawer actions that change bolts are refused while the normalized layout view is
// active.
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
// Two line breaks separate the parts of the warnings below; the drawer is closed before any
// command runs.
_nl2 = anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF;
parent._drawer._setleftopen(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 1:
// Each menu position jumps to the state that handles it
this.state = 124;
// Positions follow the order of the entries added in B4XPage_Created, 0 for Add Bolt Data through
// 20 for About Me, plus 21 for Upgrade, which exists only in the free version.
switch (BA.switchObjectToInt(_position,0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21)) {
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
// Adding, editing, moving, copying, rotating and deleting selected bolts, and editing the load,
// are refused in the normalized view with a warning naming the command; the other commands run in
// either view.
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
// Delete All runs in either view; once confirmed it clears _normalizedview itself.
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
// Loading the example or a saved layout works in either view, since both clear _normalizedview.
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
// With no bolts Switch View does nothing, so _normalizedview cannot be set for an empty layout.
if (parent._boltdata.length>0) { 
this.state = 86;
}if (true) break;

case 86:
// Toggle between the normalized and the original layout
this.state = 87;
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
// More bolts than the limit, e.g. 9 with the limit 8, sends the free version to the About page
// with the flag and limit handed over through starter; nothing is calculated.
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
// The progress dialog and the pause are skipped for fewer than two bolts; _showresults is still
// called and shows its own warning for that case.
if (parent._boltdata.length>=2) { 
this.state = 103;
}if (true) break;

case 103:
this.state = 104;
parent.__c.ProgressDialogShow(ba,BA.ObjectToCharSequence("Calculating... Please wait!"));
// Let the progress dialog show before the calculation starts
parent.__c.Sleep(ba,this,400);
this.state = 125;
return;

case 104:
this.state = 105;
parent._showresults();
// The calculation runs before _showresults returns, since its sub first waits only on the
// no-solution prompt, so the progress dialog stays up while the work is done.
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
parent.__c.Sleep(ba,this,400);
this.state = 126;
return;

case 116:
this.state = 117;
// Same pattern for the solution report: the calculation in _createreport runs before it returns.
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
// About Me from the drawer shows the About page with starter._isfreeversion cleared, unlike the
// bolt-limit path, which passes this page's flag.
parent._starter._isfreeversion = parent.__c.False;
parent._aboutapplication();
 if (true) break;

case 123:
this.state = 124;
// The Upgrade page receives the version flag and the bolt limit through starter.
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
// Resumed after the second Sleep, continuing to the report.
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
// The index is kept in starter before any prompt, so SelectLayout knows which row to load once its
// dialog closes with the positive response.
parent._starter._layoutclickindex = _index;
_proceed = parent.__c.True;
if (true) break;

case 1:
this.state = 10;
if (parent._boltdata.length>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_msg = "Selection:  "+BA.ObjectToString(_value)+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"This will erase your currently loaded Bolt Data. Do you want to continue?";
_sf = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence(_msg),BA.ObjectToCharSequence("Confirm:"),"OK","","CANCEL",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null));
// Resumes in state 14 with the dialog result
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, _sf);
this.state = 14;
return;
case 14:
this.state = 4;
_result = (Integer) result[0];
;
if (true) break;

case 4:
this.state = 9;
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
// Closing with the positive response lets SelectLayout load the row; after CANCEL the load dialog
// stays open for another pick.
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

    /**
     * Coroutine for the rotate dialog. resume() is a state machine: state holds the next step, and
     * -1 ends it. The main page edits, moves and rotates bolts in _boltdata through three dialogs;
     * _dialogactive is true while any of these dialogs is open.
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
// ButtonsHeight 0 again leaves the closing to the layout's own buttons, handled by _rotapply_click
// and _rotcancel_click.
parent._dialogactive = parent.__c.True;
parent._rotateboltdialog._title = "Rotate Selection";
parent._rotateboltdialog._backgroundcolor = parent._xui.Color_White;
parent._rotateboltdialog._buttonscolor = parent._xui.Color_White;
parent._rotateboltdialog._buttonstextcolor = parent._xui.Color_ARGB(255,0,142,255);
parent._rotateboltdialog._overlaycolor = Colors.Transparent;
parent._rotateboltdialog._bordercolor = parent._xui.Color_Gray;
parent._rotateboltdialog._borderwidth = parent.__c.DipToCurrent(1);
parent._rotateboltdialog._putattop = parent.__c.True;
parent._rotateboltdialog._buttonsheight = 0;
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = parent._xui.CreatePanel(ba,"");
_pnl.SetLayoutAnimated(0,0,0,parent.__c.DipToCurrent(250),parent.__c.DipToCurrent(350));
_pnl.LoadLayout("rotatebolt",ba);
parent._rotangle._largelabeltextsize = 14.0F;
parent._rotangle._smalllabeltextsize = 14.0F;
parent._rotangle._update();
parent._rbpxcoord._largelabeltextsize = 14.0F;
parent._rbpxcoord._smalllabeltextsize = 14.0F;
parent._rbpxcoord._update();
parent._rbpycoord._largelabeltextsize = 14.0F;
parent._rbpycoord._smalllabeltextsize = 14.0F;
parent._rbpycoord._update();
_sf = parent._rotateboltdialog._showcustom(_pnl,"APPLY","CANCEL","");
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
this.state = 8;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The three fields are parsed here without checks; _rotapply_click closes with the positive
// response only after all hold numbers and the rotated bolts are clear of the rest.
_ix = Double.parseDouble(parent._rbpxcoord._gettext());
_iy = Double.parseDouble(parent._rbpycoord._gettext());
_ir = Double.parseDouble(parent._rotangle._gettext());
// The returned array becomes _boltdata, and diameter and stroke width are then set on each of its
// bolts.
parent._boltdata = parent._boltmodule._rotate_selectedbolts(ba,parent._boltdata,_ir,_ix,_iy);
if (true) break;

case 4:
this.state = 7;
step30 = 1;
limit30 = parent._boltdata.length-1;
_i = 0 ;
this.state = 10;
if (true) break;

case 6:
this.state = 11;
parent._boltdata[_i].Diameter /*double*/  = parent._bdiameter;
parent._boltdata[_i].StrokeWidth = parent.__c.DipToCurrent(2);
 if (true) break;

case 7:
this.state = 8;
;
// _boltpoint is rebuilt from the rotated layout, which becomes the new as-entered layout.
parent._boltpoint = parent._geometry._getpointdata(ba,parent._boltdata);
parent._normalizedview = parent.__c.False;
parent._zoomextent();
 if (true) break;

case 8:
this.state = -1;
;
// Reached after APPLY and after CANCEL.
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
_i = 0 + _i + step30 ;
if (true) break;
            }
        }
        }
    }

/**
 * Move dialog sub: shows how many bolts are selected and on APPLY shifts each selected bolt in
 * place by the entered offsets, then rebuilds _boltpoint and refits. _mapply_click has already
 * rejected non-numbers and clashes.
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
parent._moveboltdialog._buttonstextcolor = parent._xui.Color_ARGB(255,0,142,255);
parent._moveboltdialog._overlaycolor = Colors.Transparent;
parent._moveboltdialog._bordercolor = parent._xui.Color_Gray;
parent._moveboltdialog._borderwidth = parent.__c.DipToCurrent(1);
parent._moveboltdialog._putattop = parent.__c.True;
parent._moveboltdialog._buttonsheight = 0;
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = parent._xui.CreatePanel(ba,"");
_pnl.SetLayoutAnimated(0,0,0,parent.__c.DipToCurrent(250),parent.__c.DipToCurrent(310));
_pnl.LoadLayout("movebolt",ba);
parent._mxdispl._largelabeltextsize = 14.0F;
parent._mxdispl._smalllabeltextsize = 14.0F;
parent._mxdispl._update();
parent._mydispl._largelabeltextsize = 14.0F;
parent._mydispl._smalllabeltextsize = 14.0F;
parent._mydispl._update();
// The count shown is the number of selected bolts the move will shift.
parent._movecountlab.setText(BA.ObjectToCharSequence("Selection Count: "+BA.NumberToString(parent._geometry._countboltselection(ba,parent._boltdata))));
_sf = parent._moveboltdialog._showcustom(_pnl,"APPLY","CANCEL","");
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
this.state = 12;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_dx = Double.parseDouble(parent._mxdispl._gettext());
_dy = Double.parseDouble(parent._mydispl._gettext());
_i = 0;
if (true) break;

case 4:
this.state = 11;
step27 = 1;
limit27 = parent._boltdata.length-1;
_i = 0 ;
this.state = 14;
if (true) break;

case 6:
this.state = 7;
;
if (true) break;

case 7:
this.state = 10;
if ((parent._boltdata[_i].IsSelected)) { 
this.state = 9;
}if (true) break;

case 9:
// shift the selected bolt
this.state = 10;
// Example: dx -1.5 and dy 2 move a bolt at (3, 6) to (1.5, 8).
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
_i = 0 + _i + step27 ;
if (true) break;
            }
        }
        }
    }

/**
 * Edit dialog sub: pre-fills the coordinates of the first selected bolt, records its index for
 * _eapply_click, and on APPLY writes the new coordinates to that bolt. _editbolt starts it only
 * with exactly one bolt selected.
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
parent._editboltdialog._buttonstextcolor = parent._xui.Color_ARGB(255,0,142,255);
parent._editboltdialog._overlaycolor = Colors.Transparent;
parent._editboltdialog._bordercolor = parent._xui.Color_Gray;
parent._editboltdialog._borderwidth = parent.__c.DipToCurrent(1);
parent._editboltdialog._putattop = parent.__c.True;
parent._editboltdialog._buttonsheight = 0;
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = parent._xui.CreatePanel(ba,"");
_pnl.SetLayoutAnimated(0,0,0,parent.__c.DipToCurrent(250),parent.__c.DipToCurrent(310));
_pnl.LoadLayout("editbolt",ba);
parent._excoord._largelabeltextsize = 14.0F;
parent._excoord._smalllabeltextsize = 14.0F;
parent._excoord._update();
parent._eycoord._largelabeltextsize = 14.0F;
parent._eycoord._smalllabeltextsize = 14.0F;
parent._eycoord._update();
// Index 0 is the fallback if the search finds no selected bolt.
_sindex = 0;
_i = 0;
if (true) break;

case 1:
//for: find the first selected bolt
this.state = 8;
step22 = 1;
limit22 = parent._boltdata.length-1;
_i = 0 ;
this.state = 13;
if (true) break;

case 3:
this.state = 4;
;
if (true) break;

case 4:
this.state = 7;
if ((parent._boltdata[_i].IsSelected)) { 
this.state = 6;
}if (true) break;

case 6:
// take this bolt and leave the loop
this.state = 7;
_sindex = _i;
parent._excoord._settext(BA.NumberToString(parent._boltdata[_sindex].X /*double*/ ));
parent._eycoord._settext(BA.NumberToString(parent._boltdata[_sindex].Y /*double*/ ));
// Setting the state to 8 here leaves the search loop after the first hit.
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
// The label shows the one-based number, bolt 1 for index 0, while its tag keeps the zero-based
// index.
parent._indexlab.setText(BA.ObjectToCharSequence("Selected Bolt Number: "+BA.NumberToString((_sindex+1))));
parent._indexlab.setTag(_sindex);
_sf = parent._editboltdialog._showcustom(_pnl,"APPLY","CANCEL","");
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
this.state = 12;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
// Only bolt _sindex changes.
parent._boltdata[_sindex].X /*double*/  = Double.parseDouble(parent._excoord._gettext());
parent._boltdata[_sindex].Y /*double*/  = Double.parseDouble(parent._eycoord._gettext());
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
_i = 0 + _i + step22 ;
if (true) break;
            }
        }
        }
    }

    // Shows the copy dialog and duplicates every selected bolt shifted by the entered offsets. Like
    // every sub here that replaces _boltdata (the page state for the bolt layout), it recomputes
    // _boltpoint from it right after, and resets _normalizedview before zooming.
    public static class ResumableSub_GoCopySelection extends BA.ResumableSub {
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
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        parent._dialogactive = true;
                        parent._copyboltdialog._title = "Copy Selection";
                        parent._copyboltdialog._backgroundcolor = Colors.White;
                        parent._copyboltdialog._buttonscolor = Colors.White;
                        parent._copyboltdialog._buttonstextcolor = B4XViewWrapper.XUI.Color_ARGB(255, 0, 142, 255);
                        parent._copyboltdialog._overlaycolor = Colors.Transparent;
                        parent._copyboltdialog._bordercolor = Colors.Gray;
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
                        // Shows how many bolts will be copied.
                        parent._copycountlab.setText(BA.ObjectToCharSequence("Selection Count: "
                                + BA.NumberToString(geometry._countboltselection(ba, parent._boltdata))));
                        _sf = parent._copyboltdialog._showcustom(_pnl, "APPLY", "CANCEL", "");
                        Common.WaitFor("complete", ba, this, _sf);
                        state = 13;
                        break;
                    case 1:
                        state = 12;
                        // -1 is DialogResponse_Positive
                        if (_result == -1) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // _capply_click gives the positive result only when both fields hold
                        // numbers.
                        _dx = Double.parseDouble(parent._cxdispl._gettext());
                        _dy = Double.parseDouble(parent._cydispl._gettext());
                        continue;
                    case 4:
                        // the limit is taken before copies are appended, so only the original bolts are visited
                        state = 11;
                        step26 = 1;
                        limit26 = parent._boltdata.length - 1;
                        _i = 0;
                        state = 14;
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 10;
                        if (parent._boltdata[_i].IsSelected) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        _xy = new geometry._circle();
                        _xy.X = parent._boltdata[_i].X + _dx;
                        _xy.Y = parent._boltdata[_i].Y + _dy;
                        _xy.Diameter = parent._bdiameter;
                        _xy.StrokeWidth = Common.DipToCurrent(2);
                        // Each copy is appended with _addboltdata, which gives back a longer
                        // array; the originals keep their indexes while the loop runs.
                        parent._boltdata = geometry._addboltdata(ba, parent._boltdata, _xy);
                        continue;
                    case 10:
                        state = 15;
                        continue;
                    case 11:
                        state = 12;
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
                // Reached only through state -1's break, which ends the sub.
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
                        parent._managedialog._backgroundcolor = Colors.White;
                        parent._managedialog._buttonscolor = Colors.White;
                        parent._managedialog._buttonstextcolor = B4XViewWrapper.XUI.Color_ARGB(255, 0, 142, 255);
                        parent._managedialog._overlaycolor = Colors.Transparent;
                        parent._managedialog._bordercolor = Colors.Gray;
                        parent._managedialog._borderwidth = Common.DipToCurrent(1);
                        parent._managedialog._putattop = true;
                        parent._managedialog._buttonsheight = 0;
                        _pnl = new B4XViewWrapper();
                        _pnl = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        _pnl.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(260), Common.DipToCurrent(390));
                        _pnl.LoadLayout("managelayout", ba);
                        // The Cancel, Rename and Delete buttons in the loaded layout take the
                        // dialog's button font so they match its own buttons.
                        parent._mgcancel.setFont(parent._managedialog._buttonsfont);
                        parent._mgrename.setFont(parent._managedialog._buttonsfont);
                        parent._mgdelete.setFont(parent._managedialog._buttonsfont);
                        continue;
                    case 1:
                        state = 4;
                        step17 = 1;
                        // The loop runs over the labels' count and builds each row from the CSV
                        // row at the same index; the row shows the name from column 0, not the
                        // label text.
                        limit17 = _lnames.getSize() - 1;
                        _i = 0;
                        state = 9;
                        continue;
                    case 3:
                        state = 10;
                        _xdata = (String[]) _layoutdata.Get(_i);
                        _p = new B4XViewWrapper();
                        _p = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        _p.SetLayoutAnimated(0, 0, 0, Common.PerXToCurrent(100.0F, ba), Common.DipToCurrent(50));
                        _p.LoadLayout("checkitemlabel", ba);
                        parent._itemlabel.setText(BA.ObjectToCharSequence(_xdata[0]));
                        parent._itemlabel.setHeight(Common.DipToCurrent(50));
                        parent._itemcheck.setHeight(Common.DipToCurrent(50));
                        parent._itemcheck.setTag(_i);
                        parent._itemlabel.setTag(_i);
                        // The name is also the row's value in the list.
                        parent._layoutselect._add(_p, _xdata[0]);
                        continue;
                    case 4:
                        state = 5;
                        // Delete starts disabled each time the dialog opens, until a row is checked.
                        parent._mgdelete.setEnabled(false);
                        // DISMISS is the only dialog button; the other closes come from
                        // _mgcancel_click, from _mgrename_click with the cancel response, and from
                        // mgDelete_Click when the whole file is deleted.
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
                        // Cleared however the dialog closed.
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
                        // With nothing selected only a warning is shown.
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
                        // _deleteboltselection returns the array without the selected bolts, and
                        // _boltpoint is rebuilt from it so the indexes line up again.
                        parent._boltdata = geometry._deleteboltselection(ba, parent._boltdata);
                        parent._boltpoint = geometry._getpointdata(ba, parent._boltdata);
                        parent._normalizedview = false;
                        parent._zoomextent();
                        continue;
                    case 7:
                        state = 10;
                        if (parent._boltdata.length == 0) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        // Set after _zoomextent because its redraw with no bolts leaves the
                        // summary label as it was; this restores the placeholder text for an empty
                        // layout.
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
                        // With no bolts a warning is shown instead of the prompt.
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
                        _bdummy = new geometry._circle[0];
                        for (int i = 0; i < _bdummy.length; i++) {
                            _bdummy[i] = new geometry._circle();
                        }
                        // The empty array replaces the bolts and _boltpoint is rebuilt from it, so
                        // both end up empty.
                        parent._boltdata = _bdummy;
                        parent._boltpoint = geometry._getpointdata(ba, parent._boltdata);
                        parent._normalizedview = false;
                        // The canvas is cleared and the axis drawn here, and _zoomextent with no
                        // bolts clears and draws the axis once more.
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
                        // State 10 is reached on every path, but only a layout left without bolts
                        // gets the empty summary; CANCEL keeps the label of the kept data.
                        if (parent._boltdata.length == 0) {
                            parent._brdlab2.setText(BA.ObjectToCharSequence(":  (None)" + BA.ObjectToString(Common.Chr(10))
                                    + ":  (Unspecified)" + BA.ObjectToString(Common.Chr(10))
                                    + ":  (Unspecified)" + BA.ObjectToString(Common.Chr(10)) + ":  (Unspecified)"));
                        }
                        continue;
                    case 11:
                        state = 4;
                        _result = (Integer) os[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Solution sub: computes the same results as ShowResults from the as-entered layout, then
     * chooses a page. When the result's c field equals the bolt count it hands over to
     * ShowResults; otherwise it shows the Solution page if there is a solution, or asks whether to
     * show the Results page.
     */
    public static class ResumableSub_CreateReport extends BA.ResumableSub {
        public ResumableSub_CreateReport(com.dorveno.coefficient.b4xmainpage parent) {
            this.parent = parent;
        }
        com.dorveno.coefficient.b4xmainpage parent;
        geometry._circle[] _xboltdata = null;
        geometry._load _xloadinfo = null;
        boltmodule._pointdata[] _ptlist = null;
        int _i = 0;
        double _rcp = 0;
        boltmodule._icresults _rc = null;
        String _nl2 = "";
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
if (true) break;

case 1:
this.state = 30;
if (parent._boltdata.length>=2) { 
this.state = 3;
}else {
this.state = 29;
}if (true) break;

case 3:
this.state = 4;
_xboltdata = parent._restorebolt(parent._boltpoint);
_xloadinfo = parent._restoreload(parent._loadex,parent._loadey,parent._loadrot);
_ptlist = new boltmodule._pointdata[_xboltdata.length];
;
{
int count = _ptlist.length;
for (int index = 0;index < count;index++) {
_ptlist[index] = new boltmodule._pointdata();
}
}
;
if (true) break;

case 4:
this.state = 7;
step5 = 1;
limit5 = _xboltdata.length-1;
_i = 0 ;
this.state = 31;
if (true) break;

case 31:
this.state = 7;
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 6;
if (true) break;

case 32:
this.state = 31;
_i = 0 + _i + step5 ;
if (true) break;

case 6:
this.state = 32;
_ptlist[_i].x = _xboltdata[_i].X;
_ptlist[_i].y = _xboltdata[_i].Y;
 if (true) break;

case 7:
this.state = 8;
_rcp = parent._boltmodule._boltcprime(ba,_ptlist);
_rc = parent._boltmodule._process_data(ba,_ptlist,_xloadinfo.Rotation,_xloadinfo.eX,_xloadinfo.eY);
parent._starter._boltcresult = _rc;
parent._starter._boltcpresult = _rcp;
parent._starter._boltcgx = parent._geometry._getcentroidbx(ba,_xboltdata);
parent._starter._boltcgy = parent._geometry._getcentroidby(ba,_xboltdata);
parent._starter._boltloadinfo = _xloadinfo;
parent._starter._boltdata = _xboltdata;
 if (true) break;

case 8:
this.state = 27;
// ShowResults repeats the calculation itself and then shows the Results page or its own prompt.
if (_rc.c==_xboltdata.length) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 27;
parent._showresults();
 if (true) break;

case 12:
this.state = 13;
;
 if (true) break;

case 13:
this.state = 26;
if (_rc.hasSolution) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 26;
// The recalculate flag is set before either page is shown.
parent._starter._solutionrecalculate = parent.__c.True;
parent._b4xpages._showpage(ba,"Solution");
 if (true) break;

case 17:
this.state = 18;
_nl2 = BA.ObjectToString(parent.__c.Chr(10))+BA.ObjectToString(parent.__c.Chr(10));
_msg = "Oops...So sorry, NO SOLUTION found! Calculations stopped at iteration "+BA.NumberToString(_rc.Iteration)+"."+_nl2+"Do you want to show the RESULTS anyway?";
_sf = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence(_msg),BA.ObjectToCharSequence("Sad Warning:"),"YES","","NO",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) parent.__c.Null));
parent.__c.WaitFor("msgbox_result", ba, this, _sf);
this.state = 33;
return;
case 33:
this.state = 18;
_result = (Integer) result[0];
;
if (true) break;

case 18:
this.state = 25;
// -1, -2 and -3 are the positive, negative and cancel dialog responses
switch (BA.switchObjectToInt(_result,-1,-2,-3)) {
case 0: {
this.state = 20;
if (true) break;
}
case 1: {
this.state = 22;
if (true) break;
}
case 2: {
this.state = 24;
if (true) break;
}
}
if (true) break;

case 20:
this.state = 25;
parent._starter._solutionrecalculate = parent.__c.True;
parent._b4xpages._showpage(ba,"Results");
 if (true) break;

case 22:
this.state = 25;
;
 if (true) break;

case 24:
this.state = 25;
;
 if (true) break;

case 25:
this.state = 26;
;
 if (true) break;

case 26:
this.state = 27;
;
 if (true) break;

case 27:
this.state = 30;
;
 if (true) break;

case 29:
this.state = 30;
parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Specify at least TWO bolts to perform calculations!"),BA.ObjectToCharSequence("Warning:"));
 if (true) break;

case 30:
this.state = -1;
;
if (true) break;

            }
        }
    }
        /**
         * Step and limit of the point copy loop above, kept as fields so they survive between
         * states.
         */
        int step5;
        int limit5;
    }

    /**
     * Action bar menu sub: closes the drawer, yields once with Sleep(0), then acts on the item
     * text.
     */
    public static class ResumableSub_B4XPage_MenuClick extends BA.ResumableSub {
        public ResumableSub_B4XPage_MenuClick(com.dorveno.coefficient.b4xmainpage parent,String _tag) {
            this.parent = parent;
            this._tag = _tag;
        }
        com.dorveno.coefficient.b4xmainpage parent;
        String _tag;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
this.state = 1;
parent._drawer._setleftopen(parent.__c.False);
parent.__c.Sleep(ba,this,0);
this.state = 9;
return;
case 9:
this.state = 1;
;
if (true) break;

case 1:
this.state = 8;
// The texts match the items added in B4XPage_Created; any other text does nothing.
switch (BA.switchObjectToInt(_tag,"About Me","Show Help","Upgrade")) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
case 2: {
this.state = 7;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 8;
parent._aboutapplication();
 if (true) break;

case 5:
this.state = 8;
parent._showhelp();
 if (true) break;

case 7:
this.state = 8;
parent._open_upgrade();
 if (true) break;

case 8:
this.state = -1;
;
if (true) break;

            }
        }
    }
    }

	/**
	 * The main page's creation runs as a resumable sub because it pauses for the storage permission
	 * result before setting up the drawing panel. This class holds the locals of B4XPage_Created as
	 * fields so they survive across the Wait For pause. Each resume continues from the saved state
	 * number.
	 */
	public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
		public ResumableSub_B4XPage_Created(b4xmainpage parent,
			anywheresoftware.b4a.objects.B4XViewWrapper _root1) {
			this.parent = parent;
			this._root1 = _root1;
		}
		b4xmainpage parent;
		anywheresoftware.b4a.objects.B4XViewWrapper _root1;
		anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _img = null;
		JavaObject _ab = null;
		Object _listener = null;
		anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
		String _permission = "";
		boolean _result = false;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
		switch (state) {
			case -1:
				return;

			case 0:
				this.state = 1;
				// The root is stored before anything loads into it, since the drawer and all
				// dialogs are built on it. The page ids registered below, Solution, Results, About
				// Me, Upgrade and Help, are the names ShowPage uses elsewhere.
				parent._root = _root1;
				 //b4xpages.SetTitle(Me, Application.LabelName)
				parent._b4xpages._settitle(ba,parent,B4AApplication.getLabelName());
				 //SolutionPage.Initialize
				parent._solutionpage._initialize(ba);
				 //b4xpages.AddPage("Solution", SolutionPage)
				parent._b4xpages._addpage(ba,"Solution",parent._solutionpage);
				 //ResultPage.Initialize
				parent._resultpage._initialize(ba);
				 //b4xpages.AddPage("Results", ResultPage)
				parent._b4xpages._addpage(ba,"Results",parent._resultpage);
				 //AboutPage.Initialize
				parent._aboutpage._initialize(ba);
				 //b4xpages.AddPage("About Me", AboutPage)
				parent._b4xpages._addpage(ba,"About Me",parent._aboutpage);
				 //UpgradePage.Initialize
				parent._upgradepage._initialize(ba);
				 //b4xpages.AddPage("Upgrade", UpgradePage)
				parent._b4xpages._addpage(ba,"Upgrade",parent._upgradepage);
				 //HelpPage.Initialize
				parent._helppage._initialize(ba);
				 //b4xpages.AddPage("Help", HelpPage)
				parent._b4xpages._addpage(ba,"Help",parent._helppage);
				 //Drawer.Initialize(Me, "Drawer", Root, 185dip)
				parent._drawer._initialize(ba,parent,"Drawer",parent._root,anywheresoftware.b4a.keywords.Common.DipToCurrent(185));
				 //Drawer.GetCenterPanel.LoadLayout("mainlayout")
				parent._drawer._getcenterpanel().LoadLayout("mainlayout",ba);
				 //Drawer.GetLeftPanel.LoadLayout("left")
				parent._drawer._getleftpanel().LoadLayout("left",ba);
				 //btnDrawer.Text = "Press a Command"
				parent._btndrawer.setText(BA.ObjectToCharSequence("Press a Command"));
				 //pnlDrawer.Height = 185dip
				parent._pnldrawer.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(185));
				 //Dim img As B4XBitmap
				_img = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
				 //img = xui.LoadBitmapResize(File.DirAssets, "ThisLogo.jpg", myLogo.Width, myLogo.Height, True)
				_img = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),"ThisLogo.jpg",parent._mylogo.getWidth(),parent._mylogo.getHeight(),anywheresoftware.b4a.keywords.Common.True);
				 //myLogo.SetBitmap(common.CreateRoundRectBitmap(img, Min(myLogo.Width, myLogo.Height)))
				parent._mylogo.SetBitmap((android.graphics.Bitmap)(parent._common._createroundrectbitmap(ba,_img,(float) (parent.__c.Min(parent._mylogo.getWidth(),parent._mylogo.getHeight()))).getObject()));
				 //lviewDrawer.TwoLinesAndBitmap.Label.Visible = False
				parent._lviewdrawer.getTwoLinesAndBitmap().Label.setVisible(parent.__c.False);
				 //lviewDrawer.TwoLinesAndBitmap.ImageView.Top = 0dip
				parent._lviewdrawer.getTwoLinesAndBitmap().ImageView.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent(0));
				 //lviewDrawer.TwoLinesAndBitmap.Label.Left = 50dip
				parent._lviewdrawer.getTwoLinesAndBitmap().Label.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
				 //lviewDrawer.TwoLinesAndBitmap.SecondLabel.Left = 50dip
				parent._lviewdrawer.getTwoLinesAndBitmap().SecondLabel.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
				 //lviewDrawer.TwoLinesAndBitmap.ImageView.Left = -5dip
				parent._lviewdrawer.getTwoLinesAndBitmap().ImageView.setLeft(-anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
				 //lviewDrawer.TwoLinesAndBitmap.ItemHeight = 50dip
				parent._lviewdrawer.getTwoLinesAndBitmap().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
				 //lviewDrawer.TwoLinesAndBitmap.ImageView.Height = 50dip
				parent._lviewdrawer.getTwoLinesAndBitmap().ImageView.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
				 //lviewDrawer.TwoLinesAndBitmap.SecondLabel.Height = 50dip
				parent._lviewdrawer.getTwoLinesAndBitmap().SecondLabel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
				 //lviewDrawer.TwoLinesAndBitmap.Label.TextSize = 15
				parent._lviewdrawer.getTwoLinesAndBitmap().Label.setTextSize(15.0F);
				 //lviewDrawer.TwoLinesAndBitmap.SecondLabel.TextSize = 15
				parent._lviewdrawer.getTwoLinesAndBitmap().SecondLabel.setTextSize(15.0F);
				 //lviewDrawer.TwoLinesAndBitmap.SecondLabel.TextColor = Colors.DarkGray
				parent._lviewdrawer.getTwoLinesAndBitmap().SecondLabel.setTextColor(parent.__c.Colors.DarkGray);
				 //lviewDrawer.TwoLinesAndBitmap.SecondLabel.Gravity = Gravity.CENTER_VERTICAL
				parent._lviewdrawer.getTwoLinesAndBitmap().SecondLabel.setGravity(parent.__c.Gravity.CENTER_VERTICAL);
				 //lviewDrawer.TwoLinesAndBitmap.SecondLabel.Top = lviewDrawer.TwoLinesAndBitmap.Label.Top
				parent._lviewdrawer.getTwoLinesAndBitmap().SecondLabel.setTop(parent._lviewdrawer.getTwoLinesAndBitmap().Label.getTop());
				 //Drawer menu entries: command index, caption and icon
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(0),BA.ObjectToCharSequence("Add Bolt Data"),(android.graphics.Bitmap)(parent._materialiconstobitmap(BA.ObjectToString(parent.__c.Chr(0xe145)),20,parent.__c.Colors.Blue).getObject()));
				// The first text of each entry is its index and matches the click position that
				// lviewDrawer_ItemClick switches on, so the order here must stay in step with that
				// switch.
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(1),BA.ObjectToCharSequence("Add Bolt Group"),(android.graphics.Bitmap)(parent._materialiconstobitmap(BA.ObjectToString(parent.__c.Chr(0xe148)),20,parent.__c.Colors.Red).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(2),BA.ObjectToCharSequence("Edit Bolt Data"),(android.graphics.Bitmap)(parent._materialiconstobitmap(BA.ObjectToString(parent.__c.Chr(0xe3c9)),20,parent.__c.Colors.Blue).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(3),BA.ObjectToCharSequence("Move Bolts"),(android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(0xf047)),20,parent.__c.Colors.Red).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(4),BA.ObjectToCharSequence("Copy Bolts"),(android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(0xf0c5)),20,parent.__c.Colors.Blue).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(5),BA.ObjectToCharSequence("Rotate Bolts"),(android.graphics.Bitmap)(parent._materialiconstobitmap(BA.ObjectToString(parent.__c.Chr(0xe419)),20,parent.__c.Colors.Red).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(6),BA.ObjectToCharSequence("Delete Bolts"),(android.graphics.Bitmap)(parent._materialiconstobitmap(BA.ObjectToString(parent.__c.Chr(0xe872)),20,parent.__c.Colors.Blue).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(7),BA.ObjectToCharSequence("Delete All"),(android.graphics.Bitmap)(parent._materialiconstobitmap(BA.ObjectToString(parent.__c.Chr(0xe92b)),20,parent.__c.Colors.Red).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(8),BA.ObjectToCharSequence("Select All"),(android.graphics.Bitmap)(parent._materialiconstobitmap(BA.ObjectToString(parent.__c.Chr(0xe434)),20,parent.__c.Colors.Blue).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(9),BA.ObjectToCharSequence("Unselect All"),(android.graphics.Bitmap)(parent._materialiconstobitmap(BA.ObjectToString(parent.__c.Chr(0xe8d9)),20,parent.__c.Colors.Red).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(10),BA.ObjectToCharSequence("Edit Load Info"),(android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(0xf044)),20,parent.__c.Colors.Blue).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(11),BA.ObjectToCharSequence("Zoom Extent"),(android.graphics.Bitmap)(parent._materialiconstobitmap(BA.ObjectToString(parent.__c.Chr(0xe56b)),20,parent.__c.Colors.Red).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(12),BA.ObjectToCharSequence("Load Example"),(android.graphics.Bitmap)(parent._materialiconstobitmap(BA.ObjectToString(parent.__c.Chr(0xe890)),20,parent.__c.Colors.Blue).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(13),BA.ObjectToCharSequence("Load Layout"),(android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(0xf07c)),20,parent.__c.Colors.Red).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(14),BA.ObjectToCharSequence("Save Layout"),(android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(0xf0c7)),20,parent.__c.Colors.Blue).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(15),BA.ObjectToCharSequence("Manage Layout"),(android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(0xf046)),20,parent.__c.Colors.Red).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(16),BA.ObjectToCharSequence("Switch View"),(android.graphics.Bitmap)(parent._materialiconstobitmap(BA.ObjectToString(parent.__c.Chr(0xe428)),20,parent.__c.Colors.Blue).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(17),BA.ObjectToCharSequence("Show Results"),(android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(0xf085)),20,parent.__c.Colors.Red).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(18),BA.ObjectToCharSequence("Show Solution"),(android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(0xf02d)),20,parent.__c.Colors.Blue).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(19),BA.ObjectToCharSequence("Show Help"),(android.graphics.Bitmap)(parent._materialiconstobitmap(BA.ObjectToString(parent.__c.Chr(0xe52e)),20,parent.__c.Colors.Red).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(20),BA.ObjectToCharSequence("About Me"),(android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(0xf06e)),20,parent.__c.Colors.Blue).getObject()));
				 //If IsThisFreeVersion Then
				if (true) break;
				
			case 1:
				this.state = 4;
				// The Upgrade entry, index 21, is added only in the free version, so position 21
				// exists only then.
				if (parent._isthisfreeversion) { 
					this.state = 3;
				}if (true) break;
				
			case 3:
				this.state = 4;
				 //lviewDrawer.AddTwoLinesAndBitmap(21, "Upgrade", ...)
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(21),BA.ObjectToCharSequence("Upgrade"),(android.graphics.Bitmap)(parent._materialiconstobitmap(BA.ObjectToString(parent.__c.Chr((int) (0xe62a))),20,parent.__c.Colors.Red).getObject()));
				if (true) break;

			case 4:
				// Each dialog is initialized on the root, which must already be set.
				this.state = 5;
				 //LayOutDialog.Initialize(Root)
				parent._layoutdialog._initialize(ba,parent._root);
				 //RenameDialog.Initialize(Root)
				parent._renamedialog._initialize(ba,parent._root);
				 //ManageDialog.Initialize(Root)
				parent._managedialog._initialize(ba,parent._root);
				 //LoadInfoDialog.Initialize(Root)
				parent._loadinfodialog._initialize(ba,parent._root);
				 //AboutDialog.Initialize(Root)
				parent._aboutdialog._initialize(ba,parent._root);
				 //BoltDialog.Initialize(Root)
				parent._boltdialog._initialize(ba,parent._root);
				 //EditBoltDialog.Initialize(Root)
				parent._editboltdialog._initialize(ba,parent._root);
				 //MoveBoltDialog.Initialize(Root)
				parent._moveboltdialog._initialize(ba,parent._root);
				 //CopyBoltDialog.Initialize(Root)
				parent._copyboltdialog._initialize(ba,parent._root);
				 //RotateBoltDialog.Initialize(Root)
				parent._rotateboltdialog._initialize(ba,parent._root);
				 //BoltGroupDialog.Initialize(Root)
				parent._boltgroupdialog._initialize(ba,parent._root);
				 //CalcDialog.Initialize(Root)
				parent._calcdialog._initialize(ba,parent._root);
				 //PrefDialog.Initialize(Root, "", 250dip, 300dip)
				parent._prefdialog._initialize(ba,parent._root,"",anywheresoftware.b4a.keywords.Common.DipToCurrent(250),anywheresoftware.b4a.keywords.Common.DipToCurrent(300));
				 //dMap.Initialize
				parent._dmap.Initialize();
				 //b4xpages.AddMenuItem(Me, "Show Help")
				parent._b4xpages._addmenuitem(ba,parent,"Show Help");
				 //b4xpages.AddMenuItem(Me, "About Me")
				parent._b4xpages._addmenuitem(ba,parent,"About Me");
				 //If IsThisFreeVersion Then
				if (true) break;
				
			case 5:
				this.state = 8;
				// The Upgrade menu item follows the same free-version rule as the drawer entry.
				if (parent._isthisfreeversion) { 
					this.state = 7;
				}if (true) break;
				
			case 7:
				this.state = 8;
				 //b4xpages.AddMenuItem(Me, "Upgrade")
				parent._b4xpages._addmenuitem(ba,parent,"Upgrade");
				if (true) break;

			case 8:
				// A menu visibility listener on the action bar routes menu open and close events
				// to _menuvisible_event.
				this.state = -1;
				 //Dim ab As JavaObject = b4xpages.GetManager.ActionBar
				_ab = new JavaObject();
				_ab = parent._b4xpages._getmanager(ba)._actionbar;
				 //Dim listener As Object = ab.CreateEventFromUI("android.app.ActionBar.OnMenuVisibilityListener", "MenuVisible", Null)
				_listener = _ab.CreateEventFromUI(ba,"android.app.ActionBar.OnMenuVisibilityListener","MenuVisible",parent.__c.Null);
				 //ab.RunMethod("addOnMenuVisibilityListener", Array(listener))
				_ab.RunMethod("addOnMenuVisibilityListener",new Object[]{_listener});
				 //Dim rp As RuntimePermissions
				_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
				 //rp.CheckAndRequest("android.permission.WRITE_EXTERNAL_STORAGE")
				_rp.CheckAndRequest(ba,"android.permission.WRITE_EXTERNAL_STORAGE");
				 //Wait For B4XPage_PermissionResult (Permission As String, Result As Boolean)
				parent.__c.WaitFor("b4xpage_permissionresult", ba, this, null);
				// The sub leaves here and resumes at state 9 when the permission result arrives.
				this.state = 9;
				return;
			case 9:
				// Set-up continues whatever the permission result is; the canvas, touch listener,
				// scale and axis are ready only from this point on.
				this.state = -1;
				_permission = (String) result[0];
				_result = (Boolean) result[1];
				 //Canvas.Initialize(DrawPanel)
				parent._canvas.Initialize((android.view.View)(parent._drawpanel.getObject()));
				 //g.SetOnTouchListener(DrawPanel, "Gestures_Touch")
				parent._g.SetOnTouchListener(ba,(android.view.View)(parent._drawpanel.getObject()),"Gestures_Touch");
				 //touchMap.Initialize
				parent._touchmap.Initialize();
				 //Reset_Setting
				parent._reset_setting();
				 //SetupAxis
				parent._setupaxis();
				 //Toast.Initialize(Root)
				parent._toast._initialize(ba,parent._root);
				 //dBoard.SetBitmap(FontAwesomeToBitmap(Chr(0xF03A), 35, Colors.Gray))
				parent._dboard.SetBitmap((android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(0xf03a)),35.0F,parent.__c.Colors.Gray).getObject()));
				 //brdLab1.Text = "Total Bolt Count" & CRLF & "Bolt Group Centroid" & CRLF & "Load Location" & CRLF & "Load Rotation Angle"
				parent._brdlab1.setText(BA.ObjectToCharSequence("Total Bolt Count"+anywheresoftware.b4a.keywords.Common.CRLF+"Bolt Group Centroid"+anywheresoftware.b4a.keywords.Common.CRLF+"Load Location"+anywheresoftware.b4a.keywords.Common.CRLF+"Load Rotation Angle"));
				 //brdLab2.Text = ":  (None)" & CRLF & ":  (Unspecified)" & CRLF & ":  (Unspecified)" & CRLF & ":  (Unspecified)"
				parent._brdlab2.setText(BA.ObjectToCharSequence(":  (None)"+anywheresoftware.b4a.keywords.Common.CRLF+":  (Unspecified)"+anywheresoftware.b4a.keywords.Common.CRLF+":  (Unspecified)"+anywheresoftware.b4a.keywords.Common.CRLF+":  (Unspecified)"));
				 //zmExtent.Visible = False
				parent._zmextent.setVisible(parent.__c.False);
				 //End Sub
				if (true) break;
			}
        }
    }
}

	/**
	 * Decides whether a close request may close the page. A flagged drawer click toggles the
	 * drawer, unless a dialog is open, and refuses; an open drawer is closed and refuses;
	 * otherwise the user confirms the exit.
	 */
	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		public ResumableSub_B4XPage_CloseRequest(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
		Object _sf = null;
		int _result = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this,null);
						return;

					case 0:
						state = 1;
						continue;
					case 1:
						state = 8;
						// While starter._maindrawerclicked is set, the request only toggles the
						// drawer and does not close the page.
						if (starter._maindrawerclicked) {
							state = 3;
						}
						continue;
					case 3:
						state = 4;
						continue;
					case 4:
						state = 7;
						// While a dialog is open the drawer is left as it is.
						if (!parent._dialogactive) {
							state = 6;
						}
						continue;
					case 6:
						state = 7;
						parent._drawer._setleftopen(anywheresoftware.b4a.keywords.Common.Not(parent._drawer._getleftopen()));
						continue;
					case 7:
						state = 8;
						Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
						return;
					case 8:
						state = 11;
						if (parent._drawer._getleftopen()) {
							state = 10;
						}
						continue;
					case 10:
						state = 11;
						parent._drawer._setleftopen(anywheresoftware.b4a.keywords.Common.False);
						Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
						return;
					case 11:
						state = 12;
						_sf = B4XViewWrapper.XUI.Msgbox2Async(ba,BA.ObjectToCharSequence("Are you sure you want to exit?"), BA.ObjectToCharSequence("Confirm:"), "OK", "", "CANCEL", (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null));
						Common.WaitFor("msgbox_result", ba, this, _sf);
						state = 16;
						return;
					case 12:
						state = 15;
						// Only OK returns True; CANCEL ends at state 15 with False.
						if (_result== B4XViewWrapper.XUI.DialogResponse_Positive) {
							state = 14;
						}
						continue;
					case 14:
						state = 15;
						Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
						return;
					case 15:
						state = -1;
						Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
						return;
					case 16:
						// result of the exit confirmation message box
						state = 12;
						_result = (Integer) result[0];
						continue;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Page appear sub: after one Sleep(0) it enables the home-as-up button, sets its icon on the
	 * action bar and clears starter._solutionrecalculate.
	 */
	public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
		public ResumableSub_B4XPage_Appear(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
		BitmapDrawable _bd = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						// yield once before touching the action bar
						state = -1;
						// Sleep(0) returns to the message loop once before the action bar is
						// changed.
						Common.Sleep(ba, this, 0);
						state = 1;
						return;
					case 1:
						state = -1;
						b4xpages._getmanager(ba)._actionbar.RunMethod("setDisplayHomeAsUpEnabled", new Object[]{anywheresoftware.b4a.keywords.Common.True});
						_bd = new BitmapDrawable();
						_bd.Initialize(parent._fontawesometobitmap(BA.ObjectToString(Common.Chr(0xf0c9)), 25.0F, Colors.Blue).getObject());
						b4xpages._getmanager(ba)._actionbar.RunMethod("setHomeAsUpIndicator", new Object[]{_bd.getObject()});
						// Clearing the flag here lets the next results request set it afresh.
						starter._solutionrecalculate = anywheresoftware.b4a.keywords.Common.False;
						continue;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Add-bolt dialog sub: shows the current bolt count, waits for the dialog and on APPLY appends
	 * one bolt. _bapply_click has already checked the numbers and clashes.
	 */
	public static class ResumableSub_AddSingleBolt extends BA.ResumableSub {
		public ResumableSub_AddSingleBolt(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
		B4XViewWrapper _pnl = null;
		Object _sf = null;
		int _result = 0;
		geometry._circle _xy = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						state = 1;
						parent._dialogactive = true;
						parent._boltdialog._title = "Enter Bolt Coordinates";
						parent._boltdialog._backgroundcolor = Colors.White;
						parent._boltdialog._buttonscolor = Colors.White;
						parent._boltdialog._buttonstextcolor = B4XViewWrapper.XUI.Color_ARGB(255, 0, 142, 255);
						parent._boltdialog._overlaycolor = Colors.Transparent;
						parent._boltdialog._bordercolor = Colors.Gray;
						parent._boltdialog._borderwidth = Common.DipToCurrent(1);
						parent._boltdialog._putattop = true;
						parent._boltdialog._buttonsheight = 0;
						_pnl = new B4XViewWrapper();
						_pnl = B4XViewWrapper.XUI.CreatePanel(ba, "");
						_pnl.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(250), Common.DipToCurrent(310));
						_pnl.LoadLayout("addbolt", ba);
						parent._axcoord._largelabeltextsize = 14.0F;
						parent._axcoord._smalllabeltextsize = 14.0F;
						parent._axcoord._update();
						parent._aycoord._largelabeltextsize = 14.0F;
						parent._aycoord._smalllabeltextsize = 14.0F;
						parent._aycoord._update();
						parent._cntlab.setText(BA.ObjectToCharSequence("Current Bolt Count: " + BA.NumberToString(parent._boltdata.length)));
						_sf = parent._boltdialog._showcustom(_pnl, "APPLY", "CANCEL", "");
						Common.WaitFor("complete", ba, this, _sf);
						state = 5;
						return;
					case 1:
						state = 4;
						// -1 is the positive response that _bapply_click sends.
						if (_result == -1) {
							state = 3;
						}
						continue;
					case 3:
						// add the entered bolt and refresh the view
						state = 4;
						_xy = new geometry._circle();
						_xy.X = Double.parseDouble(parent._axcoord._gettext());
						_xy.Y = Double.parseDouble(parent._aycoord._gettext());
						_xy.Diameter = parent._bdiameter;
						_xy.StrokeWidth = Common.DipToCurrent(2);
						// The new bolt goes at the end, then _boltpoint is rebuilt and the view
						// refitted so it shows.
						parent._boltdata = geometry._addboltdata(ba, parent._boltdata, _xy);
						parent._boltpoint = geometry._getpointdata(ba, parent._boltdata);
						parent._normalizedview = false;
						parent._zoomextent();
						continue;
					case 4:
						state = -1;
						parent._dialogactive = false;
						continue;
					case 5:
						state = 1;
						_result = (Integer) result[0];
						continue;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Bolt group dialog sub: the six fields sit on a scrolling panel inside the dialog, and on
	 * APPLY the same row-major grid as in _bgapply_click is built and appended bolt by bolt.
	 */
	public static class ResumableSub_AddBoltGroup extends BA.ResumableSub {
		public ResumableSub_AddBoltGroup(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
		int limit49;
		int limit50;
		int limit58;
		int step49;
		int step50;
		int step58;
		B4XViewWrapper _pnl = null;
		ScrollViewWrapper _dscroll = null;
		Object _sf = null;
		int _result = 0;
		int _row = 0;
		int _col = 0;
		double _rs = 0;
		double _cs = 0;
		double _xc = 0;
		double _yc = 0;
		geometry._circle[] _xy = null;
		int _n = 0;
		int _i = 0;
		int _k = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						state = 1;
						parent._dialogactive = true;
						parent._boltgroupdialog._title = "Enter Bolt Group Data";
						parent._boltgroupdialog._backgroundcolor = Colors.White;
						parent._boltgroupdialog._buttonscolor = Colors.White;
						parent._boltgroupdialog._buttonstextcolor = B4XViewWrapper.XUI.Color_ARGB(255, 0, 142, 255);
						parent._boltgroupdialog._overlaycolor = Colors.Transparent;
						parent._boltgroupdialog._bordercolor = Colors.Gray;
						parent._boltgroupdialog._borderwidth = Common.DipToCurrent(1);
						parent._boltgroupdialog._putattop = true;
						parent._boltgroupdialog._buttonsheight = 0;
						_pnl = new B4XViewWrapper();
						_pnl = B4XViewWrapper.XUI.CreatePanel(ba, "");
						_pnl.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(250), Common.DipToCurrent(350));
						_pnl.LoadLayout("boltgroupframe", ba);
						_dscroll = new ScrollViewWrapper();
						_dscroll.Initialize(ba, 100);
						// The scroll view is placed at 0, 30 with a size of 250 x 350 dip inside
						// _dpanel; its inner panel is 660 dip high, taller than the view, so the
						// fields scroll.
						parent._dpanel.AddView(_dscroll.getObject(), 0, 30, Common.DipToCurrent(250), Common.DipToCurrent(350));
						_dscroll.getPanel().LoadLayout("bgrplayout", ba);
						_dscroll.getPanel().setHeight(Common.DipToCurrent(660));
						_dscroll.setScrollPosition(0);
						parent._bgrow._largelabeltextsize = 14.0F;
						parent._bgrow._smalllabeltextsize = 14.0F;
						parent._bgrow._update();
						parent._bgrowspacing._largelabeltextsize = 14.0F;
						parent._bgrowspacing._smalllabeltextsize = 14.0F;
						parent._bgrowspacing._update();
						parent._bgcol._largelabeltextsize = 14.0F;
						parent._bgcol._smalllabeltextsize = 14.0F;
						parent._bgcol._update();
						parent._bgcolspacing._largelabeltextsize = 14.0F;
						parent._bgcolspacing._smalllabeltextsize = 14.0F;
						parent._bgcolspacing._update();
						parent._bgxcoord._largelabeltextsize = 14.0F;
						parent._bgxcoord._smalllabeltextsize = 14.0F;
						parent._bgxcoord._update();
						parent._bgycoord._largelabeltextsize = 14.0F;
						parent._bgycoord._smalllabeltextsize = 14.0F;
						parent._bgycoord._update();
						_sf = parent._boltgroupdialog._showcustom(_pnl, "APPLY", "CANCEL", "");
						Common.WaitFor("complete", ba, this, _sf);
						state = 16;
						return;
					case 1:
						state = 15;
						if (_result == -1) {
							state = 3;
						}
						continue;
					case 3:
						state = 4;
						// Parsed without checks, since _bgapply_click closes with the positive
						// response only when all six fields hold numbers.
						_row = (int) Double.parseDouble(parent._bgrow._gettext());
						_col = (int) Double.parseDouble(parent._bgcol._gettext());
						_rs = Double.parseDouble(parent._bgrowspacing._gettext());
						_cs = Double.parseDouble(parent._bgcolspacing._gettext());
						_xc = Double.parseDouble(parent._bgxcoord._gettext());
						_yc = Double.parseDouble(parent._bgycoord._gettext());
						_xy = new geometry._circle[_row * _col];
						for (int index = 0; index < _xy.length; index++) {
							_xy[index] = new geometry._circle();
						}
						_n = 0;
						continue;
					case 4:
						// loop over rows
						state = 11;
						step49 = 1;
						limit49 = _row - 1;
						_i = 0;
						state = 17;
						continue;
					case 6:
						state = 7;
						continue;
					case 7:
						// loop over columns
						state = 10;
						step50 = 1;
						limit50 = _col - 1;
						_k = 0;
						state = 19;
						continue;
					case 9:
						state = 20;
						// n counts bolts row by row: with 3 columns, row 1 column 2 is bolt 5.
						_xy[_n].X = _k * _cs + _xc;
						_xy[_n].Y = _i * _rs + _yc;
						_xy[_n].Diameter = parent._bdiameter;
						_xy[_n].StrokeWidth = Common.DipToCurrent(2);
						_n++;
						continue;
					case 10:
						state = 18;
						continue;
					case 11:
						// add every generated bolt
						state = 14;
						step58 = 1;
						limit58 = _xy.length - 1;
						_i = 0;
						state = 21;
						continue;
					case 13:
						state = 22;
						// Bolts are appended one by one in grid order.
						parent._boltdata = geometry._addboltdata(ba, parent._boltdata, _xy[_i]);
						continue;
					case 14:
						state = 15;
						parent._boltpoint = geometry._getpointdata(ba, parent._boltdata);
						parent._normalizedview = false;
						parent._zoomextent();
						continue;
					case 15:
						state = -1;
						parent._dialogactive = false;
						continue;
					case 16:
						state = 1;
						_result = (Integer) result[0];
						continue;
					case 17:
						state = 11;
						if (step49 > 0 && _i <= limit49 || step49 < 0 && _i >= limit49) {
							state = 6;
						}
						continue;
					case 18:
						state = 17;
						_i = _i + 0 + step49;
						continue;
					case 19:
						state = 10;
						if (step50 > 0 && _k <= limit50 || step50 < 0 && _k >= limit50) {
							state = 9;
						}
						continue;
					case 20:
						state = 19;
						_k = _k + 0 + step50;
						continue;
					case 21:
						state = 14;
						if (step58 > 0 && _i <= limit58 || step58 < 0 && _i >= limit58) {
							state = 13;
						}
						continue;
					case 22:
						state = 21;
						_i = _i + 0 + step58;
						continue;
					default:
						continue;
				}
			}
		}
	}
}
