/*
 * Robolectric tests of SelectCarActivity, the list of car models for the booked city. open() books
 * an order for "self" or "other", starts the page and idles the main looper so the list is filled.
 * shown() renders each row as "name price", and tap() clicks a row by its adapter position. The
 * tests cover ordering, group filtering, row highlighting, and what the submit stores in
 * "orderinfo" and which page it opens.
 */
package com.solvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.util.ImageAndText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectCarActivityTest {

	private SelectCarActivity open(String toWhere) throws Exception {
		TestService.get();
		TestOrder.booked(RuntimeEnvironment.getApplication(), toWhere);
		SelectCarActivity a = Robolectric.buildActivity(SelectCarActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	private static List<String> shown(SelectCarActivity a) {
		ListView list = (ListView) a.findViewById(R.id.carlist);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			ImageAndText car = (ImageAndText) list.getItemAtPosition(i);
			names.add(car.getText() + " " + car.getUnitprice());
		}
		return names;
	}

	private static void tap(ListView list, int position) {
		// ListView holds views only for visible rows, so the child index is the position minus the
		// first visible position.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
	}

	@Test
	public void listsTheCityModelsCheapestFirstAndSubmitOpensTheNextStep() throws Exception {
		SelectCarActivity a = open("self");
		assertEquals("[大众桑塔纳 180, 别克英朗 220, 别克君威 320, 别克GL8 480]", shown(a).toString());
		ListView list = (ListView) a.findViewById(R.id.carlist);
		// Waits for the first row's image, so asynchronous picture loading has finished before the
		// rest runs.
		TestUi.await(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.carico)).getDrawable() != null);

		a.findViewById(R.id.submitbtn).performClick();
		TestUi.awaitDialog("请选择车型");
		assertNull(shadowOf(a).getNextStartedActivity());

		// Position 1 of the price-ascending list is 别克英朗, which the order stores as model 102.
		tap(list, 1);
		a.getSharedPreferences("promotion", 0).edit().putString("salesid", "NOPE").commit();
		a.findViewById(R.id.submitbtn).performClick();
		assertEquals("", a.getSharedPreferences("promotion", 0).getString("salesid", null));
		assertEquals(OrderDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		SharedPreferences orderinfo = a.getSharedPreferences("orderinfo", 0);
		assertEquals("102", orderinfo.getString("modelid", ""));
		// Business type 1 goes with "self"; the "other" booking below stores 2 and goes on to
		// UserInfoActivity.
		assertEquals("1", orderinfo.getString("businesstype", ""));

		SelectCarActivity other = open("other");
		tap((ListView) other.findViewById(R.id.carlist), 0);
		other.findViewById(R.id.submitbtn).performClick();
		assertEquals(UserInfoActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
		assertEquals("2", orderinfo.getString("businesstype", ""));
	}

	@Test
	public void sortingKeepsTheChosenGroupUntilCleared() throws Exception {
		SelectCarActivity a = open("self");
		// The list starts price-ascending, so the first press sorts it descending: 480, 320, 220,
		// 180.
		a.findViewById(R.id.pricebtn).performClick();
		assertEquals("[别克GL8 480, 别克君威 320, 别克英朗 220, 大众桑塔纳 180]", shown(a).toString());

		a.findViewById(R.id.emu_btn).performClick();
		// Item 1 of the group dialog keeps two models, still in descending order.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("[别克英朗 220, 大众桑塔纳 180]", shown(a).toString());
		a.findViewById(R.id.brandbtn).performClick();
		// Sorting by brand leaves these two in place, and a second price press flips the order
		// back to ascending.
		assertEquals("[别克英朗 220, 大众桑塔纳 180]", shown(a).toString());
		a.findViewById(R.id.pricebtn).performClick();
		assertEquals("[大众桑塔纳 180, 别克英朗 220]", shown(a).toString());

		a.findViewById(R.id.emu_btn).performClick();
		// The positive button clears the group; the next price press is the third, so all four
		// models show descending again.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		a.findViewById(R.id.pricebtn).performClick();
		assertEquals("[别克GL8 480, 别克君威 320, 别克英朗 220, 大众桑塔纳 180]", shown(a).toString());
	}

	@Test
	public void onlyTheTappedRowIsHighlightedAfterScrolling() throws Exception {
		SelectCarActivity a = open("self");
		ListView list = (ListView) a.findViewById(R.id.carlist);
		// Scrolling to position 3 first makes the list reuse row views, so a highlight left on a
		// reused view would show on the wrong row.
		list.setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		tap(list, 2);
		tap(list, 1);
		List<Integer> backgrounds = new ArrayList<Integer>();
		for (int i = 0; i < list.getChildCount(); i++) {
			backgrounds.add(shadowOf(list.getChildAt(i).getBackground()).getCreatedFromResId());
		}
		List<Integer> expected = new ArrayList<Integer>();
		for (int i = list.getFirstVisiblePosition(); i <= list.getLastVisiblePosition(); i++) {
			// Of the visible rows, only position 1, the last one tapped, may use the highlighted
			// background.
			expected.add(i == 1 ? R.drawable.conn_center_b_bg : R.drawable.conn_center_b);
		}
		assertEquals(expected, backgrounds);
		assertEquals("别克英朗", a.getSharedPreferences("orderinfo", 0).getString("carname", ""));
	}
}
