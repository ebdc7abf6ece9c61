/*
 * Tests the account screen, which shows the name, level and points stored under the "user"
 * preferences, links to the order and coupon screens, and logs out by clearing those values. No
 * service is needed, because everything this screen shows comes from preferences written before it
 * is built.
 */
package com.solvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyAvisTest {
	private SharedPreferences user;

	@Before
	public void start() {
		user = RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
	}

	private String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheLoggedInUserAndLogoutClearsIt() {
		user.edit().putString("userid", "1001").putString("username", "demo").putString("personname", "张三")
				.putString("userlevel", "金卡会员").putString("point", "1200").putString("towhere", "selectCar").commit();
		Activity a = Robolectric.buildActivity(MyAvis.class).setup().get();
		assertEquals("张三", text(a, R.id.username));
		assertEquals("金卡会员", text(a, R.id.vip));
		assertEquals("1200", text(a, R.id.creditshow));
		a.findViewById(R.id.myorderline).performClick();
		assertEquals(MyOrderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.mypromotionline).performClick();
		assertEquals(MyCouponActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// This button is the logout: it clears every key checked below and finishes the screen.
		a.findViewById(R.id.submitbtn).performClick();

		for (String key : new String[] { "userid", "username", "personname", "userlevel", "point", "towhere" }) {
			// The key is passed as the assertion message, so a failure names the key that was not
			// cleared.
			assertEquals(key, "", user.getString(key, ""));
		}
		assertTrue(a.isFinishing());
	}

	@Test
	public void levelTheServiceLeftOutShowsBlank() {
		// login stores ""+null when the reply has no memberlevel
		user.edit().putString("personname", "李四").putString("userlevel", "null").commit();

		Activity a = Robolectric.buildActivity(MyAvis.class).setup().get();

		// A stored level of the string "null" is shown as an empty field.
		assertEquals("", text(a, R.id.vip));
	}
}
