/*
 * Drives the home screen under Robolectric against the test service. It covers first-launch
 * install registration and the data refresh, the failure paths when the service is unreachable or
 * the device is offline, the app update download, the stores call's single retry, tile navigation
 * and the exit prompt. Tests that point WebUtil.URL elsewhere call TestService.get() or reset the
 * URL in finally, because it is a static field that outlives each test. Dialogs and background
 * work are waited for through TestUi instead of fixed sleeps.
 */
package com.solvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;

import com.solvefen.book.MainActivity;
import com.util.DBHelper;
import com.util.WebUtil;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import webservice.RentalService;

@RunWith(RobolectricTestRunner.class)
public class AvisActivityTest {

	@Test
	public void firstLaunchRecordsInstallAndLoadsTheServiceData() throws Exception {
		RentalService service = TestService.get();
		// Counted before launch because the shared service may already hold records from other
		// tests.
		int installs = service.stored("appstate").size();

		AvisActivity home = Robolectric.buildActivity(AvisActivity.class).setup().get();

		assertNotNull(home.findViewById(R.id.carrental));
		// Exactly one new appstate record shows that the first start registered the install.
		assertEquals(installs + 1, service.stored("appstate").size());
		TestUi.awaitDialog("有最新数据,是否更新?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestUi.awaitDialog("您的程序已经更新到最新版本！");

		// Expected counts come from the same version call the app uses, so table sizes are checked
		// against the service rather than fixed numbers.
		Map<String, String> counts = WebUtil.GetAndroidLastVersion();
		DBHelper db = new DBHelper(home);
		Cursor city = db.selectCity();
		assertEquals(counts.get("selfdrivecitynum"), city.getCount() + "");
		assertEquals(counts.get("helpdrivecitynum"), db.selectHelpCity().getCount() + "");
		assertEquals(counts.get("selfdriverstorenum"), db.selectStore().getCount() + "");
		city.moveToFirst();
		// Also checks order: the first city row must be 310100.
		assertEquals("310100", city.getString(city.getColumnIndex("citycode")));

		// 数目相同：再次启动不再提示，也不再登记安装
		Object shown = ShadowAlertDialog.getLatestAlertDialog();
		Robolectric.buildActivity(AvisActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// Comparing the latest alert by identity shows that no new alert appeared during the
		// second start.
		assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(installs + 1, service.stored("appstate").size());
	}

	@Test
	public void refreshEndsWhenTheServiceFailsAfterThePrompt() throws Exception {
		TestService.get();
		Robolectric.buildActivity(AvisActivity.class).setup();
		AlertDialog prompt = TestUi.awaitDialog("有最新数据,是否更新?");

		// Switched only after the prompt is up, so the failure hits the refresh task and not the
		// startup check.
		WebUtil.URL = "http://127.0.0.1:1/webservice/serviceforapp.asmx";
		try {
			prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// the spinner goes once the task has ended
			TestUi.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
		} finally {
			// Restores the service address for the tests that follow.
			TestService.get();
		}
	}

	@Test
	public void startShowsTheHomeScreenWhenTheServiceIsDown() throws Exception {
		TestService.get();
		// The service address is unreachable before launch; the test requires only that the home
		// screen still appears.
		WebUtil.URL = "http://127.0.0.1:1/webservice/serviceforapp.asmx";
		try {
			AvisActivity home = Robolectric.buildActivity(AvisActivity.class).setup().get();
			assertNotNull(home.findViewById(R.id.carrental));
		} finally {
			TestService.get();
		}
	}

	@Test
	public void offlineFirstLaunchSeedsTheTablesFromTheApp() throws Exception {
		TestService.get();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, a check through getActiveNetworkInfo sees no network, so
		// the app takes its offline path.
		shadowOf(cm).setActiveNetworkInfo(null);

		AvisActivity home = Robolectric.buildActivity(AvisActivity.class).setup().get();

		TestUi.awaitDialog("是否对网络进行设置？");
		DBHelper db = new DBHelper(home);
		// No service call can have run, so these fixed counts come from the data the app seeds on
		// its own.
		assertEquals(36, db.selectCity().getCount());
		assertEquals(120, db.selectStore().getCount());
		Cursor help = db.selectHelpCity();
		assertEquals(283, help.getCount());
		// 每个帮驾城市的 id 比它在列表中的位置大一（代驾页据此选中城市）
		help.moveToLast();
		// With ids starting at 1 and no gaps, the last row's id equals the row count, 283.
		assertEquals(help.getCount(), help.getInt(help.getColumnIndex("_id")));
	}

	@Test
	public void newerVersionDownloadsThePackageForTheInstaller() throws Exception {
		RentalService service = TestService.get();
		// The card is reported as mounted so the downloaded package has somewhere to go.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// an earlier update's package is still on the card
		File old = new File(Environment.getExternalStorageDirectory(), "download/carrental.apk");
		old.getParentFile().mkdirs();
		// The old file holds "2.6"; the later check that the file ends with " 2.7" shows it was
		// overwritten, not kept.
		Files.write(old.toPath(), "2.6".getBytes());
		// A service version above the installed one makes the app offer the update.
		service.setVersion("2.7");
		try {
			AvisActivity home = Robolectric.buildActivity(AvisActivity.class).setup().get();
			TestUi.awaitDialog("有最新版本,是否更新?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			TestUi.await(() -> shadowOf(home).peekNextStartedActivity() != null);

			Intent install = shadowOf(home).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			File apk = new File(install.getData().getPath());
			assertEquals(new File(Environment.getExternalStorageDirectory(), "download/carrental.apk"), apk);
			assertTrue(new String(Files.readAllBytes(apk.toPath())).endsWith(" 2.7"));
		} finally {
			// Reset so later tests see the default version and get no update prompt.
			service.setVersion("2.6");
		}
	}

	@Test
	public void storesCallRetriesOnceAndReturnsTheRetrysStores() throws Exception {
		RentalService service = TestService.get();
		// Port 0 lets the system choose a free port; closing the socket at once leaves nothing
		// listening there.
		try (ServerSocket once = new ServerSocket(0)) {
			// nothing answers: the call and its one retry fail
			WebUtil.URL = "http://127.0.0.1:" + once.getLocalPort() + "/none";
			once.close();
			// null means both the call and its retry failed.
			assertNull(WebUtil.GetSelfDriveStores("310100"));
		}
		try (ServerSocket once = new ServerSocket(0)) {
			// the first connection is dropped, the retry reaches the service
			new Thread(() -> {
				// Accepting and then closing the first connection drops it, and the URL is
				// switched to the real service before the retry reads it.
				try (Socket s = once.accept()) {
					WebUtil.URL = service.url();
				} catch (IOException e) {
				}
			}).start();
			WebUtil.URL = "http://127.0.0.1:" + once.getLocalPort() + "/none";
			// Three stores for 310100 can only have come from the retry that reached the real
			// service.
			assertEquals(3, WebUtil.GetSelfDriveStores("310100").size());
		} finally {
			// Runs even if an assertion fails, so no later test inherits the dead address.
			WebUtil.URL = service.url();
		}
	}

	@Test
	public void tilesOpenTheirScreens() throws Exception {
		TestService.get();
		AvisActivity home = Robolectric.buildActivity(AvisActivity.class).setup().get();

		home.findViewById(R.id.telorder).performClick();
		// The spaces in the shown number are removed in the dial intent: 400 000 0000 becomes
		// tel:4000000000.
		TestUi.awaitDialog("预订电话: 400 000 0000").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());

		// tiles and screens are parallel arrays; the same index pairs a button with the activity
		// it should start.
		int[] tiles = { R.id.onavis, R.id.storebtn, R.id.travel_tip, R.id.morebtn, R.id.carrental,
				R.id.myavis, R.id.carrentalspecial };
		Class<?>[] screens = { AboutAvisActivty.class, StoresActivity.class, MainActivity.class,
				MoreInfoActivity.class, RentOnlineActivity.class, LoginAcivity.class, MoreSaleActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			home.findViewById(tiles[i]).performClick();
			// getNextStartedActivity consumes the intent, so each tap is checked against the start
			// it caused.
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		// 已登录：我的账户
		home.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("userid", "1001").commit();
		// Without a userid the same tile opened the login screen above; with one it must open
		// MyAvis.
		home.findViewById(R.id.myavis).performClick();
		assertEquals(MyAvis.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backAsksBeforeLeaving() throws Exception {
		TestService.get();
		AvisActivity home = Robolectric.buildActivity(AvisActivity.class).setup().get();

		// Both down and up are sent, so the prompt appears whichever of the two the activity
		// reacts to.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

		TestUi.awaitDialog("是否退出程序？").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The negative button closes the prompt and the activity keeps running.
		assertFalse(home.isFinishing());
	}
}
