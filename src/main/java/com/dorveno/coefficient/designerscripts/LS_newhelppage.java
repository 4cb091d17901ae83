/*
 * Rescales every view in anchors at a rate of 0.3. The rate is set before scaleAll because that
 * call applies whatever rate is set.
 */
package com.dorveno.coefficient.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_newhelppage {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View views, anywheresoftware.b4a.keywords.LayoutValues lv,
        java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> anchors, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(anchors);
}
}
