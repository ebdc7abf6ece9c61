/*
 * Robolectric tests of NewForSaleActivity, where a partner category, a partner and promotion codes
 * are chosen. Each test calls TestService.get() first and opens the page through open(), which
 * waits for the loading dialog to close so the partner lists are ready. Results are read back from
 * the "promotion" preferences, the DBHelper tables and the next started activity. Two tests cover
 * a failing first load and a screen turn during loading.
 */
package com.solvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.util.DBHelper;
import com.util.WebUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewForSaleActivityTest {

	@Test
	public void partnerAndCodesGoBackToTheForm() throws Exception {
		TestService.get();
		Application app = RuntimeEnvironment.getApplication();
		// With toWhere set to "other", a valid submit is expected to continue to
		// DriveOtherActivity rather than DriveMyselfActivity.
		app.getSharedPreferences("promotion", 0).edit().putString("toWhere", "other").commit();
		NewForSaleActivity sale = open();

		sale.findViewById(R.id.merchanttxt1).performClick();
		sale.findViewById(R.id.categoryline).performClick();
		// Category item 0 and partner item 1 make up the choice whose ftpid, 12, is checked after
		// the submit.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		sale.findViewById(R.id.merchentname).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("银行信用卡 中信银行", text(sale, R.id.category) + " " + text(sale, R.id.merchentname));
		((EditText) sale.findViewById(R.id.salesid)).setText("NOPE");
		// An unknown promotion code must stop on the service's message; the same page instance
		// then submits valid codes.
		sale.findViewById(R.id.submitbtn3).performClick();
		TestUi.awaitDialog("促销号不存在");

		((EditText) sale.findViewById(R.id.salesid)).setText("SUMMER");
		((EditText) sale.findViewById(R.id.firmpact)).setText("ENT001");
		sale.findViewById(R.id.submitbtn3).performClick();
		assertEquals(DriveOtherActivity.class.getName(), shadowOf(sale).getNextStartedActivity().getComponent().getClassName());
		SharedPreferences saved = app.getSharedPreferences("promotion", 0);
		assertEquals("SUMMER ENT001 12", saved.getString("salesid", "") + " " + saved.getString("firmpact", "") + " " + saved.getString("ftpid", ""));
		DBHelper db = new DBHelper(app);
		// Three rows across the two categories show that the loaded partner lists were also
		// written to the local tables.
		assertEquals(3, db.getFTPInfoByFtpName("银行信用卡").getCount() + db.getFTPInfoByFtpName("航空常旅客").getCount());
	}

	@Test
	public void aSavedPartnerKeepsItsCodeAndRefreshedTablesReload() throws Exception {
		TestService.get();
		Application app = RuntimeEnvironment.getApplication();
		open();
		// Written after the first visit so the second open() starts with partner 21 already
		// chosen.
		app.getSharedPreferences("promotion", 0).edit().putString("ftpid", "21").commit();

		// back on the page, the partner shows and an unchanged submit keeps it
		NewForSaleActivity again = open();
		assertEquals("航空常旅客 东方航空", text(again, R.id.category) + " " + text(again, R.id.merchentname));
		again.findViewById(R.id.submitbtn1).performClick();
		assertEquals(DriveMyselfActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertEquals("21", app.getSharedPreferences("promotion", 0).getString("ftpid", ""));

		// a data refresh empties the partner tables: the page fetches them again
		new DBHelper(app).clearAllTable();
		NewForSaleActivity refreshed = open();
		refreshed.findViewById(R.id.categoryline).performClick();
		// Two entries in the category dialog after clearAllTable mean the page fetched the
		// categories again instead of showing an empty list.
		assertEquals(2, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
	}

	@Test
	public void aFailedFirstLoadSaysSo() throws Exception {
		TestService.get();
		WebUtil.URL = "http://127.0.0.1:9/webservice/serviceforapp.asmx";
		try {
			Robolectric.buildActivity(NewForSaleActivity.class).setup();
			TestUi.awaitDialog("网络不稳定，请稍后再试");
		} finally {
			// Runs even when the wait throws, so the failing URL set above does not carry into
			// later tests.
			TestService.get();
		}
	}

	@Test
	public void turningTheScreenWhileLoadingLeavesNoSpinnerBehind() throws Exception {
		TestService.get();
		assertFalse(TestUi.spinnerAfterTurningWhileLoading(NewForSaleActivity.class).isShowing());
	}

	/** Starts the page and waits until its partner categories are loaded. */
	private static NewForSaleActivity open() throws InterruptedException {
		NewForSaleActivity sale = Robolectric.buildActivity(NewForSaleActivity.class).setup().get();
		// Taken right after setup, so it is the loading dialog the page shows while it fetches the
		// categories.
		Dialog loading = ShadowDialog.getLatestDialog();
		TestUi.await(() -> !loading.isShowing());
		return sale;
	}

	private static String text(NewForSaleActivity sale, int id) {
		return ((TextView) sale.findViewById(id)).getText().toString();
	}
}
