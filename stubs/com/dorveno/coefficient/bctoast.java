// Stand-in for the tool's UI library class BCToast (not served by any registry): written from the app's callers.
package com.dorveno.coefficient;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/** A toast shown over a parent panel. The app only initializes it (messages use ToastMessageShow). */
public class bctoast {
    public BA ba;
    /** The panel the toast would be shown over. */
    ViewGroup parent;

    public bctoast() {
    }

    public String _initialize(BA ba, B4XViewWrapper parent) {
        this.ba = ba;
        this.parent = (ViewGroup) parent.getObject();
        return "";
    }
}
