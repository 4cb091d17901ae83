package com.dorveno.coefficient;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

/**
 * The Starter module: it holds the process globals that the pages share (the bolt data handed to
 * the Results and Solution pages, the free-version limits and the drawer flag). It stands for the
 * Starter service; nothing starts it as an Android service, main runs its process globals once
 * per process. The fields start with the same values as _process_globals gives them, so code that
 * runs before main (a test that builds a page by itself) finds no null.
 */
public class starter {
	private static starter mostCurrent = new starter();

	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	public Common __c = null;
	/** Free-version bolt limit shown on the About and Upgrade pages. */
	public static int _allboltcount = 0;
	/** True in the free version: the About page shows its upgrade notice. */
	public static boolean _isfreeversion = false;
	/** Results of the last calculation, read by the Results and Solution pages. */
	public static boltmodule._icresults _boltcresult = new boltmodule._icresults();
	/** Moment coefficient C' of the last calculation. */
	public static double _boltcpresult = 0;
	/** Bolt group centroid of the last calculation. */
	public static double _boltcgx = 0;
	public static double _boltcgy = 0;
	/** Load of the last calculation (the Solution page rewrites it in place). */
	public static geometry._load _boltloadinfo = new geometry._load();
	/** Bolts of the last calculation; never null, empty before the first one. */
	public static geometry._circle[] _boltdata = new geometry._circle[0];
	/** Set just before the Results or Solution page is shown: that page then rebuilds itself. */
	public static boolean _solutionrecalculate = false;
	/** Row picked in the Load Layout list. */
	public static int _layoutclickindex = 0;
	/** True while main hands the action-bar home button to the main page as a close request. */
	public static boolean _maindrawerclicked = false;
	public dateutils _dateutils = null;
	public main _main = null;
	public geometry _geometry = null;
	public boltmodule _boltmodule = null;
	public common _common = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
	public xuiviewsutils _xuiviewsutils = null;
	public httputils2service _httputils2service = null;

	public static String _process_globals() throws Exception {
		 //Public AllBoltCount As Int
		_allboltcount = 0;
		 //Public IsFreeVersion As Boolean
		_isfreeversion = false;
		 //Public BoltCResult As ICResults
		_boltcresult = new boltmodule._icresults();
		 //Public BoltCPResult, BoltCGx, BoltCGy As Double
		_boltcpresult = 0;
		_boltcgx = 0;
		_boltcgy = 0;
		 //Public BoltLoadInfo As Load
		_boltloadinfo = new geometry._load();
		 //Public BoltData() As Circle
		_boltdata = new geometry._circle[0];
		 //Public SolutionRecalculate As Boolean
		_solutionrecalculate = false;
		 //Public LayoutClickIndex As Int
		_layoutclickindex = 0;
		 //Public MainDrawerClicked As Boolean
		_maindrawerclicked = false;
		return "";
	}
}
