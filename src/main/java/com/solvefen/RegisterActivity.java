/*
 * Registration screen. It loads a layout chosen by the density prefix from getPX and wires the
 * three tab-bar buttons plus cancel and submit. Submit first checks connectivity, then requires
 * the two password fields to match. It calls WebUtil.register and, on a nonzero result,
 * WebUtil.login with the same name and password. A successful login writes the returned profile
 * fields into the "user" SharedPreferences file, and the "towhere" value from that same file
 * decides whether the user goes to SelectCarActivity or MyAvis.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.dtm.User;
import com.util.WebUtil;

import java.util.Map;

/**
 * *************************************************************************
 * <P>
 * 注册页面
 * </P>
 **************************************************************************
 */
public class RegisterActivity extends BaseActivity {
    // 页面创建
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除安卓默认的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 注册界面,进行加载
        viewPre = super.getPX();
        // viewPre is inherited from BaseActivity: any non-empty prefix selects the hdpi layout and
        // an empty string selects the default one. Both layouts must define every id looked up
        // below, since a missing id makes findViewById return null and the following
        // setOnClickListener throw.
        if (!viewPre.equals("")) {
            setContentView(R.layout.hdpi_register);
        } else {
            setContentView(R.layout.register);
        }

        Button carrentalbtn = (Button) findViewById(R.id.carrentalbtn);
        // 进行界面的跳转的设定
        carrentalbtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(RegisterActivity.this, AvisActivity.class);
                // SINGLE_TOP reuses AvisActivity if it is already at the top of the task;
                // otherwise a new instance is pushed above this screen, which stays in the back
                // stack.
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });

        // 进入到门店界面
        Button storebtn = (Button) findViewById(R.id.storebtn);
        storebtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the store tab guards startActivity; a failure is logged and the user stays
                // on this screen.
                try {
                    Intent i = new Intent(RegisterActivity.this, StoresActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                } catch (Exception e) {
                    Log.i("启动错误", "错误", e);
                }
            }
        });

        // 进入到更多的界面信息
        Button morebtn = (Button) findViewById(R.id.morebtn);
        morebtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(RegisterActivity.this, MoreInfoActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });

        // 取消按钮的设定
        Button cancel=(Button)findViewById(R.id.imageView1);
        cancel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(RegisterActivity.this, AvisActivity.class);
                // CLEAR_TOP finishes every activity above an existing AvisActivity, this one
                // included, so cancelling unwinds back to it rather than stacking another copy.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }

        });
        //提交按钮的设定
        Button submit=(Button)findViewById(R.id.imageView2);
        submit.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // This runs on every tap, before the network check, so it happens even when the
                // no-network dialog is shown and nothing is sent.
                WebUtil.setStateType(2,RegisterActivity.this);
                // 网络连接状态，默认是不可用的状态
                boolean netSataus = false;
                ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                cwjManager.getActiveNetworkInfo();
                // getActiveNetworkInfo returns null when no network is active, and the null check
                // leaves netSataus false in that case; a non-null but unavailable network also
                // counts as offline.
                if (cwjManager.getActiveNetworkInfo() != null)
                    netSataus = cwjManager.getActiveNetworkInfo()
                            .isAvailable();
                // The dialog's null positive listener only dismisses it, and the form keeps what
                // was typed.
                if (!netSataus) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this);
                    builder.setIcon(android.R.drawable.ic_dialog_info);
                    builder.setTitle("错误");
                    builder.setMessage("网络连接错误，请检查网络");
                    builder.setPositiveButton("确认", null);
                    builder.create().show();
                }else{
                    EditText UserNametxt = (EditText) findViewById(R.id.username);
                    EditText UserPasstxt = (EditText) findViewById(R.id.password);
                    EditText upasswrodtxt = (EditText) findViewById(R.id.upasswrod);
                    EditText emailtxt = (EditText) findViewById(R.id.email);
                    EditText realnametxt= (EditText) findViewById(R.id.realname);
                    EditText moblietxt= (EditText) findViewById(R.id.moblie);
                    String UserName = UserNametxt.getText().toString();
                    String UserPass = UserPasstxt.getText().toString();
                    String upasswrod=upasswrodtxt.getText().toString();
                    String email = emailtxt.getText().toString();
                    String realname=realnametxt.getText().toString();
                    String moblie=moblietxt.getText().toString();
                    // The confirm field upasswrod is used only for the comparison below and is
                    // never put into the User.
                    User user=new User();
                    user.setUsername(UserName);
                    user.setEmail(email);
                    user.setRealname(realname);
                    user.setMobilephone(moblie);
                    user.setUserpass(UserPass);
                    // The comparison is exact and case-sensitive. Two empty fields count as
                    // matching, so an empty password reaches registration.
                    if (!UserPass.equals(upasswrod)){
                        AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this);
                        builder.setIcon(android.R.drawable.ic_dialog_info);
                        builder.setTitle("错误");
                        builder.setMessage("两次密码不一样");
                        builder.setPositiveButton("确认", null);
                        builder.create().show();
                    }
                    else {
                        // 调用后台的webservice方法注册用户
                        Integer result = WebUtil.register(user, RegisterActivity.this);
                        // Only a zero result is treated as failure, and that path shows no dialog,
                        // so the tap appears to do nothing. Any nonzero value goes on to log in.
                        if (result!=0) {
                            // This logs in with the just-typed credentials; a non-null "success"
                            // entry in the returned map is the only test of a successful login.
                            Map<String, String> loginresult = WebUtil.login(UserName, UserPass);
                            if (loginresult.get("success") != null) {
                                SharedPreferences userShare = RegisterActivity.this.getSharedPreferences("user", MODE_PRIVATE);
                                // 获取登录用户在选择车款的时候保留的信息
                                String toWhere = userShare.getString("towhere", "");
                                // 保持登录用户信息
                                Log.v("获取的用户编号是", loginresult.get("userid"));
                                // Each key is committed separately, so an interruption can leave a
                                // partial profile. The server key "memberlevel" is stored under
                                // "userlevel", and any saved "password" entry is removed.
                                userShare.edit().putString("userid", loginresult.get("userid")).commit();
                                userShare.edit().putString("username", loginresult.get("username")).commit();
                                userShare.edit().putString("userimage", loginresult.get("userimage")).commit();
                                userShare.edit().putString("userlevel", loginresult.get("memberlevel")).commit();
                                userShare.edit().putString("point", loginresult.get("point")).commit();
                                userShare.edit().putString("personname", loginresult.get("personname")).commit();
                                userShare.edit().putString("mobile", loginresult.get("mobile")).commit();
                                userShare.edit().remove("password").commit();
                                // The userid is read back only to log what was persisted.
                                String userid = userShare.getString("userid", "");
                                Log.v("保存的用户编号是", userid);
                                // 进行登录成功之后的信息跳转
                                if (toWhere.equals("selectCar")) {
                                    Intent i = new Intent(RegisterActivity.this, SelectCarActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                } else {
                                    Intent i = new Intent(RegisterActivity.this, MyAvis.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                }
                                // Finishing removes the registration screen, so Back from the next
                                // screen does not return to this form.
                                RegisterActivity.this.finish();
                            } else {
                                // Registration has already succeeded at this point; only the
                                // follow-up login failed, and nothing is rolled back.
                                Log.v("错误用户名或密码", "用户名错误");
                                AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this);
                                builder.setIcon(android.R.drawable.ic_dialog_info);
                                builder.setTitle("错误");
                                builder.setMessage("密码错误");
                                builder.setPositiveButton("确认", null);
                                builder.create().show();
                            }
                        }
                    }
                }
            }

        });


    }

}
