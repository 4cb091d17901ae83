/*
 * Runs the app once outside a device. main runs the nested Robolectric test through JUnitCore,
 * prints any failure traces, and exits with 0 only if that test passed. The test builds the
 * launcher activity and idles the main looper. It grants any permission request the activity made,
 * then draws the decor view into a bitmap, writes it as a PNG and prints the title, the screen
 * size and every shown text that isn't blank.
 */
package com.dorveno.coefficient;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Start command: runs the app's launcher activity in Robolectric, answers the storage permission
 * request, saves the screen to target/screen.png and prints the visible texts.
 *
 * mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.dorveno.coefficient.AppLauncher
 */
public class AppLauncher {
	public static void main(String[] args) {
		// Set before JUnitCore builds the Robolectric runner, which reads this property when it
		// loads the Android framework.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = JUnitCore.runClasses(StartApp.class);
		for (Failure f : result.getFailures())
			System.out.println(f.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class StartApp {
		@Test
		public void start() throws Exception {
			main activity = Robolectric.buildActivity(main.class).setup().visible().get();
			shadowOf(Looper.getMainLooper()).idle();
			// Robolectric records a permission request instead of showing a dialog, so the grant
			// is made here by hand.
			ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
			if (request != null) {
				System.out.println("Permission requested: " + Arrays.toString(request.requestedPermissions) + " (granted)");
				// The grant is stored on the application first so later permission checks pass.
				// Then onRequestPermissionsResult runs with every result granted, and main raises
				// one activity_permissionresult event per permission.
				shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
				int[] results = new int[request.requestedPermissions.length];
				Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
				activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
				// Idles again so the page's reaction to the grant is drawn before the screenshot.
				shadowOf(Looper.getMainLooper()).idle();
			}
			View decor = activity.getWindow().getDecorView();
			// visible() has laid out the decor view, so its size is the screen size; a zero width
			// would make createBitmap throw.
			Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bitmap));
			File png = new File("target/screen.png");
			// The path is relative to the working directory; mkdirs lets a checkout without target
			// run.
			png.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Title: " + activity.getTitle());
			System.out.println("Screen (" + decor.getWidth() + "x" + decor.getHeight() + "): " + png.getAbsolutePath());
			System.out.println("Visible texts:");
			printTexts(decor);
		}

		private static void printTexts(View v) {
			// A hidden view's whole subtree is skipped. Children are visited in index order, while
			// AppDriver.find walks them in reverse.
			if (!v.isShown())
				return;
			if (v instanceof TextView) {
				CharSequence text = ((TextView) v).getText();
				if (text != null && text.toString().trim().length() > 0)
					System.out.println("  " + v.getClass().getSimpleName() + ": " + text.toString().replace("\n", " | "));
			}
			if (v instanceof ViewGroup) {
				ViewGroup g = (ViewGroup) v;
				for (int i = 0; i < g.getChildCount(); i++)
					printTexts(g.getChildAt(i));
			}
		}
	}
}
