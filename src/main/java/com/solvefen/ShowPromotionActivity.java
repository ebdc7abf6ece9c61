/*
 * Shows one promotion's name and details, read from the "orderinfo" preferences, and offers a
 * book-now button that opens DriveMyselfActivity with a fromWhere extra and a share button that
 * sends the promotion's share text to a chooser. The bottom-bar buttons open the car-rental,
 * store-list and more-info pages with FLAG_ACTIVITY_SINGLE_TOP.
 */
package com.solvefen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * 促销详情：显示列表页存入 orderinfo 的 pname、pdetails，可立即预订或分享 sharedes
 */
public class ShowPromotionActivity extends BaseActivity {
	private Button cancelbtn;
	private TextView promotiontitle;
	private TextView datacenter;
	private Button nowbtn;
	private Button sharebtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		viewPre = super.getPX();
		if (!viewPre.equals("")) {
			setContentView(R.layout.hdpi_promotiondetails);
		} else {
			setContentView(R.layout.promotiondetails);
		}

		Button carrentalbtn = (Button) findViewById(R.id.carrentalbtn);
		carrentalbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ShowPromotionActivity.this, AvisActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});
		Button storebtn = (Button) findViewById(R.id.storebtn);
		storebtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				try {
					Intent intent = new Intent(ShowPromotionActivity.this, StoresActivity.class);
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
				Intent intent = new Intent(ShowPromotionActivity.this, MoreInfoActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});

		cancelbtn = (Button) findViewById(R.id.cancelbtn);
		cancelbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 返回促销列表
				finish();
			}
		});

		// 列表页点击时存入的促销信息
		SharedPreferences orderinfo = getSharedPreferences("orderinfo", Context.MODE_PRIVATE);
		// Each read falls back to "", so opening this page before the keys are saved shows a blank
		// title and body and shares empty text.
		String pname = orderinfo.getString("pname", "");
		String pdetails = orderinfo.getString("pdetails", "");
		// final so the share listener below can capture it; the value is read once here and not
		// refreshed on later clicks.
		final String sharedes = orderinfo.getString("sharedes", "");

		promotiontitle = (TextView) findViewById(R.id.promotiontitle);
		promotiontitle.setText(pname);
		datacenter = (TextView) findViewById(R.id.datacenter);
		datacenter.setText(pdetails);

		// 立即预订：进入自驾页面，fromWhere 非空时自驾页面的返回按钮回到本页
		nowbtn = (Button) findViewById(R.id.nowbtn);
		nowbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ShowPromotionActivity.this, DriveMyselfActivity.class);
				// The value "promotion" is what DriveMyselfActivity receives; only this extra
				// marks where the booking started.
				intent.putExtra("fromWhere", "promotion");
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});

		// 分享促销说明
		sharebtn = (Button) findViewById(R.id.sharebtn);
		sharebtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, sharedes);
				// createChooser always shows the app picker, even if the user chose a default app
				// for plain text.
				startActivity(Intent.createChooser(intent, "分享"));
			}
		});
	}

}
