/*
 * Runs an upgrade and about page. When the page is created it loads a layout into the root view.
 * Each time the page appears it fills the labels with marked-up rich text, starts a five-second
 * timer that swaps between two logo images drawn with rounded corners, and sizes the message panel
 * to its text before placing the upgrade button under it. Click handlers start browser or mail
 * intents. _initialize must run first, since it creates the BA context and runs _class_globals so
 * the view wrappers exist before page events arrive; hiding the page stops the timer.
 */
package com.dorveno.coefficient;

import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.StringUtils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The page framework drives this class through BA. Implementing SubDelegator lets callSub route
 * event names directly instead of through reflection.
 */
public class b4xupgradepage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	
	    /**
	     * Shared by all instances. It is filled once from this class by reflection on the first
	     * initialization, then passed to each later BA so the lookup is not repeated.
	     */
	    private static HashMap<String, Method> htSubs;
		private void innerInitialize(BA _ba) throws Exception {
			if (ba == null) {
				ba = new BA(_ba, this, htSubs, "com.dorveno.coefficient.b4xupgradepage");
				if (htSubs == null) {
					ba.loadHtSubs(this.getClass());
					htSubs = ba.htSubs;
				}
			}
			// Globals are reset only after the BA exists. In shell mode the method is called by
			// reflection with a null argument; otherwise it is raised as the class_globals event.
			if (BA.isShellModeRuntimeCheck(ba)) 
				this.getClass().getMethod("_class_globals", b4xupgradepage.class).invoke(this, new Object[] {null});
			else
				ba.raiseEvent2(null, true, "class_globals", false);
		}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _mylogo = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _appname = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _applab1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _applab2 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _applab3 = null;
/**
 * Created in _class_globals but only initialized in _b4xpage_appear, so ticks start from the first
 * appearance.
 */
public anywheresoftware.b4a.objects.Timer _xtimer = null;
/**
 * Logo step: 0 before the first tick or after the second image, and 1 after the first image.
 */
public int _xcounter = 0;
public anywheresoftware.b4a.objects.B4XViewWrapper _msgpanel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _msglab = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _upgradebutton = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _applab4 = null;
public b4a.example.dateutils _dateutils = null;
public com.dorveno.coefficient.main _main = null;
public com.dorveno.coefficient.starter _starter = null;
public com.dorveno.coefficient.geometry _geometry = null;
public com.dorveno.coefficient.boltmodule _boltmodule = null;
public com.dorveno.coefficient.common _common = null;
public com.dorveno.coefficient.b4xpages _b4xpages = null;
public com.dorveno.coefficient.b4xcollections _b4xcollections = null;
public com.dorveno.coefficient.xuiviewsutils _xuiviewsutils = null;
public com.dorveno.coefficient.httputils2service _httputils2service = null;
public String  _applab3_click() throws Exception{
_open_myblog();
return "";
}
public String  _b4xpage_appear() throws Exception{
 // rotate the logo images every 5 seconds, showing the first one right away
_xtimer.Initialize(ba,"xTimer",5000L);
_xtimer.setEnabled(__c.True);
// _xcounter keeps its value across appearances, so the image shown here carries on the alternation
// instead of restarting it.
_xtimer_tick();
_applab4.setText(BA.ObjectToCharSequence(_formattext("Hello, I am").getObject()));
_appname.setText(BA.ObjectToCharSequence(_formattext(anywheresoftware.b4a.keywords.Common.Application.getLabelName()+" "+anywheresoftware.b4a.keywords.Common.Application.getVersionName()).getObject()));
_appname.setTextSize(22f);
_applab1.setText(BA.ObjectToCharSequence(_formattext("@2021 by Jane Doe").getObject()));
_applab2.setText(BA.ObjectToCharSequence(_formattext("Example City, Example Country").getObject()));
_applab3.setText(BA.ObjectToCharSequence(_formattext("{ul}{cb}https://authorblog.example{cb}{ul}").getObject()));
// The bolt limit is read from the starter module's _allboltcount each time the page appears. Each
// pair of Chr(10) leaves a blank line between paragraphs.
_msglab.setText(BA.ObjectToCharSequence(_formattext("{cr}*** {ul}PLEASE UPGRADE{ul} ***{cr}"+BA.ObjectToString(__c.Chr((int) (10)))+BA.ObjectToString(__c.Chr((int) (10)))+"This version works only on a maximum of "+BA.NumberToString(_starter._allboltcount)+" bolt entries."+BA.ObjectToString(__c.Chr((int) (10)))+BA.ObjectToString(__c.Chr((int) (10)))+"For full functionality, upgrade to {cb}AISC Bolt Coefficient Pro{cb}.").getObject()));
 // size the message panel to its text and place the button below it
_setitemheight(_msglab,(int) (0));
// Must follow _setitemheight so the label height is its measured text height. For example, a 120
// px label gives a panel of 120 px plus 8 dip.
_msgpanel.setHeight((int) (_msglab.getHeight()+__c.DipToCurrent((int) (8))));
// Uses the new panel height, so the button always sits 10 dip below the panel's bottom edge,
// however long the message is.
_upgradebutton.setTop((int) (_msgpanel.getTop()+_msgpanel.getHeight()+__c.DipToCurrent((int) (10))));
return "";
}
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
// The first resume runs state 0 and finishes at once, so anyone waiting on the result gets it with
// no delay.
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(com.dorveno.coefficient.b4xupgradepage parent) {
this.parent = parent;
}
com.dorveno.coefficient.b4xupgradepage parent;
@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
// Reached only if the sub is resumed after it has finished; it then returns null.
case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;
case 0:
this.state = -1;
 // the page may always be closed
parent.__c.ReturnFromResumableSub(this,parent.__c.True);
return;
}
}
}
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
// Loads the views into the wrappers declared as fields; every later event depends on this having
// run.
_root.LoadLayout("upgradepage",ba);
return "";
}
public String  _b4xpage_disappear() throws Exception{
// Stops the logo rotation while the page is hidden; _b4xpage_appear turns it back on.
_xtimer.setEnabled(__c.False);
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_mylogo = new anywheresoftware.b4a.objects.B4XViewWrapper();
_appname = new anywheresoftware.b4a.objects.B4XViewWrapper();
_applab1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_applab2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_applab3 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xtimer = new anywheresoftware.b4a.objects.Timer();
_xcounter = 0;
_msgpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_msglab = new anywheresoftware.b4a.objects.B4XViewWrapper();
_upgradebutton = new anywheresoftware.b4a.objects.B4XViewWrapper();
_applab4 = new anywheresoftware.b4a.objects.B4XViewWrapper();
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper  _createroundrectbitmap(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp,float _cornerradius) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _r = null;
int _lw = 0;
anywheresoftware.b4a.objects.B4XCanvas _xcvs = null;
anywheresoftware.b4a.objects.B4XViewWrapper _xview = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XPath _clippath = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _innerrect = null;
double _innerradius = 0;
_r = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
// One dip in pixels. It sets the border width, the inset of the inner rectangle and the amount the
// inner radius shrinks.
_lw = __c.DipToCurrent(1);
_xcvs = new anywheresoftware.b4a.objects.B4XCanvas();
_xview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xview = _xui.CreatePanel(ba,"");
// A panel sized like the bitmap serves as the canvas target, so the output keeps the input's pixel
// size.
_xview.SetLayoutAnimated(0,0,0,(int) (_bmp.getWidth()),(int) (_bmp.getHeight()));
_xcvs.Initialize(_xview);
 // light gray rounded border
_clippath = new anywheresoftware.b4a.objects.B4XCanvas.B4XPath();
_clippath.InitializeRoundedRect(_xcvs.getTargetRect(),_cornerradius);
_xcvs.ClipPath(_clippath);
// The rect is filled, but the clip limits it to the rounded shape. The bitmap later covers all of
// it except a ring lw wide, and that ring is what stays gray.
_xcvs.DrawRect(_xcvs.getTargetRect(),__c.Colors.LightGray,__c.True,(float) (_lw));
_xcvs.RemoveClip();
 // bitmap clipped to a slightly smaller rounded rect inside the border
_innerrect = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_innerrect.Initialize((float) (_lw),(float) (_lw),_xcvs.getTargetRect().getWidth()-_lw,_xcvs.getTargetRect().getHeight()-_lw);
// With 15 dip corners at density 2, lw is 2 and the radius is 30. The inner radius is then 30 -
// 1.4 = 28.6, and the inner rect runs from (2,2) to (width-2, height-2).
_innerradius = _cornerradius-0.7*_lw;
_clippath.InitializeRoundedRect(_innerrect,(float) (_innerradius));
_xcvs.ClipPath(_clippath);
_xcvs.DrawBitmap(_bmp.getObject(),_innerrect);
_xcvs.RemoveClip();
_xcvs.Invalidate();
// The bitmap is taken before Release frees the canvas.
_r = _xcvs.CreateBitmap();
_xcvs.Release();
return _r;
}
public RichStringBuilder.RichString  _formattext(String _s) throws Exception{
RichStringBuilder.RichString _rs = null;
 // applies the markup tags {up}, {dn}, {cb}, {cr}, {m} and {ul}
_rs = new RichStringBuilder.RichString();
// Each call below styles the text enclosed by a pair of its tag and removes the tags. For example,
// "{cb}Pro{cb}" becomes a blue "Pro".
_rs.Initialize(BA.ObjectToCharSequence(_s));
_rs.Superscript2("{up}");
_rs.Subscript2("{dn}");
_rs.Color2(__c.Colors.Blue,"{cb}");
_rs.Color2(__c.Colors.Red,"{cr}");
_rs.RelativeSize2(0.75f,"{m}");
_rs.Underscore2("{ul}");
return _rs;
}
public Object  _initialize(BA ba) throws Exception{
	// Must be called before any page event, because the view fields stay null until _class_globals
	// runs inside innerInitialize.
	innerInitialize(ba);
return this;
}
public String  _mailbutton_click() throws Exception{
_send_author_email();
return "";
}
public String  _open_myblog() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _pi = null;
_pi = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
// Opens the same address that _applab3 shows underlined, through a browser intent.
anywheresoftware.b4a.keywords.Common.StartActivity(ba,_pi.OpenBrowser("https://authorblog.example"));
return "";
}
public String  _send_author_email() throws Exception{
anywheresoftware.b4a.phone.Phone.Email _em = null;
anywheresoftware.b4a.objects.IntentWrapper _inttemp = null;
anywheresoftware.b4a.phone.Phone _p = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pmw = null;
anywheresoftware.b4a.objects.collections.List _collected = null;
BA.IterableList _activities = null;
String _s = "";
int _i = 0;
int _sdkversion = 0;
_em = new anywheresoftware.b4a.phone.Phone.Email();
_inttemp = new anywheresoftware.b4a.objects.IntentWrapper();
_p = new anywheresoftware.b4a.phone.Phone();
_pmw = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_collected = new anywheresoftware.b4a.objects.collections.List();
_collected.Initialize();
 // log the activities able to handle the email intent
_activities = _pmw.QueryIntentActivities(_em.GetIntent());
{
final int step = 1;
// With no matching activities the size is 0 and the limit is -1, so the loop body never runs.
final int limit = _activities.getSize()-1;
// step is fixed at 1, so only the first condition matters. Three activities give i = 0, 1, 2.
for (_i = 0; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = 0 + _i + step) {
_s = BA.ObjectToString(_activities.Get(_i));
_collected.Add(_s);
__c.LogImpl("311075595",_s,0);
 }
};
_sdkversion = 0;
// The API level decides which compose component is targeted below, with 23 as the cutoff.
_sdkversion = _p.getSdkVersion();
_em.Subject = "AISC Bolt Group Coefficients Query";
_em.Body = "Hello Author,"+BA.ObjectToString(__c.Chr(10))+BA.ObjectToString(__c.Chr(10));
_em.To.Add("author@mail.example");
// Wraps an intent built after subject, body and recipient were set, unlike the one queried above,
// so an explicit component can be put on it.
_inttemp = (anywheresoftware.b4a.objects.IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), _em.GetIntent());
 // send the mail through the Gmail compose activity
if (_sdkversion>=23) { 
// An explicit component sends the intent straight to that package's compose screen, without a
// chooser.
_inttemp.SetComponent("com.google.android.gm/.ComposeActivityGmailExternal");
 }else {
_inttemp.SetComponent("com.google.android.gm/.ComposeActivityGmail");
 };
__c.StartActivity(ba,_inttemp.getObject());
return "";
}
public int  _setitemheight(anywheresoftware.b4a.objects.B4XViewWrapper _p,int _padding) throws Exception{
// The wrapper must hold a TextView or the cast fails. For example, text measuring 96 px with
// padding 0 makes the view 96 px tall, and that height is returned.
_p.setHeight(new StringUtils().MeasureMultilineTextHeight((TextView)(_p.getObject()),BA.ObjectToCharSequence(_p.getText()))+_padding);
return _p.getHeight();
}
public String  _upgradebutton_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _pi = null;
_pi = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
// Opens the store listing of the Pro edition through a browser intent.
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_pi.OpenBrowser("https://play.google.com/store/apps/details?id=com.aisc_bolt_ic_pro.coefficient")));
return "";
}
public String  _xtimer_tick() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp = null;
 // alternate between the two logo images
_xcounter = (int) (__c.Min(2,__c.Max(1,_xcounter+1)));
_bmp = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
// switchObjectToInt returns the value's position among 1 and 2, so case 0 means counter 1 and case
// 1 means counter 2.
switch (BA.switchObjectToInt(_xcounter,1,2)) {
case 0: {
// Loaded at the logo view's current size with its aspect ratio kept, so the layout must already be
// loaded.
_bmp = _xui.LoadBitmapResize(__c.File.getDirAssets(),"iclogo3a.jpg",_mylogo.getWidth(),_mylogo.getHeight(),__c.True);
 break; }
case 1: {
_bmp = _xui.LoadBitmapResize(__c.File.getDirAssets(),"iclogo3b.jpg",_mylogo.getWidth(),_mylogo.getHeight(),__c.True);
 break; }
}
;
// Each tick builds a new rounded bitmap with 15 dip corners.
_mylogo.SetBitmap(_createroundrectbitmap(_bmp,(float) (__c.DipToCurrent(15))).getObject());
if (_xcounter==2) { 
_xcounter = 0;
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender before dispatch so the called sub can look it up.
BA.senderHolder.set(sender);
// Only B4XPAGE_CREATED is dispatched directly; every other name returns SubNotFound.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
/**
 * Does nothing; the timer is stopped only by _b4xpage_disappear.
 */
public String  _b4xpage_background() throws Exception{
return "";
}
public String  _b4xpage_foreground() throws Exception{
return "";
}
}
