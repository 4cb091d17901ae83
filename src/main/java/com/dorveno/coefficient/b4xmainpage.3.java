package com.dorveno.coefficient;
import android.graphics.Paint;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.gestures.Gestures;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import b4a.example3.customlistview;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public B4XViewWrapper.XUI _xui = null;
    public b4xdrawer _drawer = null;
    public b4xpagesmanager _pmgr = null;
    public PanelWrapper _drawpanel = null;
    public Gestures _g = null;
    public Map _touchmap = null;
    public double _scalefac = 0;
    public double _hfac = 0;
    public double _vfac = 0;
    public b4xdialog _moveboltdialog = null;
    public b4xdialog _loadinfodialog = null;
    public b4xdialog _managedialog = null;
    public geometry._circle[] _boltdata = null;
    public double _bdiameter = 0;
    public geometry._load _loadinfo = null;
    public boolean _normalizedview = false;
    public b4xfloattextfield _mxdispl = null;
    public b4xfloattextfield _mydispl = null;
    public b4xfloattextfield _ecxcoord = null;
    public b4xfloattextfield _ecycoord = null;
    public b4xfloattextfield _loadrotation = null;
    public boltmodule._pointdata[] _boltpoint = null;
    public double _loadex = 0;
    public double _loadey = 0;
    public double _loadrot = 0;
    public customlistview _layoutselect = null;
    public B4XViewWrapper _mgrename = null;
    public B4XViewWrapper _mgdelete = null;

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
        double centerY = canvas.getTargetRect().getCenterY();
        double textHeight = textRect.getHeight();
        double textTop = textRect.getTop();
        // The y passed to DrawText is the baseline. MeasureText reports the glyph's top relative
        // to the baseline, usually negative. Subtracting half the height and that top centres the
        // glyph. Example: centre 16, height 12, top -10 gives baseline 16 - 6 + 10 = 20, so the
        // glyph spans 10 to 22, centred on 16.
        canvas.DrawText(ba, text, canvas.getTargetRect().getCenterX(), (int) (centerY - textHeight / 2.0 - textTop), font, color,
                BA.getEnumFromString(Paint.Align.class, "CENTER"));
        B4XViewWrapper.B4XBitmapWrapper bitmap = canvas.CreateBitmap();
        canvas.Release();
        return bitmap;
    }

    // Applies the inline markup tags ({u}, {d}, {c}, {m}, {n}, {ul}) to the text.
    public RichStringBuilder.RichString _format_text(String text) throws Exception {
        RichStringBuilder.RichString richText = new RichStringBuilder.RichString();
        richText.Initialize(BA.ObjectToCharSequence(text));
        richText.Superscript2("{u}");
        richText.Subscript2("{d}");
        richText.Color2(-16776961, "{c}");
        richText.RelativeSize2(0.75F, "{m}");
        richText.RelativeSize2(0.75F, "{n}");
        richText.Underscore2("{ul}");
        return richText;
    }

    public boolean _gestures_touch(Object view, int pointerId, int action, float x, float y) throws Exception {
        geometry._point touchPoint = new geometry._point();
        // The index is the position of the matching constant: 0 down, 1 pointer down, 2 pointer
        // up, 3 up, 4 move. Any other action gives -1 and falls through every branch, so nothing
        // happens.
        int actionIndex = BA.switchObjectToInt(action, _g.ACTION_DOWN, _g.ACTION_POINTER_DOWN, _g.ACTION_POINTER_UP,
                _g.ACTION_UP, _g.ACTION_MOVE);
        if (actionIndex != 0 && actionIndex != 1) {
            if (actionIndex != 2) {
                if (actionIndex != 3) {
                    if (actionIndex == 4) {
                        _readpinchandpan(_touchmap);
                    }
                } else {
                    // The tap is evaluated before the map is cleared, because _getboltselection
                    // reads the one remaining pointer from it.
                    _getboltselection(_touchmap);
                    _touchmap.Clear();
                }
            } else {
                _touchmap.Remove(pointerId);
            }
        } else {
            touchPoint.Id = pointerId;
            // Each new pointer gets a random colour. Only its Id is used for hit testing.
            touchPoint.Color = Colors.RGB(Common.Rnd(0, 255), Common.Rnd(0, 255), Common.Rnd(0, 255));
            _touchmap.Put(pointerId, touchPoint);
        }
        return true;
    }

    // A single-finger tap toggles the selection of every bolt under the touch point.
    public String _getboltselection(Map touches) throws Exception {
        // Only a lift with exactly one pointer tracked counts as a tap. A lift that ends a
        // multi-finger pinch never toggles bolts.
        if (touches.getSize() == 1) {
            geometry._point touchPoint = (geometry._point) touches.GetValueAt(0);
            double screenX = _g.GetX(touchPoint.Id);
            double screenY = _g.GetY(touchPoint.Id);
            int last = _boltdata.length - 1;
            for (int i = 0; i <= last; i++) {
                // The touch position is converted from screen to model coordinates. The result is
                // the same on every pass of the loop.
                double modelX = geometry._xcoord(ba, screenX, _hfac, _scalefac);
                double modelY = geometry._ycoord(ba, screenY, _vfac, _scalefac, _drawpanel.getHeight());
                // The hit test includes the rim. A point inside several overlapping circles
                // toggles all of them.
                if (Common.Sqrt(Common.Power(modelX - _boltdata[i].X, 2.0) + Common.Power(modelY - _boltdata[i].Y, 2.0))
                        <= _boltdata[i].Diameter / 2.0) {
                    _boltdata[i].IsSelected = Common.Not(_boltdata[i].IsSelected);
                    // _boltpoint must stay index-aligned with _boltdata so the two selection flags
                    // stay in step.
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
        // Only checks that all three fields are non-blank. Their values are not parsed here.
        if (!_ecxcoord._gettext().trim().equals("") && !_ecycoord._gettext().trim().equals("")
                && !_loadrotation._gettext().trim().equals("")) {
            // -1 closes the dialog as a positive response and -3 as a cancel, so the awaiting
            // caller can tell apply from cancel.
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

    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        _pmgr = b4xpages._getmanager(this.ba);
        // A duration of 0 makes page changes happen without a transition animation.
        b4xpages._getmanager(this.ba)._transitionanimationduration = 0;
        return "";
    }

    public String _itemcheck_checkedchange(boolean checked) throws Exception {
        int selectedCount = _selecteditemcount();
        // Delete is enabled only while at least one layout is checked.
        _mgdelete.setEnabled(false);
        if (selectedCount > 0) {
            _mgdelete.setEnabled(true);
        }
        return "";
    }

    public String _layoutselect_itemclick(int index, Object value) throws Exception {
        // In each list item panel, view 1 is the check box and view 0 holds the layout name.
        // Clicking anywhere on the row flips the box.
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

    public String _manageboltlayoutdata() throws Exception {
        List layouts = new List();
        layouts.Initialize();
        // A missing file leaves the list empty, which leads to the warning below.
        if (File.Exists(File.getDirInternal(), "icboltlayout.csv")) {
            layouts = _readlayoutdata();
        }
        if (layouts.getSize() > 0) {
            List labels = new List();
            labels.Initialize();
            int last = layouts.getSize() - 1;
            for (int i = 0; i <= last; i++) {
                String[] row = (String[]) layouts.Get(i);
                // The row index is appended so that layouts with the same name stay
                // distinguishable.
                labels.Add(row[0] + " - " + BA.NumberToString(i));
            }
            _displayselectlayout(layouts, labels);
        } else {
            B4XViewWrapper.XUI.MsgboxAsync(ba, BA.ObjectToCharSequence("No saved Bolt Layout Data found!"),
                    BA.ObjectToCharSequence("Warning:"));
        }
        return "";
    }

    public String _mapply_click() throws Exception {
        if (!_mxdispl._gettext().trim().equals("") && !_mydispl._gettext().trim().equals("")) {
            geometry._circle movedBolt = new geometry._circle();
            // Double.parseDouble throws on text that is not a number. Blank fields are already
            // excluded above.
            double dx = Double.parseDouble(_mxdispl._gettext());
            double dy = Double.parseDouble(_mydispl._gettext());
            int last = _boltdata.length - 1;
            boolean overlaps = false;
            for (int i = 0; i <= last; i++) {
                if (_boltdata[i].IsSelected) {
                    movedBolt.X = _boltdata[i].X + dx;
                    movedBolt.Y = _boltdata[i].Y + dy;
                    // overlaps is only reassigned for selected bolts. The first overlap found
                    // stops the scan.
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
            // This method only validates the move. No bolt coordinates are changed here.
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

    public Object _menuvisible_event(String methodName, Object[] args) throws Exception {
        _drawer._setleftopen(false);
        return Common.Null;
    }

    public String _mgcancel_click() throws Exception {
        _managedialog._close(-1);
        return "";
    }

    public void _mgdelete_click() throws Exception {
        new ResumableSub_mgDelete_Click(this).resume(ba, null);
    }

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
        // This yields the index of the first true condition: 0 for exactly one checked, 1 for
        // none, 2 for several.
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
            // The manage dialog is closed before the rename prompt is opened. The tag keeps the
            // row index for the rename step.
            _managedialog._close(-3);
            _mgrename.setTag(checkedIndex);
            _providerename(_layoutselect._getpanel(checkedIndex).GetView(0).getText());
        }
        return "";
    }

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
        // The load values are copied into locals first, because _loadinfo is overwritten below
        // before the bolts are transformed.
        double eX = load.eX;
        double eY = load.eY;
        double rotation = load.Rotation;
        // The eccentricity point is rotated by the load rotation. Its new x is the signed offset
        // along the load axis.
        double x = boltmodule._rotcoords(ba, 0.0, 0.0, eX, eY, rotation).x;
        // Only the magnitude is kept. A negative offset is handled by mirroring the bolts instead.
        _loadinfo.eX = Common.Abs(x);
        _loadinfo.eY = 0.0;
        _loadinfo.Rotation = 0.0;
        // The order is translate, then rotate by the original rotation, then mirror if needed. The
        // mirror only applies when the rotated offset was negative.
        geometry._circle[] translated = boltmodule._translate_bolt(ba, bolts);
        geometry._circle[] rotated = boltmodule._rotate_bolts(ba, translated, rotation);
        if (_sgn(x) == -1) {
            rotated = boltmodule._mirror_boltx(ba, rotated);
        }
        int count = rotated.length;
        geometry._circle[] normalized = new geometry._circle[count];
        for (int i = 0; i < count; i++) {
            normalized[i] = new geometry._circle();
        }
        // The centroid comes from _boltpoint, which is not rebuilt here. It still describes the
        // layout before normalization, and every normalized bolt is shifted by it.
        double centroidX = boltmodule._get_centroid(ba, _boltpoint).x;
        double centroidY = boltmodule._get_centroid(ba, _boltpoint).y;
        int last = rotated.length - 1;
        for (int i = 0; i <= last; i++) {
            normalized[i] = rotated[i];
            normalized[i].X = rotated[i].X + centroidX;
            normalized[i].Y = rotated[i].Y + centroidY;
        }
        // _boltdata now holds the normalized layout while _boltpoint still holds the earlier one.
        _boltdata = normalized;
        _zoomextent();
        Common.ToastMessageShow(BA.ObjectToCharSequence("Switching to Normalized Bolt Group Layout..."), false);
        return "";
    }

    public String _open_upgrade() throws Exception {
        b4xpages._showpage(ba, "Upgrade");
        return "";
    }

    // Serializes bolt coordinates as "x*y" pairs joined by "+".
    public String _parseinboltdata(geometry._circle[] bolts) throws Exception {
        int count = bolts.length;
        String result = "";
        // An empty array gives "". Example: bolts (1.5, 2.5) and (3.5, -4.5) give
        // "1.5*2.5+3.5*-4.5". A minus sign cannot clash with the separators.
        if (count > 0) {
            int last = bolts.length - 1;
            result = "";
            for (int i = 0; i <= last; i++) {
                if (result.equals("")) {
                    result = BA.NumberToString(bolts[i].X) + "*" + BA.NumberToString(bolts[i].Y);
                } else {
                    result = result + "+" + BA.NumberToString(bolts[i].X) + "*" + BA.NumberToString(bolts[i].Y);
                }
            }
        }
        return result;
    }

    public geometry._circle[] _parseoutboltdata(String data) throws Exception {
        geometry._circle[] bolts = new geometry._circle[0];
        // The input is expected to hold at least one pair. An empty string splits into one empty
        // piece, which Double.parseDouble rejects.
        String[] pairs = Regex.Split("\\+", data);
        int last = pairs.length - 1;
        for (int i = 0; i <= last; i++) {
            String[] coords = Regex.Split("\\*", pairs[i]);
            geometry._circle bolt = new geometry._circle();
            // Each pair needs both parts. A piece without "*" has no coords[1] and throws.
            bolt.X = Double.parseDouble(coords[0]);
            bolt.Y = Double.parseDouble(coords[1]);
            bolts = geometry._addboltdata(ba, bolts, bolt);
        }
        return bolts;
    }

    public String _proceedloadlayout(List layouts, int index) throws Exception {
        // CSV columns: 0 name, 1 eX, 2 eY, 3 rotation, 4 bolt coordinate string as produced by
        // _parseinboltdata.
        String[] row = (String[]) layouts.Get(index);
        _loadinfo.eX = Double.parseDouble(row[1]);
        _loadinfo.eY = Double.parseDouble(row[2]);
        _loadinfo.Rotation = Double.parseDouble(row[3]);
        // The flags mark the load values as set, just as if they had been entered in the dialog.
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
            // Diameter is not stored in the file, so every loaded bolt takes the current
            // _bdiameter.
            _boltdata[i].Diameter = _bdiameter;
            _boltdata[i].StrokeWidth = Common.DipToCurrent(2);
        }
        // _boltpoint is rebuilt after _boltdata so the two arrays keep the same length and order.
        _boltpoint = geometry._getpointdata(ba, _boltdata);
        _normalizedview = false;
        _zoomextent();
        return "";
    }

    public void _providename(List layouts, String name) throws Exception {
        new ResumableSub_ProvideName(this, layouts, name).resume(ba, null);
    }

    public void _providerename(String name) throws Exception {
        new ResumableSub_ProvideRename(this, name).resume(ba, null);
    }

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

    public List _readlayoutdata() throws Exception {
        StringUtils stringUtils = new StringUtils();
        // Each row comes back as a String array, split on commas.
        return stringUtils.LoadCSV(File.getDirInternal(), "icboltlayout.csv", BA.ObjectToChar(","));
    }
}
