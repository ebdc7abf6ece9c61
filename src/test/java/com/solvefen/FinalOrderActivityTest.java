/*
 * Checks the last booking screen, which shows the order code and total from shared preferences and
 * a row of tip covers for the pick-up city. The open helper writes the order and city before it
 * builds the activity, then waits for the loading dialog to close, because the covers are filled
 * only after loading ends. City 1 has covers and city 4 has none.
 */
package com.solvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvefen.book.MainActivity;
import com.solvefen.book.ProDialogShow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FinalOrderActivityTest {

	private static FinalOrderActivity open(String upCityId) throws Exception {
		// TestService.get runs first, since the activity talks to the service as soon as it
		// starts.
		TestService.get();
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("orderinfo", 0).edit().putString("ordercode", "CR77").putString("totalamt", "400").commit();
		app.getSharedPreferences("upCityId", 0).edit().putString("upCityId", upCityId).commit();
		FinalOrderActivity a = Robolectric.buildActivity(FinalOrderActivity.class).setup().get();
		// The covers are checked only after ProDialogShow.dialog has stopped showing, which marks
		// the end of the load.
		TestUi.await(() -> !ProDialogShow.dialog.isShowing());
		return a;
	}

	@Test
	public void showsTheOrderAndThePickUpCitysTipsAndHandsOverToPayment() throws Exception {
		FinalOrderActivity a = open("1");
		assertEquals("CR77", ((TextView) a.findViewById(R.id.ordercode)).getText().toString());
		// The stored total 400 is shown with 元 after it.
		assertEquals("400元", ((TextView) a.findViewById(R.id.totalamt)).getText().toString());
		for (int id : new int[] { R.id.book_1, R.id.book_2, R.id.book_3 }) {
			ImageView cover = (ImageView) a.findViewById(id);
			assertEquals(View.VISIBLE, cover.getVisibility());
			assertNotNull(cover.getDrawable());
		}

		a.findViewById(R.id.book_2).performClick();
		Intent tip = shadowOf(a).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), tip.getComponent().getClassName());
		// The cover's position is passed on as a string book_id, so the second cover sends "2".
		assertEquals("2", tip.getStringExtra("book_id"));

		a.findViewById(R.id.alipay).performClick();
		assertEquals(AlixDemo.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aCityWithoutTipsShowsNoCovers() throws Exception {
		FinalOrderActivity a = open("4");
		for (int id : new int[] { R.id.book_1, R.id.book_2, R.id.book_3 }) {
			// Covers are INVISIBLE, not GONE, so they still take up their place in the layout.
			assertEquals(View.INVISIBLE, a.findViewById(id).getVisibility());
		}
	}
}
