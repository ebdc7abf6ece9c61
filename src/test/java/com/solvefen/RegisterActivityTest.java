/*
 * Robolectric tests of RegisterActivity that fill the registration form, tap submit and check what
 * reached the service and the "user" preferences. register() writes the six fields and clicks the
 * submit image. stored() looks a user up by name among the service's stored users and returns null
 * when there is none.
 */
package com.solvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webservice.RentalService;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
	private RentalService service;
	private SharedPreferences user;

	@Before
	public void start() throws Exception {
		service = TestService.get();
		user = RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
	}

	private Activity register(String name, String pass, String again) {
		Activity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// Kept in the same order as ids below: index i of values goes into the field ids[i].
		String[] values = { name, pass, again, name + "@example.com", "王五", "13700000000" };
		int[] ids = { R.id.username, R.id.password, R.id.upasswrod, R.id.email, R.id.realname, R.id.moblie };
		for (int i = 0; i < ids.length; i++) {
			((EditText) a.findViewById(ids[i])).setText(values[i]);
		}
		a.findViewById(R.id.imageView2).performClick();
		return a;
	}

	private Map<String, String> stored(String name) {
		for (Map<String, String> u : service.stored("user")) {
			if (u.get("username").equals(name)) return u;
		}
		return null;
	}

	@Test
	public void newUserIsStoredAndLoggedIn() {
		// A nanoTime suffix gives a name the service does not already hold, unlike the taken
		// "demo" used below.
		String name = "reg" + System.nanoTime();
		// Counted before registering, so get(registrations) is the entry this registration adds.
		int registrations = service.stored("appstate").size();

		Activity a = register(name, "pw1", "pw1");

		Map<String, String> u = stored(name);
		assertEquals("王五", u.get("personname"));
		assertEquals("13700000000", u.get("mobile"));
		assertEquals(name + "@example.com", u.get("email"));
		assertEquals(u.get("userid"), user.getString("userid", ""));
		assertEquals("王五", user.getString("personname", ""));
		// The password is expected not to be kept locally.
		assertEquals("", user.getString("password", ""));
		assertEquals("2", service.stored("appstate").get(registrations).get("statetype"));
		assertEquals(MyAvis.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void passwordsThatDifferAreNotSent() throws Exception {
		String name = "reg" + System.nanoTime();

		register(name, "pw1", "pw2");

		TestUi.awaitDialog("两次密码不一样");
		assertNull(stored(name));
	}

	@Test
	public void takenNameShowsTheServiceMessage() throws Exception {
		Activity a = register("demo", "other", "other");

		TestUi.awaitDialog("用户名已存在");
		// The existing "demo" user keeps its stored password, so the rejected registration changed
		// nothing.
		assertEquals("demo123", stored("demo").get("userpass"));
		assertEquals("", user.getString("userid", ""));
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
