/*
 * Shows a web page whose address arrives in the launching intent's "url" extra, with JavaScript
 * and zoom enabled.
 */
package com.solvefen;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

public class WebViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		viewPre = super.getPX();
		// Both branches set the same layout, so the getPX result does not change this screen.
		if (!viewPre.equals("")) {
			setContentView(R.layout.webview);
		} else {
			setContentView(R.layout.webview);
		}
		
		WebView wv = (WebView)findViewById(R.id.web);

		Intent i = getIntent();
		if(!i.equals(null)){
			Bundle b = i.getExtras();
			if(b!=null){
				// Without a "url" extra nothing is loaded and the view stays empty.
				if(b.containsKey("url")){
					String url = b.getString("url");
					wv.getSettings().setJavaScriptEnabled(true);
					wv.getSettings().setSupportZoom(true);
					wv.getSettings().setBuiltInZoomControls(true);
					wv.loadUrl(url);
				}
			}
		}
		wv.requestFocus();
	}

}
