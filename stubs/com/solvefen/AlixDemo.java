/*
 * Builds its page in code, with no layout resource, from three orderinfo values, a fixed unpaid
 * note and a back button.
 */
package com.solvefen;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 替身：手机支付的交接页面（外部的支付服务，不在此重建）。
 * 显示配置文件 orderinfo 中的订单（ordercode、carname、totalamount），并回答未支付：
 * 说明支付未完成，一个按钮关闭本页。它从不报告已支付。
 */
public class AlixDemo extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences orderinfo = getSharedPreferences("orderinfo", MODE_PRIVATE);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(20, 20, 20, 20);
		addText(layout, "订单号：" + orderinfo.getString("ordercode", ""));
		addText(layout, "车型：" + orderinfo.getString("carname", ""));
		addText(layout, "金额：" + orderinfo.getString("totalamount", "") + "元");
		// 支付服务不可用，总是回答未支付
		addText(layout, "支付未完成");
		Button back = new Button(this);
		back.setText("返回");
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		layout.addView(back);
		setContentView(layout);
	}

	private void addText(LinearLayout layout, String text) {
		TextView tv = new TextView(this);
		tv.setText(text);
		layout.addView(tv);
	}
}
