/*
 * Shows the stored user's name, level and points on the account screen and handles logout.
 * onCreate reads the "user" SharedPreferences once to fill the three labels. It binds the bottom
 * bar and the order and coupon rows to other screens, and binds the logout button to blank the
 * stored user fields and close the screen. The labels are set only in onCreate.
 */
package com.solvefen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 我的Avis页面
 */
public class MyAvis extends BaseActivity{

	//取消按钮
	private Button cancelbtn;
	//注销按钮
	private Button submitbtn;
	//用户名称
	private TextView username;
	//级别
	private TextView vip;
	
	private TextView creditshow;
	
	private LinearLayout myOrderline;
	
	private LinearLayout myPromotionline;
	
	
	//入口
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//取消标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// The no-title request above has to come before setContentView, because Android rejects
		// feature requests once content is set. A non-empty viewPre from getPX selects the hdpi_
		// variant of the layout.
		viewPre = super.getPX();
		if(!viewPre.equals(""))
			this.setContentView(R.layout.hdpi_myavis);
		else
			this.setContentView(R.layout.myavis);
		
		//底部导航条上面的汽车租借按钮
		final Button carrentalbtn = (Button)findViewById(R.id.carrentalbtn);
		carrentalbtn.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View arg0) {
				
				//Intent主要用于跳转页面用的（要传参）
				Intent i = new Intent(MyAvis.this, AvisActivity.class);
				// SINGLE_TOP reuses the target activity if it is already on top of the stack
				// instead of stacking a second copy. Every button here that opens another screen
				// uses this flag.
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
				
			}
		});
		
		
		//底部导航条上面的附近门店
				final Button storebtn = (Button)findViewById(R.id.storebtn);
				storebtn.setOnClickListener(new Button.OnClickListener(){
					public void onClick(View arg0) {
						try {
					
						Intent i = new Intent(MyAvis.this, StoresActivity.class);
						i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(i);
						} catch (Exception ex) {
							// If the stores screen cannot be started, the error is only logged and
							// the user stays on this screen.
							Log.i("启动错误", "错误", ex);
						}
						
					}
				});
				
	    //底部导航条上面的更多按钮
		final Button morebtn = (Button)findViewById(R.id.morebtn);
		morebtn.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View arg0) {
				
				Intent i = new Intent(MyAvis.this, MoreInfoActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
				
			}
		});
		
		
		  //底部导航条上面的取消按钮
		cancelbtn = (Button)findViewById(R.id.cancelbtn);
		
		cancelbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closes this screen without touching the stored user data, unlike the logout
				// button.
				MyAvis.this.finish();
			}
		});
		
		//读取本地保存的用户信息
	    SharedPreferences user=this.getSharedPreferences("user",Context.MODE_PRIVATE);
	    // Each key falls back to an empty string when absent, so a user with nothing stored sees
	    // blank labels.
	    String personname = user.getString("personname", "");
	    String userlevel = user.getString("userlevel", "");
	    String point = user.getString("point", "");
	    // The level can be stored as the literal text "null", which is blanked here so that word
	    // is never shown. Name and points get no such check.
	    if(userlevel.equals("null"))
	    	userlevel="";
	    username = (TextView) findViewById(R.id.username);
	    vip = (TextView) findViewById(R.id.vip);
	    creditshow = (TextView) findViewById(R.id.creditshow);
		username.setText(personname);
		vip.setText(userlevel);
		creditshow.setText(point);
		
		
		//注销按钮
		submitbtn = (Button)findViewById(R.id.submitbtn);
		submitbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//清除本地存储的用户信息
			    SharedPreferences user=MyAvis.this.getSharedPreferences("user",Context.MODE_PRIVATE);
			    // Each key is blanked with its own editor and a synchronous commit. The keys stay
			    // present with empty values rather than being removed, so readers that use an
			    // empty default, such as the coupon and order screens reading userid, see the same
			    // result as for a missing key.
			    user.edit().putString("userid", "").commit();
				user.edit().putString("username", "").commit();
			    user.edit().putString("userimage", "").commit();
			    user.edit().putString("userlevel", "").commit();
			    user.edit().putString("point", "").commit();
			    user.edit().putString("personname","").commit();
			    user.edit().putString("mobile", "").commit();
			    user.edit().putString("towhere", "").commit();
			    
				MyAvis.this.finish();
			}
		});
		
		myOrderline = (LinearLayout)findViewById(R.id.myorderline);
		myOrderline.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
					Intent i = new Intent(MyAvis.this, MyOrderActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(i);
			}
		});
		 myPromotionline = (LinearLayout)findViewById(R.id.mypromotionline);
    	 myPromotionline.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
					Intent i = new Intent(MyAvis.this, MyCouponActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(i);
							}
						});
    	
		
	}
	

}
