// Stand-in for the tool's UI library class PreferencesDialog (not served by any registry): written from the app's callers.
package com.dorveno.coefficient;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/** A preferences dialog over a parent panel. The app only initializes it; it is never shown. */
public class preferencesdialog {
    public BA ba;
    /** The panel the dialog would be shown over, its title and its size in pixels. */
    ViewGroup parent;
    Object title;
    int width;
    int height;

    public preferencesdialog() {
    }

    public String _initialize(BA ba, B4XViewWrapper parent, Object title, int width, int height) {
        this.ba = ba;
        this.parent = (ViewGroup) parent.getObject();
        this.title = title;
        this.width = width;
        this.height = height;
        return "";
    }
}
