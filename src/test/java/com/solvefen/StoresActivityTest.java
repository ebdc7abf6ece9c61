/*
 * Robolectric tests of StoresActivity, the store list grouped by city. seed() writes two cities
 * and three stores into the local database before each test. The page fills its city spinner and
 * lists the selected city's stores asynchronously, so the tests wait on the list's child count.
 * picture() reads the bitmap shown in a row's store image.
 */
package com.solvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.util.DBHelper;
import com.util.StoresListAdapter;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoresActivityTest {

	@Before
	public void seed() {
		DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
		db.insertCity("北京市", "110100");
		db.insertCity("上海市", "310100");
		db.insertStore("1", "48", "北京东直门内大街店", null, "bjdzm.jpg", "北京市东城区东直门内大街1-1层16号", "010-10000001", "110100", null, "08:00~20:00");
		db.insertStore("1", "8", "上海长宁路店", null, "shcn.jpg", "上海市长宁区长宁路1387号", "021-10000028", "310100", null, "08:00~20:00");
		db.insertStore("2", "27", "上海虹桥高铁站点", null, "store_27.png", "虹桥高铁站B1", "021-10000032", "310100", null, "周一至周日08:30-17:00");
		db.close();
	}

	@Test
	public void listsShanghaiStoresWithPicturesCallsAndOpensTheMap() throws Exception {
		StoresActivity stores = Robolectric.buildActivity(StoresActivity.class).setup().get();
		ListView list = (ListView) stores.findViewById(R.id.storeslistview);
		// The two rows are the two stores seeded with the code 310100, the city shown by default.
		TestUi.await(() -> list.getChildCount() == 2);

		assertEquals("上海市", ((Spinner) stores.findViewById(R.id.ctiylist)).getSelectedItem());
		assertEquals("上海长宁路店", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
		assertNotNull(picture(list, 0));
		assertNotNull(picture(list, 1));

		stores.findViewById(R.id.submitbtn).performClick();
		// awaitDialog returns the call dialog, whose positive button starts the call; the looper
		// is idled before the intent is read.
		TestUi.awaitDialog("预订电话: 400 000 0000").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(stores).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());

		// The map button of row 1 opens the map for that row's store and passes its address and
		// title.
		list.getChildAt(1).findViewById(R.id.map).performClick();
		Intent map = shadowOf(stores).getNextStartedActivity();
		assertEquals(ShowMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("虹桥高铁站B1", map.getStringExtra("address"));
		assertEquals("上海虹桥高铁站点", map.getStringExtra("title"));
	}

	@Test
	public void anotherCityReloadsItsStoresForListAndTapEvenWithoutTheirPicture() throws Exception {
		StoresActivity stores = Robolectric.buildActivity(StoresActivity.class).setup().get();
		ListView list = (ListView) stores.findViewById(R.id.storeslistview);
		TestUi.await(() -> list.getChildCount() == 2);

		((Spinner) stores.findViewById(R.id.ctiylist)).setSelection(0);
		// Spinner position 0, 北京市, has one seeded store, so the list shrinks to a single row.
		TestUi.await(() -> list.getChildCount() == 1);

		assertEquals("北京东直门内大街店", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
		// This store's picture does not load, yet tapping its row must still open the map with its
		// title.
		assertNull(picture(list, 0));
		list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
		assertEquals("北京东直门内大街店", shadowOf(stores).getNextStartedActivity().getStringExtra("title"));
	}

	@Test
	public void aDrawableIsFoundByItsName() {
		StoresListAdapter adapter = new StoresListAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(), null, "");
		// getPicFromR turns a drawable name into its resource id, here ic_launcher.
		assertEquals(R.drawable.ic_launcher, (int) adapter.getPicFromR("ic_launcher"));
	}

	private static Bitmap picture(ListView list, int row) {
		// The cast requires the row to hold a BitmapDrawable, so a null result means that drawable
		// carries no bitmap.
		return ((BitmapDrawable) ((ImageView) list.getChildAt(row).findViewById(R.id.storeimage)).getDrawable()).getBitmap();
	}
}
