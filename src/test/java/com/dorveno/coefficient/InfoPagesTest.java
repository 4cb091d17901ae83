/*
 * Opens the help, about and upgrade pages both from the activity's options menu and from drawer
 * rows, then checks what each page shows and the intents its links start. Pages are looked up by
 * id in the pages manager and compared by identity with its top page, and back() asserts the
 * return to the main page. Native graphics mode gives the logo bitmaps real pixels to compare. The
 * about test also follows a free-version flag that the upgrade row sets and that decides whether
 * the about page shows a notice.
 */
package com.dorveno.coefficient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

/** Help, About and Upgrade pages from the options menu and the drawer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InfoPagesTest {
	AppDriver app;

	/**
	 * Returns the page registered under that id so it can be compared by identity with the top
	 * page.
	 */
	Object page(String id) throws Exception {
		return b4xpages._pagesmanager._getpage(id);
	}

	/** Picks the options-menu item with that title, from the menu the activity fills. */
	void menu(String title) {
		// A fresh menu is filled on each call, so a title missing from the activity's current menu
		// fails with an AssertionError that names it.
		Menu m = new RoboMenu(app.activity);
		app.activity.onPrepareOptionsMenu(m);
		for (int i = 0; i < m.size(); i++)
			if (m.getItem(i).getTitle().toString().equals(title)) {
				app.activity.onOptionsItemSelected(m.getItem(i));
				// Lets posted work run so the chosen page is on top before the caller checks.
				app.idle();
				return;
			}
		throw new AssertionError("No menu item " + title);
	}

	void back() {
		app.activity.onBackPressed();
		app.idle();
		// Every visit ends this way, so each test also checks that back from the page lands on the
		// main page.
		assertSame(app.page, b4xpages._pagesmanager._gettoppage());
	}

	void shows(String id) throws Exception {
		assertSame(page(id), b4xpages._pagesmanager._gettoppage());
	}

	/** The intent the app started last (press/click before). */
	Intent started() {
		// Takes the next started intent off the shadow's queue, so each call consumes one; if none
		// was started the test fails.
		Intent i = shadowOf(app.activity).getNextStartedActivity();
		assertTrue("an activity was started", i != null);
		return i;
	}

	void assertBrowser(String url) {
		Intent i = started();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(url, i.getDataString());
	}

	Bitmap logo(b4xaboutpage about) {
		// Reads the bitmap behind the about page's logo view so images, not drawable objects, are
		// compared.
		return ((BitmapDrawable) ((ImageView) about._mylogo.getObject()).getDrawable()).getBitmap();
	}

	@Test
	public void helpFromMenuAndDrawerWithItsDownloadLink() throws Exception {
		app = new AppDriver();
		menu("Show Help");
		shows("Help");
		b4xnewhelppage help = (b4xnewhelppage) page("Help");
		// The help list holds 24 items.
		assertEquals(24, help._helpview._getsize());
		back();
		app.drawer(19);
		shows("Help");
		// The drawer route also checks the download link, pressed by its button text.
		app.press("Download Excel Spreadsheet - CLICK ME!");
		assertBrowser("https://drive.google.com/uc?export=download&id=FILE_ID_PLACEHOLDER");
		back();
	}

	@Test
	public void aboutShowsAppVersionAlternatingLogosAndLinks() throws Exception {
		app = new AppDriver();
		menu("About Me");
		shows("About Me");
		b4xaboutpage about = (b4xaboutpage) page("About Me");
		PackageInfo pi = app.activity.getPackageManager().getPackageInfo(app.activity.getPackageName(), 0);
		assertEquals("Bolt Coefficient " + pi.versionName, about._appname.getText());
		assertEquals("1.0", pi.versionName);
		// Without the free-version flag the notice panel is hidden.
		assertEquals(View.GONE, ((View) about._msgpanel.getObject()).getVisibility());
		Bitmap first = logo(about);
		// Advancing the main looper by 5 s swaps the logo, and another 5 s brings the first one
		// back, so two images alternate.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Bitmap second = logo(about);
		assertFalse("logo changed after 5 s", first.sameAs(second));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue("first logo again", first.sameAs(logo(about)));
		app.press("https://blog.example");
		assertBrowser("https://blog.example");
		app.press("author@contact.example");
		Intent mail = started();
		// The mail link targets one fixed compose component and fills in the recipient list and
		// subject.
		assertEquals("com.google.android.gm/.ComposeActivityGmailExternal", mail.getComponent().flattenToShortString());
		assertArrayEquals(new String[] { "author@contact.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("AISC Bolt Coefficient Query", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		back();
		// Upgrade (drawer 21) marks the free version in starter: the menu's About then shows the notice,
		// the drawer's About clears the flag first.
		app.drawer(21);
		back();
		menu("About Me");
		assertEquals(View.VISIBLE, ((View) about._msgpanel.getObject()).getVisibility());
		assertTrue(about._msglab.getText().contains("maximum of 8 bolt entries"));
		back();
		app.drawer(20);
		shows("About Me");
		assertEquals(View.GONE, ((View) about._msgpanel.getObject()).getVisibility());
		back();
	}

	@Test
	public void upgradeFromDrawerAndMenuWithItsStoreLink() throws Exception {
		app = new AppDriver();
		app.drawer(21);
		shows("Upgrade");
		b4xupgradepage up = (b4xupgradepage) page("Upgrade");
		// The upgrade page names this version's limit of 8 bolts.
		assertTrue(up._msglab.getText(), up._msglab.getText().contains("This version works only on a maximum of 8 bolt entries."));
		app.press("UPGRADE");
		assertBrowser("https://play.google.com/store/apps/details?id=com.aisc_bolt_ic_pro.coefficient");
		back();
		menu("Upgrade");
		shows("Upgrade");
		back();
		// Visiting the upgrade page and pressing its link leaves the main page's free-version flag
		// set.
		assertTrue("the free version stays", app.page._isthisfreeversion);
	}
}
