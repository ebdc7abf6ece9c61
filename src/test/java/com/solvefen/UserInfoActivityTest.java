/*
 * Walks the customer-info form of a seeded booking. The name and mobile fields come prefilled from
 * the user preferences, and continue is refused with a dialog until the airport-transfer details
 * are complete. The accepted form then opens the order detail screen, whose submit sends an order
 * to the service, and the newest stored order is checked field by field.
 */
package com.solvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webservice.RentalService;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

	@Test
	public void theCheckedFormGoesIntoTheStoredOrder() throws Exception {
		RentalService service = TestService.get();
		TestOrder.booked(RuntimeEnvironment.getApplication(), "other");
		UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		assertEquals("王五", ((EditText) a.findViewById(R.id.carfetcher)).getText().toString());
		assertEquals("13700000000", ((EditText) a.findViewById(R.id.mobile)).getText().toString());

		// The first transfer option with no flight details is refused, and no screen is started.
		a.findViewById(R.id.airporttransfer1).performClick();
		a.findViewById(R.id.goon).performClick();
		TestUi.awaitDialog("请填写接送机信息");
		assertNull(shadowOf(a).getNextStartedActivity());

		// With the second option, the flight number and pickup address pass that check, but the
		// drop-off address is still required.
		a.findViewById(R.id.airporttransfer2).performClick();
		((EditText) a.findViewById(R.id.flightnumber)).setText("MU5101");
		((EditText) a.findViewById(R.id.upaddress)).setText("虹桥机场T2");
		a.findViewById(R.id.goon).performClick();
		TestUi.awaitDialog("请填写下车地址");
		assertNull(shadowOf(a).getNextStartedActivity());

		((EditText) a.findViewById(R.id.downaddress)).setText("上海长宁路店");
		a.findViewById(R.id.goon).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());

		// The count is taken before submitting so the wait can spot the new order even when
		// earlier tests left orders in the shared service.
		int orders = service.stored("order").size();
		OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
		order.findViewById(R.id.submitbtn).performClick();
		TestUi.await(() -> service.stored("order").size() > orders);
		List<Map<String, String>> stored = service.stored("order");
		Map<String, String> o = stored.get(stored.size() - 1);
		// The expected airporttransfer value, 接机, is what the form stores for the second option.
		assertEquals("王五 13700000000 接机 MU5101 虹桥机场T2 上海长宁路店", o.get("carfetcher") + " " + o.get("mobile") + " "
				+ o.get("airporttransfer") + " " + o.get("flightnumber") + " " + o.get("upaddress") + " " + o.get("downaddress"));
	}
}
