/*
 * Tests the main page's bolt editing the way a user would, through AppDriver: drawer rows open
 * dialogs, typed text and pressed buttons fill them, message boxes are answered, and touches go to
 * the drawing panel. Each test starts a fresh process in @Before, so neither bolts nor view state
 * carry over. Checks read the model bolts (_boltdata), the drawn points (_boltpoint), the results
 * board text and pixels of the drawing's bitmap. Those pixels are found by mapping model points to
 * the screen through the page's current scale and offsets.
 */
package com.dorveno.coefficient;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Adding, editing, deleting, selecting bolts, zoom extent and touch on the drawing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoltEditingTest {
	/**
	 * Opaque pure blue, the colour the tests expect for a selected bolt.
	 */
	private static final int BLUE = 0xFF0000FF;
	private AppDriver d;
	private b4xmainpage p;

	@Before
	public void start() throws Exception {
		d = new AppDriver();
		p = d.page;
	}

	@Test
	public void addBoltDataAddsDrawsAndCountsEachBolt() {
		// Read before any bolt exists, so it is the empty drawing's colour at that spot.
		int before = pixel(1, 2);
		d.addBolt("1", "2");
		d.addBolt("3", "2");
		assertEquals(2, p._boltdata.length);
		assertEquals(3.0, p._boltdata[1].X, 0);
		assertEquals(2.0, p._boltdata[1].Y, 0);
		assertEquals(2, p._boltpoint.length);
		// The board's first line is the bolt count and its second the centroid: ((1+3)/2, (2+2)/2)
		// = (2, 2).
		assertTrue(d.board(), d.board().startsWith(":  2\n:  X=2.000, Y=2.000"));
		assertNotEquals(before, pixel(1, 2));
		// A valid APPLY closes the dialog and clears _dialogactive.
		assertFalse(d.shows("APPLY"));
		assertFalse(p._dialogactive);
	}

	@Test
	public void addBoltDataRefusesBlankAndDuplicateEntries() {
		d.addBolt("1", "2");
		d.drawer(0);
		assertTrue(d.shows("Current Bolt Count: 1"));
		d.type(p._axcoord, "1");
		// An empty string and a lone minus sign are both refused as incomplete; each message box
		// leaves the dialog open.
		for (String bad : new String[] {"", "-"}) {
			d.type(p._aycoord, bad);
			d.press("APPLY");
			assertTrue(d.msgboxText().startsWith("Incomplete Bolt Data Entry detected."));
			d.answer(AlertDialog.BUTTON_POSITIVE);
		}
		d.type(p._aycoord, "2");
		d.press("APPLY");
		assertTrue(d.msgboxText().startsWith("Duplicate Bolt Entry detected."));
		d.answer(AlertDialog.BUTTON_POSITIVE);
		// The duplicate message also leaves the dialog open, so CANCEL is needed to close it
		// without adding.
		assertTrue(d.shows("APPLY"));
		d.press("CANCEL");
		assertEquals(1, p._boltdata.length);
		assertFalse(d.shows("APPLY"));
	}

	@Test
	public void addBoltGroupAddsRowsTimesColumns() {
		// Arguments are rows, row spacing, columns, column spacing and origin: 2 rows 3 apart and
		// 3 columns 4 apart from (1, 1). Bolts are stored row by row, so index 4 is row 1, column
		// 1, at (1+4, 1+3). The centroid is (1+4, 1+1.5) = (5, 2.5).
		group("2", "3", "3", "4", "1", "1");
		assertEquals(6, p._boltdata.length);
		assertEquals(5.0, p._boltdata[4].X, 0); // row 1, column 1
		assertEquals(4.0, p._boltdata[4].Y, 0);
		assertTrue(d.board(), d.board().startsWith(":  6\n:  X=5.000, Y=2.500"));
		assertNotEquals(pixel(7, 3), pixel(5, 4)); // the faint fill of the bolt against the empty drawing
	}

	@Test
	public void addBoltGroupRefusesBlanksAndCountsClashes() {
		d.addBolt("1", "1");
		d.addBolt("2", "1");
		// The row spacing is required even with a single row; a blank or a lone dot is refused as
		// incomplete.
		group("1", "", "3", "1", "0", "1");
		assertTrue(d.msgboxText().startsWith("Incomplete Bolt Data Entry detected."));
		d.answer(AlertDialog.BUTTON_POSITIVE);
		d.type(p._bgrowspacing, ".");
		d.press("APPLY");
		assertTrue(d.msgboxText().startsWith("Incomplete Bolt Data Entry detected."));
		d.answer(AlertDialog.BUTTON_POSITIVE);
		d.type(p._bgrowspacing, "1");
		d.press("APPLY");
		// With spacing 1 the row from (0, 1) gives (0,1), (1,1) and (2,1), which clashes with both
		// existing bolts. Starting at x 2 instead clashes only with (2, 1).
		assertTrue(d.msgboxText().startsWith("At least 2 duplicate Bolt Entries detected."));
		d.answer(AlertDialog.BUTTON_POSITIVE);
		d.type(p._bgxcoord, "2");
		d.press("APPLY");
		assertTrue(d.msgboxText().startsWith("At least 1 duplicate Bolt Entry detected."));
		d.answer(AlertDialog.BUTTON_POSITIVE);
		d.press("CANCEL");
		assertEquals(2, p._boltdata.length);
	}

	@Test
	public void editBoltDataChangesTheOneSelectedBolt() {
		d.addBolt("1", "2");
		d.addBolt("3", "2");
		// Selects the second bolt, so the edit dialog names bolt 2 and is filled with its X, 3.
		tap(3, 2);
		d.drawer(2);
		assertTrue(d.shows("Selected Bolt Number: 2"));
		assertEquals("3", p._excoord._gettext());
		d.type(p._excoord, "-");
		d.press("APPLY");
		assertTrue(d.msgboxText().startsWith("Incomplete Bolt Data Entry detected."));
		d.answer(AlertDialog.BUTTON_POSITIVE);
		d.type(p._excoord, "1");
		d.press("APPLY");
		// X 1 with the unchanged Y 2 would repeat bolt 1.
		assertTrue(d.msgboxText().startsWith("Duplicate Bolt Entry detected."));
		d.answer(AlertDialog.BUTTON_POSITIVE);
		d.type(p._eycoord, "5");
		d.press("APPLY");
		assertEquals(1.0, p._boltdata[1].X, 0);
		assertEquals(5.0, p._boltdata[1].Y, 0);
		assertEquals(5.0, p._boltpoint[1].y, 0);
		// The edited bolt is now (1, 5), so the centroid is ((1+1)/2, (2+5)/2) = (1, 3.5).
		assertTrue(d.board(), d.board().startsWith(":  2\n:  X=1.000, Y=3.500"));
	}

	@Test
	public void editBoltDataNeedsExactlyOneSelectedBolt() {
		d.addBolt("1", "2");
		d.addBolt("3", "2");
		d.drawer(2);
		assertEquals("No bolt selection detected. Please select a bolt.", d.msgboxText());
		d.answer(AlertDialog.BUTTON_POSITIVE);
		// Row 8 selects every bolt, giving the multiple-selection case.
		d.drawer(8);
		d.drawer(2);
		assertEquals("Multiple bolt selection detected. Please select a single bolt only.", d.msgboxText());
		d.answer(AlertDialog.BUTTON_POSITIVE);
		assertFalse(d.shows("APPLY"));
	}

	@Test
	public void deleteBoltsAsksThenRemovesTheSelection() {
		d.drawer(6);
		assertEquals("Please select bolt or bolts to delete.", d.msgboxText());
		d.answer(AlertDialog.BUTTON_POSITIVE);
		d.addBolt("1", "2");
		d.addBolt("3", "2");
		// Selects the first bolt only, so deleting it leaves the bolt at (3, 2).
		tap(1, 2);
		d.drawer(6);
		assertEquals("Are you sure you want to delete selected bolts?", d.msgboxText());
		d.answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(2, p._boltdata.length);
		d.drawer(6);
		d.answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, p._boltdata.length);
		assertEquals(3.0, p._boltdata[0].X, 0);
		assertTrue(d.board(), d.board().startsWith(":  1\n"));
		d.drawer(8);
		d.drawer(6);
		d.answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, p._boltdata.length);
		// With no bolts, the board shows placeholders for the count, the centroid and the two
		// lines that follow.
		assertEquals(":  (None)\n:  (Unspecified)\n:  (Unspecified)\n:  (Unspecified)", d.board());
	}

	@Test
	public void deleteAllAsksThenClearsTheLayout() {
		d.drawer(7);
		assertTrue(d.msgboxText().contains("There is nothing to delete here"));
		d.answer(AlertDialog.BUTTON_POSITIVE);
		d.addBolt("1", "2");
		int drawn = pixel(1, 2);
		d.drawer(7);
		assertEquals("This will erase your currently loaded Bolt Layout Data. Do you want to continue?", d.msgboxText());
		d.answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(1, p._boltdata.length);
		assertTrue(d.board(), d.board().startsWith(":  1\n"));
		d.drawer(7);
		d.answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, p._boltdata.length);
		assertEquals(0, p._boltpoint.length);
		assertEquals(":  (None)\n:  (Unspecified)\n:  (Unspecified)\n:  (Unspecified)", d.board());
		// The drawing is cleared as well as the arrays, so the pixel where the bolt was changes.
		assertNotEquals(drawn, pixel(1, 2));
	}

	@Test
	public void selectAllAndUnselectAllMarkEveryBolt() {
		d.addBolt("1", "2");
		d.addBolt("3", "2");
		d.drawer(8);
		assertTrue(p._boltdata[0].IsSelected && p._boltdata[1].IsSelected && p._boltpoint[1].Selected);
		// Both arrays are marked, and the drawing shows the selection in blue.
		assertEquals(BLUE, pixel(3, 2));
		d.drawer(9);
		assertFalse(p._boltdata[0].IsSelected || p._boltdata[1].IsSelected || p._boltpoint[0].Selected);
		assertNotEquals(BLUE, pixel(3, 2));
	}

	@Test
	public void tapTogglesTheBoltUnderTheFingerOnly() {
		d.addBolt("1", "2");
		d.addBolt("3", "2");
		// A point slightly off the bolt's centre still hits the bolt. A tap on empty space between
		// bolts changes nothing, and a second tap on the bolt unselects it.
		tap(1.2, 2.1);
		assertTrue(p._boltdata[0].IsSelected && p._boltpoint[0].Selected);
		assertFalse(p._boltdata[1].IsSelected);
		assertEquals(BLUE, pixel(1, 2));
		tap(2, 2); // between the bolts
		assertTrue(p._boltdata[0].IsSelected);
		tap(1, 2);
		assertFalse(p._boltdata[0].IsSelected);
	}

	@Test
	public void oneFingerPansTwoFingersZoomAndZoomExtentFitsAgain() {
		d.addBolt("1", "2");
		d.addBolt("3", "2");
		double scale = p._scalefac, h = p._hfac, v = p._vfac;
		int drawn = pixel(3, 2);
		int w = p._drawpanel.getWidth(), ht = p._drawpanel.getHeight();
		// The drag starts near the bottom-left corner, away from both bolts, so it pans without
		// selecting.
		touch(MotionEvent.ACTION_DOWN, 10, ht - 10);
		touch(MotionEvent.ACTION_MOVE, 10, ht - 10);
		touch(MotionEvent.ACTION_MOVE, 40, ht - 30);
		touch(MotionEvent.ACTION_UP, 40, ht - 30);
		// Moving 30 right and 20 up on screen adds 30 to _hfac and 20 to _vfac, because sy
		// subtracts _vfac from the panel height.
		assertEquals(h + 30, p._hfac, 1e-3);
		assertEquals(v + 20, p._vfac, 1e-3);
		assertFalse(p._boltdata[0].IsSelected || p._boltdata[1].IsSelected);

		float y = ht - 10, cx = w / 2f;
		touch(MotionEvent.ACTION_DOWN, cx - 20, y);
		// The pointer index in the action's upper bits says that the second pointer went down or
		// up.
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 20, y, cx + 20, y);
		touch(MotionEvent.ACTION_MOVE, cx - 20, y, cx + 20, y);
		touch(MotionEvent.ACTION_MOVE, cx - 40, y, cx + 40, y);
		touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 40, y, cx + 40, y);
		touch(MotionEvent.ACTION_UP, cx - 40, y);
		// Two fingers 40 apart, centred on the panel, spread to 80 apart, so the scale doubles.
		assertEquals(2 * scale, p._scalefac, 1e-6);
		// two fingers down and up again, the last one over a bolt: no tap
		touch(MotionEvent.ACTION_DOWN, sx(3), sy(2));
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), sx(3), sy(2), 5, 5);
		touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), sx(3), sy(2), 5, 5);
		touch(MotionEvent.ACTION_UP, sx(3), sy(2));
		assertFalse(p._boltdata[1].IsSelected);

		// Row 11 fits the layout again and restores the scale, the offsets and the drawn pixel
		// from before the pan.
		d.drawer(11);
		assertEquals(scale, p._scalefac, 1e-6);
		assertEquals(h, p._hfac, 1e-6);
		assertEquals(v, p._vfac, 1e-6);
		assertEquals(drawn, pixel(3, 2));
	}

	@Test
	public void normalizedViewRefusesTheEditingRows() {
		d.addBolt("1", "2");
		d.addBolt("3", "2");
		d.drawer(16); // Switch View
		assertTrue(p._normalizedview);
		// Indexed by drawer row; only rows 0, 1, 2 and 6 are tried, so the null entries are never
		// read.
		String[] what = {"add bolt.", "add bolt group.", "edit bolt.", null, null, null, "delete bolts."};
		for (int row : new int[] {0, 1, 2, 6}) {
			d.drawer(row);
			assertTrue(d.msgboxText().startsWith("'Normalized Layout' view is active. Unable to " + what[row]));
			d.answer(AlertDialog.BUTTON_POSITIVE);
			assertFalse(d.shows("APPLY"));
		}
		assertEquals(2, p._boltdata.length);
	}

	private void group(String rows, String rowSpacing, String cols, String colSpacing, String x, String y) {
		d.drawer(1);
		d.type(p._bgrow, rows);
		d.type(p._bgrowspacing, rowSpacing);
		d.type(p._bgcol, cols);
		d.type(p._bgcolspacing, colSpacing);
		d.type(p._bgxcoord, x);
		d.type(p._bgycoord, y);
		d.press("APPLY");
	}

	/** Screen position of a model point on the drawing, as _getboltselection maps it back. */
	private float sx(double x) {
		return (float) (x * p._scalefac + p._hfac);
	}

	/**
	 * Flips Y, since screen Y grows downward while model Y grows upward; _vfac is measured up from
	 * the panel's bottom.
	 */
	private float sy(double y) {
		return (float) (p._drawpanel.getHeight() - p._vfac - y * p._scalefac);
	}

	private void tap(double x, double y) {
		// Down and up at the same point with no move in between.
		touch(MotionEvent.ACTION_DOWN, sx(x), sy(y));
		touch(MotionEvent.ACTION_UP, sx(x), sy(y));
	}

	/** Sends a touch event to the drawing; xy holds x, y for pointer ids 0, 1... */
	private void touch(int action, float... xy) {
		d.touch((View) p._drawpanel.getObject(), action, xy);
	}

	/** The drawing's pixel a quarter diameter up-left of a model point (inside a bolt drawn there, off its cross hair). */
	private int pixel(double x, double y) {
		// A quarter diameter along the diagonal: each axis moves by that distance over √2, so the
		// point stays inside the bolt and off its horizontal and vertical cross-hair lines.
		double off = p._bdiameter / 4 * p._scalefac / Math.sqrt(2);
		return p._canvas.getBitmap().getPixel(Math.round(sx(x) - (float) off), Math.round(sy(y) - (float) off));
	}
}
