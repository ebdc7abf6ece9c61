/*
 * Shows a fixed microblog page in an embedded WebView, with the title bar removed and the layout
 * chosen by the getPX result. The shared buttons lead to the stores, more-info and car-rental
 * screens, and cancel closes this screen.
 */
package com.solvefen;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

public class WeiboActivity extends BaseActivity {

	private WebView wv;// 载入网页
	private Button cancelbtn;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 取消标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 判断屏幕分辨率：
		viewPre = super.getPX();
		// The title bar request has to come before setContentView, because window features cannot
		// be requested once content is added.
		if (!viewPre.equals("")) {
			setContentView(R.layout.hdpi_weibo);
		} else {
			setContentView(R.layout.weibo);
		}

		// 获取各类按钮
		Button storebtn = (Button) findViewById(R.id.storebtn);
		storebtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				try {
					Intent intent = new Intent(WeiboActivity.this,
							StoresActivity.class);
					// SINGLE_TOP reuses the target activity if it already sits on top of the task.
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				} catch (Exception e) {
					// A failure to start the stores screen is logged with its exception instead of
					// reaching the click dispatcher.
					Log.i("启动错误", "错误", e);
				}
			}
		});

		Button morebtn = (Button) findViewById(R.id.morebtn);
		morebtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(WeiboActivity.this,
						MoreInfoActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});

		Button carrentalbtn = (Button) findViewById(R.id.carrentalbtn);
		carrentalbtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(WeiboActivity.this,
						AvisActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});

		wv = (WebView) findViewById(R.id.wv);
		
		// Settings are applied before loadUrl so the page loads with JavaScript and zoom support
		// already in place.
		wv.getSettings().setJavaScriptEnabled(true);//允许JS语言
		wv.getSettings().setSupportZoom(true);//允许缩放
		wv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);//设置默认缩放
		wv.setScrollbarFadingEnabled(true);
		wv.loadUrl("http://weibo.com/examplecompany");
		wv.requestFocus();

		cancelbtn = (Button)findViewById(R.id.cancelbtn);
		cancelbtn.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				// Finishing removes this screen and returns to the activity beneath it.
				finish();
			}
		});
	}

}
