/*
 * Tests the order list for user 1001. It has a tab for each order state, plus a bottom bar. Every
 * test builds the screen in start, and the helpers compare what the list shows with the orders the
 * test service has stored. The row helper looks an order up by its code and can pass in an old
 * view for reuse, which the last test uses to check that a reused row does not keep another
 * order's pay button.
 */
package com.solvefen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dtm.MyOrder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webservice.RentalService;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
	private RentalService service;
	private Activity orders;

	@Before
	public void start() throws Exception {
		service = TestService.get();
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("userid", "1001").commit();
		orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
	}

	private ListView list() {
		return (ListView) orders.findViewById(R.id.orderlist);
	}

	/** the order codes the list shows, sorted as the service stored them */
	private List<String> shown() {
		List<String> codes = new ArrayList<String>();
		// The list is read from last to first, so the screen shows the orders in the reverse of
		// their stored order.
		for (int i = list().getCount() - 1; i >= 0; i--) codes.add(((MyOrder) list().getItemAtPosition(i)).getOrdercode());
		return codes;
	}

	/**
	 * Returns the codes of user 1001's stored orders that are in the given state, in the order the
	 * service keeps them.
	 */
	private List<String> stored(String state) {
		List<String> codes = new ArrayList<String>();
		for (Map<String, String> o : service.stored("order")) {
			if ("1001".equals(o.get("userid")) && state.equals(o.get("state"))) codes.add(o.get("ordercode"));
		}
		return codes;
	}

	private View row(String ordercode, View convertView) {
		ListAdapter adapter = list().getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passing convertView lets the adapter reuse an old row, the way a scrolling list
			// does.
			if (((MyOrder) adapter.getItem(i)).getOrdercode().equals(ordercode)) return adapter.getView(i, convertView, list());
		}
		throw new AssertionError(ordercode + " not listed");
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void unpaidOrderIsHandedToPayment() {
		// The tab shown first lists the state-1 orders.
		assertEquals(stored("1"), shown());
		View row = row("CR9001", null);
		assertEquals("待预付", text(row, R.id.orderstate));
		assertEquals("大众桑塔纳", text(row, R.id.modelname));
		assertEquals("上海长宁路店", text(row, R.id.offercarshop));

		row.findViewById(R.id.paymentbtn).performClick();

		assertEquals(AlixDemo.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
		SharedPreferences info = orders.getSharedPreferences("orderinfo", Context.MODE_PRIVATE);
		assertEquals("CR9001", info.getString("ordercode", ""));
		assertEquals("大众桑塔纳", info.getString("carname", ""));
		// Tapping the pay button writes the order's code, car name and total to orderinfo before
		// it opens the payment screen.
		assertEquals("460", info.getString("totalamount", ""));
	}

	@Test
	public void tabsListTheirStatesAndKeepTheBottomBar() {
		orders.findViewById(R.id.businessusersbtn).performClick();
		// businessusersbtn lists the state-3 orders, and those rows have no pay button.
		assertEquals(stored("3"), shown());
		assertEquals(View.GONE, row("CR9003", null).findViewById(R.id.paymentbtn).getVisibility());
		orders.findViewById(R.id.merchantbtn).performClick();
		assertEquals(stored("2"), shown());
		orders.findViewById(R.id.promotionbtn).performClick();
		assertEquals(stored("1"), shown());

		orders.findViewById(R.id.carrentalbtn).performClick();

		// carrentalbtn in the bottom bar leaves the list for the rental screen.
		assertEquals(AvisActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theLeasesScreenListsTheLeases() {
		// MyOrderActivity2 starts on the state-3 orders instead of state 1.
		orders = Robolectric.buildActivity(MyOrderActivity2.class).setup().get();
		assertEquals(stored("3"), shown());
	}

	@Test
	public void recycledRowHidesThePayButton() {
		View row = row("CR9001", null);
		assertEquals(View.VISIBLE, row.findViewById(R.id.paymentbtn).getVisibility());

		// The CR9001 row, whose pay button is visible, is reused for CR9002. getView must hide the
		// button again, or the reused row would still show it.
		row = row("CR9002", row);

		assertEquals("已确认", text(row, R.id.orderstate));
		assertEquals(View.GONE, row.findViewById(R.id.paymentbtn).getVisibility());
	}
}
