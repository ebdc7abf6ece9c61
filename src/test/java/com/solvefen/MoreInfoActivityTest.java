/*
 * Tests the "more" screen. Its online-update button asks the service for newer data or a newer app
 * version and answers in dialogs, and its links open other screens. The update checks run in
 * sequence: accepting the data prompt brings the data up to date, so the next tap reports the
 * latest version. The first two tests change shared values, the service version and WebUtil.URL,
 * and put them back in finally blocks so later tests start clean.
 */
package com.solvefen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.util.WebUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import webservice.RentalService;

@RunWith(RobolectricTestRunner.class)
public class MoreInfoActivityTest {

	@Test
	public void onlineUpdateRefreshesDataThenSaysLatestAndOffersANewVersion() throws Exception {
		RentalService service = TestService.get();
		MoreInfoActivity more = Robolectric.buildActivity(MoreInfoActivity.class).setup().get();
		View update = more.findViewById(R.id.updateonline);

		update.performClick();
		// Accepting the new-data prompt loads the data and ends with the message that the program
		// is up to date.
		TestUi.awaitDialog("有最新数据,是否更新?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestUi.awaitDialog("您的程序已经更新到最新版本！");
		update.performClick();
		TestUi.awaitDialog("已经是最新版本");

		// Raising the version above the app's own makes the same button offer a new version. The
		// finally block puts it back to 2.6 so the other tests see no new version.
		service.setVersion("2.7");
		try {
			update.performClick();
			TestUi.awaitDialog("有最新版本,是否更新?");
		} finally {
			service.setVersion("2.6");
		}
	}

	@Test
	public void refreshEndsWhenTheServiceFailsAfterThePrompt() throws Exception {
		TestService.get();
		MoreInfoActivity more = Robolectric.buildActivity(MoreInfoActivity.class).setup().get();
		more.findViewById(R.id.updateonline).performClick();
		AlertDialog prompt = TestUi.awaitDialog("有最新数据,是否更新?");

		// The address is changed only after the prompt has appeared. Port 1 on the loopback
		// address has nothing listening, so the refresh started by the prompt fails.
		WebUtil.URL = "http://127.0.0.1:1/webservice/serviceforapp.asmx";
		try {
			prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// the spinner goes once the task has ended
			TestUi.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
		} finally {
			// Calling get again puts the service address back for the tests that follow.
			TestService.get();
		}
	}

	@Test
	public void linksOpenAboutFeedbackAndTheMicroblog() throws Exception {
		MoreInfoActivity more = Robolectric.buildActivity(MoreInfoActivity.class).setup().get();
		int[] links = { R.id.aboutavis, R.id.advice, R.id.weibo };
		Class<?>[] screens = { AboutAvisActivty.class, AdviceActivity.class, WeiboActivity.class };
		for (int i = 0; i < links.length; i++) {
			more.findViewById(links[i]).performClick();
			Intent next = shadowOf(more).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			// 页面能打开（布局里有它查找的各个控件）
			Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup();
		}
	}
}
