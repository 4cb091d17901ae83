// Stand-in for the RAD tool's library code module DateUtils (not served by any registry): written from the app's callers.
package b4a.example;

/** Only the type is referenced by the app (always-null fields); no member is used. */
public class dateutils {
}
