/*
 * Tests the login screen against the test service. A login stores the account fields under the
 * "user" preferences and moves on to either the account screen or the car list. The login helper
 * fills both fields and taps the button. Each test reads the same preferences object that the
 * activity writes to.
 */
package com.solvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginAcivityTest {
	private SharedPreferences user;

	@Before
	public void start() throws Exception {
		TestService.get();
		// Robolectric gives each test a fresh application, so these preferences begin empty in
		// every test.
		user = RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
	}

	private Activity login(String name, String pass) {
		Activity a = Robolectric.buildActivity(LoginAcivity.class).setup().get();
		((EditText) a.findViewById(R.id.username)).setText(name);
		((EditText) a.findViewById(R.id.password)).setText(pass);
		a.findViewById(R.id.loginbtn).performClick();
		return a;
	}

	@Test
	public void savedUserLogsInAndOpensTheAccount() {
		user.edit().putString("username", "demo").putString("password", "demo123").commit();
		// A username and password saved before the activity is built are filled into the fields
		// when it starts.
		Activity a = Robolectric.buildActivity(LoginAcivity.class).setup().get();
		assertEquals("demo", ((EditText) a.findViewById(R.id.username)).getText().toString());
		assertEquals("demo123", ((EditText) a.findViewById(R.id.password)).getText().toString());

		a.findViewById(R.id.loginbtn).performClick();

		assertEquals("1001", user.getString("userid", ""));
		assertEquals("张三", user.getString("personname", ""));
		assertEquals("金卡会员", user.getString("userlevel", ""));
		assertEquals("1200", user.getString("point", ""));
		assertEquals("13800000000", user.getString("mobile", ""));
		// the password is not kept on the phone
		assertEquals("", user.getString("password", ""));
		assertEquals(MyAvis.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Login also finishes itself, so going back skips the login screen.
		assertTrue(a.isFinishing());
	}

	@Test
	public void wrongPasswordSavesNothingAndSaysSo() throws Exception {
		Activity a = login("demo", "wrong");

		// The error reply comes back in a dialog that TestUi.awaitDialog waits for, since the
		// check does not finish at once.
		TestUi.awaitDialog("密码错误");
		assertEquals("", user.getString("userid", ""));
		// A failed login writes no userid and starts no screen.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void waitingBookingGoesBackToTheCarList() {
		// With towhere set to selectCar, a login returns to the car list instead of the account
		// screen.
		user.edit().putString("towhere", "selectCar").commit();

		Intent next = shadowOf(login("test", "test123")).getNextStartedActivity();

		assertEquals(SelectCarActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1002", user.getString("userid", ""));
	}
}
