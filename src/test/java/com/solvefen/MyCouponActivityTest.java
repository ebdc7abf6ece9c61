/*
 * Tests the coupon list for a logged-in user against the test service. The coupons helper stores a
 * userid and builds the screen. One test compares the list with the service's own stored coupons
 * and checks the fields of one row, and the other registers a new user who has none.
 */
package com.solvefen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dtm.User;
import com.util.CouponsDtm;
import com.util.WebUtil;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webservice.RentalService;

@RunWith(RobolectricTestRunner.class)
public class MyCouponActivityTest {
	private RentalService service;

	@Before
	public void start() throws Exception {
		service = TestService.get();
	}

	private ListView coupons(String userid) {
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("userid", userid).commit();
		Activity a = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
		return (ListView) a.findViewById(R.id.couponslist);
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheUsersCoupons() {
		ListAdapter adapter = coupons("1001").getAdapter();

		int mine = 0;
		// The expected count is taken from the service's stored coupon rows for user 1001, so the
		// test still holds if more coupons are seeded.
		for (Map<String, String> c : service.stored("coupon")) {
			if ("1001".equals(c.get("userid"))) mine++;
		}
		assertEquals(mine, adapter.getCount());
		for (int i = 0; i < adapter.getCount(); i++) {
			// The rows are searched by coupon id rather than by position, so the order of the list
			// does not matter.
			if (!((CouponsDtm) adapter.getItem(i)).getCouponid().equals("503")) continue;
			View row = adapter.getView(i, null, null);
			assertEquals("CP503", text(row, R.id.couponcode));
			assertEquals("20", text(row, R.id.couponamt));
			assertEquals("2030-12-31", text(row, R.id.couponperiod));
			assertEquals("租车立减20元", text(row, R.id.coupondes));
			// Coupon 503 is stored as used and shows 已使用.
			assertEquals("已使用", text(row, R.id.couponstate));
			return;
		}
		// This line is reached only if no row has coupon id 503.
		throw new AssertionError("coupon 503 not listed");
	}

	@Test
	public void userWithoutCouponsIsTold() throws Exception {
		User u = new User();
		// The timestamp makes the name new on every run, so the registration cannot clash with an
		// earlier one.
		u.setUsername("nocoupon" + System.nanoTime());
		u.setUserpass("pw");
		// A successful registration returns 1, and the userid is then taken from a real login with
		// the same name and password.
		assertEquals(1, (int) WebUtil.register(u, RuntimeEnvironment.getApplication()));
		String userid = (String) WebUtil.login(u.getUsername(), "pw").get("userid");

		ListView list = coupons(userid);

		// An empty reply is shown in a dialog, and the list still gets an adapter, with no items.
		TestUi.awaitDialog("您没有优惠券");
		assertEquals(0, list.getAdapter().getCount());
	}
}
