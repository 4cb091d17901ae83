/*
 * Applies the general designer-script rule for one layout: it sets a 0.3 scale rate and then
 * scales every view in the props map.
 */
package com.dorveno.coefficient.designerscripts;

public class LS_solutionpage{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map parameters, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int width , int height , float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
// The rate is set first so the scaling of the views uses the 0.3 value.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(props);
}
}
