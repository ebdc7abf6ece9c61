/*
 * A single Robolectric test of RentOnlineActivity. Opening it must wipe the pending order and
 * promotion choices, and its three rows must start the DriveMyself form, the DriveOther form or a
 * phone call. Preferences are seeded first so that the wipe can be seen.
 */
package com.solvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RentOnlineActivityTest {

	@Test
	public void clearsTheOrderAndOpensTheFormsOrTheCall() {
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("orderinfo", 0).edit().putString("offercity", "110100").commit();
		app.getSharedPreferences("promotion", 0).edit().putString("salesid", "SUMMER").putString("ftpid", "12").commit();

		RentOnlineActivity rent = Robolectric.buildActivity(RentOnlineActivity.class).setup().get();

		assertTrue(app.getSharedPreferences("orderinfo", 0).getAll().isEmpty());
		// salesid and ftpid are blanked to "" rather than removed; if they were removed, the null
		// default would come back instead.
		assertEquals("", app.getSharedPreferences("promotion", 0).getString("salesid", null));
		assertEquals("", app.getSharedPreferences("promotion", 0).getString("ftpid", null));
		rent.findViewById(R.id.selfline).performClick();
		assertEquals(DriveMyselfActivity.class.getName(), shadowOf(rent).getNextStartedActivity().getComponent().getClassName());
		rent.findViewById(R.id.helpline).performClick();
		assertEquals(DriveOtherActivity.class.getName(), shadowOf(rent).getNextStartedActivity().getComponent().getClassName());
		rent.findViewById(R.id.callcarline).performClick();
		AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
		// The dial intent uses the number from this message with its spaces dropped.
		assertEquals("预订电话: 400 000 0000", shadowOf(call).getMessage().toString());
		call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs any work the positive button posted before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent dial = shadowOf(rent).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
	}
}
