/*
 * Drives the self-drive booking form through Robolectric against seeded tables and checks the
 * date, time and store buttons after each step. The pick helper opens the date dialog and then the
 * time dialog, and pickStore opens the city dialog and then the store dialog. Both read each
 * dialog from ShadowDialog.getLatestDialog, so every step must run after the one that shows the
 * dialog it reads. The first test also checks the order values the submit button writes to shared
 * preferences, first with no user id and then with one.
 */
package com.solvefen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.util.DateConvertUtils;
import com.util.MyDialog;
import com.util.MyStoreDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DriveMyselfActivityTest {

	@Test
	public void picksTimesAndStoresThenSubmits() throws Exception {
		// The tables are seeded before the activity is built, because the form's default store and
		// the city and store dialogs are filled from them.
		TestService.seedTables(RuntimeEnvironment.getApplication());
		DriveMyselfActivity form = Robolectric.buildActivity(DriveMyselfActivity.class).setup().get();
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		Date now = new Date();
		// The pick-up date defaults to two days after today and the return date to four days after
		// today.
		assertEquals(day.format(DateConvertUtils.getDateAfter(now, 2)), text(form, R.id.yearbtn));
		assertEquals(day.format(DateConvertUtils.getDateAfter(now, 4)), text(form, R.id.theyearbtn));
		assertEquals("上海长宁路店", text(form, R.id.pickadderbtn));

		// Month 1 counts from 0, so this picks 2030-02-27 at 14:37. The minute comes back as 40
		// and a toast reports the change.
		pick(form, R.id.getcartimeline, 1, 27, 14, 37);
		assertEquals("日期自动设置整点", ShadowToast.getTextOfLatestToast());
		assertEquals("14:40", text(form, R.id.datebtn));
		// The return moves to two days after the pick-up: 2030-02-27 plus two days is 2030-03-01,
		// since February 2030 has 28 days. It keeps the rounded 14:40.
		assertEquals("2030-03-01 14:40", text(form, R.id.theyearbtn) + " " + text(form, R.id.thedatebtn));
		// 56-59 go up to the next hour: at 23:57 to 00:00 of the next day, the return following
		pick(form, R.id.datebtn, 1, 27, 23, 57);
		// Rounding 23:57 crosses midnight, so the pick-up date moves from the 27th to the 28th as
		// well as the time.
		assertEquals("2030-02-28 00:00", text(form, R.id.yearbtn) + " " + text(form, R.id.datebtn));
		assertEquals("2030-03-02 00:00", text(form, R.id.theyearbtn) + " " + text(form, R.id.thedatebtn));
		// Picking the return time alone rounds 14:57 up to 15:00 and leaves the pick-up as it was.
		pick(form, R.id.thedatebtn, 2, 2, 14, 57);
		assertEquals("2030-03-02 15:00", text(form, R.id.theyearbtn) + " " + text(form, R.id.thedatebtn));

		// pick-up and return at 北京南站点, a service point; the return city dialog is opened once more and closed
		pickStore(form, R.id.pickadderbtn);
		// The return store is picked the same way, and pickStore checks that its city dialog still
		// opens on entry 0.
		pickStore(form, R.id.adderbtn);
		// Opening the return city dialog again shows entry 1 (北京市) marked, so the dialog keeps the
		// city picked before.
		form.findViewById(R.id.adderbtn).performClick();
		MyDialog again = (MyDialog) ShadowDialog.getLatestDialog();
		assertEquals(1, (int) again.choose);
		again.dismiss();
		assertEquals("北京南站点", text(form, R.id.pickadderbtn));

		// With no userid stored, submitting opens the login screen, but the order values below are
		// still written.
		form.findViewById(R.id.imageView2).performClick();
		assertEquals(LoginAcivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		SharedPreferences order = form.getSharedPreferences("orderinfo", 0);
		assertEquals("110100", order.getString("offercity", ""));
		// Both stores come back as shop 0 with service 35, the values the store dialog gives for
		// the second Beijing row.
		assertEquals("0|35|0|35", order.getString("offershop", "") + "|" + order.getString("offerservice", "") + "|"
				+ order.getString("returnshop", "") + "|" + order.getString("returnservice", ""));
		assertEquals("2030-02-28 00:00", order.getString("getCartime", ""));
		assertEquals("2030-03-02 15:00", order.getString("returnCar", ""));
		// The city picked in the dialog is also kept under upCityId.
		assertEquals("2", form.getSharedPreferences("upCityId", 0).getString("upCityId", ""));

		// Once a userid is stored, the same button goes on to the car list instead of the login
		// screen.
		form.getSharedPreferences("user", 0).edit().putString("userid", "1001").commit();
		form.findViewById(R.id.imageView2).performClick();
		assertEquals(SelectCarActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cityAndStoreDialogsBuiltFromTheContextAloneListTheLocalRows() throws Exception {
		TestService.seedTables(RuntimeEnvironment.getApplication());
		DriveMyselfActivity form = Robolectric.buildActivity(DriveMyselfActivity.class).setup().get();

		// The dialogs are built here with nothing but the activity as context, yet still list the
		// seeded rows: 4 cities, and 2 stores for city code 110100.
		MyDialog cities = new MyDialog(form);
		cities.show();
		assertEquals(4, cities.cityList.size());
		MyStoreDialog stores = new MyStoreDialog(form);
		// citycode has to be set before show, because the store list is filled for that code when
		// the dialog is shown.
		stores.citycode = "110100";
		stores.show();
		assertEquals(2, stores.storeList.size());
	}

	/** Taps the button, sets the date (2030, month from 0) and then the time in the dialogs that follow. */
	private static void pick(DriveMyselfActivity form, int button, int month, int day, int hour, int minute) {
		form.findViewById(button).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months count from 0 here, so month 1 is February.
		date.updateDate(2030, month, day);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs what the click posted, so the time dialog is showing before
		// getLatestDialog is read.
		shadowOf(Looper.getMainLooper()).idle();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(hour, minute);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The second idle lets the time listener update the buttons before the caller reads their
		// text.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the city dialog from the button (it marks 上海市, the default), taps 北京市, then the city's second store. */
	private static void pickStore(DriveMyselfActivity form, int button) {
		form.findViewById(button).performClick();
		MyDialog cities = (MyDialog) ShadowDialog.getLatestDialog();
		assertEquals(0, (int) cities.choose);
		tap(cities.citylistview, 1);
		tap(((MyStoreDialog) ShadowDialog.getLatestDialog()).storelistview, 1);
	}

	private static void tap(ListView list, int position) {
		// The row is made with getView rather than taken from the list's children, so the tap
		// works without a layout pass. performItemClick then calls the list's item listener with
		// that row, its position and its id.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}

	private static String text(DriveMyselfActivity form, int id) {
		// Every id read through this helper must be a Button in the layout, or the cast fails.
		return ((Button) form.findViewById(id)).getText().toString();
	}
}
