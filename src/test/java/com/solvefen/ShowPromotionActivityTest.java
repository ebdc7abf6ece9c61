/*
 * A single Robolectric test of ShowPromotionActivity. The page reads a promotion's name, details
 * and share text from the "orderinfo" preferences and shows the first two. Its buttons book
 * through DriveMyselfActivity and share the third value.
 */
package com.solvefen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShowPromotionActivityTest {

	@Test
	public void showsThePromotionBooksWithItAndSharesItsText() {
		// Seeded before the activity is built, because the page reads these values when it is
		// created.
		RuntimeEnvironment.getApplication().getSharedPreferences("orderinfo", 0).edit()
				.putString("pname", "夏日租车九折").putString("pdetails", "活动期间自驾租车享九折优惠。")
				.putString("sharedes", "夏日租车九折，快来预订！").commit();
		ShowPromotionActivity page = Robolectric.buildActivity(ShowPromotionActivity.class).setup().get();

		assertEquals("夏日租车九折", ((TextView) page.findViewById(R.id.promotiontitle)).getText().toString());
		assertEquals("活动期间自驾租车享九折优惠。", ((TextView) page.findViewById(R.id.datacenter)).getText().toString());

		page.findViewById(R.id.nowbtn).performClick();
		Intent book = shadowOf(page).getNextStartedActivity();
		assertEquals(DriveMyselfActivity.class.getName(), book.getComponent().getClassName());
		assertEquals("promotion", book.getStringExtra("fromWhere"));

		page.findViewById(R.id.sharebtn).performClick();
		Intent chooser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share goes through a chooser, so the ACTION_SEND intent is read from the chooser's
		// EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("夏日租车九折，快来预订！", share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
