/*
 * Applies the designer-script layout rules for one layout, with a general method and a variant
 * method for a 320x480 screen. The general method scales every view in the props map. The variant
 * sets the same scale rate but only resizes the border panel.
 */
package com.dorveno.coefficient.designerscripts;

public class LS_sollayout{

/**
 * The new height comes from borderpanel's current width, and the int cast truncates it, so a width
 * of 200 gives 300 and a width of 101 gives 151.
 */
public static void LS_320x480_1(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map parameters, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int width , int height , float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
 // border panel height is 1.5 times its width
props.get("borderpanel").vw.setHeight((int) ((props.get("borderpanel").vw.getWidth())*(3d/2)));
}
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map parameters, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int width , int height , float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
// Comes after setScaleRate, so every entry in props is scaled at the 0.3 rate.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(props);
}
}
