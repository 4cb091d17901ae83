// Stand-in for the tool's B4XPages library (not served by any registry): written from the app's callers.
package com.dorveno.coefficient;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * B4XPages code module: the pages' way to the single pages manager that main creates. Every
 * member is static, because the pages reach them through a null module field
 * (parent._b4xpages._showpage(...)).
 */
public class b4xpages {
	private static b4xpages mostCurrent = new b4xpages();

	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	public Common __c = null;
	/** The manager of the process; main sets it before it initializes the manager. */
	public static b4xpagesmanager _pagesmanager = null;

	public static String _process_globals() throws Exception {
		return "";
	}

	/** The pages manager (created by main before any page is initialized). */
	public static b4xpagesmanager _getmanager(BA _ba) throws Exception {
		return _pagesmanager;
	}

	/** Shows the page registered under Id (Created on its first show, then Appear). */
	public static String _showpage(BA _ba, String _id) throws Exception {
		_pagesmanager._showpage(_id);
		return "";
	}

	/** Registers an initialized page under Id; it is created when it is first shown. */
	public static String _addpage(BA _ba, String _id, Object _page) throws Exception {
		_pagesmanager._addpage(_id, _page);
		return "";
	}

	/** The activity title while Page is the top page. */
	public static String _settitle(BA _ba, Object _page, Object _title) throws Exception {
		_pagesmanager._settitle(_page, BA.ObjectToString(_title));
		return "";
	}

	/** Adds an options-menu item to Page; a click raises B4XPage_MenuClick(Text) on it. */
	public static String _addmenuitem(BA _ba, Object _page, Object _text) throws Exception {
		_pagesmanager._addmenuitem(_page, BA.ObjectToString(_text));
		return "";
	}
}
