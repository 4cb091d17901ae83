/*
 * Drives the app's main page under Robolectric to check the three bolt transforms on a selection.
 * Each test opens a dialog by drawer row, types into its float fields and presses APPLY or CANCEL.
 * It then reads the page's bolt array, point list and board text. The setup leaves two selected
 * bolts, so every test starts from the same pair and the overlap checks have known neighbours.
 */
package com.dorveno.coefficient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Move Bolts (row 3), Copy Bolts (row 4), Rotate Bolts (row 5) on the selected bolts. */
@RunWith(RobolectricTestRunner.class)
public class BoltTransformTest {
	private AppDriver app;

	/** Bolts (0,0) and (3,0), both selected through Select All (row 8). */
	@Before
	public void twoSelectedBolts() throws Exception {
		app = new AppDriver();
		app.addBolt("0", "0");
		app.addBolt("3", "0");
		app.drawer(8);
	}

	/**
	 * Compares one bolt of the page's current array within 1e-9, since the transforms produce
	 * doubles that need not land exactly.
	 */
	private void assertBolt(int i, double x, double y) {
		assertEquals(x, app.page._boltdata[i].X, 1e-9);
		assertEquals(y, app.page._boltdata[i].Y, 1e-9);
	}

	@Test
	public void moveBoltsShiftsTheSelection() {
		app.drawer(3);
		// The dialog reports how many bolts it will act on: two, as setup selected both.
		assertEquals("Selection Count: 2", app.page._movecountlab.getText());
		app.type(app.page._mxdispl, "1");
		app.type(app.page._mydispl, "2.5");
		app.press("APPLY");
		// Each selected bolt is shifted by (1, 2.5), so (0,0) becomes (1,2.5) and (3,0) becomes
		// (4,2.5).
		assertBolt(0, 1, 2.5);
		assertBolt(1, 4, 2.5);
		// The drawn point list is moved as well, not only the bolt data.
		assertEquals(4, app.page._boltpoint[1].x, 1e-9);
		assertFalse(app.page._dialogactive);
		// The board's second line is the centroid, ((1+4)/2, 2.5) = (2.5, 2.5).
		assertTrue(app.board(), app.board().startsWith(":  2\n:  X=2.500, Y=2.500\n"));
	}

	@Test
	public void copyBoltsAddsDisplacedCopies() {
		app.drawer(4);
		app.type(app.page._cxdispl, "0");
		app.type(app.page._cydispl, "4");
		app.press("APPLY");
		// Copies are appended after the originals, so two selected bolts give four and the
		// originals stay at indices 0 and 1.
		assertEquals(4, app.page._boltdata.length);
		assertBolt(0, 0, 0);
		assertBolt(2, 0, 4);
		assertBolt(3, 3, 4);
		// The centroid of (0,0), (3,0), (0,4) and (3,4) is (6/4, 8/4) = (1.5, 2).
		assertTrue(app.board(), app.board().startsWith(":  4\n:  X=1.500, Y=2.000\n"));
	}

	@Test
	public void rotateBoltsTurnsTheSelectionAboutThePivot() {
		app.drawer(5);
		app.type(app.page._rotangle, "90");
		app.type(app.page._rbpxcoord, "0");
		app.type(app.page._rbpycoord, "0");
		app.press("APPLY");
		// A 90 degree turn about (0,0) leaves the pivot bolt in place and carries (3,0)
		// counterclockwise to (0,3), so the centroid becomes (0, 1.5).
		assertBolt(0, 0, 0);
		assertBolt(1, 0, 3);
		assertFalse(app.page._dialogactive);
		assertTrue(app.board(), app.board().startsWith(":  2\n:  X=0.000, Y=1.500\n"));
	}

	/**
	 * With a third, unselected bolt at (12,12): a move or rotation onto it, or a copy onto any bolt, is
	 * refused and so is a blank or non-numeric field; the dialog stays open until CANCEL and no bolt changes.
	 */
	@Test
	public void overlapsAndBlanksAreRefused() {
		app.addBolt("12", "12");
		// (0,0) moved onto (12,12), copied onto (3,0), turned about (0,12) onto (12,12)
		String[][] clashes = {{"12", "12"}, {"3", "0"}, {"90", "0", "12"}};
		// Jobs 0, 1 and 2 open drawer rows 3, 4 and 5 (move, copy, rotate) and take the matching
		// row of clashes.
		for (int job = 0; job < 3; job++) {
			app.drawer(3 + job);
			b4xmainpage p = app.page; // each dialog binds its fields anew when it opens
			b4xfloattextfield[] f = job == 0 ? new b4xfloattextfield[] {p._mxdispl, p._mydispl}
					: job == 1 ? new b4xfloattextfield[] {p._cxdispl, p._cydispl}
					: new b4xfloattextfield[] {p._rotangle, p._rbpxcoord, p._rbpycoord};
			for (int i = 0; i < f.length; i++)
				app.type(f[i], clashes[job][i]);
			app.press("APPLY");
			// The overlap message differs by job only in wording: "displacements result" for move
			// and copy, "rotation results" for rotate.
			assertEquals("Specified " + (job == 2 ? "rotation" : "displacements")
					+ " result" + (job == 2 ? "s" : "") + " in overlapping bolts. Command not applied!\n\nPlease rectify...",
					app.msgboxText());
			app.answer(AlertDialog.BUTTON_POSITIVE);
			// Only the last field is spoiled; the others keep their clash values, so a blank or a
			// lone minus sign alone triggers the incomplete-entry message.
			for (String bad : new String[] {"", "-"}) {
				app.type(f[f.length - 1], bad);
				app.press("APPLY");
				assertEquals("Incomplete Data Entry detected. Command not applied!\n\nPlease complete...", app.msgboxText());
				app.answer(AlertDialog.BUTTON_POSITIVE);
			}
			// A refusal leaves the dialog open for correction, and only CANCEL closes it.
			assertTrue(app.page._dialogactive);
			app.press("CANCEL");
			assertFalse(app.page._dialogactive);
			// After the refusals and the cancel the layout is exactly as set up, so the next job
			// meets the same bolts.
			assertEquals(3, app.page._boltdata.length);
			assertBolt(0, 0, 0);
			assertBolt(1, 3, 0);
			assertBolt(2, 12, 12);
		}
	}

	@Test
	public void noSelectionOrNormalizedViewRefusesTheJobs() {
		// After row 9 no bolt is selected, as the message below shows, and each transform refuses
		// without opening its dialog.
		app.drawer(9);
		for (int row = 3; row <= 5; row++) {
			app.drawer(row);
			assertEquals("No bolt selection detected. Please select a bolt or bolts.", app.msgboxText());
			app.answer(AlertDialog.BUTTON_POSITIVE);
			assertFalse(app.page._dialogactive);
		}
		// Reselects all and switches to the normalized view (row 16), which blocks the same three
		// commands with a view message instead.
		app.drawer(8);
		app.drawer(16);
		String[] verb = {"move", "copy", "rotate"};
		for (int row = 3; row <= 5; row++) {
			app.drawer(row);
			assertEquals("'Normalized Layout' view is active. Unable to " + verb[row - 3] + " bolts.\n\nPlease switch view.",
					app.msgboxText());
			app.answer(AlertDialog.BUTTON_POSITIVE);
			assertFalse(app.page._dialogactive);
		}
	}
}
