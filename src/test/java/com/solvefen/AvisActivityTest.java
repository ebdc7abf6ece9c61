package com.solvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;

import com.util.DBHelper;
import com.util.WebUtil;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import webservice.RentalService;

@RunWith(RobolectricTestRunner.class)
public class AvisActivityTest {

	/** Runs the main looper until a dialog with this message shows, while background work goes on. */
	static AlertDialog awaitDialog(String message) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog.isShowing() && message.equals(shadowOf(dialog).getMessage().toString())) {
				return dialog;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog: " + message);
	}

	@Test
	public void firstLaunchRecordsInstallAndLoadsTheServiceData() throws Exception {
		RentalService service = TestService.get();
		int installs = service.stored("appstate").size();

		AvisActivity home = Robolectric.buildActivity(AvisActivity.class).setup().get();

		assertNotNull(home.findViewById(R.id.carrental));
		assertEquals(installs + 1, service.stored("appstate").size());
		awaitDialog("有最新数据,是否更新?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		awaitDialog("您的程序已经更新到最新版本！");

		Map<String, String> counts = WebUtil.GetAndroidLastVersion();
		DBHelper db = new DBHelper(home);
		Cursor city = db.selectCity();
		assertEquals(counts.get("selfdrivecitynum"), city.getCount() + "");
		assertEquals(counts.get("helpdrivecitynum"), db.selectHelpCity().getCount() + "");
		assertEquals(counts.get("selfdriverstorenum"), db.selectStore().getCount() + "");
		city.moveToFirst();
		assertEquals("310100", city.getString(city.getColumnIndex("citycode")));
	}
}
