/*
 * Fills the feedback form, taps send, and checks that the confirmation dialog appears and that the
 * service stored a suggestion whose fields match both the form and the saved user profile.
 */
package com.solvefen;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import webservice.RentalService;

@RunWith(RobolectricTestRunner.class)
public class AdviceActivityTest {

	@Test
	public void feedbackIsSentStoredAndConfirmed() throws Exception {
		RentalService service = TestService.get();
		AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
		// The profile is written after setup, so the test passes only if the activity reads these
		// preferences when sending rather than in onCreate.
		advice.getSharedPreferences("user", 0).edit().putString("username", "demo")
				.putString("personname", "张三").putString("mobile", "13800000000").commit();

		((EditText) advice.findViewById(R.id.email)).setText("demo@example.com");
		((EditText) advice.findViewById(R.id.content)).setText("希望增加夜间还车");
		advice.findViewById(R.id.imageView2).performClick();

		TestUi.awaitDialog("您的意见已提交，谢谢！");
		List<Map<String, String>> stored = service.stored("suggestion");
		// The last entry is checked because the stored list may already hold suggestions from
		// earlier runs against the same service.
		Map<String, String> last = stored.get(stored.size() - 1);
		assertEquals("demo", last.get("username"));
		assertEquals("张三", last.get("realname"));
		assertEquals("13800000000", last.get("tel"));
		assertEquals("demo@example.com", last.get("email"));
		assertEquals("希望增加夜间还车", last.get("content"));
	}
}
