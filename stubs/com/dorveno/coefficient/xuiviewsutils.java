// Stand-in for the tool's library code module xuiviewsutils (not served by any registry): written from the app's callers.
package com.dorveno.coefficient;

/** Code module of the library. The app only declares fields of this type (always null). */
public class xuiviewsutils {
	private static xuiviewsutils mostCurrent = new xuiviewsutils();

	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
