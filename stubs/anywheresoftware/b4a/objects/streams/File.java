// Stand-in for the RAD tool's runtime (not served by any registry): written from the app's callers.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File keywords. Directories are plain paths, except the marker returned by getDirAssets, which
 * stands for the APK assets.
 */
public class File {
    private static final String ASSETS_DIR = "AssetsDir";

    /** The marker for the APK assets. */
    public static String getDirAssets() {
        return ASSETS_DIR;
    }

    /** The app-private files directory. */
    public static String getDirInternal() {
        return BA.context().getFilesDir().getAbsolutePath();
    }

    public static boolean Exists(String dir, String fileName) {
        if (ASSETS_DIR.equals(dir)) {
            try (InputStream in = BA.context().getAssets().open(fileName)) {
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return new java.io.File(dir, fileName).exists();
    }

    public static boolean Delete(String dir, String fileName) {
        return new java.io.File(dir, fileName).delete();
    }

    /** Opens a file, or an asset when dir is getDirAssets(). */
    public static InputStream openInputStream(String dir, String fileName) throws IOException {
        if (ASSETS_DIR.equals(dir))
            return BA.context().getAssets().open(fileName);
        return new FileInputStream(new java.io.File(dir, fileName));
    }

    /** Creates (replaces) a file; the assets are read-only. */
    public static OutputStream openOutputStream(String dir, String fileName) throws IOException {
        if (ASSETS_DIR.equals(dir))
            throw new IOException("The assets folder is read-only.");
        return new FileOutputStream(new java.io.File(dir, fileName), false);
    }
}
