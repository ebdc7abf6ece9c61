/*
 * Opens the shops map for tip 1 and checks the order in which it sets up its WebView. The client
 * must exist before any page loads, and the bundled map page is loaded once the spinner is gone.
 * Calling the page-finished callback then runs a mark call with the tip's shop addresses and
 * names, each list joined by &. With the service unreachable, the page still loads and mark gets
 * two empty lists.
 */
package com.solvefen.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.solvefen.R;
import com.solvefen.TestService;
import com.solvefen.TestUi;
import com.util.WebUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MyOverlayMapTest {

	@Test
	public void theShopsPageMarksTheTipsShops() throws Exception {
		TestService.get();
		Book book = new Book();
		book.set_id("1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOverlayMap.class).putExtra("Book", book);

		// Only create runs at first, so the state between create and start can be checked.
		ActivityController<MyOverlayMap> controller = Robolectric.buildActivity(MyOverlayMap.class, intent).create();
		WebView web = (WebView) controller.get().findViewById(R.id.mywebmap);
		ShadowWebView shadow = shadowOf(web);
		// 页面只在店铺回调设好之后才载入
		assertTrue(shadow.getLastLoadedUrl() == null || shadow.getWebViewClient() != null);
		controller.start().resume().visible();
		// Waits for the shop lookup behind the spinner to end.
		TestUi.await(() -> !ProDialogShow.dialog.isShowing());
		assertEquals("file:///android_asset/mapshow_new.html", shadow.getLastLoadedUrl());

		assertNotNull(shadow.getWebViewClient());
		// The shadow WebView fires no page events, so onPageFinished is called by hand.
		shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
		// Addresses come first and names second, each joined by & in the same shop order.
		assertEquals("javascript: mark('上海市黄浦区中山东一路18号&上海市黄浦区南京东路','外滩观景餐厅&南京路步行街')",
				shadow.getLastLoadedUrl());
	}

	@Test
	public void withoutTheServiceTheShopsPageStillOpensWithNoShops() throws Exception {
		TestService.get();
		// 连不上服务（如离线阅读已下载的攻略）：取不到店铺
		WebUtil.URL = "http://127.0.0.1:1/webservice/serviceforapp.asmx";
		try {
			Book book = new Book();
			book.set_id("1");
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOverlayMap.class).putExtra("Book", book);
			MyOverlayMap map = Robolectric.buildActivity(MyOverlayMap.class, intent).setup().get();
			TestUi.await(() -> !ProDialogShow.dialog.isShowing());

			WebView web = (WebView) map.findViewById(R.id.mywebmap);
			ShadowWebView shadow = shadowOf(web);
			shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
			// With no shops, both arguments are empty strings.
			assertEquals("javascript: mark('','')", shadow.getLastLoadedUrl());
		} finally {
			// Restores WebUtil.URL to the service even when an assertion fails.
			TestService.get();
		}
	}
}
