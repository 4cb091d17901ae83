// Stand-in for the tool's B4XPages library (not served by any registry): written from the app's callers.
package com.dorveno.coefficient;

import android.app.Activity;
import android.graphics.Color;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * B4XPages manager: one activity (main) hosts all pages. Each page gets a root panel that fills
 * the activity's content area; only the top page's root is visible. The manager raises the page
 * events on the page's BA (B4XPage_Created, _Appear, _Disappear, _CloseRequest, _MenuClick,
 * _Background, _Foreground, _PermissionResult) and keeps the activity's title and options menu in
 * step with the top page.
 */
@SuppressWarnings("deprecation")
public class b4xpagesmanager extends B4AClass.ImplB4AClass {
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	/** The activity's platform action bar (android.app.ActionBar). */
	public JavaObject _actionbar = null;
	/** Length of the page change animation; 0 (the app's value) changes pages at once. */
	public int _transitionanimationduration = 0;
	/** The hosting activity and its root panel (an AbsoluteLayout filling the content area). */
	public Activity _activity = null;
	public ViewGroup _activityroot = null;
	/** Registered pages by id, in the order they were added; the first one is the main page. */
	public LinkedHashMap<String, Object> _pages = new LinkedHashMap<String, Object>();
	/** Per page: its id, title, root, menu items, created flag. */
	public HashMap<Object, _pageinfo> _infos = new HashMap<Object, _pageinfo>();
	/** Shown pages, the top page last. */
	public ArrayList<Object> _stack = new ArrayList<Object>();
	/** Size of the content area, known once the activity root has been laid out (0 before). */
	public int _contentwidth = 0;
	public int _contentheight = 0;
	/** A page asked for before the content area had a size: it is shown after the first layout. */
	public String _pendingshow = null;
	/** True while a close request waits for the page's answer (later ones are ignored). */
	public boolean _closing = false;
	/** True between the activity's pause and its next resume. */
	public boolean _inbackground = false;
	/** Id of the first page (the one main creates): closing it finishes the activity. */
	public String _mainpageid = "MainPage";

	public static class _pageinfo {
		public String Id;
		public String Title;
		public B4XViewWrapper Root;
		public boolean Created;
		public ArrayList<String> MenuItems = new ArrayList<String>();
	}

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.dorveno.coefficient.b4xpagesmanager");
			if (htSubs == null) {
				ba.loadHtSubs(getClass());
				htSubs = ba.htSubs;
			}
		}
	}

	/**
	 * Attaches the manager to the activity and its root panel, then creates the main page
	 * (b4xmainpage), adds it as the first page ("MainPage") and shows it. The page is shown once the
	 * root has a size, because the page root must be sized when the page builds its layout.
	 */
	public String _initialize(BA _ba, Activity _act, ViewGroup _root) throws Exception {
		innerInitialize(_ba);
		_attach(_act, _root);
		b4xmainpage mainPage = new b4xmainpage();
		mainPage._initialize(_ba);
		_addpage(_mainpageid, mainPage);
		_showpage(_mainpageid);
		return "";
	}

	/**
	 * Binds the manager to a (new) activity: its action bar, its root panel and the size of the
	 * content area. Pages made for an earlier activity of the process move into the new root.
	 */
	public String _attach(Activity _act, ViewGroup _root) throws Exception {
		_activity = _act;
		_activityroot = _root;
		_actionbar = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _act.getActionBar());
		_contentwidth = _root.getWidth();
		_contentheight = _root.getHeight();
		_root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
					int oldRight, int oldBottom) {
				if (v != _activityroot)
					return;
				final int w = right - left, h = bottom - top;
				if (w <= 0 || h <= 0 || (w == _contentwidth && h == _contentheight))
					return;
				// Sizes change after this layout pass, not inside it.
				BA.post(new Runnable() {
					@Override
					public void run() {
						try {
							_contentsizechanged(w, h);
						} catch (Exception e) {
							throw BA.asRuntime(e);
						}
					}
				}, 0);
			}
		});
		for (_pageinfo info : _infos.values()) {
			if (info.Root == null)
				continue;
			View rv = (View) info.Root.getObject();
			if (rv.getParent() != null)
				((ViewGroup) rv.getParent()).removeView(rv);
			_root.addView(rv, rv.getLayoutParams());
		}
		Object top = _gettoppage();
		if (top != null) {
			_activity.setTitle(_infos.get(top).Title);
			_activity.invalidateOptionsMenu();
		}
		return "";
	}

	/** The content area got its (new) size: page roots follow it; a waiting page is shown. */
	public String _contentsizechanged(int _w, int _h) throws Exception {
		_contentwidth = _w;
		_contentheight = _h;
		for (_pageinfo info : _infos.values()) {
			if (info.Root == null)
				continue;
			View rv = (View) info.Root.getObject();
			rv.setLayoutParams(new AbsoluteLayout.LayoutParams(_w, _h, 0, 0));
		}
		if (_pendingshow != null) {
			String id = _pendingshow;
			_pendingshow = null;
			_showpage(id);
		}
		return "";
	}

	public String _addpage(String _id, Object _page) throws Exception {
		if (_pages.containsKey(_id))
			throw new RuntimeException("Page already added: " + _id);
		_pages.put(_id, _page);
		_pageinfo info = new _pageinfo();
		info.Id = _id;
		info.Title = _id;
		_infos.put(_page, info);
		return "";
	}

	public Object _getpage(String _id) throws Exception {
		Object page = _pages.get(_id);
		if (page == null)
			throw new RuntimeException("Page not found: " + _id);
		return page;
	}

	/** The page on top of the stack (the visible one), or null before the first show. */
	public Object _gettoppage() {
		return _stack.isEmpty() ? null : _stack.get(_stack.size() - 1);
	}

	/**
	 * Shows a page: its root is created and B4XPage_Created raised on the first show (before any
	 * Appear); the previous top page gets B4XPage_Disappear and is hidden; the page gets
	 * B4XPage_Appear. The title and the options menu become the page's.
	 */
	public String _showpage(String _id) throws Exception {
		Object page = _getpage(_id);
		if (_contentwidth <= 0 || _contentheight <= 0) {
			_pendingshow = _id;
			return "";
		}
		Object previous = _gettoppage();
		if (previous == page)
			return "";
		_pageinfo info = _infos.get(page);
		_stack.remove(page);
		_stack.add(page);
		if (info.Root == null) {
			AbsoluteLayout rv = new AbsoluteLayout(_activity);
			rv.setBackgroundColor(Color.WHITE);
			_activityroot.addView(rv, new AbsoluteLayout.LayoutParams(_contentwidth, _contentheight, 0, 0));
			info.Root = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), rv);
		}
		View rv = (View) info.Root.getObject();
		rv.setVisibility(View.VISIBLE);
		rv.bringToFront();
		_activity.setTitle(info.Title);
		_activity.invalidateOptionsMenu();
		if (!info.Created) {
			info.Created = true;
			_raise(page, "B4XPage_Created", info.Root);
		}
		if (previous != null) {
			_raise(previous, "B4XPage_Disappear");
			_pageinfo prevInfo = _infos.get(previous);
			if (_gettoppage() == page && prevInfo.Root != null)
				((View) prevInfo.Root.getObject()).setVisibility(View.GONE);
		}
		if (_gettoppage() == page)
			_raise(page, "B4XPage_Appear");
		return "";
	}

	/**
	 * Closes a page after its close request said True: the first page finishes the activity;
	 * another page is hidden (B4XPage_Disappear) and the page below it appears again.
	 */
	public String _closepage(Object _page) throws Exception {
		if (_page == _pages.get(_mainpageid) || _stack.size() <= 1) {
			_activity.finish();
			return "";
		}
		boolean wasTop = _gettoppage() == _page;
		_stack.remove(_page);
		if (!wasTop)
			return "";
		_raise(_page, "B4XPage_Disappear");
		_pageinfo info = _infos.get(_page);
		Object top = _gettoppage();
		_pageinfo topInfo = _infos.get(top);
		View topRoot = (View) topInfo.Root.getObject();
		topRoot.setVisibility(View.VISIBLE);
		topRoot.bringToFront();
		((View) info.Root.getObject()).setVisibility(View.GONE);
		_activity.setTitle(topInfo.Title);
		_activity.invalidateOptionsMenu();
		_raise(top, "B4XPage_Appear");
		return "";
	}

	public String _settitle(Object _page, String _title) throws Exception {
		_pageinfo info = _infos.get(_page);
		if (info == null)
			throw new RuntimeException("SetTitle: the page was not added.");
		info.Title = _title;
		if (_gettoppage() == _page)
			_activity.setTitle(_title);
		return "";
	}

	public String _addmenuitem(Object _page, String _text) throws Exception {
		_pageinfo info = _infos.get(_page);
		if (info == null)
			throw new RuntimeException("AddMenuItem: the page was not added.");
		info.MenuItems.add(_text);
		if (_gettoppage() == _page)
			_activity.invalidateOptionsMenu();
		return "";
	}

	/** Fills the options menu with the top page's items (main's onCreate/onPrepareOptionsMenu). */
	public boolean _fillmenu(Menu _menu) {
		_menu.clear();
		Object top = _gettoppage();
		if (top == null)
			return false;
		ArrayList<String> items = _infos.get(top).MenuItems;
		for (int i = 0; i < items.size(); i++)
			_menu.add(Menu.NONE, i + 1, i, items.get(i));
		return !items.isEmpty();
	}

	/** An options-menu item was clicked: B4XPage_MenuClick(Tag) on the page that added it. */
	public boolean _menuitemclick(int _itemid) throws Exception {
		Object top = _gettoppage();
		if (top == null)
			return false;
		ArrayList<String> items = _infos.get(top).MenuItems;
		if (_itemid < 1 || _itemid > items.size())
			return false;
		_raise(top, "B4XPage_MenuClick", items.get(_itemid - 1));
		return true;
	}

	/** Back key: the top page's close request decides. */
	public String _backpressed() throws Exception {
		return _closerequest(false);
	}

	/**
	 * Action-bar home button: a close request of the top page with starter's MainDrawerClicked set
	 * while it runs (the main page then toggles its drawer instead of asking to exit).
	 */
	public String _homepressed() throws Exception {
		return _closerequest(true);
	}

	public String _closerequest(boolean _fromhome) throws Exception {
		Object top = _gettoppage();
		if (top == null) {
			_activity.finish();
			return "";
		}
		if (_closing)
			return "";
		new ResumableSub_CloseRequest(this, top, _fromhome).resume(ba, null);
		return "";
	}

	/** Raises B4XPage_CloseRequest on the page, waits for its "complete", closes it on True. */
	public static class ResumableSub_CloseRequest extends BA.ResumableSub {
		public ResumableSub_CloseRequest(b4xpagesmanager parent, Object page, boolean fromHome) {
			this.parent = parent;
			this._page = page;
			this._fromhome = fromHome;
		}
		b4xpagesmanager parent;
		Object _page;
		boolean _fromhome;
		Object _request = null;
		boolean _close = false;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						state = 2;
						parent._closing = true;
						if (_fromhome)
							starter._maindrawerclicked = true;
						_request = parent._raise(_page, "B4XPage_CloseRequest");
						if (_request instanceof Common.ResumableSubWrapper) {
							// Wait For (Request) Complete (Result As Boolean)
							Common.WaitFor("complete", ba, this, _request);
							state = 1;
							return;
						}
						// A page without a close request sub closes.
						_close = true;
						continue;
					case 1:
						state = 2;
						_close = result != null && result.length > 0 && Boolean.TRUE.equals(result[0]);
						continue;
					case 2:
						state = -1;
						if (_fromhome)
							starter._maindrawerclicked = false;
						parent._closing = false;
						if (_close)
							parent._closepage(_page);
						continue;
					default:
						return;
				}
			}
		}
	}

	/** Runtime permission result (from main): B4XPage_PermissionResult on the top page. */
	public String _permissionresult(String _permission, boolean _result) throws Exception {
		Object top = _gettoppage();
		if (top == null)
			top = _pages.get(_mainpageid);
		if (top != null)
			_raise(top, "B4XPage_PermissionResult", _permission, Boolean.valueOf(_result));
		return "";
	}

	/** The activity paused: B4XPage_Background on the top page. */
	public String _activitypause() throws Exception {
		_inbackground = true;
		Object top = _gettoppage();
		if (top != null)
			_raise(top, "B4XPage_Background");
		return "";
	}

	/** The activity resumed after a pause: B4XPage_Foreground on the top page. */
	public String _activityresume() throws Exception {
		if (!_inbackground)
			return "";
		_inbackground = false;
		Object top = _gettoppage();
		if (top != null)
			_raise(top, "B4XPage_Foreground");
		return "";
	}

	/** Raises a page event through the page's BA (a pending Wait For gets it first). */
	public Object _raise(Object _page, String _event, Object... _params) {
		return ((B4AClass) _page).getBA().raiseEvent(null, _event, _params);
	}
}
