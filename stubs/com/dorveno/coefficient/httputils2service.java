// Stand-in for the tool's library service module httputils2service (OkHttpUtils2; not served by any registry): written from the app's callers.
package com.dorveno.coefficient;

/** Service module of the HTTP library. The app only declares fields of this type (always null). */
public class httputils2service {
	private static httputils2service mostCurrent = new httputils2service();

	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
