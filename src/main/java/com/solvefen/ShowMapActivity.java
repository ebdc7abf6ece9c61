/*
 * Shows one service point on a map page: it loads the local asset mapshow.html into a WebView and,
 * once the page has finished loading, calls the page's mark function with the address and title
 * from the launching Intent. The title also fills the storename text, the header buttons open the
 * home, store and more-info screens, and the cancel button closes this screen.
 */
package com.solvefen;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class ShowMapActivity extends BaseActivity {
	private String address;		//  地址
	private String title;
	private WebView webmap;
	
	//  取消按钮
	private Button cancelbtn;
	//	服务网点名称文本框
	private TextView storename;
	
	private ArrayList<String> list_address;	//	服务网点地址
	private ArrayList<String> list_shopName;	//	服务网点名称
	
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		viewPre = super.getPX();	// 获取系统分辨率
		if(!viewPre.equals("")) {
			setContentView(R.layout.hdpi_storesmap);
		}else{
			setContentView(R.layout.storesmap);
		}
		// 为标题页面按钮初始化并注册事件
		storename = (TextView)findViewById(R.id.storename);
		Button carrentalbtn = (Button)findViewById(R.id.carrentalbtn);
		carrentalbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//	移动到首界面
				try{
					Intent intent = new Intent(ShowMapActivity.this,AvisActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);  
					startActivity(intent);
				}catch(Exception e){
					Log.i("启动错误", "错误",e);
				}	
			}
		});

		Button storebtn = (Button)findViewById(R.id.storebtn);
		storebtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				//	移动到自取车点页面
				try{
					Intent intent = new Intent(ShowMapActivity.this,StoresActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);  
					startActivity(intent);
				}catch(Exception e){
					Log.i("启动错误", "错误",e);
				}	
			}
		});

		Button morebtn = (Button)findViewById(R.id.morebtn);
		morebtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				//	移动到更多信息页面
				Intent intent = new Intent(ShowMapActivity.this,MoreInfoActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);  
				startActivity(intent);
			}
		});
		//取得得Intent及其保存得数据
		Intent intent = getIntent();
		// Both extras may be null; escapeJs turns null into the text null before they reach the
		// page.
		address = intent.getStringExtra("address");
		title = intent.getStringExtra("title");
		storename.setText(title);
		
		// These are null when the Intent has no such extras.
		list_address = intent.getStringArrayListExtra("addresses");
		list_shopName = intent.getStringArrayListExtra("titles");
		Log.v("地图页面获取到地址是",""+address+"结束");
		webmap = (WebView)findViewById(R.id.webmap);
		// 将WebSettings设置进来，作用是允许webView加载图片和Javascript
		WebSettings webSettings = webmap.getSettings();
		// 不保存密码
		webSettings.setSavePassword(false);
		// 不保存表格数据
		webSettings.setSaveFormData(false);
		// 支持JavaScript
		webSettings.setJavaScriptEnabled(true);
		// 不支持缩放
		webSettings.setSupportZoom(false);
		// 保证中文正常显示
		webmap.getSettings().setDefaultTextEncodingName("UTF-8");
		// The address is not part of this URL; it reaches the page later through the mark call.
		webmap.loadUrl("file:///android_asset/mapshow.html");
		// 设置webView事件控制器
		webmap.setWebViewClient(new WebViewClient(){
			public void onPageFinished(WebView view, String url)
			{
				Log.v("页面加载完了","结束");
				// Both values are escaped for single-quoted JavaScript, e.g. O'Hare becomes
				// O\'Hare, so a quote in an address cannot end the string early.
				webmap.loadUrl("javascript: mark('"+escapeJs(address)+"','"+escapeJs(title)+"')");
			}
		});

		//增加取消按钮得事件处理
		cancelbtn = (Button)findViewById(R.id.cancelbtn);
		cancelbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Closes only this screen, returning to whichever one started it.
				finish();
			}
		});
	}
	
	// 转义后放入单引号包围的JavaScript字符串中
	private static String escapeJs(String value) {
		// Null yields the four letters null, which the caller then wraps in quotes as an ordinary
		// string.
		if(value == null) {
			return "null";
		}
		// Backslashes are doubled first so the backslashes added for quotes and line breaks are
		// not doubled again; e.g. a\b'c becomes a\\b\'c.
		return value.replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r");
	}
}
