/*
 * Tests the promotions list, which loads the service's promotions in the background under a
 * loading dialog and shows each one with a name and a picture. The picture arrives later than the
 * row. Tapping a row stores its code and details for the booking and opens the promotion page. The
 * other tests check that the loading dialog closes when the service cannot be reached and when the
 * screen turns during loading.
 */
package com.solvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.util.WebUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MoreSaleActivityTest {

	@Test
	public void listsTheServicePromotionsAndATapKeepsItsCodeForTheBooking() throws Exception {
		TestService.get();
		MoreSaleActivity sale = Robolectric.buildActivity(MoreSaleActivity.class).setup().get();
		ListView list = (ListView) sale.findViewById(R.id.speciallist);
		// The rows come in after a background load, so the test waits until both are laid out
		// before reading them.
		TestUi.await(() -> list.getChildCount() == 2);
		// By then the loading dialog has closed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		TextView name = (TextView) list.getChildAt(0).findViewById(R.id.promotionname);
		assertEquals("夏日租车九折", name.getText().toString());
		ImageView picture = (ImageView) list.getChildAt(0).findViewById(R.id.promotionimage);
		// The picture is loaded apart from the row text, so the test waits for a bitmap 160 pixels
		// wide before it moves on.
		TestUi.await(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 160);

		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));

		SharedPreferences promotion = sale.getSharedPreferences("promotion", 0);
		assertEquals("FLY95", promotion.getString("salesid", ""));
		// The stored code is checked against the service, which answers ACK, so the booking can
		// use it.
		assertEquals("ACK", WebUtil.CheckEntAgrmtAndPromotion("", promotion.getString("salesid", "")).get("code"));
		SharedPreferences orderinfo = sale.getSharedPreferences("orderinfo", 0);
		assertEquals("常旅客九五折", orderinfo.getString("pname", ""));
		assertEquals("常旅客租车九五折", orderinfo.getString("sharedes", ""));
		Intent started = shadowOf(sale).getNextStartedActivity();
		assertEquals(ShowPromotionActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void anUnreachableServiceListsNothingAndClosesTheSpinner() throws Exception {
		TestService.get();
		// Port 9 on the loopback address does not answer, so the load fails.
		WebUtil.URL = "http://127.0.0.1:9/webservice/serviceforapp.asmx";
		try {
			MoreSaleActivity sale = Robolectric.buildActivity(MoreSaleActivity.class).setup().get();
			ListView list = (ListView) sale.findViewById(R.id.speciallist);
			TestUi.await(() -> list.getAdapter() != null);
			// A failed load still sets an adapter, with no items, instead of leaving the list
			// without one.
			assertEquals(0, list.getAdapter().getCount());
			Dialog spinner = ShadowDialog.getLatestDialog();
			assertFalse(spinner.isShowing());
			// The screen stays open after the failure.
			assertFalse(sale.isFinishing());
		} finally {
			TestService.get();
		}
	}

	@Test
	public void turningTheScreenWhileLoadingLeavesNoSpinnerBehind() throws Exception {
		TestService.get();
		// The TestUi helper turns the screen while loading is under way and returns the loading
		// dialog, which must not be left showing.
		assertFalse(TestUi.spinnerAfterTurningWhileLoading(MoreSaleActivity.class).isShowing());
	}
}
