package com.solvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;
import android.database.Cursor;

import com.util.DBHelper;
import com.util.WebUtil;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import webservice.RentalService;

@RunWith(RobolectricTestRunner.class)
public class AvisActivityTest {

	@Test
	public void firstLaunchRecordsInstallAndLoadsTheServiceData() throws Exception {
		RentalService service = TestService.get();
		int installs = service.stored("appstate").size();

		AvisActivity home = Robolectric.buildActivity(AvisActivity.class).setup().get();

		assertNotNull(home.findViewById(R.id.carrental));
		assertEquals(installs + 1, service.stored("appstate").size());
		TestUi.awaitDialog("有最新数据,是否更新?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestUi.awaitDialog("您的程序已经更新到最新版本！");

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
