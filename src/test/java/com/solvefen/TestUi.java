package com.solvefen;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowAlertDialog;

/** Waits of the tests: the main looper runs while background work (AsyncTask, threads) goes on. */
public final class TestUi {

	/** Runs the main looper until the condition holds (about ten seconds at most). */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	/** Runs the main looper until an alert dialog with this message shows, and gives it. */
	public static AlertDialog awaitDialog(String message) throws InterruptedException {
		await(() -> {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			return dialog != null && dialog.isShowing() && shadowOf(dialog).getMessage() != null
					&& message.equals(shadowOf(dialog).getMessage().toString());
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
