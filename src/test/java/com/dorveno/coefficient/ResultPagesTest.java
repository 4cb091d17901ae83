/*
 * Runs the results and solution commands on bolt groups entered through the app and checks the
 * pages they open against the calculation module called directly. texts() flattens a card's labels
 * into lines and shown() pulls a number out of that text, so cards are compared by value rather
 * than by layout. Each test that reaches a page ends with back() to confirm the return to the main
 * page. The last tests cover refusals: fewer than two bolts, no converged solution and the free
 * version's eight-bolt limit.
 */
package com.dorveno.coefficient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Show Results (drawer row 17) and Show Solution (row 18). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultPagesTest {
	AppDriver app;

	/**
	 * Applies a load through the dialog (row 10) with eX, eY and rotation as typed.
	 */
	void load(String ex, String ey, String rot) {
		app.drawer(10);
		app.type(app.page._ecxcoord, ex);
		app.type(app.page._ecycoord, ey);
		app.type(app.page._loadrotation, rot);
		app.press("APPLY");
	}

	Object top() {
		return b4xpages._pagesmanager._gettoppage();
	}

	/** The texts of all labels under v, one per line. */
	static String texts(View v) {
		// A label ends the recursion, any other group contributes its children's texts in order,
		// and a view that is neither gives nothing.
		if (v instanceof TextView)
			return ((TextView) v).getText() + "\n";
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	/** The number shown after the line `label` ("=     <number>"). */
	static double shown(String texts, String label) {
		// Matches the label, a newline, '=' and spaces, then an optional '(' before the number.
		// The parenthesis appears on values shown without a solution, so "=     (1.5" still yields
		// 1.5.
		Matcher m = Pattern.compile(Pattern.quote(label) + "\n=\\s+\\(?(-?[0-9.]+)").matcher(texts);
		assertTrue(label + " in " + texts, m.find());
		return Double.parseDouble(m.group(1));
	}

	static boltmodule._pointdata[] pts(double... xy) {
		// Pairs the arguments as x, y; an odd trailing value is dropped by the integer division.
		boltmodule._pointdata[] p = new boltmodule._pointdata[xy.length / 2];
		for (int i = 0; i < p.length; i++) {
			p[i] = new boltmodule._pointdata();
			p[i].x = xy[2 * i];
			p[i].y = xy[2 * i + 1];
		}
		return p;
	}

	b4xresultpage results() throws Exception {
		return (b4xresultpage) b4xpages._pagesmanager._getpage("Results");
	}

	void back() {
		app.activity.onBackPressed();
		app.idle();
		assertSame(app.page, top());
	}

	@Test
	public void showResultsShowsTheCoefficientOfTheEnteredGroup() throws Exception {
		app = new AppDriver();
		app.addBolt("0", "0");
		app.addBolt("3", "0");
		app.addBolt("0", "3");
		app.addBolt("3", "6");
		load("5", "1", "10");
		app.drawer(17);
		b4xresultpage results = results();
		assertSame(results, top());
		assertEquals(7, results._resultsview._getsize());
		boltmodule._pointdata[] p = pts(0, 0, 3, 0, 0, 3, 3, 6);
		// Same bolts and the same load numbers as entered (10, then 5 and 1), so the card is
		// checked against a direct run of the calculation.
		boltmodule._icresults rc = boltmodule._process_data(null, p, 10, 5, 1);
		String card = texts((View) results._resultsview._getpanel(0).getObject());
		// Card 0 holds the coefficients and card 3 the I.C. distances from CG, which use the
		// looser 1e-5.
		assertEquals(rc.c, shown(card, "Bolt Group I.C. Coefficient"), 1e-7);
		assertEquals(boltmodule._boltcprime(null, p), shown(card, "Bolt Group Moment Coefficient"), 1e-7);
		String ic = texts((View) results._resultsview._getpanel(3).getObject());
		assertEquals(rc.x, shown(ic, "X-distance measured from CG"), 1e-5);
		assertEquals(rc.y, shown(ic, "Y-distance measured from CG"), 1e-5);
		back();
	}

	@Test
	public void showSolutionShowsDrawingAndOneTableRowPerBolt() throws Exception {
		app = new AppDriver();
		app.addBolt("0", "0");
		app.addBolt("0", "3");
		app.addBolt("0", "6");
		load("4", "0", "30");
		app.drawer(18);
		b4xnewsolutionpage sol = (b4xnewsolutionpage) b4xpages._pagesmanager._getpage("Solution");
		assertSame(sol, top());
		assertEquals(10, sol._solutionview._getsize());
		Bitmap drawing = ((BitmapDrawable) ((View) sol._drawpanel.getObject()).getBackground()).getBitmap();
		// Counts opaque pure blue pixels (0xFF0000FF) in the drawing panel's background bitmap,
		// the colour the bolts are drawn in.
		int blue = 0;
		for (int x = 0; x < drawing.getWidth(); x++)
			for (int y = 0; y < drawing.getHeight(); y++)
				if (drawing.getPixel(x, y) == 0xFF0000FF)
					blue++;
		assertTrue("bolts drawn", blue > 0);
		// one finger pans the normalized drawing
		double h = sol._hfac;
		View panel = (View) sol._drawpanel.getObject();
		// The drag from (10,10) to (40,30) moves 30 across, which the horizontal offset gains.
		app.touch(panel, MotionEvent.ACTION_DOWN, 10, 10);
		app.touch(panel, MotionEvent.ACTION_MOVE, 10, 10);
		app.touch(panel, MotionEvent.ACTION_MOVE, 40, 30);
		app.touch(panel, MotionEvent.ACTION_UP, 40, 30);
		assertEquals(h + 30, sol._hfac, 1e-3);
		StringBuilder no = new StringBuilder();
		anywheresoftware.b4a.objects.collections.List cells = sol._ictable._getcolumn("No.").CellsLayouts;
		// Cell 0 of the column is its header, so reading starts at 1; three bolts give rows 1 to 3
		// followed by two rows marked >>.
		for (int i = 1; i < cells.getSize(); i++)
			no.append(texts((View) ((anywheresoftware.b4a.objects.B4XViewWrapper) cells.Get(i)).getObject()).trim()).append(' ');
		assertEquals("1 2 3 >> >> ", no.toString());
		String eq = texts((View) sol._solutionview._getpanel(7).getObject());
		assertTrue(eq, eq.startsWith("Equilibrium Check:"));
		assertTrue(texts((View) sol._solutionview._getpanel(8).getObject()).contains("74 Kip"));
		back();
	}

	@Test
	public void fewerThanTwoBoltsAskForTwoAndAConcentricLoadGoesToResults() throws Exception {
		app = new AppDriver();
		app.addBolt("0", "0");
		for (int row : new int[] { 17, 18 }) {
			app.drawer(row);
			// With one bolt, both commands refuse and stay on the main page.
			assertEquals("Specify at least TWO bolts to perform calculations!", app.msgboxText());
			app.answer(android.app.AlertDialog.BUTTON_POSITIVE);
			assertSame(app.page, top());
		}
		app.addBolt("0", "3");
		app.addBolt("0", "6");
		// For this load, row 18 opens the results page instead of the solution page, and the
		// coefficient equals the bolt count, 3.
		load("0", "2", "0");
		app.drawer(18);
		assertSame(results(), top());
		assertEquals(3, shown(texts((View) results()._resultsview._getpanel(0).getObject()), "Bolt Group I.C. Coefficient"), 0);
		back();
	}

	@Test
	public void noSolutionAsksWhetherToShowTheResults() throws Exception {
		app = new AppDriver();
		app.addBolt("0", "0");
		app.addBolt("3", "0");
		load("3", "0", "0");
		app.drawer(18);
		// Two bolts with this load don't converge, so the message names the iteration limit and
		// asks before showing results.
		assertEquals("Oops...So sorry, NO SOLUTION found! Calculations stopped at iteration 500000.\n\n"
				+ "Do you want to show the RESULTS anyway?", app.msgboxText());
		app.answer(android.app.AlertDialog.BUTTON_NEGATIVE);
		assertSame(app.page, top());
		// Row 17 asks the same question; OK opens the results anyway, with the coefficient in
		// parentheses but equal to a direct run.
		app.drawer(17);
		app.answer(android.app.AlertDialog.BUTTON_POSITIVE);
		assertSame(results(), top());
		String card = texts((View) results()._resultsview._getpanel(0).getObject());
		double c = boltmodule._process_data(null, pts(0, 0, 3, 0), 0, 3, 0).c;
		assertTrue("no solution: in parentheses", card.contains("Coefficient\n=     ("));
		assertEquals(c, shown(card, "Bolt Group I.C. Coefficient"), 1e-7);
	}

	@Test
	public void freeVersionShowsTheUpgradeNoticeOverEightBolts() throws Exception {
		app = new AppDriver();
		// Row 1 builds a grid of 2 rows by 4 columns at spacing 3 from (0,0), giving 8 bolts,
		// which the results still accept.
		app.drawer(1);
		app.type(app.page._bgrow, "2");
		app.type(app.page._bgrowspacing, "3");
		app.type(app.page._bgcol, "4");
		app.type(app.page._bgcolspacing, "3");
		app.type(app.page._bgxcoord, "0");
		app.type(app.page._bgycoord, "0");
		app.press("APPLY");
		app.drawer(17);
		assertSame(results(), top());
		back();
		app.addBolt("20", "20");
		b4xaboutpage about = (b4xaboutpage) b4xpages._pagesmanager._getpage("About Me");
		for (int row : new int[] { 17, 18 }) {
			// Cleared before each try, so an empty list afterwards shows the command stopped at
			// the About notice before handing any bolts on.
			starter._boltdata = new geometry._circle[0];
			app.drawer(row);
			assertSame(about, top());
			assertEquals(View.VISIBLE, ((View) about._msgpanel.getObject()).getVisibility());
			assertTrue(about._msglab.getText().contains("maximum of 8 bolt entries"));
			assertEquals("nothing computed", 0, starter._boltdata.length);
			back();
		}
	}
}
