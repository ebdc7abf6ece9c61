/*
 * Robolectric tests of OrderDetailActivity, the page that shows the booked order's amounts and
 * submits it. Each test books a "self" order through TestOrder, opens the page and reads its text
 * fields. submitted() clicks submit and waits for the next activity, because the submission
 * completes asynchronously. Orders that reach the service are read back through
 * RentalService.stored("order").
 */
package com.solvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.util.WebUtil;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webservice.RentalService;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

	private static String text(OrderDetailActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Waits with peekNextStartedActivity, which leaves the intent in place, and only then takes it
	 * with getNextStartedActivity.
	 */
	private static Intent submitted(OrderDetailActivity a) throws InterruptedException {
		a.findViewById(R.id.submitbtn).performClick();
		TestUi.await(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void showsTheAmountsAndSubmitStoresTheOrder() throws Exception {
		RentalService service = TestService.get();
		TestOrder.booked(RuntimeEnvironment.getApplication(), "self");
		OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class).setup().get();
		assertEquals("2天", text(a, R.id.leasetxt));
		assertEquals("￥360.0元", text(a, R.id.carrentalratestxt));
		assertEquals("不计免赔\nGPS导航", text(a, R.id.showaddtionalkey));
		assertEquals("￥80元\n￥20元", text(a, R.id.showaddtionalvalue));
		// With no coupon the discount is 0, so the total is 360 rent + 80 + 20 extras − 0 = 460.
		assertEquals("￥-0元", text(a, R.id.preferentialamounttxt));
		assertEquals("￥460.0元", text(a, R.id.totalamounttxt));

		assertEquals(FinalOrderActivity.class.getName(), submitted(a).getComponent().getClassName());
		List<Map<String, String>> orders = service.stored("order");
		// The newest stored order is the one this test just submitted.
		Map<String, String> o = orders.get(orders.size() - 1);
		assertEquals("1003 101 460", o.get("userid") + " " + o.get("modelid") + " " + o.get("totalamt"));
		assertEquals(o.get("ordercode"), a.getSharedPreferences("orderinfo", 0).getString("ordercode", ""));
	}

	@Test
	public void aReplyWithoutTheOrderShowsTheDataMessage() throws Exception {
		TestService.get();
		TestOrder.booked(RuntimeEnvironment.getApplication(), "self");
		// Coupon 503 with amount 20 makes the service reply without an order, which must stop the
		// flow on the data message.
		RuntimeEnvironment.getApplication().getSharedPreferences("orderinfo", 0).edit().putString("couponlist", "503")
				.putString("couponamt", "20").commit();
		OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class).setup().get();
		a.findViewById(R.id.submitbtn).performClick();
		TestUi.awaitDialog("填写数据有误");
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void anOrderAfterAFailedOneGoesThrough() throws Exception {
		TestService.get();
		TestOrder.booked(RuntimeEnvironment.getApplication(), "self");
		OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class).setup().get();
		// Set after the page opened, so only the submission hits the failing address.
		WebUtil.URL = "http://127.0.0.1:1/webservice/serviceforapp.asmx";
		a.findViewById(R.id.submitbtn).performClick();
		TestUi.awaitDialog("服务器连接失败，请稍候重试！");

		// After the service is restored, the same page instance must submit normally, so the
		// failure left nothing that blocks a retry.
		TestService.get();
		assertEquals(FinalOrderActivity.class.getName(), submitted(a).getComponent().getClassName());
	}
}
