/*
 * A single Robolectric test of TestActivity's car list. After each sort button, the list is given
 * a one-car adapter and its row is tapped. The car name, group id and model id must then land in
 * "orderinfo".
 */
package com.solvefen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;

import com.util.ImageAndText;
import com.util.ImageAndTextListAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

	@Test
	public void aCarTappedAfterEitherSortIsStored() throws Exception {
		TestService.get();
		TestOrder.booked(RuntimeEnvironment.getApplication(), "self");
		TestActivity a = Robolectric.buildActivity(TestActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.carlist);
		SharedPreferences orderinfo = a.getSharedPreferences("orderinfo", 0);
		int[] sorts = { R.id.pricebtn, R.id.brandbtn };
		// Each pass gives the car a different model id, 100 then 101, so the second assertion
		// cannot pass on the value the first pass stored.
		for (int i = 0; i < sorts.length; i++) {
			a.findViewById(sorts[i]).performClick();
			// the form sends no city, so the replacement service lists no car: the sorted list is given one
			list.setAdapter(new ImageAndTextListAdapter(a, Arrays.asList(new ImageAndText("", "别克英朗", "300", "220", "2", "10" + i)), list));
			// Idling lays out the new adapter's row, so getChildAt(0) exists to be tapped.
			shadowOf(Looper.getMainLooper()).idle();
			list.performItemClick(list.getChildAt(0), 0, 0);
			assertEquals("别克英朗 2 10" + i, orderinfo.getString("carname", "") + " " + orderinfo.getString("groupid", "") + " "
					+ orderinfo.getString("modelid", ""));
		}
	}
}
