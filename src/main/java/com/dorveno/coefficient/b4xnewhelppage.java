/*
 * Builds a scrollable help page: once the page's root view exists, it loads a base layout and adds
 * 24 entries to a custom list. Each entry is a panel with its own layout, an icon drawn from an
 * icon font, a title, and body text with inline markup. Icons come from _fontawesometobitmap or
 * _materialiconstobitmap, which draw one glyph onto a 32dip canvas. Body text goes through
 * _formattext, which turns paired markers into styling, and _setitemheight then grows the text
 * view and the panel to fit the measured text. The item views are shared fields that each layout
 * load rebinds, so each entry must be filled right after its own load. _initialize must run first,
 * because it runs _class_globals to create those fields.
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
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xnewhelppage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
/**
 * Cache of this class's sub methods, shared by every instance because it is static. The first
 * instance fills it through loadHtSubs, and later instances pass the filled map into their BA
 * constructor.
 */
private static HashMap<String, Method> htSubs;
    public Common __c = null;
/**
 * Root view handed in by _b4xpage_created. The page layout is loaded into it before any entry is
 * built.
 */
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
/**
 * List that holds the help entries in the order they are added. Each entry is a panel, stored with
 * a value string.
 */
public customlistview _helpview = null;
/**
 * _itemicon, _itemtitle and _itemlabel point at the views of the item layout loaded most recently.
 * Loading an item layout rebinds the fields it contains, so after _b4xpage_created ends they hold
 * the last entry's views.
 */
public B4XViewWrapper _itemicon = null;
public B4XViewWrapper _itemtitle = null;
public B4XViewWrapper _itemlabel = null;
/**
 * Only the 'helpitemdownload' layout binds this. Its caption is set with underline and blue
 * markup.
 */
public B4XViewWrapper _downloadbutton = null;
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
 * Creates the BA context once per instance and then runs _class_globals. In shell mode it calls
 * _class_globals directly by reflection; otherwise it raises the class_globals event. The field
 * wrappers exist only after this step.
 */
private void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.dorveno.coefficient.b4xnewhelppage");
// Only the first instance builds the sub table. Every later instance skips this and reuses the
// static map.
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", b4xnewhelppage.class).invoke(this, new Object[] {null});
} else {
// Raising class_globals reaches _class_globals through the BA's sub table.
ba.raiseEvent2(null, true, "class_globals", false);
}
}
/**
 * Page lifecycle hook with nothing to do. Subs without a result return an empty string.
 */
public String  _b4xpage_appear() throws Exception{
return "";
}
public String  _b4xpage_background() throws Exception{
return "";
}
/**
 * Builds the whole help list in one pass. Four item layouts are used: 'helpitemplustitle' for
 * section text with a size-15 icon, 'helptitle' for a heading with no body, 'helpsubitem' for
 * command entries with a size-20 icon, and 'helpitemdownload' for the final entry.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
b4xnewhelppage parent = this;
anywheresoftware.b4a.objects.B4XViewWrapper _iconlayout1 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _iconlayout2 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _iconlayout3 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _iconlayout4 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _iconlayout5 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _iconlayout6 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _iconlayout7 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _iconlayout8 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _iconlayout9 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _iconlayout10 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _iconlayout11 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _iconlayout12 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _iconlayout13 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _iconlayout14 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _iconlayout15 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _iconlayout16 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _iconlayout17 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _iconlayout18 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _iconlayout19 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _iconlayout20 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _iconlayout21 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _iconlayout22 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _iconlayout23 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _iconlayout24 = null;
// Holds the two longest body texts before formatting. The same variable is reused for both.
String _temptext = null;
// The page layout is loaded before any entry. _helpview is used below with no initialize call in
// this class, so it depends on this layout.
_root = _root1;
_root.LoadLayout("newhelppage",ba);
// Each help entry: create a panel, load its layout, fill icon/title/text, then size it to fit the text
_iconlayout1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_iconlayout1 = parent._xui.CreatePanel(ba,"");
// The panel gets full screen width and a provisional 100dip height before its layout loads, so the
// layout is arranged against that width. The text measurement later depends on the width the label
// ends up with.
_iconlayout1.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_iconlayout1.LoadLayout("helpitemplustitle",ba);
// This first entry's body is set as plain text below, so its icon and title are the only styled
// parts.
_itemicon.SetBitmap(_fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(0xf0f6)),15f,parent.__c.Colors.Blue).getObject());
_itemtitle.setText(BA.ObjectToCharSequence("What the Program does"));
// This text is not passed through _formattext, so it must not contain markers. The two Chr(10)
// characters leave a blank line between the paragraphs.
_itemlabel.setText(BA.ObjectToCharSequence("Without any tool, designing eccentrically loaded bolted connections using the Instantaneous Center of Rotation Method is a very tedious and time-consuming task. It involves calculating the bolt group coefficient and requires an intensive iteration since its mathematical formulation is not a closed-form  solution. To make the process easier, the American Institute of Steel Construction, in its AISC Manual, provided lookup tables to determine the bolt group coefficients through interpolation. The coefficients  made the design much easier and faster. The tables, however, have inherent limitations as  far as variations in Load Angle, Load Eccentricity, and Bolt Geometry are concerned. The  tables, generally, do not address these variations."+BA.ObjectToString(parent.__c.Chr(10))+BA.ObjectToString(parent.__c.Chr(10))+"This program was written with one purpose: to address and compensate for those limitations."));
// Panel height is the label top plus the fitted label height. Example: with the label top at 40
// px, text measuring 300 px and a 15 px pad, the label becomes 315 and the panel 355.
_iconlayout1.setHeight(_itemlabel.getTop()+_setitemheight(_itemlabel,parent.__c.DipToCurrent(15)));
// The second argument is the value stored with the panel. Each entry uses a string here, mostly
// its title.
_helpview._add(_iconlayout1,"What the Program does");
_iconlayout2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_iconlayout2 = parent._xui.CreatePanel(ba,"");
_iconlayout2.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
// This heading-only layout has no body label, so _itemlabel still points at the first entry's
// label after this load.
_iconlayout2.LoadLayout("helptitle",ba);
_itemicon.SetBitmap(_fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(0xf0f6)),15f,parent.__c.Colors.Blue).getObject());
_itemtitle.setText(BA.ObjectToCharSequence("Available Commands"));
// With no body, the panel is fitted to the title plus a 10dip pad.
_iconlayout2.setHeight(_itemtitle.getTop()+_setitemheight(_itemtitle,parent.__c.DipToCurrent(10)));
_helpview._add(_iconlayout2,"Available Commands");
_iconlayout3 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_iconlayout3 = parent._xui.CreatePanel(ba,"");
_iconlayout3.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_iconlayout3.LoadLayout("helpsubitem",ba);
// Command entries use size-20 icons. From this entry on, the icon colour alternates between blue
// and red.
_itemicon.SetBitmap(_materialiconstobitmap(BA.ObjectToString(parent.__c.Chr(0xe145)),20f,parent.__c.Colors.Blue).getObject());
_itemtitle.setText(BA.ObjectToCharSequence("Add Bolt Data"));
// Body text goes through _formattext, so each {cb}…{cb} pair becomes blue. For example,
// '{cb}(1){cb} X-Coordinate' shows '(1)' in blue without the braces.
_itemlabel.setText(BA.ObjectToCharSequence(parent._formattext("Press this command to add a single bolt. The data requires two inputs, the {cb}(1){cb} X-Coordinate and the {cb}(2){cb} Y-Coordinate of the bolt."+BA.ObjectToString(parent.__c.Chr(10))+BA.ObjectToString(parent.__c.Chr(10))+"Press the APPLY button to finalize or press the CANCEL button to abort.").getObject()));
// Command entries use a 10dip pad below the fitted label.
_iconlayout3.setHeight(_itemlabel.getTop()+_setitemheight(_itemlabel,parent.__c.DipToCurrent(10)));
_helpview._add(_iconlayout3,"Add Bolt Data");
_iconlayout4 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_iconlayout4 = parent._xui.CreatePanel(ba,"");
_iconlayout4.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_iconlayout4.LoadLayout("helpsubitem",ba);
_itemicon.SetBitmap(_materialiconstobitmap(BA.ObjectToString(parent.__c.Chr(0xe148)),20f,parent.__c.Colors.Red).getObject());
_itemtitle.setText(BA.ObjectToCharSequence("Add Bolt Group"));
// Three paragraphs are joined with double Chr(10). The height fit measures all of them at once.
_itemlabel.setText(BA.ObjectToCharSequence(parent._formattext("Press this command to Create and Add a rectangular and symmetrical bolt group. The bolt group data requires the following inputs:  {cb}(1){cb} Number of Rows, {cb}(2){cb} Row Spacing, {cb}(3){cb} Number of Columns, and {cb}(4){cb} Column Spacing."+BA.ObjectToString(parent.__c.Chr(10))+BA.ObjectToString(parent.__c.Chr(10))+"Also required are the bolt group origin coordinates: the {cb}(5){cb} X-Coordinate, and the {cb}(6){cb} Y-Coordinate of the lower-left corner of the bolt group."+BA.ObjectToString(parent.__c.Chr(10))+BA.ObjectToString(parent.__c.Chr(10))+"Press the APPLY button to finalize or press the CANCEL button to abort.").getObject()));
_iconlayout4.setHeight(_itemlabel.getTop()+_setitemheight(_itemlabel,parent.__c.DipToCurrent(10)));
_helpview._add(_iconlayout4,"Add Bolt Group");
_iconlayout5 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_iconlayout5 = parent._xui.CreatePanel(ba,"");
_iconlayout5.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_iconlayout5.LoadLayout("helpsubitem",ba);
_itemicon.SetBitmap(_materialiconstobitmap(BA.ObjectToString(parent.__c.Chr(0xe3c9)),20f,parent.__c.Colors.Blue).getObject());
_itemtitle.setText(BA.ObjectToCharSequence("Edit Bolt Data"));
_itemlabel.setText(BA.ObjectToCharSequence(parent._formattext("Press this command to edit the selected bolt object. Selection should be a single bolt object. Multiple selections are not accepted. See separate topic below, '{cb}Pan, Zoom & Object Selection{cb}' for object selection."+BA.ObjectToString(parent.__c.Chr(10))+BA.ObjectToString(parent.__c.Chr(10))+"Edit X & Y coordinates in the dialog box as required. Press the APPLY button to finalize or press the CANCEL button to discard changes.").getObject()));
_iconlayout5.setHeight(_itemlabel.getTop()+_setitemheight(_itemlabel,parent.__c.DipToCurrent(10)));
_helpview._add(_iconlayout5,"Edit Bolt Data");
_iconlayout6 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_iconlayout6 = parent._xui.CreatePanel(ba,"");
_iconlayout6.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_iconlayout6.LoadLayout("helpsubitem",ba);
_itemicon.SetBitmap(_fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(0xf047)),20f,parent.__c.Colors.Red).getObject());
_itemtitle.setText(BA.ObjectToCharSequence("Move Bolts"));
_itemlabel.setText(BA.ObjectToCharSequence(parent._formattext("Press this command to move selected or highlighted bolts. See separate topic below, '{cb}Pan, Zoom & Object Selection{cb}' for object selection."+BA.ObjectToString(parent.__c.Chr(10))+BA.ObjectToString(parent.__c.Chr(10))+"Specify X & Y displacements in the dialog box as required. Press the APPLY button to finalize or press the CANCEL button to abort.").getObject()));
_iconlayout6.setHeight(_itemlabel.getTop()+_setitemheight(_itemlabel,parent.__c.DipToCurrent(10)));
_helpview._add(_iconlayout6,"Move Bolts");
_iconlayout7 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_iconlayout7 = parent._xui.CreatePanel(ba,"");
_iconlayout7.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_iconlayout7.LoadLayout("helpsubitem",ba);
_itemicon.SetBitmap(_fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(0xf0c5)),20f,parent.__c.Colors.Blue).getObject());
_itemtitle.setText(BA.ObjectToCharSequence("Copy Bolts"));
_itemlabel.setText(BA.ObjectToCharSequence(parent._formattext("Press this command to copy selected or highlighted bolts. See separate topic below, '{cb}Pan, Zoom & Object Selection{cb}' for object selection."+BA.ObjectToString(parent.__c.Chr(10))+BA.ObjectToString(parent.__c.Chr(10))+"Specify X & Y displacements in the dialog box as required. Press the APPLY button to finalize or press the CANCEL button to abort.").getObject()));
_iconlayout7.setHeight(_itemlabel.getTop()+_setitemheight(_itemlabel,parent.__c.DipToCurrent(10)));
_helpview._add(_iconlayout7,"Copy Bolts");
_iconlayout8 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_iconlayout8 = parent._xui.CreatePanel(ba,"");
_iconlayout8.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_iconlayout8.LoadLayout("helpsubitem",ba);
_itemicon.SetBitmap(_materialiconstobitmap(BA.ObjectToString(parent.__c.Chr(0xe419)),20f,parent.__c.Colors.Red).getObject());
_itemtitle.setText(BA.ObjectToCharSequence("Rotate Bolts"));
_itemlabel.setText(BA.ObjectToCharSequence(parent._formattext("Press this command to rotate selected or highlighted bolts. See separate topic below, '{cb}Pan, Zoom & Object Selection{cb}' for object selection."+BA.ObjectToString(parent.__c.Chr(10))+BA.ObjectToString(parent.__c.Chr(10))+"Specify rotation angle and the insertion point's X & Y coordinates in the dialog box as required. Press the APPLY button to finalize or press the CANCEL button to abort.").getObject()));
_iconlayout8.setHeight(_itemlabel.getTop()+_setitemheight(_itemlabel,parent.__c.DipToCurrent(10)));
_helpview._add(_iconlayout8,"Rotate Bolts");
_iconlayout9 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_iconlayout9 = parent._xui.CreatePanel(ba,"");
_iconlayout9.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_iconlayout9.LoadLayout("helpsubitem",ba);
_itemicon.SetBitmap(_materialiconstobitmap(BA.ObjectToString(parent.__c.Chr(0xe872)),20f,parent.__c.Colors.Blue).getObject());
_itemtitle.setText(BA.ObjectToCharSequence("Delete Bolts"));
// A single-paragraph entry needs no Chr(10) joins, and the height fit works the same way.
_itemlabel.setText(BA.ObjectToCharSequence(parent._formattext("Press this command to delete selected or highlighted bolts. See separate topic below, '{cb}Pan, Zoom & Object Selection{cb}' for object selection.").getObject()));
_iconlayout9.setHeight(_itemlabel.getTop()+_setitemheight(_itemlabel,parent.__c.DipToCurrent(10)));
_helpview._add(_iconlayout9,"Delete Bolts");
_iconlayout10 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_iconlayout10 = parent._xui.CreatePanel(ba,"");
_iconlayout10.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_iconlayout10.LoadLayout("helpsubitem",ba);
_itemicon.SetBitmap(_materialiconstobitmap(BA.ObjectToString(parent.__c.Chr(0xe92b)),20f,parent.__c.Colors.Red).getObject());
_itemtitle.setText(BA.ObjectToCharSequence("Delete All"));
_itemlabel.setText(BA.ObjectToCharSequence(parent._formattext("Press this command to entirely delete the created bolt group data and to clear the display.").getObject()));
_iconlayout10.setHeight(_itemlabel.getTop()+_setitemheight(_itemlabel,parent.__c.DipToCurrent(10)));
_helpview._add(_iconlayout10,"Delete All");
_iconlayout11 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_iconlayout11 = parent._xui.CreatePanel(ba,"");
_iconlayout11.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_iconlayout11.LoadLayout("helpsubitem",ba);
_itemicon.SetBitmap(_materialiconstobitmap(BA.ObjectToString(parent.__c.Chr(0xe434)),20f,parent.__c.Colors.Blue).getObject());
_itemtitle.setText(BA.ObjectToCharSequence("Select All"));
_itemlabel.setText(BA.ObjectToCharSequence(parent._formattext("Press this command to select the entire bolt group.").getObject()));
_iconlayout11.setHeight(_itemlabel.getTop()+_setitemheight(_itemlabel,parent.__c.DipToCurrent(10)));
_helpview._add(_iconlayout11,"Select All");
_iconlayout12 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_iconlayout12 = parent._xui.CreatePanel(ba,"");
_iconlayout12.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_iconlayout12.LoadLayout("helpsubitem",ba);
_itemicon.SetBitmap(_materialiconstobitmap(BA.ObjectToString(parent.__c.Chr(0xe8d9)),20f,parent.__c.Colors.Red).getObject());
_itemtitle.setText(BA.ObjectToCharSequence("Unselect All"));
_itemlabel.setText(BA.ObjectToCharSequence(parent._formattext("Press this command to unselect selected or highlighted bolts.").getObject()));
_iconlayout12.setHeight(_itemlabel.getTop()+_setitemheight(_itemlabel,parent.__c.DipToCurrent(10)));
_helpview._add(_iconlayout12,"Unselect All");
_iconlayout13 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_iconlayout13 = parent._xui.CreatePanel(ba,"");
_iconlayout13.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_iconlayout13.LoadLayout("helpsubitem",ba);
_itemicon.SetBitmap(_fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(0xf044)),20f,parent.__c.Colors.Blue).getObject());
_itemtitle.setText(BA.ObjectToCharSequence("Edit Load Info"));
_itemlabel.setText(BA.ObjectToCharSequence(parent._formattext("Press this command to set the following load info: {cb}(1){cb} Load X-axis eccentricity from the centroid of the bolt group, {cb}(2){cb} Load Y-axis eccentricity from the centroid of the bolt group, and {cb}(3){cb} Load Rotation Angle.").getObject()));
_iconlayout13.setHeight(_itemlabel.getTop()+_setitemheight(_itemlabel,parent.__c.DipToCurrent(10)));
_helpview._add(_iconlayout13,"Edit Load Info");
_iconlayout14 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_iconlayout14 = parent._xui.CreatePanel(ba,"");
_iconlayout14.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_iconlayout14.LoadLayout("helpsubitem",ba);
_itemicon.SetBitmap(_materialiconstobitmap(BA.ObjectToString(parent.__c.Chr(0xe56b)),20f,parent.__c.Colors.Red).getObject());
_itemtitle.setText(BA.ObjectToCharSequence("Zoom Extent"));
_itemlabel.setText(BA.ObjectToCharSequence(parent._formattext("Press this command to zoom to the drawing limits of the bolt group and load layout.").getObject()));
_iconlayout14.setHeight(_itemlabel.getTop()+_setitemheight(_itemlabel,parent.__c.DipToCurrent(10)));
_helpview._add(_iconlayout14,"Zoom Extent");
_iconlayout15 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_iconlayout15 = parent._xui.CreatePanel(ba,"");
_iconlayout15.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_iconlayout15.LoadLayout("helpsubitem",ba);
_itemicon.SetBitmap(_materialiconstobitmap(BA.ObjectToString(parent.__c.Chr(0xe890)),20f,parent.__c.Colors.Blue).getObject());
_itemtitle.setText(BA.ObjectToCharSequence("Load Example"));
_itemlabel.setText(BA.ObjectToCharSequence(parent._formattext("Press this command to load and display a pre-defined Bolt Group Data and Load Info. This serves as a {cb}demo{cb} for first-time users.").getObject()));
_iconlayout15.setHeight(_itemlabel.getTop()+_setitemheight(_itemlabel,parent.__c.DipToCurrent(10)));
_helpview._add(_iconlayout15,"Load Example");
_iconlayout16 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_iconlayout16 = parent._xui.CreatePanel(ba,"");
_iconlayout16.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_iconlayout16.LoadLayout("helpsubitem",ba);
_itemicon.SetBitmap(_fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(0xf07c)),20f,parent.__c.Colors.Red).getObject());
_itemtitle.setText(BA.ObjectToCharSequence("Load Layout"));
_itemlabel.setText(BA.ObjectToCharSequence(parent._formattext("Press this command to load and display a previously saved Bolt Group Data and Load Info.").getObject()));
_iconlayout16.setHeight(_itemlabel.getTop()+_setitemheight(_itemlabel,parent.__c.DipToCurrent(10)));
_helpview._add(_iconlayout16,"Load Layout");
_iconlayout17 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_iconlayout17 = parent._xui.CreatePanel(ba,"");
_iconlayout17.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_iconlayout17.LoadLayout("helpsubitem",ba);
_itemicon.SetBitmap(_fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(0xf0c7)),20f,parent.__c.Colors.Blue).getObject());
_itemtitle.setText(BA.ObjectToCharSequence("Save Layout"));
_itemlabel.setText(BA.ObjectToCharSequence(parent._formattext("Press this command to save the currently displayed Bolt Group Layout and Load Info. You may specify a name for your saved data. This is useful when you want to retrieve your previous work later.").getObject()));
_iconlayout17.setHeight(_itemlabel.getTop()+_setitemheight(_itemlabel,parent.__c.DipToCurrent(10)));
_helpview._add(_iconlayout17,"Save Layout");
_iconlayout18 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_iconlayout18 = parent._xui.CreatePanel(ba,"");
_iconlayout18.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_iconlayout18.LoadLayout("helpsubitem",ba);
_itemicon.SetBitmap(_fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(0xf046)),20f,parent.__c.Colors.Red).getObject());
_itemtitle.setText(BA.ObjectToCharSequence("Manage Layout"));
_itemlabel.setText(BA.ObjectToCharSequence(parent._formattext("Press this command to Rename or Delete saved Layouts.").getObject()));
_iconlayout18.setHeight(_itemlabel.getTop()+_setitemheight(_itemlabel,parent.__c.DipToCurrent(10)));
_helpview._add(_iconlayout18,"Manage Layout");
_iconlayout19 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_iconlayout19 = parent._xui.CreatePanel(ba,"");
_iconlayout19.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_iconlayout19.LoadLayout("helpsubitem",ba);
_itemicon.SetBitmap(_materialiconstobitmap(BA.ObjectToString(parent.__c.Chr(0xe428)),20f,parent.__c.Colors.Blue).getObject());
_itemtitle.setText(BA.ObjectToCharSequence("Switch View"));
_itemlabel.setText(BA.ObjectToCharSequence(parent._formattext("Press this command to toggle views between the {cb}Normalized Bolt Group Layout{cb} and  the {cb}Original Bolt Group Layout{cb}. Normalized Bolt Group Layout is a rotated view of the original bolt group layout with the load aligned perpendicular to the horizontal X-axis. This transformation simplifies the parameters for Instantaneous Center of Rotation Method. The Load Rotation Angle, in effect, is set to zero and the X & Y Load Eccentricities are resolved into a single dimension along the horizontal X-axis.").getObject()));
_iconlayout19.setHeight(_itemlabel.getTop()+_setitemheight(_itemlabel,parent.__c.DipToCurrent(10)));
_helpview._add(_iconlayout19,"Switch View");
_iconlayout20 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_iconlayout20 = parent._xui.CreatePanel(ba,"");
_iconlayout20.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_iconlayout20.LoadLayout("helpsubitem",ba);
_itemicon.SetBitmap(_fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(0xf085)),20f,parent.__c.Colors.Red).getObject());
_itemtitle.setText(BA.ObjectToCharSequence("Show Results"));
_itemlabel.setText(BA.ObjectToCharSequence(parent._formattext("Press this command to return the following values: {cb}(1){cb} Bolt Group IC Coefficient, {cb}(2){cb} Bolt Group Elastic Moment Coefficient, and {cb}(3){cb} Bolt Group Actual Instantaneous Center of Rotation."+BA.ObjectToString(parent.__c.Chr(10))+BA.ObjectToString(parent.__c.Chr(10))+"Also included are the Polar Moment of Inertia and the Moments of Inertia of the Bolt Group.").getObject()));
_iconlayout20.setHeight(_itemlabel.getTop()+_setitemheight(_itemlabel,parent.__c.DipToCurrent(10)));
_helpview._add(_iconlayout20,"Show Results");
_iconlayout21 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_iconlayout21 = parent._xui.CreatePanel(ba,"");
_iconlayout21.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_iconlayout21.LoadLayout("helpsubitem",ba);
_itemicon.SetBitmap(_fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(0xf02d)),20f,parent.__c.Colors.Blue).getObject());
_itemtitle.setText(BA.ObjectToCharSequence("Show Solution"));
// The {dn}x{dn} pairs sit inside {cb} pairs, so markers from different styles nest and the x is
// both blue and subscript.
_itemlabel.setText(BA.ObjectToCharSequence(parent._formattext("Press this command to display a detailed solution to the Instantaneous Center of Rotation Method. The command returns the required calculation results, which primarily include the bolt coefficients, and shows the tabulated bolt forces that satisfy the three in-plane static equilibrium conditions, namely: {cb}\u03A3F{dn}x{dn}=0{cb}, {cb}\u03A3F{dn}y{dn}=0{cb}, and {cb}\u03A3M=0{cb}.").getObject()));
_iconlayout21.setHeight(_itemlabel.getTop()+_setitemheight(_itemlabel,parent.__c.DipToCurrent(10)));
_helpview._add(_iconlayout21,"Show Solution");
_iconlayout22 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_iconlayout22 = parent._xui.CreatePanel(ba,"");
_iconlayout22.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
// This switches back to the section layout, with the size-15 icon and 15dip pad used by the first
// entry.
_iconlayout22.LoadLayout("helpitemplustitle",ba);
_itemicon.SetBitmap(_fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(0xf0f6)),15f,parent.__c.Colors.Red).getObject());
_itemtitle.setText(BA.ObjectToCharSequence("Pan, Zoom & Object Selection"));
// Markup in this text is applied by _formattext on the next line.
_temptext = "For flexibility, the layout can be {cb}Panned{cb}, can be {cb}Zoomed In & Out{cb}, and bolt objects can be {cb}Selected{cb} for editing or deletion. "+BA.ObjectToString(parent.__c.Chr(10))+BA.ObjectToString(parent.__c.Chr(10))+"Using {cb}swipe gesture{cb}, swipe your finger across the screen to PAN the layout. "+BA.ObjectToString(parent.__c.Chr(10))+BA.ObjectToString(parent.__c.Chr(10))+"Using {cb}pinch gesture with two fingers{cb}, pinch the screen outwards to Zoom In and pinch the screen inwards to Zoom Out."+BA.ObjectToString(parent.__c.Chr(10))+BA.ObjectToString(parent.__c.Chr(10))+"To {cb}select bolt objects{cb} from the layout, just pick the desired bolt objects one at a time using your finger. To {cb}unselect bolt objects{cb}, pick the bolt objects the second time. You may need to {cb}Zoom In{cb} the layout to make the objects more visible and selectable. Selected bolt objects are highlighted in blue. ";
// The call is made on this instance directly rather than through parent, but it reaches the same
// _formattext.
_itemlabel.setText(BA.ObjectToCharSequence(_formattext(_temptext).getObject()));
_iconlayout22.setHeight(_itemlabel.getTop()+_setitemheight(_itemlabel,parent.__c.DipToCurrent(15)));
_helpview._add(_iconlayout22,"Pan, Zoom & Object Selection");
_iconlayout23 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_iconlayout23 = parent._xui.CreatePanel(ba,"");
_iconlayout23.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
_iconlayout23.LoadLayout("helpitemplustitle",ba);
_itemicon.SetBitmap(_fontawesometobitmap(BA.ObjectToString(parent.__c.Chr(0xf0f6)),15f,parent.__c.Colors.Blue).getObject());
_itemtitle.setText(BA.ObjectToCharSequence("No Solution Found"));
// Lead-in text for the download entry. The 'link below' it mentions is the button added as the
// next entry.
_temptext = "If the program prompts '{cb}No Solution Found{cb}', you may opt to download the Excel spreadsheet version of this program for an alternate solution. The workbook contains two worksheets. Choose the one that is run by {cb}Excel SOLVER{cb}."+BA.ObjectToString(parent.__c.Chr(10))+BA.ObjectToString(parent.__c.Chr(10))+"Click on the link below to download the Excel Spreadsheet:";
_itemlabel.setText(BA.ObjectToCharSequence(_formattext(_temptext).getObject()));
// Only a 2dip pad here, so the text sits close to the download entry that follows.
_iconlayout23.setHeight(_itemlabel.getTop()+_setitemheight(_itemlabel,parent.__c.DipToCurrent(2)));
_helpview._add(_iconlayout23,"No Solution Found");
_iconlayout24 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_iconlayout24 = parent._xui.CreatePanel(ba,"");
_iconlayout24.SetLayoutAnimated(0,0,0,parent.__c.PerXToCurrent(100f,ba),parent.__c.DipToCurrent(100));
// This layout carries the download button instead of the icon, title and label fields.
_iconlayout24.LoadLayout("helpitemdownload",ba);
// The {ul} pair wraps the {cb} pair, so the caption is both underlined and blue.
_downloadbutton.setText(BA.ObjectToCharSequence(_formattext("{ul}{cb}Download Excel Spreadsheet - CLICK ME!{cb}{ul}").getObject()));
// The button is made 56dip taller than its measured caption, and the panel ends at the button's
// bottom edge.
_iconlayout24.setHeight(_downloadbutton.getTop()+_setitemheight(_downloadbutton,parent.__c.DipToCurrent(56)));
// This stored value differs from the caption shown on the button. It is only the value kept with
// this list item.
_helpview._add(_iconlayout24,"Send Email");
return "";
}
public String  _b4xpage_disappear() throws Exception{
return "";
}
/**
 * Wraps the close-request answer in a resumable sub and resumes it once immediately. Case 0
 * returns in that first pass, so the answer is set before this method returns.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for the close request: state 0 is the entry point and -1 is the finished state.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(com.dorveno.coefficient.b4xnewhelppage parent) {
this.parent = parent;
}
com.dorveno.coefficient.b4xnewhelppage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The loop exits only through a return, and each case returns on its first pass.
    while (true) {
        switch (state) {
            // Reached only if the sub is resumed after it has finished. It completes again with no
            // value.
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
// The state is marked finished before returning, so any later resume lands in case -1.
this.state = -1;
// Always allow the page to close
parent.__c.ReturnFromResumableSub(this,Common.True);return;

            }
        }
    }
}
/**
 * Handler for the download button's Click event. It builds a browser intent for a fixed download
 * address and starts it. Nothing here follows what happens after the browser opens.
 */
public String  _downloadbutton_click() throws Exception{
__c.StartActivity(ba,Phone.PhoneIntents.OpenBrowser("https://drive.google.com/uc?export=download&id=FILE_ID_PLACEHOLDER"));
return "";
}
/**
 * Creates empty wrappers for the page's fields. The view wrappers get real views only when a
 * layout that contains them loads.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_helpview = new customlistview();
_itemicon = new anywheresoftware.b4a.objects.B4XViewWrapper();
_itemtitle = new anywheresoftware.b4a.objects.B4XViewWrapper();
_itemlabel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_downloadbutton = new anywheresoftware.b4a.objects.B4XViewWrapper();
return "";
}
/**
 * Renders one glyph of the Font Awesome typeface as a bitmap. A 32x32dip off-screen panel is the
 * canvas target; the glyph is measured, drawn centred, and the canvas contents become the returned
 * bitmap. _iconname is the glyph character itself, and _iconsize is the font size.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper  _fontawesometobitmap(String _iconname,float _iconsize,int _iconcolor) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
B4XCanvas _c = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _fnt = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bw = null;
// Replaces the page's shared _xui field with a new instance on every call.
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// The panel is not added to any view; it only gives the canvas its size.
_p.setObject((ViewGroup)(_xui.CreatePanel(ba,"").getObject()));
_p.SetLayoutAnimated(0,0,0,__c.DipToCurrent(32),__c.DipToCurrent(32));
_c = new B4XCanvas();
_c.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()));
_fnt = _xui.CreateFont(TypefaceWrapper.getFONTAWESOME(),_iconsize);
// The measured bounds are relative to the baseline, so the top is negative for glyphs that rise
// above it. They turn the box centre into a baseline y: with centre 16, height 20 and top -18, the
// baseline is 16 - 10 + 18 = 24.
_r = _c.MeasureText(_iconname,_fnt);
// Draw the glyph centred both horizontally and vertically on the 32dip panel
_c.DrawText(ba,_iconname,_c.getTargetRect().getCenterX(),(int) (_c.getTargetRect().getCenterY()-_r.getHeight()/2.0-_r.getTop()),_fnt,_iconcolor, BA.getEnumFromString(Paint.Align.class,"CENTER"));
_bw = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
// The bitmap is taken before the canvas is released.
_bw = _c.CreateBitmap();
_c.Release();
return _bw;
}
/**
 * Wraps plain text in a RichString and styles it by marker. Each call styles the text between
 * pairs of its marker and strips the markers, so markers must come in pairs. For example, 'the
 * {cb}(1){cb} X' ends as 'the (1) X' with '(1)' in blue. Colour is applied before underline, and
 * spans from different markers can nest.
 */
public RichStringBuilder.RichString  _formattext(String _text) throws Exception{
RichStringBuilder.RichString _rs = null;
_rs = new RichStringBuilder.RichString();
_rs.Initialize(BA.ObjectToCharSequence(_text));
// Markup: {up} superscript, {dn} subscript, {cb} blue, {m} 75% size, {ul} underline
_rs.Superscript2("{up}");
_rs.Subscript2("{dn}");
_rs.Color2(__c.Colors.Blue,"{cb}");
_rs.RelativeSize2(0.75f,"{m}");
_rs.Underscore2("{ul}");
return _rs;
}
/**
 * Entry point for creating the page object. It returns the instance itself, now holding its BA
 * context and fields.
 */
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;}
/**
 * Same drawing steps as _fontawesometobitmap, but with the material icons typeface. Entries choose
 * between the two helpers according to which font holds their glyph.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper  _materialiconstobitmap(String _iconname,float _iconsize,int _iconcolor) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
B4XCanvas _c = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _fnt = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bw = null;
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((ViewGroup)(_xui.CreatePanel(ba,"").getObject()));
_p.SetLayoutAnimated(0,0,0,__c.DipToCurrent(32),__c.DipToCurrent(32));
_c = new B4XCanvas();
_c.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()));
_fnt = _xui.CreateFont(TypefaceWrapper.getMATERIALICONS(),_iconsize);
_r = _c.MeasureText(_iconname,_fnt);
// Draw the glyph centred both horizontally and vertically on the 32dip panel
_c.DrawText(ba,_iconname,_c.getTargetRect().getCenterX(),(int) (_c.getTargetRect().getCenterY()-_r.getHeight()/2.0-_r.getTop()),_fnt,_iconcolor, BA.getEnumFromString(Paint.Align.class,"CENTER"));
_bw = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bw = _c.CreateBitmap();
_c.Release();
return _bw;
}
/**
 * Fits a text view to its text. It measures the wrapped height of the view's current text at its
 * current width, adds _add, sets that as the height, and returns it. The view must wrap a
 * TextView, or the cast fails. Example: text measuring 120 px with _add of 10 px gives and returns
 * 130.
 */
public int  _setitemheight(anywheresoftware.b4a.objects.B4XViewWrapper _v,int _add) throws Exception{
_v.setHeight(new StringUtils().MeasureMultilineTextHeight((TextView)(_v.getObject()),BA.ObjectToCharSequence(_v.getText()))+_add);
return _v.getHeight();
}
    /**
     * Fast dispatch for calls by name. Only B4XPAGE_CREATED is matched here; every other name
     * returns SubNotFound.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is recorded first so the called sub can read it as its event sender.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            // args[0] is cast to the root view wrapper without a check, so callers must pass the
            // page root there.
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }
}
