/*
 * Lays out one page by setting a 0.3 scale rate and then placing the mylogo view in the horizontal
 * centre of the layout width.
 */
package com.dorveno.coefficient.designerscripts;

public class LS_upgradepage{

/**
 * The left edge is half the layout width minus half the logo width, truncated to int: with width
 * 480 and a 100-wide logo, left is 190.
 */
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map parameters, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int width , int height , float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
 // centre the logo horizontally
props.get("mylogo").vw.setLeft((int) ((width*0.5d-props.get("mylogo").vw.getWidth()*0.5d)));
}
}
