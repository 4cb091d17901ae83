// Stand-in for the RAD tool's runtime (not served by any registry): written from the app's callers.
package anywheresoftware.b4a.keywords;

/** Passed to every designer script; the scripts never read it. */
public class LayoutValues {
}
