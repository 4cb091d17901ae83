/*
 * Places each value label directly to the right of its caption label and matches the message
 * panel's height to the no-solution label.
 */
package com.dorveno.coefficient.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_calcresult {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View views, anywheresoftware.b4a.keywords.LayoutValues lv,
        java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> anchors, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
// The left edge equals the caption's right edge, so a caption at left 10 and 120 wide puts the
// value at 130. The next six lines repeat this for the other pairs.
anchors.get("clabel").vw.setLeft(anchors.get("label4").vw.getLeft()+anchors.get("label4").vw.getWidth());
anchors.get("cplabel").vw.setLeft(anchors.get("label5").vw.getLeft()+anchors.get("label5").vw.getWidth());
anchors.get("xlabel").vw.setLeft(anchors.get("label6").vw.getLeft()+anchors.get("label6").vw.getWidth());
anchors.get("ylabel").vw.setLeft(anchors.get("label7").vw.getLeft()+anchors.get("label7").vw.getWidth());
anchors.get("iplabel").vw.setLeft(anchors.get("label10").vw.getLeft()+anchors.get("label10").vw.getWidth());
anchors.get("ixlabel").vw.setLeft(anchors.get("label12").vw.getLeft()+anchors.get("label12").vw.getWidth());
anchors.get("iylabel").vw.setLeft(anchors.get("label14").vw.getLeft()+anchors.get("label14").vw.getWidth());
// Only the height changes here, and the panel keeps its position.
anchors.get("msgpanel").vw.setHeight(anchors.get("nosollabel").vw.getHeight());
}
}
