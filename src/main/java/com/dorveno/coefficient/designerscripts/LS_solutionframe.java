/*
 * Applies the general designer-script rule for one layout: it sets a scale rate of 0.3, then
 * scales every view in the props map at that rate.
 */
package com.dorveno.coefficient.designerscripts;

public class LS_solutionframe{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map parameters, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int width , int height , float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
// Must follow setScaleRate so that the 0.3 rate is in effect when the views are scaled.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(props);
}
}
