// Stand-in for the RAD tool's runtime (not served by any registry): written from the app's callers.
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/** Queries the installed packages. */
public class PackageManagerWrapper {
    /** The activities that can handle the intent, as "package/activityClass" strings. */
    public List QueryIntentActivities(Intent intent) {
        List result = new List();
        result.Initialize();
        for (ResolveInfo ri : BA.context().getPackageManager().queryIntentActivities(intent, 0))
            result.Add(ri.activityInfo.packageName + "/" + ri.activityInfo.name);
        return result;
    }
}
