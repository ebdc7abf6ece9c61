/*
 * Holds one shared spinner dialog that ShowDialog creates and shows, and that callers such as
 * MyOverlayMap.Task later dismiss through the static field.
 */
package com.solvefen.book;

import android.app.ProgressDialog;
import android.content.Context;

public class ProDialogShow {
	/**
	 * Only the latest dialog is kept; an earlier one that is still showing can no longer be
	 * reached here.
	 */
	public static ProgressDialog dialog;

	public static void ShowDialog(Context context, String msg) {
		dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage(msg);
		dialog.setCanceledOnTouchOutside(false);
		// The back key can cancel it, but a tap outside cannot.
		dialog.setCancelable(true);
		dialog.setIndeterminate(false);
		dialog.show();

	}

}
