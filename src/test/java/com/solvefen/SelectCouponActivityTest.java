/*
 * Robolectric tests of SelectCouponActivity, where coupons are ticked for the booked order. open()
 * books a "self" order and idles the main looper so the coupon list is filled. tick() scrolls to a
 * coupon's row and clicks it. The tests follow ticked coupons into OrderDetailActivity's amounts
 * and check the reply when another order has spent a coupon. They also check that
 * CouponsSelectAdapter's recycled rows show their own tick.
 */
package com.solvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.util.CouponsCache;
import com.util.CouponsDtm;
import com.util.CouponsSelectAdapter;
import com.util.WebUtil;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectCouponActivityTest {

	private static SelectCouponActivity open() throws Exception {
		TestService.get();
		TestOrder.booked(RuntimeEnvironment.getApplication(), "self");
		SelectCouponActivity a = Robolectric.buildActivity(SelectCouponActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** Scrolls to the row of this coupon and taps it; false when the list has none. */
	private static boolean tick(ListView list, String couponid) {
		for (int i = 0; i < list.getCount(); i++) {
			if (couponid.equals(((CouponsDtm) list.getItemAtPosition(i)).getCouponid())) {
				list.setSelection(i);
				// The idle lays the list out at the new scroll position before the row's view is
				// looked up.
				shadowOf(Looper.getMainLooper()).idle();
				// The child index is the position minus the first visible one, because only
				// visible rows have views.
				return list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
			}
		}
		return false;
	}

	@Test
	public void tickedCouponsAreCheckedAndComeOffTheTotal() throws Exception {
		SelectCouponActivity a = open();
		ListView list = (ListView) a.findViewById(R.id.couponslist);
		// a list one row high: 505's row goes off the screen and is used again for 506
		list.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, list.getChildAt(0).getHeight()));
		assertTrue(tick(list, "505"));
		assertTrue(tick(list, "506"));
		assertEquals(1, list.getChildCount());
		a.findViewById(R.id.submitbtn).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());

		// The submit's intent is passed on, so the order page opens with the selected coupons.
		OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
		assertEquals("￥-60元", ((TextView) order.findViewById(R.id.preferentialamounttxt)).getText().toString());
		// Both coupons come off together: a discount of 60 turns the 460 total into 400.
		assertEquals("￥400.0元", ((TextView) order.findViewById(R.id.totalamounttxt)).getText().toString());
	}

	@Test
	public void aCouponUsedMeanwhileShowsTheServiceMessage() throws Exception {
		SelectCouponActivity a = open();
		assertTrue(tick((ListView) a.findViewById(R.id.couponslist), "507"));
		// The first submit fails to connect, so coupon 507 is still unused at that point.
		WebUtil.URL = "http://127.0.0.1:1/webservice/serviceforapp.asmx";
		a.findViewById(R.id.submitbtn).performClick();
		TestUi.awaitDialog("服务器连接失败，请稍候重试！");
		TestService.get();

		// Another order now uses coupon 507 directly through the order page and goes through.
		a.getSharedPreferences("orderinfo", 0).edit().putString("couponlist", "507").putString("couponamt", "10").commit();
		OrderDetailActivity other = Robolectric.buildActivity(OrderDetailActivity.class).setup().get();
		other.findViewById(R.id.submitbtn).performClick();
		TestUi.await(() -> shadowOf(other).getNextStartedActivity() != null);

		a.findViewById(R.id.submitbtn).performClick();
		// The retry from this page finds 507 already used, and the coupon list preference is
		// blanked to "".
		TestUi.awaitDialog("优惠券507已使用");
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals("", a.getSharedPreferences("orderinfo", 0).getString("couponlist", null));
	}

	@Test
	public void aRecycledRowShowsItsOwnCouponsTick() throws Exception {
		SelectCouponActivity a = open();
		CouponsSelectAdapter adapter = new CouponsSelectAdapter(a, Arrays.asList(
				new CouponsDtm("CP505", "40", "2030-12-31", "", "未使用", "505"),
				new CouponsDtm("CP506", "20", "2030-12-31", "", "未使用", "506")), null, "505", "");
		// A null convertView makes the adapter build a new row, whose tag holds the CouponsCache.
		View row = adapter.getView(0, null, null);
		assertTrue(((CouponsCache) row.getTag()).getPromtionbox().isChecked());
		// The same row is passed back for position 1, so 505's tick must not carry over to 506.
		assertFalse(((CouponsCache) adapter.getView(1, row, null).getTag()).getPromtionbox().isChecked());
	}
}
