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

/**
 * Page holding the bolt layout state plus two resumable subs: one loads a sample layout and one
 * renames a saved layout. Each sub resumes through its switch on state; a return leaves the sub
 * until WaitFor calls resume again.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    /**
     * Replaces the current bolts with an eight-bolt sample layout and a fixed load. It asks for
     * confirmation only when bolts are already loaded.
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
                        // Defaults to true, so an empty layout is replaced without a prompt.
                        _proceed = parent.__c.True;
                        if (true) break;

                    case 1:
                        state = 10;
                        // Reads length, so _boltdata must not be null here. An empty array skips
                        // straight to state 10.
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
                        // Returning suspends the sub; the message box result arrives in result[0]
                        // when resume runs again at state 18.
                        this.state = 18;
                        return;
                    case 18:
                        this.state = 4;
                        _result = ((Integer) result[0]).intValue();
                        ;
                    case 4:
                        state = 9;
                        // Any answer other than the positive button, including CANCEL, leaves the
                        // layout untouched.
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
                        // Sample load sits at (4, 2.5) rotated 135. The same three values are
                        // mirrored into _loadex, _loadey and _loadrot below.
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
                        // Starts from an empty array, so the eight _addboltdata calls give exactly
                        // eight bolts. Each call's return value is stored back into the field.
                        _bdummy = new geometry._circle[(int) (0)];
                        for (int i = 0; i < _bdummy.length; i++) {
                            _bdummy[i] = new geometry._circle();
                        }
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
                        // With the eight sample bolts, limit is 7 and _i runs 0..7. An empty array
                        // gives limit -1 and the loop body never runs.
                        limit56 = (int) (parent._boltdata.length-1);
                        _i = (int) (0) ;
                        this.state = 19;
                        if (true) break;

                    case 19:
                        this.state = 16;
                        // Same test as a counted for loop, written to work for either sign of
                        // step56.
                        if (step56 > 0 && _i <= limit56 || step56 < 0 && _i >= limit56) this.state = 15;
                        if (true) break;

                    case 20:
                        this.state = 19;
                        _i = _i + step56 ;
                        if (true) break;

                    case 15:
                        this.state = 20;
                        // All bolts share the page-wide diameter and a 2 dip outline.
                        parent._boltdata[_i].Diameter = parent._bdiameter;
                        parent._boltdata[_i].StrokeWidth = parent.__c.DipToCurrent((int) (2));
                        if (true) break;

                    case 16:
                        this.state = 17;
                        // Point data is rebuilt from the new circles before zooming, so the view
                        // fits the sample layout.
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
     * Shows a name dialog for the saved layout whose row index is held in _mgrename's tag. On
     * APPLY it rewrites that row's name and saves the CSV unless another row already uses the
     * name.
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
                        parent._renamedialog._title = (Object)("Bolt Layout Name");
                        parent._renamedialog._backgroundcolor = parent._xui.Color_White;
                        parent._renamedialog._buttonscolor = parent._xui.Color_White;
                        parent._renamedialog._buttonstextcolor = parent._xui.Color_ARGB((int) (255),(int) (0),(int) (142),(int) (255));
                        parent._renamedialog._overlaycolor = parent._xui.Color_Transparent;
                        parent._renamedialog._bordercolor = parent._xui.Color_Gray;
                        parent._renamedialog._borderwidth = parent.__c.DipToCurrent((int) (1));
                        _input = new b4xinputtemplate();
                        _input._initialize(ba);
                        // Dialog body is 260 x 100 dip.
                        _input._mbase.setWidth(parent.__c.DipToCurrent((int) ((265-5))));
                        _input._mbase.setHeight(parent.__c.DipToCurrent((int) ((140-40))));
                        _input._textfield1.setWidth(parent.__c.DipToCurrent((int) (240)));
                        _input._textfield1.setTop(parent.__c.DipToCurrent((int) (45)));
                        _input._lbltitle.setTextColor(parent._xui.Color_Blue);
                        _input._lbltitle.setTop(parent.__c.DipToCurrent((int) (15)));
                        _input._lbltitle.setText(BA.ObjectToCharSequence("Specify New Name:"));
                        _input._setbordercolor(parent._xui.Color_Gray,parent._xui.Color_Gray);
                        _input._textfield1.setTextColor(parent._xui.Color_Blue);
                        _input._text = _xname.trim();
                        // The pattern only demands at least one character. Text of spaces alone
                        // passes it and is trimmed to an empty name below.
                        _input._regexpattern = ".+";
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
                        // Without the file the list stays empty, so the Get in state 7 needs the
                        // file to hold the tagged row.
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
                        _xdata = (String[])(_layoutdatalist.Get((int)(BA.ObjectToNumber(parent._mgrename.getTag()))));
                        // Rebuilds the row as five columns, so each stored row must have at least
                        // five entries. Only column 0 changes.
                        _row = new String[(int) (5)];
                        java.util.Arrays.fill(_row,"");
                        _row[(int) (0)] = _input._text.trim();
                        _row[(int) (1)] = _xdata[(int) (1)];
                        _row[(int) (2)] = _xdata[(int) (2)];
                        _row[(int) (3)] = _xdata[(int) (3)];
                        _row[(int) (4)] = _xdata[(int) (4)];
                        // The edit goes into the in-memory list before the duplicate check. If a
                        // duplicate is found, the list is simply not saved, so the file keeps the
                        // old name.
                        _layoutdatalist.Set((int) (BA.ObjectToNumber(parent._mgrename.getTag())),(Object)(_row));
                        _isduplicate = parent.__c.False;
                        if (true) break;

                    case 8:
                        this.state = 19;
                        step37 = 1;
                        limit37 = (int) (_layoutdatalist.getSize()-1);
                        _i = (int) (0) ;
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
                        _idata = (String[])(_layoutdatalist.Get((int)(_i)));
                        if (true) break;

                    case 11:
                        state = 18;
                        // The row being renamed is skipped, so keeping the same name is not a
                        // duplicate.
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
                        // Comparison ignores case and surrounding spaces: " Frame A" matches
                        // "frame a".
                        if (_idata[(int) (0)].trim().toUpperCase().equals(_input._text.trim().toUpperCase())) {
                            state = 16;
                        }
                        ;
                        if (true) break;
                    case 16:
                        state = 17;
                        _isduplicate = parent.__c.True;
                        // Jumps to state 19, ending the scan at the first duplicate.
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
                        // Two Chr(10) characters put a blank line between the two parts of the
                        // message.
                        parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Duplicate Layout Name detected. Name specified not save!"+BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(parent.__c.Chr((int) (10)))+"Please try again..."),BA.ObjectToCharSequence("Warning:"));
                        if (true) break;
                    case 23:
                        state = 24;
                        _su = new StringUtils();
                        // Writes the whole list back with a comma separator, replacing the file's
                        // previous contents.
                        _su.SaveCSV(parent.__c.File.getDirInternal(),"icboltlayout.csv",BA.ObjectToChar(","),_layoutdatalist);
                        if (true) break;
                    case 24:
                        state = 25;
                        ;
                        if (true) break;

                    case 25:
                        state = -1;
                        // Runs on every exit (cancel, duplicate or save), so the layout manager is
                        // always shown again after the dialog.
                        parent._manageboltlayoutdata();
                        if (true) break;
                }
            }
        }
    }
    public B4XViewWrapper.XUI _xui = null;
    public b4xdialog _renamedialog = null;
    /**
     * Replaced as a whole by the sample loader and read with .length, so the page expects it to be
     * non-null.
     */
    public geometry._circle[] _boltdata = null;
    public double _bdiameter = 0;
    public geometry._load _loadinfo = null;
    public boolean _normalizedview = false;
    public boltmodule._pointdata[] _boltpoint = null;
    public double _loadex = 0;
    public double _loadey = 0;
    public double _loadrot = 0;
    /**
     * Its tag holds the list index of the layout row to rename.
     */
    public B4XViewWrapper _mgrename = null;
    public geometry _geometry = null;
}
