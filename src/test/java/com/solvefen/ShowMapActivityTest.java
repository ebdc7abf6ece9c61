/*
 * A single Robolectric test of ShowMapActivity. The intent's title is shown as the store name, and
 * the WebView loads the bundled map page. Once that page finishes, the address and title are
 * passed to its mark() script.
 */
package com.solvefen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ShowMapActivityTest {

	@Test
	public void showsTheStoreNameAndMarksItOnTheAssetPage() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowMapActivity.class)
				.putExtra("address", "上海市长宁区长宁路1387号").putExtra("title", "上海长宁路店");
		ShowMapActivity map = Robolectric.buildActivity(ShowMapActivity.class, intent).setup().get();

		assertEquals("上海长宁路店", ((TextView) map.findViewById(R.id.storename)).getText().toString());
		WebView web = (WebView) map.findViewById(R.id.webmap);
		ShadowWebView shadow = shadowOf(web);
		assertEquals("file:///android_asset/mapshow.html", shadow.getLastLoadedUrl());
		// The shadow WebView runs no page, so the test fires onPageFinished itself to trigger the
		// mark call.
		shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
		assertEquals("javascript: mark('上海市长宁区长宁路1387号','上海长宁路店')", shadow.getLastLoadedUrl());
	}
}
