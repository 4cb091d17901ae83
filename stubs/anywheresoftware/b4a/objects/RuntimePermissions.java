// Stand-in for the RAD tool's runtime (not served by any registry): written from the app's callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

/** Runtime (dangerous) permissions. */
public class RuntimePermissions {
    /**
     * Raises Activity_PermissionResult(permission, granted) on the main activity's BA: from the
     * message queue when already granted (or when there is no activity to ask), else after the
     * activity's permission request returns.
     */
    public void CheckAndRequest(BA ba, final String permission) {
        Context c = BA.context();
        final boolean granted = c != null && c.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        if (granted || BA.activity == null) {
            BA.post(new Runnable() {
                public void run() {
                    if (BA.activityBA != null)
                        BA.activityBA.raiseEvent(null, "activity_permissionresult", permission, granted);
                }
            }, 0);
        } else {
            BA.activity.requestPermissions(new String[] {permission}, 1);
        }
    }
}
