/*
 * Collects the renter's name, mobile number, one airport-transfer choice, flight number and
 * pick-up and drop-off addresses, stores them as order parameters and opens the order detail
 * screen. onCreate builds the layout and the navigation buttons, then calls initForm, which binds
 * the form widgets and prefills name and mobile from the "user" preferences. Pressing continue
 * runs judgeForm, checkParams and setParams in that order: judgeForm copies widget text into the
 * string fields, checkParams reads those strings to set ispass, and setParams writes them through
 * SharedUtil. Navigation happens only when ispass is still true.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.util.SharedUtil;

/*
 * 用户信息填写页面
 */
public class UserInfoActivity extends BaseActivity {

	private EditText carfetcher;// 取车人
	private EditText mobile;// 手机
	
	private CheckBox airporttransfer1;// 接送机选项
	private CheckBox airporttransfer2;// 接送机选项
	private CheckBox airporttransfer3;// 接送机选项
	
	private EditText flightnumber;// 航班号
	private EditText upaddress;// 上车地址
	private EditText downaddress;// 下车地址
	
	private Button goon;// 继续按钮
	private Button cancelbtn;//取消按钮
	
	private String carfetcherStr = "";// 取车人
	private String mobileStr = "";// 手机
	
	private String airporttransfer1Str = "";// 接送机选项文字
	private String airporttransfer2Str = "";// 接送机选项文字
	private String airporttransfer3Str = "";// 接送机选项文字
	
	private String flightnumberStr = "";// 航班号
	private String upaddressStr = "";// 上车地址
	private String downaddressStr = "";// 下车地址
	
	/**
	 * Result of the last checkParams run; the continue handler reads it to decide whether to start
	 * OrderDetailActivity.
	 */
	private Boolean ispass = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取消标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// 判断屏幕分辨率：
		viewPre = super.getPX();
		// The title bar is removed before setContentView because window features must be requested
		// before content is added. A non-empty getPX result selects the hdpi layout, an empty one
		// the default layout.
		if (!viewPre.equals("")) {
			setContentView(R.layout.hdpi_userinfo);
		} else {
			setContentView(R.layout.userinfo);
		}

		// 获取各类按钮
		
		Button storebtn = (Button) findViewById(R.id.storebtn);
		storebtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				try {
					Intent intent = new Intent(UserInfoActivity.this,
							StoresActivity.class);
					// SINGLE_TOP reuses the target activity if it already sits on top of the task
					// instead of stacking another copy; every screen launched here uses it.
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
				Intent intent = new Intent(UserInfoActivity.this,
						MoreInfoActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});

		Button carrentalbtn = (Button) findViewById(R.id.carrentalbtn);
		carrentalbtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(UserInfoActivity.this,
						AvisActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});
		
		cancelbtn = (Button)findViewById(R.id.cancelbtn);
		cancelbtn.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				finish();
			}
		});

		goon = (Button) findViewById(R.id.goon);
		
		// initForm must run before the continue listener can fire, because checkParams and
		// setParams call isChecked on the checkboxes it binds.
		initForm();

		goon.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				judgeForm();
				checkParams();
				// setParams runs before ispass is tested, so the current entries are stored even
				// when checkParams has just shown a dialog and navigation is skipped.
				setParams();
				if(ispass){
					Intent intent = new Intent(UserInfoActivity.this,
							OrderDetailActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}
				
			}
		});
	}

	/*
	 * 页面初始化设置
	 */
	public void initForm() {
		SharedPreferences userSharedPref = getSharedPreferences(
				"user", MODE_PRIVATE);
		
		String personname = userSharedPref.getString("personname", "");
		String phone = userSharedPref.getString("mobile", "");
		
		carfetcher = (EditText) findViewById(R.id.carfetcher);
		carfetcher.setText(personname);
		mobile = (EditText) findViewById(R.id.mobile);
		mobile.setText(phone);

		airporttransfer1 = (CheckBox) findViewById(R.id.airporttransfer1);
		// The first transfer option starts checked, so a form submitted without touching the
		// options passes the transfer test in checkParams.
		airporttransfer1.setChecked(true);
		airporttransfer2 = (CheckBox) findViewById(R.id.airporttransfer2);
		airporttransfer3 = (CheckBox) findViewById(R.id.airporttransfer3);

		flightnumber = (EditText) findViewById(R.id.flightnumber);
		upaddress = (EditText) findViewById(R.id.upaddress);
		downaddress = (EditText) findViewById(R.id.downaddress);

		// 三个选项互斥
		airporttransfer1.setOnClickListener(new OnClickListener() {
			// Each listener unchecks the other two after the click has toggled its own box.
			// Clicking an already checked box clears it as well, so all three can end up
			// unchecked, which checkParams reports as missing transfer information.
			public void onClick(View v) {
				airporttransfer2.setChecked(false);
				airporttransfer3.setChecked(false);
			}
		});

		airporttransfer2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				airporttransfer1.setChecked(false);
				airporttransfer3.setChecked(false);
			}
		});

		airporttransfer3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				airporttransfer1.setChecked(false);
				airporttransfer2.setChecked(false);
			}
		});
	}

	/*
	 * 判断各表单元素是否为空，避免发生空指针
	 */
	public void judgeForm() {
		// Each widget is read the same way: a null widget or null text gives an empty string, so
		// checkParams can call equals on every field without a null check. For the checkboxes the
		// label text is kept, not the checked state.
		if (carfetcher != null) {
			if (carfetcher.getText() != null) {
				carfetcherStr = carfetcher.getText().toString();
			} else {
				carfetcherStr = "";
			}
		} else {
			carfetcherStr = "";
		}
		
		if (mobile != null) {
			if (mobile.getText() != null) {
				mobileStr = mobile.getText().toString();
			} else {
				mobileStr = "";
			}
		} else {
			mobileStr = "";
		}

		if (airporttransfer1 != null) {
			if (airporttransfer1.getText() != null) {
				airporttransfer1Str = airporttransfer1.getText().toString();
			} else {
				airporttransfer1Str = "";
			}
		} else {
			airporttransfer1Str = "";
		}

		if (airporttransfer2 != null) {
			if (airporttransfer2.getText() != null) {
				airporttransfer2Str = airporttransfer2.getText().toString();
			} else {
				airporttransfer2Str = "";
			}
		} else {
			airporttransfer2Str = "";
		}
		
		if (airporttransfer3 != null) {
			if (airporttransfer3.getText() != null) {
				airporttransfer3Str = airporttransfer3.getText().toString();
			} else {
				airporttransfer3Str = "";
			}
		} else {
			airporttransfer3Str = "";
		}

		if (flightnumber != null) {
			if (flightnumber.getText() != null) {
				flightnumberStr = flightnumber.getText().toString();
			} else {
				flightnumberStr = "";
			}
		} else {
			flightnumberStr = "";
		}
		
		if (upaddress != null) {
			if (upaddress.getText() != null) {
				upaddressStr = upaddress.getText().toString();
			} else {
				upaddressStr = "";
			}
		} else {
			upaddressStr = "";
		}
		
		if (downaddress != null) {
			if (downaddress.getText() != null) {
				downaddressStr = downaddress.getText().toString();
			} else {
				downaddressStr = "";
			}
		} else {
			downaddressStr = "";
		}
	}

	/*
	 * 弹出Dialog
	 */
	public void alertDialog(String fieldName) {
		// The positive button has no listener, so confirming only dismisses the dialog and the
		// user stays on the form.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle("提示");
		builder.setMessage("请填写" + fieldName);
		builder.setPositiveButton("确认", null);
		builder.create().show();
	}
	
	/**
	 * 参数验证
	 */
	
	public void checkParams() {
		// Reset first so a failure from an earlier press does not block a form that is now
		// complete. Checks stop at the first missing item and show one dialog: a filled name with
		// an empty mobile shows only the mobile prompt. Flight number is never required.
		ispass = true;
		
		if(carfetcherStr.equals("")){
			alertDialog("姓名");
			ispass = false;
		} else if(mobileStr.equals("")){
			alertDialog("手机");
			ispass = false;
		} else if(airporttransfer1.isChecked() || airporttransfer2.isChecked() || airporttransfer3.isChecked()){
			if(upaddressStr.equals("")){
				alertDialog("上车地址");
				ispass = false;
			} else if(downaddressStr.equals("")){
				alertDialog("下车地址");
				ispass = false;
			}
		} else {
			alertDialog("接送机信息");
			ispass = false;
		}
	}
	
	/**
	 * 将预订表单的数据放入SharedPreferences
	 */
	
	public void setParams() {
		SharedUtil.setOrderParams(this, "carfetcher", carfetcherStr);
		SharedUtil.setOrderParams(this, "mobile", mobileStr);
		// The stored transfer value is the label of the first checked box in the order 1, 2, 3, or
		// an empty string when none is checked; the listeners in initForm leave at most one
		// checked.
		SharedUtil.setOrderParams(this, "airporttransfer", airporttransfer1.isChecked() ? airporttransfer1Str
				: airporttransfer2.isChecked() ? airporttransfer2Str : airporttransfer3.isChecked() ? airporttransfer3Str : "");
		SharedUtil.setOrderParams(this, "flightnumber", flightnumberStr);
		SharedUtil.setOrderParams(this, "upaddress", upaddressStr);
		SharedUtil.setOrderParams(this, "downaddress", downaddressStr);
	}
}
