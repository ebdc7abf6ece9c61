/*
 * Loads a list of stores on a background thread and shows it in a ListView. onCreate picks a
 * layout from the getPX() result, finds the list view and starts a PageTask. The task's
 * constructor shows a cancelable spinner right away. doInBackground fills the shared list field
 * through getData(String). Then onPostExecute, back on the UI thread, binds that list to a
 * StoresListAdapter and dismisses the spinner. The list and requestList fields are written only by
 * the background step and read only after it has finished.
 */
package com.solvefen;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dtm.Promotion;
import com.dtm.Stores;
import com.util.StoresListAdapter;
import com.util.WebUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GStoreActivity extends BaseActivity{
	private ListView speciallist;
	private List<Stores> list;
	private List<Map<String, String>> requestList;
	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE); 
		viewPre = super.getPX();
		
		// A non-empty viewPre selects the hdpi layout and an empty one the default layout. The
		// same value is later handed to StoresListAdapter so the rows can match the chosen layout.
		if(!viewPre.equals("")){
			setContentView(R.layout.hdpi_guidestores);
		}else{
			setContentView(R.layout.guidestores);
		}
		
		 
		 speciallist = (ListView)findViewById(R.id.storeslistview);
		 // The task is created here because its constructor, not onPreExecute, shows the progress
		 // dialog, so the spinner appears while onCreate is still running.
		 PageTask task = new PageTask(this);
		 task.execute();
		 
		 
	}
	private List<Promotion> getData() {
		SharedPreferences carSp = this.getSharedPreferences("orderinfo", MODE_PRIVATE);
	    String carTime = carSp.getString("getCartime", "");
	    Log.v("列表页面获取",carTime);
	    List<Promotion> list = new ArrayList<Promotion>();
	   
	    List<Map> requestlist = WebUtil.GetPromotionList();
	   
	    for(int i=0;i<requestlist.size();i++){
	    	Map infoMap = requestlist.get(i);
	    	
	    	
	    	Log.v("获取到促销的图片是",infoMap.get("promotionimage")+"图片");
			 
			 list.add(new Promotion(""+infoMap.get("promotionimage"),""+infoMap.get("promotioncode"),
			 ""+infoMap.get("promotionname"),""+infoMap.get("promotiondetail"),""+infoMap.get("sharedes"),
			 ""+infoMap.get("startdate"),""+infoMap.get("enddate"),""+infoMap.get("ftpname"),""+infoMap.get("ftpid")));
	    }
	    
	    
	    return list;
	}
	/**
	 * Fetches the stores for the given city code through WebUtil.GetSelfDriveStores and keeps the
	 * raw maps in requestList. Each map becomes one Stores object, with the keys passed in
	 * constructor order. A missing key passes null for that argument, and an empty response yields
	 * an empty list. It runs inside doInBackground, off the UI thread.
	 */
	@SuppressWarnings("unchecked")
	private List<Stores> getData(String citycode) {
		
		List<Stores> list = new ArrayList<Stores>();
		requestList = WebUtil.GetSelfDriveStores(citycode);
		
		Log.v("获取的长度是",""+requestList.size());
		for(int i=0;i<requestList.size();i++){
			Map<String, String> infoMap = requestList.get(i);
			
			
			
			 list.add(new Stores(infoMap.get("storeimage"), infoMap.get("storetype"),infoMap.get("storecode"),
					 infoMap.get("remark"),infoMap.get("name"),infoMap.get("address"),
					 infoMap.get("telephone"),infoMap.get("fax")));
		}
		
		return list;
	}
	public void setPromotionInfo(String promotioncode,String promotionname,String ftpname,
			String ftpid,String sharedes,String startdate,String enddate,String promotiondetail){
		
		SharedPreferences  promotion = this.getSharedPreferences("promotion", MODE_PRIVATE);
		promotion.edit().putString("salesid", "").commit();
		promotion.edit().putString("firmpact", "").commit();
		promotion.edit().putString("category", "").commit();
		promotion.edit().putString("merchentname", "").commit();
	}

	
	class PageTask extends AsyncTask<String, Integer, String> {
		ProgressDialog pdialog;

		public PageTask(Context context) {
			pdialog=new ProgressDialog(context,0);
			pdialog.setButton("cancel", new DialogInterface.OnClickListener(){
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
						
			});
			// This listener runs both for the cancel button and for the back key, since the dialog
			// is cancelable, and closes the whole activity.
			pdialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
				@Override
				public void onCancel(DialogInterface dialog) {
					GStoreActivity.this.finish();
				}
			});
			pdialog.setCancelable(true);
			pdialog.setMax(100);
			pdialog.setTitle("正在请求中");
			pdialog.setMessage("正在处理中");
			pdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pdialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// Writes the outer field rather than returning the list; the String result is unused,
			// so null is returned.
			list=getData("310100");
			
			return null;
		}

		@Override
		protected void onCancelled() {
			
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {


			try {
				// If building the adapter throws, the error is only logged. The dismiss call below
				// sits outside the try block, so the spinner closes either way.
				speciallist.setAdapter(new StoresListAdapter(GStoreActivity.this,list,speciallist,viewPre));
				speciallist.setOnItemClickListener(new AdapterView.OnItemClickListener(){

					@Override
					public void onItemClick(AdapterView<?> parent, View v,int position, long id)
					{
						
					}});
			} catch (Exception e) {
			
				Log.i("获取列表", "错误", e);
			}
			pdialog.dismiss();
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			System.out.println("" + values[0]);
		}

	}
	
}
