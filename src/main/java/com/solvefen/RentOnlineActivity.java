/*
 * Entry screen for an online rental. On creation it empties the whole "orderinfo" preferences file
 * and blanks six keys in the "promotion" file, so a new order starts without leftover choices. It
 * then wires the tab bar, a cancel button, and three option rows. The first two rows open
 * DriveMyselfActivity and DriveOtherActivity. The third shows a booking-number dialog whose
 * confirm button places a phone call.
 */
package com.solvefen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * *************************************************************************
 * <P>
 * 在线租界面
 * </P>
 **************************************************************************
 */
public class RentOnlineActivity extends BaseActivity {
    private LinearLayout selfline;
    private LinearLayout helpline;
    private LinearLayout callcarline;
    private Button cancelbtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除安卓默认的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        viewPre = super.getPX();
        if (!viewPre.equals("")) {
            setContentView(R.layout.hdpi_onlineorder);
        } else {
            setContentView(R.layout.onlineorder);
        }
        Button carrentalbtn = (Button) findViewById(R.id.carrentalbtn);
        SharedPreferences orderinfo = RentOnlineActivity.this.getSharedPreferences("orderinfo", MODE_PRIVATE);
        // clear removes every key in "orderinfo" each time this screen is created, including the
        // getCartime that RentCarPromotionActivity reads.
        orderinfo.edit().clear().commit();
        // 进行界面的跳转的设定
        carrentalbtn.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Intent i = new Intent(RentOnlineActivity.this, AvisActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });

        // 进入到门店界面
        Button storebtn = (Button) findViewById(R.id.storebtn);
        storebtn.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                try {
                    Intent i = new Intent(RentOnlineActivity.this, StoresActivity.class);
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
            public void onClick(View view) {
                Intent i = new Intent(RentOnlineActivity.this, MoreInfoActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        // This runs before the remaining views are looked up, so the promotion keys are already
        // blank when any option row is tapped.
        clearSharePreferences();

        //放弃按钮
        cancelbtn = (Button) findViewById(R.id.cancelbtn);
        // Unlike the cancel on the registration screen, this uses SINGLE_TOP, so this screen stays
        // beneath AvisActivity in the back stack.
        cancelbtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(RentOnlineActivity.this, AvisActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });

        // 选择自驾或者是其他的函数
        selfline = (LinearLayout) findViewById(R.id.selfline);
        helpline = (LinearLayout) findViewById(R.id.helpline);
        callcarline = (LinearLayout) findViewById(R.id.callcarline);

        // Both option rows use SINGLE_TOP, so a repeated tap does not stack a second copy of the
        // target once it is at the top.
        selfline.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(RentOnlineActivity.this, DriveMyselfActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });

        helpline.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(RentOnlineActivity.this, DriveOtherActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });

        // The dialog gives a choice to call or cancel instead of dialling straight away.
        callcarline.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(RentOnlineActivity.this);
                builder.setIcon(android.R.drawable.ic_dialog_info);
                builder.setTitle("提示");
                builder.setMessage("预订电话: 400 000 0000");
                builder.setPositiveButton("拨打",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                // ACTION_CALL places the call without showing the dialer. It needs
                                // the CALL_PHONE permission, and without it startActivity throws
                                // SecurityException, which nothing here catches.
                                Intent callIntent = new Intent(
                                        Intent.ACTION_CALL, Uri
                                        .parse("tel:4000000000"));
                                startActivity(callIntent);
                            }
                        });
                // A null listener means cancel only dismisses the dialog.
                builder.setNegativeButton("取消", null);
                builder.create().show();
            }
        });

    }

    // 清除促销信息中保存的信息
    public void clearSharePreferences() {
        // Each key is overwritten with an empty string rather than removed, so readers see the key
        // present with no value. This is the "promotion" file, separate from the "user" file that
        // holds the "towhere" key read after registration. Each put is committed on its own.
        SharedPreferences promotioninfo = this.getSharedPreferences("promotion", MODE_PRIVATE);
        promotioninfo.edit().putString("salesid", "").commit();
        promotioninfo.edit().putString("firmpact", "").commit();
        promotioninfo.edit().putString("category", "").commit();
        promotioninfo.edit().putString("merchentname", "").commit();
        promotioninfo.edit().putString("ftpid", "").commit();
        promotioninfo.edit().putString("toWhere", "").commit();

    }
}
