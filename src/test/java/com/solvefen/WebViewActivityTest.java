/*
 * Checks that the two web screens hand a URL to their WebView: WebViewActivity loads the one in
 * its url extra, and WeiboActivity loads a fixed page.
 */
package com.solvefen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	@Test
	public void showsThePageNamedByItsUrlExtra() throws Exception {
		// The service URL serves only as an address to pass through. The test reads the last URL
		// given to the shadow WebView, not any page content.
		String url = TestService.get().url();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url);

		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, i).setup().get();

		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
	}

	@Test
	public void microblogShowsItsPage() {
		WeiboActivity weibo = Robolectric.buildActivity(WeiboActivity.class).setup().get();

		assertEquals("http://weibo.com/examplecompany", shadowOf((WebView) weibo.findViewById(R.id.wv)).getLastLoadedUrl());
	}
}
