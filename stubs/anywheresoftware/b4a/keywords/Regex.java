// Stand-in for the RAD tool's runtime (not served by any registry): written from the app's callers.
package anywheresoftware.b4a.keywords;

/** Regular-expression keywords. */
public class Regex {
    /** Splits text around matches of pattern (java.lang.String.split semantics). */
    public static String[] Split(String pattern, String text) {
        return text.split(pattern);
    }
}
