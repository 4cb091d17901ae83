/*
 * Builds an About page for a B4XPages app. When the page is created it loads the aboutpage layout,
 * and each time it appears it fills the labels with styled text from _formattext and starts a
 * five-second timer that swaps the logo between two asset images. The timer is stopped when the
 * page disappears, and a close request hides the upgrade panel before allowing the close. Clicks
 * open a browser or an e-mail intent aimed at one mail-app component chosen by SDK level. The view
 * fields are created in _class_globals, which innerInitialize runs, so _initialize must come
 * before any page event.
 */
package com.dorveno.coefficient;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class b4xaboutpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table shared by all instances: the first instance fills it through loadHtSubs, and
     * later instances pass it to their BA, so the class is scanned only once.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.dorveno.coefficient.b4xaboutpage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals runs by reflection; otherwise the class_globals event is
        // raised. Either way every view field is recreated before the page is used.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4xaboutpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _mylogo = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _appname = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _applab1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _mailbutton = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _applab2 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _applab3 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _maillab = null;
public anywheresoftware.b4a.objects.Timer _xtimer = null;
/**
 * Holds which logo was shown last: 0 or 2 makes the next tick show the first image, and 1 makes it
 * show the second.
 */
public int _xcounter = 0;
public anywheresoftware.b4a.objects.B4XViewWrapper _msgpanel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _msglab = null;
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
// Initialize runs on each appearance and sets a tick every 5000 ms. The direct call to
// _xtimer_tick below shows a logo at once instead of after the first five seconds.
_xtimer.Initialize(ba,"xTimer",5000L);
_xtimer.setEnabled(__c.True);
_xtimer_tick();
_applab4.setText(BA.ObjectToCharSequence(_formattext("Hello, I am").getObject()));
// Joins the app's label name and version name with a space, then enlarges this label to size 22.
_appname.setText(BA.ObjectToCharSequence(_formattext(__c.Application.getLabelName()+" "+__c.Application.getVersionName()).getObject()));
_appname.setTextSize(22f);
_applab1.setText(BA.ObjectToCharSequence(_formattext("@2021 by Alex Sample").getObject()));
_applab2.setText(BA.ObjectToCharSequence(_formattext("Cebu City, Philippines").getObject()));
_applab3.setText(BA.ObjectToCharSequence(_formattext("{ul}{cb}https://blog.example{cb}{ul}").getObject()));
_maillab.setText(BA.ObjectToCharSequence(_formattext("For queries & suggestions, please e-mail me at:").getObject()));
_mailbutton.setText(BA.ObjectToCharSequence(_formattext("{ul}{cb}author@contact.example{cb}{ul}").getObject()));
// the upgrade notice is only shown in the free version
_msgpanel.setVisible(starter._isfreeversion);
// Each pair of Chr(10) leaves a blank line between the parts. The {cr} header prints red, and the
// bolt limit is read from starter._allboltcount each time the page appears.
_msglab.setText(BA.ObjectToCharSequence(_formattext("{cr}*** {ul}PLEASE UPGRADE{ul} ***{cr}"+__c.Chr(((int)10))+__c.Chr(((int)10))+"This version works only on a maximum of "+BA.NumberToString(starter._allboltcount)+" bolt entries."+__c.Chr(((int)10))+__c.Chr(((int)10))+"For full functionality, upgrade to {cb}AISC Bolt Coefficient Pro{cb}. Go to the menu and click on Upgrade.").getObject()));
return "";
}
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
// The resumable sub is resumed once here with a null result. State 0 runs to completion within
// that call, so the close request is answered with True straight away.
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(com.dorveno.coefficient.b4xaboutpage parent) {
this.parent = parent;
}
com.dorveno.coefficient.b4xaboutpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
// Reached only if the sub is resumed again after finishing; it then returns null.
parent.__c.ReturnFromResumableSub(this,null);return;}

case 0:
this.state = -1;
parent._msgpanel.setVisible(parent.__c.False);
// allow the page to close
parent.__c.ReturnFromResumableSub(this,parent.__c.True);
return;
            }
        }
    
}
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
// LoadLayout fills the view fields whose names match views in the layout. _b4xpage_appear and
// _xtimer_tick depend on this, since the tick reads _mylogo's width and height.
_root.LoadLayout("aboutpage",ba);
return "";
}
public String  _b4xpage_disappear() throws Exception{
// Stops the logo swaps while the page is hidden; the next appearance initializes the timer again.
_xtimer.setEnabled(__c.False);
return "";
}
public String  _b4xpage_background() throws Exception{
return "";
}
public String  _b4xpage_foreground() throws Exception{
return "";
}
public String  _class_globals() throws Exception{
// These wrappers hold no views until LoadLayout binds them.
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_mylogo = new anywheresoftware.b4a.objects.B4XViewWrapper();
_appname = new anywheresoftware.b4a.objects.B4XViewWrapper();
_applab1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_mailbutton = new anywheresoftware.b4a.objects.B4XViewWrapper();
_applab2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_applab3 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_maillab = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xtimer = new anywheresoftware.b4a.objects.Timer();
_xcounter = 0;
_msgpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_msglab = new anywheresoftware.b4a.objects.B4XViewWrapper();
_applab4 = new anywheresoftware.b4a.objects.B4XViewWrapper();
return "";
}
public anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString  _formattext(String _s) throws Exception{
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _rs = null;
// markup tags: {up} superscript, {dn} subscript, {cb} blue, {cr} red, {m} smaller, {ul} underline
_rs = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
// Each styling call below acts on text enclosed by a pair of its tag and removes the tags. For
// example, "{cb}abc{cb}" shows abc in blue, and the links wrap {cb} inside {ul} so they are both
// blue and underlined.
_rs.Initialize(BA.ObjectToCharSequence(_s));
_rs.Superscript2("{up}");
_rs.Subscript2("{dn}");
_rs.Color2(__c.Colors.Blue,"{cb}");
_rs.Color2(__c.Colors.Red,"{cr}");
// Text between {m} tags is drawn at 0.75 of the normal size.
_rs.RelativeSize2(0.75f,"{m}");
_rs.Underscore2("{ul}");
return _rs;
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _mailbutton_click() throws Exception{
_send_author_email();
return "";
}
public String  _open_myblog() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _pi = null;
_pi = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
__c.StartActivity(ba,_pi.OpenBrowser("https://blog.example"));
return "";
}
public String  _send_author_email() throws Exception{
anywheresoftware.b4a.phone.Phone.Email _e = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.phone.Phone _phone1 = null;
int _sv = 0;
String _apk = "";
anywheresoftware.b4a.phone.PackageManagerWrapper _packman = null;
anywheresoftware.b4a.objects.collections.List _aapk = null;
anywheresoftware.b4a.BA.IterableList activities;
int index;
int activityCount;
_e = new anywheresoftware.b4a.phone.Phone.Email();
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_phone1 = new anywheresoftware.b4a.phone.Phone();
_packman = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_aapk = new anywheresoftware.b4a.objects.collections.List();
_aapk.Initialize();
// collect and log the activities that can handle an e-mail intent
activities = _packman.QueryIntentActivities(_e.GetIntent());
activityCount = activities.getSize();
for (index = 0; index < activityCount; index++) {
_apk = BA.ObjectToString(activities.Get(index));
_aapk.Add(_apk);
__c.LogImpl("310092555",_apk,0);
}
// The SDK level decides which compose component receives the intent.
_sv = _phone1.getSdkVersion();
_e.Subject = "AISC Bolt Coefficient Query";
_e.Body = "Hello Alex,"+__c.CRLF+__c.CRLF;
_e.To.Add("author@contact.example");
// Wraps the intent built from the e-mail object after subject, body and recipient are set, so
// SetComponent sends it straight to one activity instead of showing a chooser.
_i = (anywheresoftware.b4a.objects.IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), _e.GetIntent());
// Gmail uses its external compose activity from API level 23 on
if (_sv>=23) { 
_i.SetComponent("com.google.android.gm/.ComposeActivityGmailExternal");
}else {
_i.SetComponent("com.google.android.gm/.ComposeActivityGmail");
}
__c.StartActivity(ba,_i.getObject());
return "";
}
public String  _xtimer_tick() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bm = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp = null;
// alternates between the two logo images
_xcounter = (int) (__c.Min(2,__c.Max(1,_xcounter+1)));
switch (_xcounter) {
case 1: {
_bm = _xui.LoadBitmapResize(__c.File.getDirAssets(),"iclogo3a.jpg",_mylogo.getWidth(),_mylogo.getHeight(),__c.True);
 break; }
case 2: {
_bm = _xui.LoadBitmapResize(__c.File.getDirAssets(),"iclogo3b.jpg",_mylogo.getWidth(),_mylogo.getHeight(),__c.True);
 break; }
}
;
// Rounds the loaded bitmap's corners with a 20 dip radius, converted to pixels for the current
// screen.
_bmp = _common._createroundrectbitmap(ba,_bm,__c.DipToCurrent(20));
_mylogo.SetBitmap(_bmp.getObject());
// Resetting to 0 instead of leaving 2 lets the clamp above produce 1 on the next tick.
if (_xcounter==2) { 
_xcounter = 0;};
return "";
}

public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only the B4XPAGE_CREATED name is dispatched here; any other sub name returns SubNotFound.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
