/*
 * main starts a RentalService, publishes its URL in the carrental.service.url system property, and
 * runs this class through JUnitCore, printing each failure's trace and exiting with 1 if the run
 * failed. launch asks the package manager for the launcher intent and builds that activity through
 * its full lifecycle. It then drains the main looper so posted work runs, prints every visible
 * non-empty text on the screen and on any showing dialog, and paints both into a PNG.
 */
package com.solvefen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import webservice.RentalService;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the web service's replacement, then launches the manifest's launcher activity in
 * Robolectric (the Android host here) as the system would, prints the texts on the screen and writes
 * target/start.png. Not a test: started by `mvn test-compile exec:exec@start` (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	public static void main(String[] args) throws Exception {
		RentalService service = RentalService.start(0);
		// Set before JUnitCore runs, so it is already in place when the activity starts.
		System.setProperty("carrental.service.url", service.url());
		System.out.println("service: " + service.url());
		Result result = JUnitCore.runClasses(AppStart.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		// Stopped before System.exit, since exit ends the JVM at once.
		service.stop();
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Runs work posted during setup, such as dialogs shown from handlers, before the screen is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		View screen = activity.getWindow().getDecorView();
		System.out.println("== " + launcher.getSimpleName());
		print(screen);
		Dialog dialog = ShadowDialog.getLatestDialog();
		View top = null;
		if (dialog != null && dialog.isShowing()) {
			top = dialog.getWindow().getDecorView();
			System.out.println("== dialog");
			print(top);
		}
		// Sized to the decor view's laid-out bounds; the white fill shows under transparent areas.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		screen.draw(canvas);
		if (top != null) {
			// Half-transparent black dims the screen behind the dialog; the translate centres the
			// dialog's decor view on the screen.
			canvas.drawColor(0x80000000);
			canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
			top.draw(canvas);
		}
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/start.png");
	}

	private static void print(View view) {
		// An invisible or gone view is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Depth-first, so texts print in layout order.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
