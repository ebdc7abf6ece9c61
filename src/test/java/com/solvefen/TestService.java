/*
 * Keeps one in-process RentalService for every test in the class loader and points WebUtil at it.
 * It can also fill the local city, help-city and store tables from that service.
 */
package com.solvefen;

import android.content.Context;

import com.util.DBHelper;
import com.util.WebUtil;

import java.util.Map;

import webservice.RentalService;

/** Starts the web service's replacement once per class loader and points the app at it. */
public final class TestService {
	private static RentalService service;

	/**
	 * The system property is set only when the service first starts, but WebUtil.URL is reset on
	 * every call. A test that points WebUtil at an unreachable address can therefore restore it by
	 * calling get() again, as the finally blocks do.
	 */
	public static synchronized RentalService get() throws Exception {
		if (service == null) {
			service = RentalService.start(0);
			System.setProperty("carrental.service.url", service.url());
		}
		WebUtil.URL = service.url();
		return service;
	}

	/** Fills the local city, help-city and store tables from the service, as the home screen's refresh does. */
	public static void seedTables(Context context) throws Exception {
		get();
		DBHelper db = new DBHelper(context);
		// The stores of each self-drive city are inserted under that city's code. Help-drive
		// cities get only city rows and no stores.
		for (Map<String, String> city : WebUtil.GetSelfDriveCities()) {
			db.insertCity(city.get("name"), city.get("citycode"));
			for (Map<String, String> s : WebUtil.GetSelfDriveStores(city.get("citycode"))) {
				db.insertStore(s.get("storetype"), s.get("storecode"), s.get("name"), null, s.get("storeimage"),
						s.get("address"), s.get("telephone"), city.get("citycode"), s.get("fax"), s.get("remark"));
			}
		}
		for (Map<String, String> city : WebUtil.GetHelpDriveCities()) {
			db.insertHelpCity(city.get("name"), city.get("citycode"));
		}
		db.close();
	}
}
