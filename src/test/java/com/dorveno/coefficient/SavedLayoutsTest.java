/*
 * Drives the app through AppDriver under Robolectric to check saving, loading, renaming and
 * deleting named bolt-group layouts, asserting on the exact text of icboltlayout.csv after each
 * step. Each saved row is the name, eX, eY and rotation as typed, then the bolts as x*y pairs
 * joined by "+". Every test creates a fresh AppDriver, directly or through saveTwo, before calling
 * any helper, because each helper reads the app field.
 */
package com.dorveno.coefficient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.ListView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.objects.streams.File;

/** Save Layout (drawer 14), Load Layout (13) and Manage Layout (15): the saved layouts in icboltlayout.csv. */
@RunWith(RobolectricTestRunner.class)
public class SavedLayoutsTest {
	private AppDriver app;

	/**
	 * The file is read raw, so the assertions also fix the row order and the newline that ends
	 * each row.
	 */
	private java.io.File csv() {
		return new java.io.File(File.getDirInternal(), "icboltlayout.csv");
	}

	private String csvText() throws Exception {
		return new String(Files.readAllBytes(Paths.get(csv().getPath())), StandardCharsets.UTF_8);
	}

	/**
	 * The values are typed as text and saved as typed, so "5", "1" and "30" become the row fields
	 * 5,1,30.
	 */
	private void setLoad(String ex, String ey, String rot) {
		app.drawer(10);
		app.type(page()._ecxcoord, ex);
		app.type(page()._ecycoord, ey);
		app.type(page()._loadrotation, rot);
		app.press("APPLY");
	}

	private b4xmainpage page() {
		return app.page;
	}

	/** Save Layout, RENAME in the confirm box, then the name typed in the name dialog (APPLY not pressed). */
	private void askName(String name) {
		app.drawer(14);
		app.answer(AlertDialog.BUTTON_NEUTRAL);
		// APPLY is left to the caller, which can first check whether the yes button is enabled.
		page()._renamedialog.template.editText.setText(name);
	}

	/** Two layouts: "Frame A" (0,0),(3,0) load 5,1,30 and "Frame B" (0,0),(3,0),(0,4) load -2,0,90. */
	private void saveTwo() throws Exception {
		// Frame B is saved after adding a third bolt to Frame A's two, so its row lists
		// 0*0+3*0+0*4.
		app = new AppDriver();
		app.addBolt("0", "0");
		app.addBolt("3", "0");
		setLoad("5", "1", "30");
		askName("Frame A");
		app.press("APPLY");
		app.addBolt("0", "4");
		setLoad("-2", "0", "90");
		askName("Frame B");
		app.press("APPLY");
	}

	@Test
	public void saveLayoutNamesAndWritesRows() throws Exception {
		app = new AppDriver();
		app.addBolt("0", "0");
		app.addBolt("3", "0");
		setLoad("5", "1", "30");
		// The first prompt offers the default name, and accepting it writes the first row at once.
		app.drawer(14);
		assertTrue(app.msgboxText().contains("saved as Bolt Group Layout-001."));
		app.answer(AlertDialog.BUTTON_POSITIVE);
		askName("");
		// With the name box empty, APPLY stays disabled, so no nameless row can be written.
		assertFalse("blank name refused", page()._renamedialog.yesButton.isEnabled());
		// This name differs from the stored one only in case and a trailing space, and it is still
		// refused as a duplicate.
		page()._renamedialog.template.editText.setText("bolt group layout-001 ");
		app.press("APPLY");
		assertTrue(app.msgboxText().startsWith("Duplicate Layout Name detected."));
		app.answer(AlertDialog.BUTTON_POSITIVE);
		// After the duplicate is refused, the file still holds only the first row.
		assertEquals("Bolt Group Layout-001,5,1,30,0*0+3*0\n", csvText());
		askName("Frame A");
		app.press("APPLY");
		// Two rows may hold the same bolts and load as long as their names differ.
		assertEquals("Bolt Group Layout-001,5,1,30,0*0+3*0\nFrame A,5,1,30,0*0+3*0\n", csvText());
	}

	@Test
	public void loadLayoutRestoresBoltsAndLoad() throws Exception {
		saveTwo();
		assertEquals("Frame A,5,1,30,0*0+3*0\nFrame B,-2,0,90,0*0+3*0+0*4\n", csvText());
		app.drawer(13);
		ListView list = (ListView) page()._layoutview.getObject();
		assertEquals(2, list.getCount());
		// Clicking position 0 picks Frame A; idle() lets the resulting events run before the
		// message box is read.
		list.performItemClick(null, 0, 0);
		app.idle();
		assertTrue(app.msgboxText().startsWith("Selection:  Frame A"));
		app.answer(AlertDialog.BUTTON_POSITIVE);
		// Loading replaces the current bolts and load with the saved ones: Frame A's two bolts and
		// its 5, 1, 30 load.
		assertEquals(2, page()._boltdata.length);
		assertEquals(3.0, page()._boltdata[1].X, 0);
		assertEquals(0.0, page()._boltdata[1].Y, 0);
		assertEquals(5.0, page()._loadinfo.eX, 0);
		assertEquals(1.0, page()._loadinfo.eY, 0);
		assertEquals(30.0, page()._loadinfo.Rotation, 0);
		assertFalse(app.shows("DISMISS"));
	}

	@Test
	public void loadOrManageWithNoFileWarns() throws Exception {
		app = new AppDriver();
		app.drawer(13);
		// With no saved file, Load warns instead of opening a list, and Manage shows the same
		// warning.
		assertEquals("No saved Bolt Layout Data found!", app.msgboxText());
		app.answer(AlertDialog.BUTTON_POSITIVE);
		app.drawer(15);
		assertEquals("No saved Bolt Layout Data found!", app.msgboxText());
	}

	private static boolean enabled(anywheresoftware.b4a.objects.B4XViewWrapper button) {
		// getObject throws if the button wrapper was never initialized.
		return ((android.view.View) button.getObject()).isEnabled();
	}

	private CheckBox check(int row) {
		return (CheckBox) page()._layoutselect._getpanel(row).GetView(1).getObject();
	}

	@Test
	public void manageLayoutRenamesOne() throws Exception {
		saveTwo();
		app.drawer(15);
		assertEquals(2, page()._layoutselect._getsize());
		assertEquals("Frame B", page()._layoutselect._getpanel(1).GetView(0).getText());
		assertTrue(enabled(page()._mgrename));
		check(1).performClick();
		app.press("RENAME");
		// RENAME fills the name box with the checked row's current name.
		assertEquals("Frame B", page()._renamedialog.template.editText.getText().toString());
		page()._renamedialog.template.editText.setText("Frame C");
		app.press("APPLY");
		// Only the renamed row's name field changes; its numbers and its place in the file stay
		// the same.
		assertEquals("Frame A,5,1,30,0*0+3*0\nFrame C,-2,0,90,0*0+3*0+0*4\n", csvText());
		assertEquals("Frame C", page()._layoutselect._getpanel(1).GetView(0).getText()); // shown again
	}

	@Test
	public void manageLayoutDeletesCheckedRowsAndLastDeletesFile() throws Exception {
		saveTwo();
		app.drawer(15);
		// DELETE stays disabled until at least one row is checked.
		assertFalse(enabled(page()._mgdelete));
		check(0).performClick();
		assertTrue(enabled(page()._mgdelete));
		app.press("DELETE");
		app.answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Frame B,-2,0,90,0*0+3*0+0*4\n", csvText());
		assertEquals(1, page()._layoutselect._getsize());
		// After a delete the list is rebuilt with no rows checked, so DELETE is disabled again.
		assertFalse(enabled(page()._mgdelete));
		check(0).performClick();
		app.press("DELETE");
		app.answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Saved Bolt Layout database now empty...", app.msgboxText());
		// Deleting the last row removes the file itself rather than leaving it empty, so Load and
		// Manage then show the no-data warning.
		assertFalse(csv().exists());
		assertFalse(app.shows("RENAME"));
	}
}
