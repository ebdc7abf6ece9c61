/*
 * Drives Robolectric's paused main looper by hand while background work runs on real threads.
 * await polls a condition between idles, and awaitDialog builds on it to find a showing alert by
 * its message. spinnerAfterTurningWhileLoading holds AsyncTask work on a paused executor, so a
 * screen can be destroyed before its load ends.
 */
package com.solvefen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.WindowManagerGlobal;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Waits of the tests: the main looper runs while background work (AsyncTask, threads) goes on. */
public final class TestUi {

	/** Runs the main looper until the condition holds (about ten seconds at most). */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		// 200 rounds with a 50 ms sleep give the ten-second limit. The looper is idled before each
		// check so that results posted from background threads are delivered first.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// The sleep gives real background threads time to progress between idles.
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	/** Runs the main looper until an alert dialog with this message shows, and gives it. */
	public static AlertDialog awaitDialog(String message) throws InterruptedException {
		await(() -> {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// Only the latest alert dialog is checked, so an earlier dialog with the same message
			// that a newer one covered does not count. A dialog with no message never matches.
			return dialog != null && dialog.isShowing() && shadowOf(dialog).getMessage() != null
					&& message.equals(shadowOf(dialog).getMessage().toString());
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Opens the screen, turns it (destroys it) while its load is held, then lets the load end;
	 * gives the spinner the screen showed.
	 */
	public static Dialog spinnerAfterTurningWhileLoading(Class<? extends Activity> screen) {
		PausedExecutorService loads = new PausedExecutorService();
		// Every AsyncTask started after this waits in loads until runAll, so the screen's load
		// cannot finish before the screen is destroyed.
		ShadowPausedAsyncTask.overrideExecutor(loads);
		ActivityController<? extends Activity> turned = Robolectric.buildActivity(screen).setup();
		// This is read while the load is still held, so it is the spinner the screen showed at
		// start.
		Dialog spinner = ShadowDialog.getLatestDialog();
		turned.pause().stop().destroy();
		// as the system does after onDestroy: the screen's windows are taken away
		WindowManagerGlobal.getInstance().closeAll(turned.get().getActivityToken(), screen.getSimpleName(), "Activity");

		// The held loads run on this thread. The idle that follows delivers their posted results
		// to the already-destroyed screen, and the caller can then check the returned spinner.
		loads.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return spinner;
	}
}
