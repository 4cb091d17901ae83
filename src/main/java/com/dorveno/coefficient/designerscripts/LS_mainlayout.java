/*
 * Fills the space above the bottom panel with the drawing panel and widens the bottom panel past
 * both screen edges.
 */
package com.dorveno.coefficient.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_mainlayout {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View views, anywheresoftware.b4a.keywords.LayoutValues lv,
        java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> anchors, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
anchors.get("drawpanel").vw.setHeight((anchors.get("bottompanel").vw.getTop())-(anchors.get("drawpanel").vw.getTop()));
// With scale 2 and width 720, left is -2 and width is 724, so the panel overhangs each side by 2.
anchors.get("bottompanel").vw.setLeft((int)((0.0)-(scale*1.0)));
anchors.get("bottompanel").vw.setWidth((int)(((width)*1.0)+(scale*2.0)));
}
}
