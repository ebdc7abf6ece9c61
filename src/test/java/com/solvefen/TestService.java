package com.solvefen;

import com.util.WebUtil;

import webservice.RentalService;

/** Starts the web service's replacement once per class loader and points the app at it. */
public final class TestService {
	private static RentalService service;

	public static synchronized RentalService get() throws Exception {
		if (service == null) {
			service = RentalService.start(0);
			System.setProperty("carrental.service.url", service.url());
		}
		WebUtil.URL = service.url();
		return service;
	}
}
