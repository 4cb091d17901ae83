/*
 * Shows the results of a bolt group calculation as a column of cards in a custom list view on a
 * B4XPages page. When the page appears and the static recalculation flag in starter is set, it
 * reloads the page layout and calls _showresults. That method reads the results held on starter
 * and computed by boltmodule, formats numbers and tagged rich text, sizes each card to its
 * measured text and adds it to _resultsview. Item views such as _itemtitle are shared fields that
 * each LoadLayout binds to the newest card, so each card is filled before the next layout is
 * loaded. The page is set up through _initialize, which runs _class_globals, and gets its root
 * view from the created event.
 */
package com.dorveno.coefficient;

import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xresultpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Maps sub names to methods; it is static, so it is filled once from the first instance's
	 * class and shared by every later instance.
	 */
	private static HashMap<String,Method> htSubs;
	
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public customlistview _resultsview = null;
	public B4XViewWrapper _itemicon = null;
	public B4XViewWrapper _itemtitle = null;
	public B4XViewWrapper _itemlabel = null;
	public B4XViewWrapper _itemlablf = null;
	public B4XViewWrapper _itemlabrt = null;
	public B4XViewWrapper _lflabel1 = null;
	public B4XViewWrapper _lflabel2 = null;
	public B4XViewWrapper _lflabel3 = null;
	public B4XViewWrapper _rtlabel1 = null;
	public B4XViewWrapper _rtlabel2 = null;
	public B4XViewWrapper _rtlabel3 = null;
	public B4XViewWrapper _deslabel1 = null;
	public B4XViewWrapper _deslabel2 = null;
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

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Stores the sender so the called sub can read it; only the created event is routed here
		// by name, and any other name yields SubNotFound.
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
			return this._b4xpage_created((B4XViewWrapper) args[0]);
		}
		return BA.SubDelegator.SubNotFound;
	}

public String _b4xpage_appear() throws Exception{
// The rebuild runs only when starter flags a new solution; clearing the root first drops the
// previous layout and its list, so the reloaded list starts empty and cards are not added twice.
if (starter._solutionrecalculate) { 
_root.RemoveAllViews();
_root.LoadLayout("resultspage",ba);
_showresults();
 };
// Cleared after every appearance, rebuilt or not, so showing the page again without a new
// calculation keeps the current cards.
starter._solutionrecalculate = __c.False;
return "";
}
/**
 * Starts the resumable sub and returns it wrapped so the caller can wait for its result.
 */
public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4xresultpage parent) {
this.parent = parent;
}
b4xresultpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State machine: a fresh sub starts at state 0, sets state -1 and returns true on its first
    // resume; state -1 itself would return null.
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

            case 0:
this.state = -1;
// the page may always be closed
Common.ReturnFromResumableSub(this, true);
return;

            }
        }
        
    }
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
// Until this runs, _root holds the empty wrapper made in _class_globals, so _b4xpage_appear relies
// on this event having come first.
_root = _root1;
return "";
}
public String  _class_globals() throws Exception{
// Each view field gets an empty wrapper here; the real views are attached when a layout that
// contains them is loaded.
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_resultsview = new customlistview();
_itemicon = new B4XViewWrapper();
_itemtitle = new B4XViewWrapper();
_itemlabel = new B4XViewWrapper();
_itemlablf = new B4XViewWrapper();
_itemlabrt = new B4XViewWrapper();
_lflabel1 = new B4XViewWrapper();
_lflabel2 = new B4XViewWrapper();
_lflabel3 = new B4XViewWrapper();
_rtlabel1 = new B4XViewWrapper();
_rtlabel2 = new B4XViewWrapper();
_rtlabel3 = new B4XViewWrapper();
_deslabel1 = new B4XViewWrapper();
_deslabel2 = new B4XViewWrapper();
return "";
}
/**
 * Renders one icon character into a 32 by 32 dip bitmap in the given size and colour; the canvas
 * is released once CreateBitmap has produced the result.
 */
public B4XViewWrapper.B4XBitmapWrapper  _fontawesometobitmap(String _icon,float _size,int _color) throws Exception{
B4XViewWrapper.B4XBitmapWrapper _b = null;
PanelWrapper _p = null;
B4XCanvas _cvs = null;
B4XViewWrapper.B4XFont _font = null;
B4XCanvas.B4XRect _rx = null;
_xui = new B4XViewWrapper.XUI();
_p = new PanelWrapper();
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _xui.CreatePanel(ba,"").getObject());
_p.SetLayoutAnimated(0,0,0,__c.DipToCurrent(32),__c.DipToCurrent(32));
_cvs = new B4XCanvas();
_cvs.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()));
_font = _xui.CreateFont(__c.Typeface.getFONTAWESOME(),_size);
// The measured rect gives height and top offset for the baseline: with a centre of 48 px, height
// 20 and top -16, the baseline is 48 - 10 + 16 = 54, so the glyph spans 38 to 58 around 48.
_rx = _cvs.MeasureText(_icon,_font);
// vertically centre the glyph inside the target rect
_cvs.DrawText(ba,_icon,_cvs.getTargetRect().getCenterX(),(int) (_cvs.getTargetRect().getCenterY()-_rx.getHeight()/2.0-_rx.getTop()),_font,_color,BA.getEnumFromString(Paint.Align.class,"CENTER"));
_b = new B4XViewWrapper.B4XBitmapWrapper();
_b = _cvs.CreateBitmap();
_cvs.Release();
return _b;
}
/**
 * Each tag pair styles the text between it and the tags disappear: "e{m}{dn}x{dn}{m}" shows e
 * followed by a subscript x at three quarters size; {cb} and {cr} colour text blue or red and {ul}
 * underlines.
 */
public RichStringBuilder.RichString  _formattext(String _tekst) throws Exception{
RichStringBuilder.RichString _rs = null;
_rs = new RichStringBuilder.RichString();
_rs.Initialize(BA.ObjectToCharSequence(_tekst));
// text between paired tags gets the matching style
_rs.Superscript2("{up}");
_rs.Subscript2("{dn}");
_rs.Superscript2("{u}");
_rs.Subscript2("{d}");
_rs.Color2(__c.Colors.Blue,"{cb}");
_rs.Color2(__c.Colors.Red,"{cr}");
_rs.RelativeSize2(0.75f,"{m}");
_rs.RelativeSize2(0.75f,"{n}");
_rs.Underscore2("{ul}");
return _rs;
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Same steps as _fontawesometobitmap, drawn with the material icons typeface instead.
 */
public B4XViewWrapper.B4XBitmapWrapper  _materialiconstobitmap(String _icon,float _size,int _color) throws Exception{
B4XViewWrapper.B4XBitmapWrapper _b = null;
PanelWrapper _p = null;
B4XCanvas _cvs = null;
B4XViewWrapper.B4XFont _font = null;
B4XCanvas.B4XRect _rx = null;
_xui = new B4XViewWrapper.XUI();
_p = new PanelWrapper();
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _xui.CreatePanel(ba,"").getObject());
_p.SetLayoutAnimated(0,0,0,__c.DipToCurrent(32),__c.DipToCurrent(32));
_cvs = new B4XCanvas();
_cvs.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()));
_font = _xui.CreateFont(__c.Typeface.getMATERIALICONS(),_size);
_rx = _cvs.MeasureText(_icon,_font);
// vertically centre the glyph inside the target rect
_cvs.DrawText(ba,_icon,_cvs.getTargetRect().getCenterX(),(int) (_cvs.getTargetRect().getCenterY()-_rx.getHeight()/2.0-_rx.getTop()),_font,_color,BA.getEnumFromString(Paint.Align.class,"CENTER"));
_b = new B4XViewWrapper.B4XBitmapWrapper();
_b = _cvs.CreateBitmap();
_cvs.Release();
return _b;
}
/**
 * Sets the label to the height its text needs at the label's current width plus offset, and
 * returns that height; the label must wrap a TextView or the cast fails.
 */
public int  _setitemheight(B4XViewWrapper _b4xlabel,int _offset) throws Exception{
_b4xlabel.setHeight(new StringUtils().MeasureMultilineTextHeight((TextView)(_b4xlabel.getObject()),BA.ObjectToCharSequence(_b4xlabel.getText()))+_offset);
return _b4xlabel.getHeight();
}
public String  _showresults() throws Exception{
String _nl = "";
String _bullet = "";
B4XViewWrapper _pnl = null;
String _icr = "";
String _icrx = "";
String _icry = "";
// _nl splits a caption from its value line.
_nl = BA.ObjectToString(__c.Chr(10));
// Two line breaks leave one blank line between entries within a card.
_bullet = _nl+_nl;
_pnl = new B4XViewWrapper();
_pnl = _xui.CreatePanel(ba,"");
// Full screen width and 100 dip give the loaded layout a width for its labels; the height is
// replaced once the text has been measured.
_pnl.SetLayoutAnimated(0,0,0,__c.PerXToCurrent(100f,ba),__c.DipToCurrent(100));
_pnl.LoadLayout("solitem1",ba);
// Every card gets the same icon, size 15, in blue.
_itemicon.SetBitmap(_fontawesometobitmap(BA.ObjectToString(__c.Chr(61686)),15f,__c.Colors.Blue).getObject());
_itemtitle.setText(BA.ObjectToCharSequence("Bolt Group Coefficients:"));
_itemlablf.setText(BA.ObjectToCharSequence("C"+_nl+_bullet+"C'"));
// The left label is resized on its own; the card height follows the right label instead.
_setitemheight(_itemlablf,__c.DipToCurrent(12));
// With no solution the value is wrapped in parentheses and red tags: c = 2.5 gives
// "{cr}(2.500){cr}", shown as a red (2.500). NumberFormat2 keeps at least one integer digit and 3
// to 7 decimals, with no grouping.
_icr = (starter._boltcresult.hasSolution ? __c.NumberFormat2(starter._boltcresult.c,1,7,3,__c.False) : "{cr}("+__c.NumberFormat2(starter._boltcresult.c,1,7,3,__c.False)+"){cr}");
_itemlabrt.setText(BA.ObjectToCharSequence(_formattext("=     Bolt Group I.C. Coefficient"+_nl+"=     "+_icr+_bullet+"=     Bolt Group Moment Coefficient"+_nl+"=     "+__c.NumberFormat2(starter._boltcpresult,1,7,3,__c.False)).getObject()));
// The card ends where the measured right label ends: its top plus its text height plus 12 dip.
_pnl.setHeight(_itemlabrt.getTop()+_setitemheight(_itemlabrt,__c.DipToCurrent(12)));
// The card title is passed as the item's value.
_resultsview._add(_pnl,"Bolt Group Coefficients:");
_pnl = new B4XViewWrapper();
_pnl = _xui.CreatePanel(ba,"");
_pnl.SetLayoutAnimated(0,0,0,__c.PerXToCurrent(100f,ba),__c.DipToCurrent(100));
_pnl.LoadLayout("solitem1",ba);
_itemicon.SetBitmap(_fontawesometobitmap(BA.ObjectToString(__c.Chr(61686)),15f,__c.Colors.Blue).getObject());
_itemtitle.setText(BA.ObjectToCharSequence("Bolt Group Center of Gravity (CG):"));
_itemlablf.setText(BA.ObjectToCharSequence("x"+_nl+_bullet+"y"));
_setitemheight(_itemlablf,__c.DipToCurrent(12));
// Coordinates allow up to 5 decimals, so 1.23456789 shows as 1.23457 and 2 shows as 2.000.
_itemlabrt.setText(BA.ObjectToCharSequence("=     X-distance measured from Origin"+_nl+"=     "+__c.NumberFormat2(starter._boltcgx,1,5,3,__c.False)+" in"+_bullet+"=     Y-distance measured from Origin"+_nl+"=     "+__c.NumberFormat2(starter._boltcgy,1,5,3,__c.False)+" in"));
_pnl.setHeight(_itemlabrt.getTop()+_setitemheight(_itemlabrt,__c.DipToCurrent(12)));
_resultsview._add(_pnl,"Bolt Group Center of Gravity (CG):");
_pnl = new B4XViewWrapper();
_pnl = _xui.CreatePanel(ba,"");
_pnl.SetLayoutAnimated(0,0,0,__c.PerXToCurrent(100f,ba),__c.DipToCurrent(100));
// This layout has three rows of paired left and right labels.
_pnl.LoadLayout("solitem2",ba);
_itemicon.SetBitmap(_fontawesometobitmap(BA.ObjectToString(__c.Chr(61686)),15f,__c.Colors.Blue).getObject());
_itemtitle.setText(BA.ObjectToCharSequence("Load Information:"));
_lflabel1.setText(BA.ObjectToCharSequence(_formattext("e{m}{dn}x{dn}{m}").getObject()));
_rtlabel1.setText(BA.ObjectToCharSequence("=     Eccentricity Along X-axis from CG"+_nl+"=     "+__c.NumberFormat2(starter._boltloadinfo.eX,1,5,3,__c.False)+" in"));
_lflabel2.setText(BA.ObjectToCharSequence(_formattext("e{m}{dn}y{dn}{m}").getObject()));
_rtlabel2.setText(BA.ObjectToCharSequence("=     Eccentricity Along Y-axis from CG"+_nl+"=     "+__c.NumberFormat2(starter._boltloadinfo.eY,1,5,3,__c.False)+" in"));
_lflabel3.setText(BA.ObjectToCharSequence(BA.ObjectToString(__c.Chr(216))));
// Rotation is rounded to 5 decimal places and converted directly, without the minimum decimals
// NumberFormat2 would add.
_rtlabel3.setText(BA.ObjectToCharSequence("=     Rotation Angle"+_nl+"=     "+BA.NumberToString(__c.Round2(starter._boltloadinfo.Rotation,5))+BA.ObjectToString(__c.Chr(176))));
// Card height follows the third row's right label.
_pnl.setHeight(_rtlabel3.getTop()+_setitemheight(_rtlabel3,__c.DipToCurrent(12)));
_resultsview._add(_pnl,"Load Information:");
_pnl = new B4XViewWrapper();
_pnl = _xui.CreatePanel(ba,"");
_pnl.SetLayoutAnimated(0,0,0,__c.PerXToCurrent(100f,ba),__c.DipToCurrent(100));
_pnl.LoadLayout("solitem3",ba);
_itemicon.SetBitmap(_fontawesometobitmap(BA.ObjectToString(__c.Chr(61686)),15f,__c.Colors.Blue).getObject());
// This layout adds description labels under the two coordinates.
_itemtitle.setText(BA.ObjectToCharSequence("Bolt Group Instantaneous Center (IC):"));
_lflabel1.setText(BA.ObjectToCharSequence(_formattext("x{m}{dn}ic{dn}{m}").getObject()));
_icrx = (starter._boltcresult.hasSolution ? __c.NumberFormat2(starter._boltcresult.x,1,5,3,__c.False)+" in" : "{cr}("+__c.NumberFormat2(starter._boltcresult.x,1,5,3,__c.False)+" in){cr}");
// The position note is shown only when a solution exists.
_deslabel1.setVisible(starter._boltcresult.hasSolution);
_rtlabel1.setText(BA.ObjectToCharSequence(_formattext("=     X-distance measured from CG"+_nl+"=     "+_icrx).getObject()));
// _sgn picks the side: x = -0.8 gives (Left of CG), and x = 0 leaves only the line break.
_deslabel1.setText(BA.ObjectToCharSequence(_nl+(BA.ObjectToString((_sgn(starter._boltcresult.x)==1?"(Right of CG)":(_sgn(starter._boltcresult.x)==-1?"(Left of CG)":""))))));
_lflabel2.setText(BA.ObjectToCharSequence(_formattext("y{m}{dn}ic{dn}{m}").getObject()));
_setitemheight(_lflabel2,__c.DipToCurrent(12));
_icry = (starter._boltcresult.hasSolution ? __c.NumberFormat2(starter._boltcresult.y,1,5,3,__c.False)+" in" : "{cr}("+__c.NumberFormat2(starter._boltcresult.y,1,5,3,__c.False)+" in){cr}");
_deslabel2.setVisible(starter._boltcresult.hasSolution);
_rtlabel2.setText(BA.ObjectToCharSequence(_formattext("=     Y-distance measured from CG"+_nl+"=     "+_icry).getObject()));
// Same rule for y: positive reads Above, negative Below, zero empty.
_deslabel2.setText(BA.ObjectToCharSequence(_nl+(BA.ObjectToString((_sgn(starter._boltcresult.y)==1?"(Above CG)":(_sgn(starter._boltcresult.y)==-1?"(Below CG)":""))))));
_setitemheight(_deslabel2,__c.DipToCurrent(12));
// Card height follows the second right label.
_pnl.setHeight(_rtlabel2.getTop()+_setitemheight(_rtlabel2,__c.DipToCurrent(12)));
_resultsview._add(_pnl,"Bolt Group Instantaneous Center (IC):");
_pnl = new B4XViewWrapper();
_pnl = _xui.CreatePanel(ba,"");
_pnl.SetLayoutAnimated(0,0,0,__c.PerXToCurrent(100f,ba),__c.DipToCurrent(100));
_pnl.LoadLayout("solitem1",ba);
_itemicon.SetBitmap(_fontawesometobitmap(BA.ObjectToString(__c.Chr(61686)),15f,__c.Colors.Blue).getObject());
_itemtitle.setText(BA.ObjectToCharSequence("Bolt Group Polar Moment of Inertia:"));
_itemlablf.setText(BA.ObjectToCharSequence("J"));
_setitemheight(_itemlablf,__c.DipToCurrent(15));
// J comes from boltmodule using the bolt data on starter; the unit exponent 2 is set superscript
// at 0.75 size.
_itemlabrt.setText(BA.ObjectToCharSequence(_formattext("=     Polar Moment of Inertia"+_nl+"=     "+__c.NumberFormat2(boltmodule._bolt_ip(ba,starter._boltdata),1,7,3,__c.False)+" in{m}{u}2{u}{m}").getObject()));
_pnl.setHeight(_itemlabrt.getTop()+_setitemheight(_itemlabrt,__c.DipToCurrent(12)));
_resultsview._add(_pnl,"Bolt Group Polar Moment of Inertia:");
_pnl = new B4XViewWrapper();
_pnl = _xui.CreatePanel(ba,"");
_pnl.SetLayoutAnimated(0,0,0,__c.PerXToCurrent(100f,ba),__c.DipToCurrent(100));
_pnl.LoadLayout("solitem1",ba);
_itemicon.SetBitmap(_fontawesometobitmap(BA.ObjectToString(__c.Chr(61686)),15f,__c.Colors.Blue).getObject());
_itemtitle.setText(BA.ObjectToCharSequence("Bolt Group Moments of Inertia:"));
_itemlablf.setText(BA.ObjectToCharSequence(_formattext("I{m}{dn}xx{dn}{m}"+_nl+_bullet+"I{m}{dn}yy{dn}{m}").getObject()));
_setitemheight(_itemlablf,__c.DipToCurrent(15));
// Both moments come from boltmodule with the same formatting as J, one entry per axis separated by
// a blank line.
_itemlabrt.setText(BA.ObjectToCharSequence(_formattext("=     Moment of Inertia about the X-axis"+_nl+"=     "+__c.NumberFormat2(boltmodule._bolt_ix(ba,starter._boltdata),1,7,3,__c.False)+" in{m}{u}2{u}{m}"+_bullet+"=     Moment of Inertia about the Y-axis"+_nl+"=     "+__c.NumberFormat2(boltmodule._bolt_iy(ba,starter._boltdata),1,7,3,__c.False)+" in{m}{u}2{u}{m}").getObject()));
_pnl.setHeight(_itemlabrt.getTop()+_setitemheight(_itemlabrt,__c.DipToCurrent(12)));
_resultsview._add(_pnl,"Bolt Group Moments of Inertia:");
_pnl = new B4XViewWrapper();
_pnl = _xui.CreatePanel(ba,"");
_pnl.SetLayoutAnimated(0,0,0,__c.PerXToCurrent(100f,ba),__c.DipToCurrent(100));
// The note card uses a layout with a single body label, _itemlabel, in place of left and right
// labels.
_pnl.LoadLayout("helpitemplustitle",ba);
_itemicon.SetBitmap(_fontawesometobitmap(BA.ObjectToString(__c.Chr(61686)),15f,__c.Colors.Blue).getObject());
_itemtitle.setText(BA.ObjectToCharSequence("Note:"));
// The quoted result text is shown red and the two named sections blue, matching the tags read by
// _formattext.
_itemlabel.setText(BA.ObjectToCharSequence(_formattext("In case of '{cr}(No Solution Found){cr}' result, you may download the {cb}Excel Spreadsheet Version{cb} of this program for alternate solution."+_bullet+"Please go to '{cb}Show Help{cb}' Section."+_nl).getObject()));
_pnl.setHeight(_itemlabel.getTop()+_setitemheight(_itemlabel,__c.DipToCurrent(12)));
_resultsview._add(_pnl,"Note:");
return "";
}
public String  _b4xpage_background() throws Exception{
return "";
}
public String  _b4xpage_disappear() throws Exception{
return "";
}
public String  _b4xpage_foreground() throws Exception{
return "";
}
/**
 * Returns 1, -1 or 0; NaN fails both comparisons and so gives 0.
 */
public int  _sgn(double _a) throws Exception{
int _result = 0;
if (_a>0) { 
_result = 1;
 }else if(_a<0) { 
_result = -1;
 }else {
_result = 0;
 };
return _result;
}

private void innerInitialize(BA _ba) throws Exception {
  if (ba == null) {
    // The BA is created once per instance; the sub table is loaded only while the shared static
    // table is still empty.
    ba = new BA(_ba, this, htSubs, "com.dorveno.coefficient.b4xresultpage");
    if (htSubs == null) {
      ba.loadHtSubs(this.getClass());
      htSubs = ba.htSubs;
    }
    
  }
  // In shell mode the globals are set up by reflection, otherwise through the class_globals event;
  // either way the view fields get their empty wrappers.
  if (BA.isShellModeRuntimeCheck(ba)) 
	   this.getClass().getMethod("_class_globals", b4xresultpage.class).invoke(this, new Object[] {null});
  else
    ba.raiseEvent2(null, true, "class_globals", false);
}

}
