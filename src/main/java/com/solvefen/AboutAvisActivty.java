/*
 * Shows a static about page chosen by screen size, and wires a back button plus three bottom-bar
 * buttons that open the store list, the more-info page and the car-rental page. Every navigation
 * uses FLAG_ACTIVITY_SINGLE_TOP, so tapping the tab for a page already on top reuses that
 * instance.
 */
package com.solvefen;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

/**
 * 关于页面：说明文字在布局里，这里只连接返回按钮和底部导航
 */
public class AboutAvisActivty extends BaseActivity {
	private Button cancelbtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before setContentView, because Android rejects feature
		// requests once content has been added.
		super.onCreate(savedInstanceState);
		// 取消标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 判断屏幕分辨率：
		viewPre = super.getPX();
		// getPX returns "hdpi" or "", so any non-empty value selects the large-screen layout.
		if (!viewPre.equals("")) {
			setContentView(R.layout.hdpi_aboutavis);
		} else {
			setContentView(R.layout.aboutavis);
		}

		Button storebtn = (Button) findViewById(R.id.storebtn);
		storebtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Only the store-list launch is wrapped; a failure there is logged and the page
				// stays open.
				try {
					Intent intent = new Intent(AboutAvisActivty.this,
							StoresActivity.class);
					// Reuses the target activity if it is already on top of the stack, rather than
					// starting a second copy.
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				} catch (Exception e) {
					Log.i("启动错误", "错误", e);
				}
			}
		});

		Button morebtn = (Button) findViewById(R.id.morebtn);
		morebtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(AboutAvisActivty.this,
						MoreInfoActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});

		Button carrentalbtn = (Button) findViewById(R.id.carrentalbtn);
		carrentalbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(AboutAvisActivty.this,
						AvisActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});

		cancelbtn = (Button) findViewById(R.id.cancelbtn);
		cancelbtn.setOnClickListener(new OnClickListener() {
			// finish only closes this page, so the user goes back to whichever screen opened it.
			public void onClick(View v) {
				// 返回打开本页的界面
				finish();
			}
		});
	}

}
