/*
 * Lists the stored user's coupons. onCreate picks the layout, binds the bottom bar, creates
 * showList, and then calls getData. getData requests the coupons for the stored userid from
 * WebUtil.GetCoupon, appends one CouponsDtm per returned map to showList, and pops an info dialog
 * when nothing came back. The list it returns is the showList field itself, which is handed to
 * CouponsAdapter together with the ListView and viewPre.
 */
package com.solvefen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.util.CouponsAdapter;
import com.util.CouponsDtm;
import com.util.WebUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyCouponActivity extends BaseActivity {

	private Button cancelbtn;
	private List<Map<String, String>> requestlist;
	private ListView couponList;
	private List<CouponsDtm> showList;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//取消标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		viewPre = super.getPX();
		if(!viewPre.equals(""))
			this.setContentView(R.layout.hdpi_showmycoupons);
		else
			this.setContentView(R.layout.showmycoupons);
		
		//底部导航条上面的汽车租借按钮
		final Button carrentalbtn = (Button)findViewById(R.id.carrentalbtn);
		carrentalbtn.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View arg0) {
				
				//Intent主要用于跳转页面用的（要传参）
				Intent i = new Intent(MyCouponActivity.this, AvisActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
				
			}
		});
		
		
		//底部导航条上面的附近门店
				final Button storebtn = (Button)findViewById(R.id.storebtn);
				storebtn.setOnClickListener(new Button.OnClickListener(){
					public void onClick(View arg0) {
						try {
					
						Intent i = new Intent(MyCouponActivity.this, StoresActivity.class);
						i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(i);
						} catch (Exception ex) {
							Log.i("启动错误", "错误", ex);
						}
						
					}
				});
				
	    //底部导航条上面的更多按钮
		final Button morebtn = (Button)findViewById(R.id.morebtn);
		morebtn.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View arg0) {
				
				Intent i = new Intent(MyCouponActivity.this, MoreInfoActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
				
			}
		});
		
		
		  //底部导航条上面的取消按钮
		 cancelbtn = (Button)findViewById(R.id.cancelbtn);
		
		cancelbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyCouponActivity.this.finish();
			}
		});
		
		// This has to be created before getData below, which appends to this field and returns it;
		// with the field still null, getData would throw.
		showList = new ArrayList<CouponsDtm>();
		couponList = (ListView) findViewById(R.id.couponslist);
		// The request and the empty-result dialog happen here even when the ListView lookup above
		// returned null.
		List<CouponsDtm> list = getData(); 

		// If the chosen layout has no couponslist view, only a log line is written and no adapter
		// or click listener is set.
		if(couponList==null)
		{
			 Log.v("是null的","是null的");
		}
		else
		{
			couponList.setAdapter(new CouponsAdapter(MyCouponActivity.this,list,couponList,  viewPre));
			couponList.setOnItemClickListener(this.itemClickEvent);
		}
	}
	
	/**
	 * Built by the field initializer, so it already exists when onCreate attaches it to the list.
	 */
	private AdapterView.OnItemClickListener itemClickEvent = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long id) {
			
			
			
		}

		
		
	};
	
	private List<CouponsDtm> getData(){
		
		SharedPreferences user=this.getSharedPreferences("user",Context.MODE_PRIVATE);
		// Falls back to an empty string when no userid is stored, and that value is passed on
		// unchanged.
		String userid = user.getString("userid", "");
		
		//后台请求获取list
		requestlist = WebUtil.GetCoupon(userid);

		for (int i = 0; i < requestlist.size(); i++) {
			Map<String, String> infoMap = requestlist.get(i);
			// Six keys are read in constructor order; a key absent from the map yields null for
			// that argument.
			showList.add(new CouponsDtm(infoMap.get("couponcode"),infoMap.get("couponamt"),infoMap.get("couponperiod"),infoMap.get("coupondes"),infoMap.get("couponstate"),infoMap.get("couponid")));

		}
		
		// show does not block, so onCreate continues while the dialog is up. The OK button has no
		// listener and only dismisses the dialog.
		if(showList.size() == 0)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
            
			builder.setIcon(android.R.drawable.ic_dialog_info);  
			  
			builder.setTitle("提示"); 
			builder.setMessage("您没有优惠券"); 
			builder.setPositiveButton("确认", null); 
			builder.create().show(); 
		}
		
		return showList;
		
	}
}
