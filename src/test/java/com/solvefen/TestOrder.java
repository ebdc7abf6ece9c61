/*
 * Writes the three preference files that the order screens read, so a test can open a screen
 * partway through a booking without going through the form, login and car list. Each edit is
 * committed synchronously, so the values can be read as soon as booked returns.
 */
package com.solvefen;

import android.content.Context;

/**
 * The preferences an order has once the booking form, the login and the car list wrote them: user
 * 1003 (coupons 505-507), 上海 store 8 to store 8, two days, model 101 at 180 a day.
 */
public final class TestOrder {

	public static void booked(Context c, String toWhere) {
		// Mode 0 is Context.MODE_PRIVATE, the same mode AlixDemo uses when it reads orderinfo.
		c.getSharedPreferences("user", 0).edit().putString("userid", "1003").putString("personname", "王五")
				.putString("mobile", "13700000000").commit();
		// The caller chooses toWhere, which lets one seed serve more than one flow;
		// UserInfoActivityTest passes "other".
		c.getSharedPreferences("promotion", 0).edit().putString("toWhere", toWhere).commit();
		c.getSharedPreferences("orderinfo", 0).edit().putString("getCartime", "2030-03-01 10:00")
				.putString("returnCar", "2030-03-03 10:00").putString("offercity", "310100").putString("returncity", "310100")
				.putString("offershop", "8").putString("returnshop", "8").putString("offerservice", "0")
				.putString("returnservice", "0").putString("getCarPlace", "上海长宁路店").putString("returnCarPlace", "上海长宁路店")
				.putString("carname", "大众桑塔纳").putString("modelid", "101").putString("groupid", "1")
				.putString("unitprice", "180").putString("mileage", "300").putString("businesstype", "1").commit();
	}
}
