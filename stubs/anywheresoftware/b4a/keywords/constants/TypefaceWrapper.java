// Stand-in for the RAD tool's runtime (not served by any registry): written from the app's callers.
package anywheresoftware.b4a.keywords.constants;

import android.content.Context;
import android.graphics.Typeface;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;

/** The standard typefaces and the two icon fonts shipped in the assets. */
public class TypefaceWrapper {
    public static final Typeface DEFAULT = Typeface.DEFAULT;
    public static final Typeface DEFAULT_BOLD = Typeface.DEFAULT_BOLD;
    private static Typeface fontAwesome, materialIcons;

    public static Typeface getFONTAWESOME() {
        if (fontAwesome == null)
            fontAwesome = fromAsset("fontawesome.ttf");
        return fontAwesome != null ? fontAwesome : DEFAULT;
    }

    public static Typeface getMATERIALICONS() {
        if (materialIcons == null)
            materialIcons = fromAsset("materialicons.ttf");
        return materialIcons != null ? materialIcons : DEFAULT;
    }

    /** The font asset as a Typeface, or null when it cannot be loaded (the getters then give DEFAULT). */
    private static Typeface fromAsset(String name) {
        Context c = BA.context();
        if (c == null)
            return null;
        try (InputStream in = c.getAssets().open(name)) {
            return Typeface.createFromAsset(c.getAssets(), name);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
