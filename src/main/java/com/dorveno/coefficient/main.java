package com.dorveno.coefficient;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

/**
 * The app's only activity. It hosts B4XPages: it creates the pages manager, which creates and
 * shows the main page, and hands the activity events to it (options menu, back key, action-bar
 * home button, permission results, pause and resume).
 */
@SuppressWarnings("deprecation")
public class main extends Activity {
	public static main mostCurrent;
	/** True until the first activity of the process has run the process globals. */
	public static boolean isFirst = true;
	public BA activityBA;
	/** The activity's root panel: every page root is added to it. */
	public AbsoluteLayout _activity;

	public Common __c = null;
	/**
	 * Read by the main page's B4XPage_Disappear: while True the home indicator is not restored for
	 * one disappearance. Nothing sets it, so it stays False.
	 */
	public static boolean _dementry = false;
	public dateutils _dateutils = null;
	public starter _starter = null;
	public geometry _geometry = null;
	public boltmodule _boltmodule = null;
	public common _common = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
	public xuiviewsutils _xuiviewsutils = null;
	public httputils2service _httputils2service = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		BA.activity = this;
		BA.applicationContext = getApplicationContext();
		boolean firstTime = isFirst;
		try {
			if (isFirst) {
				isFirst = false;
				initializeProcessGlobals();
			}
			activityBA = new BA(null, this, null, "com.dorveno.coefficient.main");
			activityBA.loadHtSubs(main.class);
			BA.activityBA = activityBA;
			_activity = new AbsoluteLayout(this);
			setContentView(_activity, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			_activity_create(firstTime);
		} catch (Exception e) {
			throw BA.asRuntime(e);
		}
	}

	/** Runs the process globals of every module, once per process (main first, then Starter). */
	public static void initializeProcessGlobals() throws Exception {
		main._process_globals();
		starter._process_globals();
		geometry._process_globals();
		boltmodule._process_globals();
		common._process_globals();
		b4xpages._process_globals();
		b4xcollections._process_globals();
		xuiviewsutils._process_globals();
		httputils2service._process_globals();
	}

	public static String _process_globals() throws Exception {
		 //Public DemEntry As Boolean
		_dementry = false;
		return "";
	}

	public static String _activity_create(boolean _firsttime) throws Exception {
		 //Dim pm As B4XPagesManager
		 //pm.Initialize(Activity)
		if (b4xpages._pagesmanager == null) {
			b4xpages._pagesmanager = new b4xpagesmanager();
			b4xpages._pagesmanager._initialize(mostCurrent.activityBA, mostCurrent, mostCurrent._activity);
		} else {
			// A new activity in a process that already has its pages: they move to this one.
			b4xpages._pagesmanager._attach(mostCurrent, mostCurrent._activity);
		}
		return "";
	}

	/** The result of RuntimePermissions.CheckAndRequest, handed to the top page. */
	public static String _activity_permissionresult(String _permission, boolean _result) throws Exception {
		b4xpages._getmanager(mostCurrent.activityBA)._permissionresult(_permission, _result);
		return "";
	}

	public static String _activity_pause(boolean _userclosed) throws Exception {
		if (b4xpages._pagesmanager != null)
			b4xpages._pagesmanager._activitypause();
		return "";
	}

	public static String _activity_resume() throws Exception {
		if (b4xpages._pagesmanager != null)
			b4xpages._pagesmanager._activityresume();
		return "";
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for (int i = 0; i < permissions.length; i++) {
			boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
			activityBA.raiseEvent(null, "activity_permissionresult", permissions[i], granted);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			_activity_pause(isFinishing());
		} catch (Exception e) {
			throw BA.asRuntime(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mostCurrent = this;
		BA.activity = this;
		BA.activityBA = activityBA;
		try {
			_activity_resume();
		} catch (Exception e) {
			throw BA.asRuntime(e);
		}
	}

	@Override
	public void onBackPressed() {
		try {
			b4xpages._pagesmanager._backpressed();
		} catch (Exception e) {
			throw BA.asRuntime(e);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		b4xpages._pagesmanager._fillmenu(menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		b4xpages._pagesmanager._fillmenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			if (item.getItemId() == android.R.id.home) {
				// The home (drawer) icon: a close request that the main page answers by toggling
				// its drawer (starter._maindrawerclicked is set while it runs).
				b4xpages._pagesmanager._homepressed();
				return true;
			}
			if (b4xpages._pagesmanager._menuitemclick(item.getItemId()))
				return true;
		} catch (Exception e) {
			throw BA.asRuntime(e);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mostCurrent == this) {
			mostCurrent = null;
			if (BA.activity == this)
				BA.activity = null;
		}
	}
}
