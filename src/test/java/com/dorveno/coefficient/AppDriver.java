package com.dorveno.coefficient;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Drives the app as a user would: starts it from main, taps drawer rows, types, presses buttons. */
public class AppDriver {
	public final main activity;
	public final b4xmainpage page;

	/** A fresh process: the launcher activity `main`, with the storage permission granted. */
	public AppDriver() throws Exception {
		main.isFirst = true;
		b4xpages._pagesmanager = null;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
		activity = Robolectric.buildActivity(main.class).setup().visible().get();
		idle();
		page = (b4xmainpage) b4xpages._pagesmanager._getpage("MainPage");
	}

	/** Runs what the main looper has, including Sleep and timer posts due within half a second. */
	public void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Taps a row of the drawer's command list. */
	public void drawer(int position) {
		ListView list = (ListView) page._lviewdrawer.getObject();
		list.performItemClick(null, position, position);
		idle();
	}

	/** Types into a floating text field of a dialog. */
	public void type(b4xfloattextfield field, String text) {
		field.editText.setText(text);
	}

	/** Presses the shown view whose text is `text` (a button of a dialog or a page). */
	public void press(String text) {
		View v = find(activity.getWindow().getDecorView(), text);
		if (v == null)
			throw new AssertionError("Nothing shown reads " + text);
		v.performClick();
		idle();
	}

	public boolean shows(String text) {
		return find(activity.getWindow().getDecorView(), text) != null;
	}

	private static View find(View v, String text) {
		if (!v.isShown())
			return null;
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return v;
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = g.getChildCount() - 1; i >= 0; i--) {
				View found = find(g.getChildAt(i), text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** The message box shown last, or null. */
	public AlertDialog msgbox() {
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	public String msgboxText() {
		return shadowOf(msgbox()).getMessage().toString();
	}

	/** Answers the shown message box (AlertDialog.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL). */
	public void answer(int which) {
		msgbox().getButton(which).performClick();
		idle();
	}

	public String board() {
		return page._brdlab2.getText();
	}

	/** Sends a touch event to a view; xy holds x, y for pointer ids 0, 1... */
	public void touch(View view, int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
		idle();
	}

	/** Adds one bolt through the drawer's Add Bolt Data dialog. */
	public void addBolt(String x, String y) {
		drawer(0);
		type(page._axcoord, x);
		type(page._aycoord, y);
		press("APPLY");
	}
}
