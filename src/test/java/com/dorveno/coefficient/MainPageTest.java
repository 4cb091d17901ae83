/*
 * Starts the app through AppDriver and checks the main page as first shown, then how the
 * navigation drawer and the back key behave. The drawer's left-open flag is read after each
 * action, with idle() run first so posted work is done. Back asks about exiting only when the
 * drawer is shut; with the drawer open it just closes it.
 */
package com.dorveno.coefficient;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts from main on the main page; back, home and the drawer buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainPageTest {
	private AppDriver d;

	@Before
	public void start() throws Exception {
		d = new AppDriver();
	}

	@Test
	public void startShowsMainPageWithDrawerRowsAndBoard() throws Exception {
		ListView list = (ListView) d.page._lviewdrawer.getObject();
		// The drawer has 22 rows, from Add Bolt Data at 0 to About Me and Upgrade at 20 and 21,
		// the indices other tests pass to drawer().
		assertEquals(22, list.getCount());
		assertEquals("Add Bolt Data", rowText(list, 0));
		assertEquals("About Me", rowText(list, 20));
		assertEquals("Upgrade", rowText(list, 21));
		assertEquals("Total Bolt Count\nBolt Group Centroid\nLoad Location\nLoad Rotation Angle", d.page._brdlab1.getText());
		// With no bolts and no load, every board value shows its not-yet-set marker.
		assertEquals(":  (None)\n:  (Unspecified)\n:  (Unspecified)\n:  (Unspecified)", d.board());
		assertEquals(0, d.page._boltdata.length);
		assertFalse(d.page._drawer._getleftopen());
		assertNull(d.msgbox());
	}

	@Test
	public void backWithDrawerShutAsksBeforeExit() {
		d.activity.onBackPressed();
		d.idle();
		assertEquals("Are you sure you want to exit?", d.msgboxText());
		// CANCEL keeps the activity running, while OK after a second back finishes it.
		d.answer(AlertDialog.BUTTON_NEGATIVE); // CANCEL
		assertFalse(d.activity.isFinishing());
		d.activity.onBackPressed();
		d.idle();
		d.answer(AlertDialog.BUTTON_POSITIVE); // OK
		assertTrue(d.activity.isFinishing());
	}

	@Test
	public void boardAndHomeToggleTheDrawerWhileBackAndDrawerButtonCloseIt() throws Exception {
		View board = (View) d.page._dboard.getObject();
		// Each click on the board toggles the drawer.
		board.performClick();
		d.idle();
		assertTrue(d.page._drawer._getleftopen());
		board.performClick();
		d.idle();
		assertFalse(d.page._drawer._getleftopen());

		// The home item opens the drawer and the drawer's own button closes it.
		shadowOf(d.activity).clickMenuItem(android.R.id.home);
		d.idle();
		assertTrue(d.page._drawer._getleftopen());
		((View) d.page._btndrawer.getObject()).performClick();
		d.idle();
		assertFalse(d.page._drawer._getleftopen());

		shadowOf(d.activity).clickMenuItem(android.R.id.home);
		d.idle();
		// With the drawer open, back closes it without the exit question.
		d.activity.onBackPressed();
		d.idle();
		assertFalse(d.page._drawer._getleftopen());
		shadowOf(d.activity).clickMenuItem(android.R.id.home);
		d.idle();
		shadowOf(d.activity).clickMenuItem(android.R.id.home);
		d.idle();
		assertFalse(d.page._drawer._getleftopen());
		// After all the toggling, starter's click flag is clear, no box is pending and the
		// activity stays open.
		assertFalse(starter._maindrawerclicked);
		assertNull(d.msgbox());
		assertFalse(d.activity.isFinishing());
	}

	/** The texts of a drawer row as the list shows it (its second line is the command). */
	private static String rowText(ListView list, int position) {
		// Has the adapter build the row view fresh, so the text is what the list would show at
		// that position.
		ViewGroup row = (ViewGroup) list.getAdapter().getView(position, null, list);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < row.getChildCount(); i++)
			if (row.getChildAt(i) instanceof TextView && row.getChildAt(i).getVisibility() == View.VISIBLE)
				s.append(((TextView) row.getChildAt(i)).getText());
		return s.toString();
	}
}
