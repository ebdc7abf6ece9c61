/*
 * Promotion list screen. It loads the same density-dependent layout and tab bar as its sibling
 * screens, then fills a ListView in onCreate. getData calls WebUtil.getCarList with selectCarDtm,
 * turns each returned map into a Promotion, and sorts them by promotion code. The sorted list goes
 * to PromotionListAdapter together with the ListView and viewPre.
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.dtm.Promotion;
import com.dtm.SelectCarDtm;
import com.util.PromotionListAdapter;
import com.util.WebUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * *************************************************************************
 * <P>
 * 促销列表页面
 * </P>
 **************************************************************************
 */
public class RentCarPromotionActivity extends BaseActivity {

    private ListView speciallist;
    /**
     * This is passed unchanged to WebUtil.getCarList as the query for the car list.
     */
    private SelectCarDtm selectCarDtm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除安卓默认的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        viewPre = super.getPX();
        if (!viewPre.equals("")) {
            setContentView(R.layout.hdpi_carrentalspecial);
        } else {
            setContentView(R.layout.carrentalspecial);
        }

        Button carrentalbtn = (Button) findViewById(R.id.carrentalbtn);
        // 进行界面的跳转的设定
        carrentalbtn.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Intent i = new Intent(RentCarPromotionActivity.this, AvisActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        // 进入到门店界面
        Button storebtn = (Button) findViewById(R.id.storebtn);
        storebtn.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                try {
                    Intent i = new Intent(RentCarPromotionActivity.this, StoresActivity.class);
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
                Intent i = new Intent(RentCarPromotionActivity.this, MoreInfoActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });

        speciallist = (ListView) findViewById(R.id.speciallist);
        List<Promotion> list = getData();
        // The adapter receives the ListView itself and the density prefix, so it can pick sizing
        // that matches the chosen layout.
        speciallist.setAdapter(new PromotionListAdapter(this, list, speciallist, viewPre));
        // The item handler has an empty body, so tapping a row has no effect.
        speciallist.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

            }
        });
    }

    // 获取最新的汽车列表设置显示在ListView上
    private List<Promotion> getData() {
        // "orderinfo" is the file that RentOnlineActivity clears on creation, so getCartime may be
        // empty here; it is only logged.
        SharedPreferences orderinfo = this.getSharedPreferences("orderinfo", Context.MODE_PRIVATE);
        String getCartime = orderinfo.getString("getCartime", "");
        Log.v("列表页面获取", getCartime);
        // 数据源
        List<Promotion> list = new ArrayList<Promotion>();
        /**************************************************************************
         * 调用获取车列表的webservice方法
         **************************************************************************/
        List<Map> requestlist = WebUtil.getCarList(selectCarDtm, RentCarPromotionActivity.this);
        // Every row map must contain "modelname", "kmlimit" and "overtimeprice". A missing key
        // makes toString throw, and that aborts onCreate.
        for (int i = 0; i < requestlist.size(); i++) {
            Map infoMap = requestlist.get(i);
            // All rows share the same fixed image address, and the last five constructor arguments
            // are always empty strings.
            list.add(new Promotion("http://www.qqtheme.com/touxiang/UploadPic/2009-11/2009119101320367.gif",
                    infoMap.get("modelname").toString(),  infoMap.get("kmlimit").toString(),
                    infoMap.get("overtimeprice").toString(), "", "", "", "", "" ));
        }
        //添加名称比较器
        Collections.sort(list, new Comparator<Promotion>() {
            // This is plain String ordering by UTF-16 code, which is case-sensitive: "B" sorts
            // before "a". A null code would throw here. Collections.sort reorders the list in
            // place.
            public int compare(Promotion o1, Promotion o2) {
                // The model name is held as the promotion code (see the constructor call above).
                return o1.getPromotioncode().compareTo(o2.getPromotioncode());
            }
        });
        return list;
    }

}
