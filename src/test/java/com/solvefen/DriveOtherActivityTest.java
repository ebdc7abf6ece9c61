/*
 * Tests the chauffeur booking form, which counts rental length in hours or in days and sets the
 * return time from the pick-up time. The first test picks a pick-up time, steps the counter up and
 * down past both limits in each mode, picks Beijing for both cities and submits. The second test
 * goes to the promotion page and then builds a new form to check that the picked values come back.
 * Every dialog is read from the latest one shown, so each read must follow the click that opens
 * it.
 */
package com.solvefen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.util.DateConvertUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DriveOtherActivityTest {

	@Test
	public void hoursOrDaysCitiesAndSubmit() throws Exception {
		TestService.seedTables(RuntimeEnvironment.getApplication());
		DriveOtherActivity form = Robolectric.buildActivity(DriveOtherActivity.class).setup().get();
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		String pickup = day.format(DateConvertUtils.getDateAfter(new Date(), 2));
		// The pick-up defaults to two days after today at 09:00, and the return to the same day at
		// 11:00, two hours on.
		assertEquals(pickup + " 09:00", text(form, R.id.onyearbtn) + " " + text(form, R.id.ontimebtn));
		assertEquals(pickup + " 11:00", text(form, R.id.nextyearbtn) + " " + text(form, R.id.nexttimebtn));

		// 56-59 go up to the next hour: at 23:57 to 00:00 of the next day, the return following
		form.findViewById(R.id.ontimebtn).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(2030, 1, 28);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(23, 57);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Month 1 is February, so 2030-02-28 at 23:57 rounds up to 00:00 on 2030-03-01.
		assertEquals("2030-03-01 00:00", text(form, R.id.onyearbtn) + " " + text(form, R.id.ontimebtn));
		// The return stays two hours after the pick-up, at 02:00, because the counter starts at 2
		// hours.
		assertEquals("2030-03-01 02:00", text(form, R.id.nextyearbtn) + " " + text(form, R.id.nexttimebtn));

		// hours go 2, 4, 6 and stop there; down again they stop at 2
		click(form, R.id.addbtn, 3);
		// Three taps add 2+2 hours to reach 6, and the third tap does nothing. The return is then
		// 00:00 plus 6 hours, which is 06:00.
		assertEquals("6小时 06:00", text(form, R.id.timetxt) + " " + text(form, R.id.nexttimebtn));
		click(form, R.id.cutbtn, 3);
		assertEquals("2小时 02:00", text(form, R.id.timetxt) + " " + text(form, R.id.nexttimebtn));
		// one day ends eight hours on, more days at 20:00 of the last day; days stop at 1
		click(form, R.id.daybox, 1);
		// The day box switches the counter to days, with the label 用车天数. One day from 00:00 puts
		// the return at 08:00.
		assertEquals("用车天数 1天 08:00", text(form, R.id.usercartime) + " " + text(form, R.id.timetxt) + " " + text(form, R.id.nexttimebtn));
		click(form, R.id.addbtn, 1);
		// Two days put the return at 20:00 of 2030-03-02, the second day after a pick-up on
		// 2030-03-01.
		assertEquals("2天 2030-03-02 20:00", text(form, R.id.timetxt) + " " + text(form, R.id.nextyearbtn) + " " + text(form, R.id.nexttimebtn));
		click(form, R.id.cutbtn, 2);
		assertEquals("1天", text(form, R.id.timetxt));

		pickBeijing(form, R.id.oncity);
		pickBeijing(form, R.id.nextcity);
		form.getSharedPreferences("user", 0).edit().putString("userid", "1001").commit();
		form.findViewById(R.id.submitbtn).performClick();
		assertEquals(SelectCarActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		SharedPreferences order = form.getSharedPreferences("orderinfo", 0);
		// The same city shows as 北京市 for both pick-up and return, but offercity and returncity are
		// stored as different codes.
		assertEquals("北京市 110100 北京市 122", order.getString("getCarCity", "") + " " + order.getString("offercity", "") + " "
				+ order.getString("returnCarCity", "") + " " + order.getString("returncity", ""));
		assertEquals("2030-03-01 00:00", order.getString("getCartime", ""));
		assertEquals("2", form.getSharedPreferences("upCityId", 0).getString("upCityId", ""));
	}

	@Test
	public void theFormComesBackFromThePromotionPage() throws Exception {
		TestService.seedTables(RuntimeEnvironment.getApplication());
		DriveOtherActivity form = Robolectric.buildActivity(DriveOtherActivity.class).setup().get();
		click(form, R.id.daybox, 1);
		click(form, R.id.addbtn, 1);
		pickBeijing(form, R.id.oncity);
		form.findViewById(R.id.forsaleline).performClick();
		assertEquals(NewForSaleActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

		// the promotion page starts a new form when a code is accepted
		DriveOtherActivity back = Robolectric.buildActivity(DriveOtherActivity.class).setup().get();
		assertEquals("用车天数 2天 北京市", text(back, R.id.usercartime) + " " + text(back, R.id.timetxt) + " " + text(back, R.id.oncity));
		// The pick-up date comes back as well as the day count and the city.
		assertEquals(text(form, R.id.onyearbtn), text(back, R.id.onyearbtn));
		click(back, R.id.addbtn, 1);
		// The counter goes on from the 2 days it came back with, so one tap makes 3.
		assertEquals("3天", text(back, R.id.timetxt));
	}

	/** Opens the city list from the button (it marks 上海市, the default) and taps 北京市. */
	private static void pickBeijing(DriveOtherActivity form, int button) {
		form.findViewById(button).performClick();
		// The city list is an AlertDialog with a single-choice list. Its checked position shows
		// which city is marked when it opens.
		ShadowAlertDialog cities = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(0, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
		cities.clickOnItem(1);
	}

	/**
	 * Each tap looks the view up again through findViewById, so it acts on whatever view the form
	 * holds at that moment.
	 */
	private static void click(DriveOtherActivity form, int id, int times) {
		for (int i = 0; i < times; i++) {
			form.findViewById(id).performClick();
		}
	}

	private static String text(DriveOtherActivity form, int id) {
		return ((TextView) form.findViewById(id)).getText().toString();
	}
}
