/*
 * Lets the user pick a rental car from a list fetched through WebUtil, using the pickup and return
 * times saved earlier in the "orderinfo" preferences. The list is sorted by model name or by
 * price. Tapping a row writes the car name, groupid and modelid back to the same preferences. The
 * submit and cancel buttons go on to other screens.
 */
package com.solvefen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.dtm.SelectCarDtm;
import com.util.ImageAndText;
import com.util.ImageAndTextListAdapter;
import com.util.WebUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class TestActivity extends Activity
{
  private ListView carlist;
  private Button pricebtn,brandbtn;
  private Button cancelbtn,submitbtn;
  /**
   * One instance is shared by every getData call, and each call overwrites its dates and business
   * type before the request.
   */
  private SelectCarDtm selectCarDtm;
  /**
   * Kept in a field so the listeners installed after re-sorting can forward taps to it.
   */
  private AdapterView.OnItemClickListener saveCar;
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.setContentView(R.layout.selectcar);
    selectCarDtm=new SelectCarDtm();
    cancelbtn=(Button)findViewById(R.id.cancelbtn);
	cancelbtn.setOnClickListener(new OnClickListener()
	{
		public void onClick(View arg0)
		{
			Intent i = new Intent(TestActivity.this,DriveOtherActivity.class);
		    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    startActivity(i);
		}
	});
	
	submitbtn=(Button)findViewById(R.id.submitbtn);
	submitbtn.setOnClickListener(new OnClickListener()
	{
	public void onClick(View v)
	{
			Intent i = new Intent(TestActivity.this,OrderDetailActivity.class);
        		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        		startActivity(i);
	}
	     
	});
	    
 	carlist=(ListView)findViewById(R.id.carlist);
    List<ImageAndText> list=getData("brand",selectCarDtm);
    carlist.setAdapter(new ImageAndTextListAdapter(this,list,carlist));
    saveCar = new android.widget.AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			view.setBackgroundColor(TestActivity.this.getResources().getColor(R.color.blue));
			// These are the same "orderinfo" preferences that getData reads the dates from.
			SharedPreferences orderinfo = TestActivity.this.getSharedPreferences("orderinfo", MODE_PRIVATE);
			 ImageAndText item=(ImageAndText) carlist.getItemAtPosition(position);
	    	// commit() writes synchronously, and each key here gets its own edit and commit.
	    	orderinfo.edit().putString("carname", item.getText()).commit();//储存数据
	    	orderinfo.edit().putString("groupid", item.getGroupid()).commit();//储存数据
	    	orderinfo.edit().putString("modelid", item.getModelid()).commit();//储存数据
	        Log.v("选中列表信息是",String.valueOf(item.getText()));  
	        
		}};
    carlist.setOnItemClickListener(saveCar);
    
    
    pricebtn=(Button)findViewById(R.id.pricebtn);
    brandbtn=(Button)findViewById(R.id.brandbtn);
    
    pricebtn.setOnClickListener(new OnClickListener()
    {
      public void onClick(View arg0)
      {
    	// Each sort button fetches the list again from WebUtil before sorting, rather than
    	// reordering the current adapter.
    	carlist=(ListView)findViewById(R.id.carlist);
        List<ImageAndText> list=getData("price",selectCarDtm);
        carlist.setAdapter(new ImageAndTextListAdapter(TestActivity.this,list,carlist));
        // The sorted list's listener hands each tap to the saving one, so the car is still stored.
        carlist.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener()
    	{
    		@Override
    		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    		{
    			saveCar.onItemClick(parent, view, position, id);
    		}});
      }
    });
    brandbtn.setOnClickListener(new OnClickListener()
    {
      public void onClick(View arg0)
      {
    	  carlist=(ListView)findViewById(R.id.carlist);
          List<ImageAndText> list=getData("brand",selectCarDtm);
          carlist.setAdapter(new ImageAndTextListAdapter(TestActivity.this,list,carlist));
          carlist.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener()
      	{
      		@Override
      		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      		{
      			saveCar.onItemClick(parent, view, position, id);
      		}});
      }
    });
  }
  
  private List<ImageAndText> getData(String orderby,SelectCarDtm selectCarDtm) 
  {
		SharedPreferences orderinfo = getSharedPreferences("orderinfo", MODE_PRIVATE);
		Log.v("列表页面获取", orderinfo.getString("getCartime", ""));
		// Missing keys come back as empty strings, and those are set on selectCarDtm unchanged.
		String offerdate = orderinfo.getString("getCartime", "");         //取车日期时间
		String returndate= orderinfo.getString("returnCar", "");        //还车日期时间

		selectCarDtm.setReturndate(returndate);
		selectCarDtm.setOfferdate(offerdate);
		selectCarDtm.setBusinesstype("1");



		List<ImageAndText> list= new ArrayList<ImageAndText>();
		List<Map> requestlist = WebUtil.getCarList(selectCarDtm, this);
		Log.v("获取的长度是", requestlist.size()+"");
		for (int i = 0; i < requestlist.size(); i ++)
		{
			Map infoMap = requestlist.get(i);
			// groupid and modelid use +"", so an absent value becomes the text "null"; the other
			// three fields call toString() directly.
			list.add(new ImageAndText("http://www.qqtheme.com/touxiang/UploadPic/2009-11/2009119101320367.gif",infoMap.get("modelname").toString(),infoMap.get("kmlimit").toString(),infoMap.get("overtimeprice").toString(),infoMap.get("groupid")+"",infoMap.get("modelid")+""));

		}
	    // Any orderby other than "brand" falls through to the price sort.
	    if(orderby.equals("brand"))
	    {
	    	Collections.sort( list,new Comparator<ImageAndText>() {
				@Override
				public int compare(ImageAndText lhs, ImageAndText rhs) {
					// String.compareTo orders by UTF-16 code units, so names sort by character
					// code, not by pronunciation.
					return lhs.getText().compareTo(rhs.getText());

				}
			});
	    }
	    else
	    {
	    	Collections.sort( list,new Comparator<ImageAndText>() {
				@Override
				public int compare(ImageAndText lhs, ImageAndText rhs) {
					// The text before the first "元" must be a plain integer, or parseInt throws
					// out of Collections.sort. For "80元" against "120元", k1=80 and k2=120 give -1,
					// so prices sort ascending.
					Integer k1 = Integer.parseInt(lhs.getUnitprice().split("元")[0]);
					Integer k2 = Integer.parseInt(rhs.getUnitprice().split("元")[0]);
					return (k2 > k1 ? -1 : (k2 < k1 ? 1 : 0));
				}
			});	
	    }
	    return list;
	}
  

}
