package com.dorveno.coefficient;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4j.object.JavaObject;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public B4XViewWrapper.XUI _xui = null;
    public b4xdrawer _drawer = null;
    public geometry._circle[] _boltdata = null;
    public boltmodule._pointdata[] _boltpoint = null;
    public double _loadex = 0.0;
    public double _loadey = 0.0;
    public double _loadrot = 0.0;
    public starter _starter = null;
    public geometry _geometry = null;
    public boltmodule _boltmodule = null;
    public b4xpages _b4xpages = null;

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
// At least two bolts are required; with fewer, only the warning at state 29 is shown.
if (parent._boltdata.length>=2) { 
this.state = 3;
}else {
this.state = 29;
}if (true) break;

case 3:
this.state = 4;
_xboltdata = parent._restorebolt(parent._boltpoint);
_xloadinfo = parent._restoreload(parent._loadex,parent._loadey,parent._loadrot);
// Each element is created up front because the loop below only assigns x and y into existing
// objects.
_ptlist = new boltmodule._pointdata[_xboltdata.length];
;
{
int d0 = _ptlist.length;
for (int i0 = 0;i0 < d0;i0++) {
_ptlist[i0] = new boltmodule._pointdata();
}
}
;
if (true) break;

case 4:
this.state = 7;
step5 = 1;
limit5 = (int) (_xboltdata.length-1);
_i = (int) (0) ;
this.state = 31;
if (true) break;

case 31:
this.state = 7;
// step5 is always 1, so this walks i from 0 to length-1; with an empty array, limit5 is -1 and the
// loop body never runs.
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 6;
if (true) break;

case 32:
this.state = 31;
_i = ((int)(0 + _i + step5)) ;
if (true) break;

case 6:
this.state = 32;
_ptlist[_i].x = _xboltdata[_i].X;
_ptlist[_i].y = _xboltdata[_i].Y;
 if (true) break;

case 7:
this.state = 8;
// Results go into starter before any page is shown, because the Results and Solution pages are
// opened afterwards and the outcome is left in starter.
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
// When rc.c equals the bolt count, results are shown directly; otherwise the hasSolution flag
// decides between the Solution page and the prompt.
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
// The recalculate flag is set before the page is shown, so the flag is already set when it opens.
parent._starter._solutionrecalculate = parent.__c.True;
parent._b4xpages._showpage(ba,"Solution");
 if (true) break;

case 17:
this.state = 18;
// Two line feeds (character 10) separate the message paragraphs.
_nl2 = BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(parent.__c.Chr((int) (10)));
_msg = "Oops...So sorry, NO SOLUTION found! Calculations stopped at iteration "+BA.NumberToString(_rc.Iteration)+"."+_nl2+"Do you want to show the RESULTS anyway?";
// Only YES and NO have text; the cancel text is empty and the icon bitmap is null.
_sf = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence(_msg),BA.ObjectToCharSequence("Sad Warning:"),"YES","","NO",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) parent.__c.Null));
// WaitFor suspends this routine here; it resumes at state 33 with the dialog response in
// result[0].
parent.__c.WaitFor("msgbox_result", ba, this, _sf);
this.state = 33;
return;
case 33:
this.state = 18;
_result = (Integer) result[0];
;
if (true) break;

case 18:
// The next state is set before the switch, so a response other than -1, -2 or -3 also ends at
// state 25.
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

// Only the positive response (-1, YES) opens Results; NO and cancel end without action.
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
         * The loop bounds are fields rather than locals so that they survive between resume calls.
         */
        int step5;
        int limit5;
    }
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
// Sleep(0) yields once after closing the drawer, and the tag is handled on resume at state 9.
parent._drawer._setleftopen(parent.__c.False);
parent.__c.Sleep(ba,this,(int) (0));
this.state = 9;
return;
case 9:
this.state = 1;
;
if (true) break;

case 1:
this.state = 8;
// A tag that matches none of the three goes straight to state 8 and ends.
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
    public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
        public ResumableSub_B4XPage_Created(com.dorveno.coefficient.b4xmainpage parent,B4XViewWrapper _root1) {
            this.parent = parent;
            this._root1 = _root1;
        }
        com.dorveno.coefficient.b4xmainpage parent;
        B4XViewWrapper.B4XBitmapWrapper _img = null;
        JavaObject _ab = null;
        Object _listener = null;
        B4XViewWrapper _root1;
        RuntimePermissions _rp = null;
        String _permission = "";
        boolean _result = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{
            this.state = -1;
        }
    }
}
