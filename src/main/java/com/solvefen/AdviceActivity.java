/*
 * Sends user feedback: on submit it reads the name and contact fields saved in the "user"
 * preferences, adds the email and text typed here, calls WebUtil.SubmitSuggestion and shows a
 * dialog reporting success or failure. The bottom-bar buttons open the car-rental, store-list and
 * more-info pages with FLAG_ACTIVITY_SINGLE_TOP, and cancel just closes this page.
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
import android.widget.EditText;

import com.util.WebUtil;

import java.util.List;

/**
 * 意见反馈：用户填写意见和邮箱，连同登录时保存的用户信息提交到后台
 */
public class AdviceActivity extends BaseActivity {
	private EditText email;
	private EditText content;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; Android refuses window features once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 只有一套意见反馈布局（R 里没有 hdpi_advice）
		setContentView(R.layout.advice);

		Button carrentalbtn = (Button) findViewById(R.id.carrentalbtn);
		carrentalbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(AdviceActivity.this, AvisActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});
		Button storebtn = (Button) findViewById(R.id.storebtn);
		storebtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				try {
					Intent intent = new Intent(AdviceActivity.this, StoresActivity.class);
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
				Intent intent = new Intent(AdviceActivity.this, MoreInfoActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});

		// Kept as fields so the submit listener reads their current text at click time, not at
		// creation.
		email = (EditText) findViewById(R.id.email);
		content = (EditText) findViewById(R.id.content);

		// 取消按钮：回到更多页面
		Button cancel = (Button) findViewById(R.id.imageView1);
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// 提交按钮
		Button submit = (Button) findViewById(R.id.imageView2);
		submit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 登录时保存的用户信息
				SharedPreferences user = getSharedPreferences("user", MODE_PRIVATE);
				// Each value falls back to "" when the key was never saved, so a user who has not
				// signed in still submits, with empty identity fields.
				String username = user.getString("username", "");
				String personname = user.getString("personname", "");
				String mobile = user.getString("mobile", "");
				// Takes an untyped List; only whether it is null decides the message, and its
				// contents are not inspected.
				List result = WebUtil.SubmitSuggestion(username, personname, mobile,
						email.getText().toString(), content.getText().toString());
				AlertDialog.Builder builder = new AlertDialog.Builder(AdviceActivity.this);
				builder.setIcon(android.R.drawable.ic_dialog_info);
				builder.setTitle("提示");
				// 出错时 SubmitSuggestion 返回 null
				if (result != null) {
					// Only the text is cleared; the email stays, so a second piece of feedback
					// needs only new content.
					content.setText("");
					builder.setMessage("您的意见已提交，谢谢！");
				} else {
					builder.setMessage("提交失败，请检查网络");
				}
				// A null listener just closes the dialog; the user stays on this page either way.
				builder.setPositiveButton("确认", null);
				builder.create().show();
			}
		});
	}

}
