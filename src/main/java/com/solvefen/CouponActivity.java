/*
 * Shows the coupons for the user whose id is stored in the "user" preferences, and offers buttons
 * that move to the car-rental, store-list and more-info screens. onCreate picks one of two layouts
 * from the base class's density prefix. It then loads the coupons synchronously through getData
 * and binds them to the list view through a CouponsAdapter. getData turns each map returned by
 * WebUtil.GetCoupon into a CouponsDtm and shows an info dialog when nothing comes back.
 */
package com.solvefen;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.util.CouponsAdapter;
import com.util.CouponsDtm;
import com.util.WebUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CouponActivity extends BaseActivity {

	private ListView couponList;
	private List<Map<String, String>> requestlist;
	private List<CouponsDtm> showList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Any non-empty prefix selects the hdpi layout; an empty one selects the default layout.
		viewPre = super.getPX();
		if (!viewPre.equals("")) {
			setContentView(R.layout.hdpi_mycoupons);
		} else {
			setContentView(R.layout.mycoupons);

		}
		// getData appends to this list, so it has to exist before getData is called.
		showList = new ArrayList<CouponsDtm>();
		couponList = (ListView) findViewById(R.id.couponslist);
		List<CouponsDtm> list = getData();
		// If the layout has no couponslist view, the data is still fetched but no adapter or click
		// listener is attached.
		if (couponList == null) {
			Log.v("是null的", "是null的");
		} else {
			couponList.setAdapter(new CouponsAdapter(CouponActivity.this, list,
					couponList, viewPre));

			couponList.setOnItemClickListener(itemClickEvent);
		}

		// 返回预定列表
		Button carrentalbtn = (Button) findViewById(R.id.carrentalbtn);
		carrentalbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent i = new Intent(CouponActivity.this,
							AvisActivity.class);
					// If the target activity is already at the top of the back stack, it is reused
					// and receives the intent instead of a second copy being created.
					i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(i);
				} catch (Exception e) {
					Log.i("启动错误", "错误", e);
				}

			}
		});

		// 返回分店列表
		Button storebtn = (Button) findViewById(R.id.storebtn);
		storebtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent i = new Intent(CouponActivity.this,
							StoresActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(i);
				} catch (Exception e) {
					Log.i("启动错误", "错误", e);
				}
			}
		});

		Button morebtn = (Button) findViewById(R.id.morebtn);
		morebtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(CouponActivity.this,
						MoreInfoActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			}
		});

	}

	private OnItemClickListener itemClickEvent = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {

		}
	};

	private List<CouponsDtm> getData() {
		SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
		// When no id has been saved, the empty default is passed to the web call unchanged.
		String userid = sp.getString("userid", "");
		requestlist = WebUtil.GetCoupon(userid);

		// Keys are read in the CouponsDtm constructor order: code, amount, period, description,
		// state, id. A key that is absent from a map gives a null field.
		for (int i = 0; i < requestlist.size(); i++) {
			Map<String, String> infoMap = requestlist.get(i);
			showList.add(new CouponsDtm(infoMap.get("couponcode"), infoMap
					.get("couponamt"), infoMap.get("couponperiod"), infoMap
					.get("coupondes"), infoMap.get("couponstate"), infoMap
					.get("couponid")));
		}
		// The dialog is only a notice; the empty list is still returned and bound to the adapter.
		if (showList.size() == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setTitle("提示");
			builder.setMessage("您没有优惠券");
			builder.setPositiveButton("确认", null);
			builder.create().show();
		}

		// The field itself is returned, so the adapter and showList refer to the same list.
		return showList;
	}

}
