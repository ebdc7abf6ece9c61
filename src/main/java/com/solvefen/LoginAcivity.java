/*
 * Login screen that also serves as a launch point for the store, rental, more-info and register
 * screens. onCreate picks a layout, pre-fills the username and password from the "user"
 * preferences and reads the "towhere" destination. The login button first checks for an active
 * network. It then calls WebUtil.login and tests only whether the result has a "success" key. On
 * success it copies the profile fields into "user" preferences, drops the saved password, and
 * opens SelectCarActivity or MyAvis depending on towhere before finishing. Any failure shows an
 * alert and leaves the screen open.
 */
package com.solvefen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.util.WebUtil;

import java.util.Map;

public class LoginAcivity extends BaseActivity {
	private EditText username;
	private EditText password;
	private String toWhere;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 requestWindowFeature(android.view.Window.FEATURE_NO_TITLE); 
			 viewPre = super.getPX();
			
			 if(!viewPre.equals("")){
		          setContentView(R.layout.hdpi_login);
			 }else{
				 setContentView(R.layout.login);
			 }
		 
		 
		// FLAG_ACTIVITY_SINGLE_TOP reuses the target if it is already on top of the stack instead
		// of stacking a second copy. The try/catch only logs a failed launch.
		Button storebtn = (Button) findViewById(R.id.storebtn);
		storebtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					 Intent i = new Intent(LoginAcivity.this,StoresActivity.class);
					 i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			         startActivity(i);
				} catch (Exception e) {
					Log.i("启动错误", "错误", e);
				}

			}
		});
		Button carrentalbtn = (Button) findViewById(R.id.carrentalbtn);
		carrentalbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					 Intent i = new Intent(LoginAcivity.this,AvisActivity.class);
					 i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			         startActivity(i);
				} catch (Exception e) {
					Log.i("启动错误", "错误", e);
				}

			}
		});
		
		//详细信息打开
		Button morebtn = (Button) findViewById(R.id.morebtn);
		morebtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			
				Intent i = new Intent(LoginAcivity.this,MoreInfoActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);

			}
		});
		
		username =(EditText)findViewById(R.id.username);
		password =(EditText)findViewById(R.id.password);
		
		SharedPreferences  user = this.getSharedPreferences("user", MODE_PRIVATE);
		String userName=user.getString("username", "");
		String passWord=user.getString("password", "");
		// toWhere is read once here, so a destination stored after this activity was created is
		// not seen by the login handler.
		toWhere=user.getString("towhere", "");
		if(!userName.equals("")){
			username.setText(userName);
		}
		if(!passWord.equals("")){
			password.setText(passWord);
		}
		

		// Uses FLAG_ACTIVITY_CLEAR_TOP: if AvisActivity is already in the task, every activity
		// above it, including this one, is removed.
		Button cancel = (Button) findViewById(R.id.imageView1);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(LoginAcivity.this,
						AvisActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				
				startActivity(i);

			}
		});
		Button loginbtn =(Button) findViewById(R.id.loginbtn);
		Button registerbtn =(Button) findViewById(R.id.registerbtn);
		
		registerbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//注册
				
				Intent i = new Intent(LoginAcivity.this,
						RegisterActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				
				startActivity(i);
			}
		});
		loginbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//是否有网络
				 boolean netSataus = false;
				  ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				  cwjManager.getActiveNetworkInfo();
				  // getActiveNetworkInfo returns null when there is no default network. In that
				  // case netSataus stays false and the error dialog is shown.
				  if (cwjManager.getActiveNetworkInfo() != null) {
					  netSataus = cwjManager.getActiveNetworkInfo().isAvailable();
					  
				  }

				  if(netSataus==false){
					  
			    	 		    	 
					  AlertDialog.Builder builder = new AlertDialog.Builder(LoginAcivity.this);
						
						builder.setIcon(android.R.drawable.ic_dialog_info);
						builder.setTitle("错误");
						builder.setMessage("网络连接错误，请检查网络");
						builder.setPositiveButton("确认", null);
						builder.create().show();
					  
				  }else{
					  
					
				 //验证用户名是否正确
				 EditText usernametxt =(EditText)findViewById(R.id.username);
				 EditText passwordtxt =(EditText)findViewById(R.id.password);

				 String  UserName = usernametxt.getText().toString();
				 String  UserPass = passwordtxt.getText().toString();
				 // The call runs inside the click handler, and its result map is used without a
				 // null check. A missing "success" key, or one mapped to null, both count as a
				 // wrong password.
				 Map<String, String> result = WebUtil.login(UserName,UserPass);
				 if(null == result.get("success")){
				 	//用户名密码错误
					 Log.v("错误用户名或密码", "用户名错误");
						AlertDialog.Builder builder = new AlertDialog.Builder(LoginAcivity.this);
						
						builder.setIcon(android.R.drawable.ic_dialog_info);
						builder.setTitle("错误");
						builder.setMessage("密码错误");
						builder.setPositiveButton("确认", null);
						builder.create().show();
				 }
				 else{
						//保存到本地sharedpreference
						SharedPreferences  user = LoginAcivity.this.getSharedPreferences("user", MODE_PRIVATE);
					    Log.v("获取的用户编号是",result.get("userid"));
					    // Each put is committed on its own. The server's "memberlevel" is saved
					    // under the key "userlevel", which other screens read from "user"
					    // preferences.
					    user.edit().putString("userid", result.get("userid")).commit();
					    user.edit().putString("username", result.get("username")).commit();
					    user.edit().putString("userimage", result.get("userimage")).commit();
					    user.edit().putString("userlevel", result.get("memberlevel")).commit();
					    user.edit().putString("point", result.get("point")).commit();
					    user.edit().putString("personname", result.get("personname")).commit();
					    user.edit().putString("mobile", result.get("mobile")).commit();
					    // With the password removed, the next onCreate pre-fills only the username
					    // and leaves the password field empty.
					    user.edit().remove("password").commit();
					    
						String userid=user.getString("userid", "");
						Log.v("保存的用户编号是",userid);
						// 跳转页面
						if (toWhere.equals("selectCar")) {
							Intent i=new Intent(LoginAcivity.this, SelectCarActivity.class);
						    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						    startActivity(i);
						}else{
							Intent i = new Intent(LoginAcivity.this,MyAvis.class);
						    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						    startActivity(i);
						}
						
						// Finishing removes the login screen, so pressing back from the
						// destination does not return here.
						LoginAcivity.this.finish();

				    }
				  }
			}
		});
		
		
	}
}
