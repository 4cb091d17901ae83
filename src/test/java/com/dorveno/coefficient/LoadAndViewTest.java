/*
 * Checks the load dialog, the bundled example layout and the view switch through the running app.
 * Tests type into the dialog and answer message boxes, then read the page's load record, its
 * separate load fields, the bolt array, the board text and pixels of the drawing. Load offsets eX
 * and eY are kept relative to the bolt centroid, which the board adds back when it shows the load
 * location. The normalized view rewrites bolts and load in place and switching back restores them;
 * while it is active, layout-changing commands are refused.
 */
package com.dorveno.coefficient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Edit Load Info (row 10), Load Example (row 12) and Switch View (row 16). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoadAndViewTest {
	private AppDriver app;

	@Before
	public void start() throws Exception {
		app = new AppDriver();
	}

	private void assertBolt(int i, double x, double y) {
		assertEquals(x, app.page._boltdata[i].X, 1e-9);
		assertEquals(y, app.page._boltdata[i].Y, 1e-9);
	}

	private void assertLoad(double eX, double eY, double rotation) {
		assertEquals(eX, app.page._loadinfo.eX, 1e-9);
		assertEquals(eY, app.page._loadinfo.eY, 1e-9);
		assertEquals(rotation, app.page._loadinfo.Rotation, 1e-9);
	}

	/**
	 * Opens the load dialog (row 10) and applies the three fields as typed; a refused entry leaves
	 * the dialog open for the caller.
	 */
	private void editLoad(String eX, String eY, String rotation) {
		app.drawer(10);
		app.type(app.page._ecxcoord, eX);
		app.type(app.page._ecycoord, eY);
		app.type(app.page._loadrotation, rotation);
		app.press("APPLY");
	}

	/** Whether the drawing has a blue pixel near the model point (x, y). */
	private boolean blueNear(double x, double y) {
		// Model points map to bitmap pixels through the page's scale and offsets, with y flipped
		// because bitmap rows grow downward: sy = height - (y*scale + vfac).
		Bitmap bmp = app.page._canvas.getBitmap();
		int sx = (int) Math.round(x * app.page._scalefac + app.page._hfac);
		int sy = (int) Math.round(bmp.getHeight() - (y * app.page._scalefac + app.page._vfac));
		// A 5 by 5 window around the point absorbs rounding, and blue means a blue channel above
		// 200 with red and green below 100.
		for (int i = sx - 2; i <= sx + 2; i++)
			for (int j = sy - 2; j <= sy + 2; j++) {
				int c = bmp.getPixel(i, j);
				if (Color.blue(c) > 200 && Color.red(c) < 100 && Color.green(c) < 100)
					return true;
			}
		return false;
	}

	@Test
	public void editLoadInfoStoresTheLoadAndShowsIt() {
		app.addBolt("0", "0");
		app.addBolt("0", "3");
		// A blank rotation is refused, as is a lone minus sign below, and neither changes the
		// stored load.
		editLoad("4", "1.5", "");
		assertEquals("Incomplete Load Information detected. Data not applied!\n\nPlease complete...", app.msgboxText());
		app.answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(app.page._dialogactive);
		assertLoad(0, 0, 0);
		app.type(app.page._loadrotation, "-");
		app.press("APPLY");
		assertEquals("Incomplete Load Information detected. Data not applied!\n\nPlease complete...", app.msgboxText());
		app.answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(app.page._dialogactive);
		app.type(app.page._loadrotation, "30");
		app.press("APPLY");
		assertFalse(app.page._dialogactive);
		// The applied load lands both in the load record and in the three separate fields.
		assertLoad(4, 1.5, 30);
		assertEquals(4, app.page._loadex, 0);
		assertEquals(1.5, app.page._loadey, 0);
		assertEquals(30, app.page._loadrot, 0);
		// The location line adds the offsets to the centroid of (0,0) and (0,3): (0+4, 1.5+1.5) =
		// (4, 3).
		assertEquals(":  2\n:  X=0.000, Y=1.500\n:  X=4.000, Y=3.000\n:  30\u00b0", app.board());
		// the arrow of a load at (4,3) turned 30 degrees has its middle at (4.625, 4.083), not opposite
		double dx = Math.cos(Math.toRadians(-60)) * 1.25, dy = -Math.sin(Math.toRadians(-60)) * 1.25;
		// Blue near one end but not at its mirror image shows which way the arrow points.
		assertTrue(blueNear(4 + dx, 3 + dy));
		assertFalse(blueNear(4 - dx, 3 - dy));
		// reopened, the dialog shows the stored values; CANCEL keeps them
		app.drawer(10);
		assertEquals("1.5", app.page._ecycoord._gettext());
		app.type(app.page._ecycoord, "9");
		app.press("CANCEL");
		assertLoad(4, 1.5, 30);
	}

	@Test
	public void loadExampleReplacesTheBoltsAfterAsking() {
		app.addBolt("1", "1");
		app.drawer(12);
		assertEquals("This will erase your currently loaded Bolt Layout Data. Do you want to continue?", app.msgboxText());
		// Confirming replaces the single bolt with eight example bolts and the example load.
		app.answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(8, app.page._boltdata.length);
		assertBolt(0, 0, 0);
		assertBolt(4, 3, 12);
		assertBolt(7, 3, 9);
		assertEquals(8, app.page._boltpoint.length);
		assertLoad(4, 2.5, 135);
		assertEquals(135, app.page._loadrot, 0);
		// The centroid (1.5, 4.5) plus the offsets (4, 2.5) gives the shown load location (5.5,
		// 7).
		assertEquals(":  8\n:  X=1.500, Y=4.500\n:  X=5.500, Y=7.000\n:  135\u00b0", app.board());
	}

	@Test
	public void loadExampleAsksOnlyWhenBoltsAreLoadedAndCancelKeepsThem() {
		app.drawer(12);
		// With no bolts loaded, the example is applied at once without a question.
		assertNull(app.msgbox());
		assertEquals(8, app.page._boltdata.length);
		app.drawer(7); // Delete All, confirmed
		app.answer(AlertDialog.BUTTON_POSITIVE);
		app.addBolt("1", "1");
		app.drawer(12);
		// Declining keeps the one entered bolt.
		app.answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(1, app.page._boltdata.length);
		assertBolt(0, 1, 1);
	}

	@Test
	public void switchViewNormalizesAndRestoresTheLayout() {
		app.addBolt("0", "0");
		app.addBolt("0", "3");
		app.addBolt("3", "0");
		editLoad("2", "1", "90");
		app.drawer(16);
		assertTrue(app.page._normalizedview);
		// the load (2,1) turned 90 degrees lies 1 to the left of the centroid (1,1): the group is
		// turned 90 degrees about it and mirrored, so the load acts at eX 1 along the X axis
		assertLoad(1, 0, 0);
		// Here normalizing swapped each bolt's coordinates, so (0,3) became (3,0) and (3,0) became
		// (0,3).
		assertBolt(0, 0, 0);
		assertBolt(1, 3, 0);
		assertBolt(2, 0, 3);
		assertTrue(app.board(), app.board().endsWith(":  0\u00b0  (Normalized)"));
		// Switching back restores bolts and load exactly and drops the board's (Normalized) tag;
		// the centroid (1,1) plus (2,1) gives the location (3,2).
		app.drawer(16);
		assertFalse(app.page._normalizedview);
		assertBolt(0, 0, 0);
		assertBolt(1, 0, 3);
		assertBolt(2, 3, 0);
		assertLoad(2, 1, 90);
		assertEquals(":  3\n:  X=1.000, Y=1.000\n:  X=3.000, Y=2.000\n:  90\u00b0", app.board());
	}

	@Test
	public void switchViewNeedsBoltsAndBlocksLoadEditing() {
		// With no bolts the switch does nothing and the view stays normal.
		app.drawer(16);
		assertFalse(app.page._normalizedview);
		app.addBolt("0", "0");
		app.addBolt("2", "0");
		app.drawer(16);
		app.drawer(10);
		assertEquals("'Normalized Layout' view is active. Unable to edit Load Info.\n\nPlease switch view.", app.msgboxText());
		app.answer(AlertDialog.BUTTON_POSITIVE);
		assertFalse(app.page._dialogactive);
		// Row 0 (add bolt) is refused too, so the two bolts remain.
		app.drawer(0);
		assertEquals("'Normalized Layout' view is active. Unable to add bolt.\n\nPlease switch view.", app.msgboxText());
		app.answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(2, app.page._boltdata.length);
	}
}
