// Stand-in for the tool's library code module b4xcollections (not served by any registry): written from the app's callers.
package com.dorveno.coefficient;

/** Code module of the library. The app only declares fields of this type (always null). */
public class b4xcollections {
	private static b4xcollections mostCurrent = new b4xcollections();

	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
