/*
 * Centers the logo and stretches the message panel and its label toward the bottom edge.
 */
package com.dorveno.coefficient.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_aboutpage {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View views, anywheresoftware.b4a.keywords.LayoutValues lv,
        java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> anchors, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
// For example, with width 720 and a logo 200 wide, left is 360 minus 100, which gives 260.
anchors.get("mylogo").vw.setLeft((int)((width)*0.5-((anchors.get("mylogo").vw.getWidth())*0.5)));
// Height 1280, top 300 and scale 2 give 1280 minus 300 minus 40, which is 940.
anchors.get("msgpanel").vw.setHeight((int)((height)*1.0-(anchors.get("msgpanel").vw.getTop())-(scale*20.0)));
// This runs after the panel resize so that it copies the panel's new height.
anchors.get("msglab").vw.setHeight(anchors.get("msgpanel").vw.getHeight());
}
}
