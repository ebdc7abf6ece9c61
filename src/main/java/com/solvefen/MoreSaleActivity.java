/*
 * Shows a list of promotions fetched from the server, with buttons that open other screens.
 * onCreate sets the layout and starts PageTask, whose constructor shows a cancelable spinner.
 * doInBackground fills the list field through getData off the UI thread, and onPostExecute binds
 * that list to the ListView and dismisses the spinner. Tapping a row copies the chosen promotion's
 * fields into the orderinfo and promotion preferences, then opens ShowPromotionActivity.
 */
package com.solvefen;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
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
import com.util.PromotionListAdapter;
import com.util.WebUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MoreSaleActivity extends BaseActivity {
	private Button cancelbtn;
	private ListView speciallist;
	/**
	 * Written by doInBackground and read in onPostExecute; AsyncTask runs onPostExecute on the UI
	 * thread only after doInBackground has returned.
	 */
	private List<Promotion> list;
	/**
	 * Kept as a field so onDestroy can reach the task's spinner.
	 */
	private PageTask task;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        viewPre=super.getPX();
    	// A non-empty prefix from getPX selects the hdpi layout.
    	if(!viewPre.equals("")){
        	setContentView(R.layout.hdpi_carrentalspecial);
        }else{
        	setContentView(R.layout.carrentalspecial);
        }
        
        Button carrentalbtn = (Button) findViewById(R.id.carrentalbtn);
        carrentalbtn.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
        		Intent intent = new Intent(MoreSaleActivity.this, AvisActivity.class);
        		intent.setFlags(Intent. FLAG_ACTIVITY_SINGLE_TOP); 
            	startActivity(intent);	        		
        	}
        });
        Button storebtn = (Button) findViewById(R.id.storebtn);
        storebtn.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
				try{   
    				Intent intent = new Intent(MoreSaleActivity.this, StoresActivity.class);
    				intent.setFlags(Intent. FLAG_ACTIVITY_SINGLE_TOP); 
	            	startActivity(intent);	        		
	        }catch(Exception e) { Log.i("启动错误","错误",e);
	        	}        	    	
        	}
        });
        Button morebtn = (Button) findViewById(R.id.morebtn);
        morebtn.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
        		Intent intent = new Intent(MoreSaleActivity.this, MoreInfoActivity.class);
        		intent.setFlags(Intent. FLAG_ACTIVITY_SINGLE_TOP); 
            	startActivity(intent);	        		
        	}
        });
        
        // Opens the same screen as carrentalbtn.
        cancelbtn = (Button) findViewById(R.id.cancelbtn);
        cancelbtn.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
        		Intent intent = new Intent(MoreSaleActivity.this, AvisActivity.class);
        		intent.setFlags(Intent. FLAG_ACTIVITY_SINGLE_TOP); 
            	startActivity(intent);	        		
        	}
        });
        speciallist = (ListView) findViewById(R.id.speciallist);
        // Built in onCreate on the UI thread because its constructor shows a dialog; the field is
        // therefore set before onDestroy can run.
        task = new PageTask(this);
  	    // 此句导致运行doInBackground()
  	    task.execute();
               
    }

    @Override
    protected void onDestroy() {
    	// The spinner's window goes with this screen's (also when the screen is turned); the
    	// dismiss in onPostExecute then does nothing.
    	task.pdialog.dismiss();
    	super.onDestroy();
    }
    
    private List<Promotion> getData() {
    	// The stored car time is read only to be logged.
    	SharedPreferences orderinfo = getSharedPreferences("orderinfo", Context.MODE_PRIVATE);
		String cartime=orderinfo.getString("getCartime", "");
		Log.v("列表页面获取",cartime);
        List<Promotion> list = new ArrayList<Promotion>();
        @SuppressWarnings("unchecked")
		List<Map> requestlist = WebUtil.GetPromotionList();
        // Each server map becomes one Promotion. The ""+ concatenation turns an absent value into
        // the text "null", so a map without promotionimage yields an image of "null".
        for(int i=0;i<requestlist.size();i++){
        	@SuppressWarnings("unchecked")
			Map infoMap=requestlist.get(i);
        	Log.v("获取到促销的图片是",infoMap.get("promotionimage")+"图片");
        	list.add(new Promotion(""+infoMap.get("promotionimage"),
        			""+infoMap.get("promotioncode"),""+infoMap.get("promotionname"),""+infoMap.get("promotiondetail")
        			,""+infoMap.get("sharedes"),""+infoMap.get("startdate"),""+infoMap.get("enddate"),
        			""+infoMap.get("ftpname"),""+infoMap.get("ftpid")));
        }
        return list;
     
	}
    
    /**
     * Resets four keys of the promotion preferences to empty strings, each through its own edit
     * and synchronous commit.
     */
    public void setPromotionInfo(String promotioncode,String promotionname,String ftpname,String ftpid,String sharedes,String startdate,String enddate,String promotiondetail){
		SharedPreferences promotioninfo = getSharedPreferences("promotion", Context.MODE_PRIVATE);
		promotioninfo.edit().putString("salesid", "").commit();
		promotioninfo.edit().putString("firmpact", "").commit();
		promotioninfo.edit().putString("category", "").commit();
		promotioninfo.edit().putString("merchentname", "").commit();
	}
    
    class PageTask extends AsyncTask<String, Integer, String> {
    	ProgressDialog pdialog;
    	public PageTask(Context context){
    		pdialog = new ProgressDialog (context,R.style.dialog);
	        pdialog.setButton("cancel", new DialogInterface.OnClickListener(){
	        	public void onClick(DialogInterface dialog, int i){
	        		dialog.cancel();
	        	}
	        });
	        //监听取消事件
	    	pdialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
	    		public void onCancel(DialogInterface d){
	    			// Cancelling ends the screen without cancelling the task; onDestroy then
	    			// dismisses the spinner.
	    			finish();
	    		}
	    	});
	    	//设置是否可以按退回键取消
	    	pdialog.setCancelable(true);
	    	pdialog.setMax(100);
	    	pdialog.setTitle("正在请求中");   
	    	pdialog.setMessage("正在处理中");
	    	pdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    	pdialog.show();
	    }

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
		
		
		@Override
		protected String doInBackground(String... params) {
			// Runs on the worker thread, so the network fetch in getData stays off the UI thread.
			list = getData();
				return null;

		}

		@Override
		protected void onPostExecute(String result) {
			try{
            	// The adapter receives the list, the ListView itself and the viewPre prefix.
            	speciallist.setAdapter(new PromotionListAdapter(MoreSaleActivity.this,list,speciallist,viewPre));
            	speciallist.setOnItemClickListener(new OnItemClickListener() {

                    public void onItemClick(AdapterView<?> parent, final View view,
                            int position, long id) {
                    	// The cast assumes the adapter returns Promotion objects for its
                    	// positions.
                    	Promotion p=(Promotion)speciallist.getItemAtPosition(position);	
                    	
                    	// Each key is committed separately, so each line is its own synchronous
                    	// write.
                    	SharedPreferences orderinfo = getSharedPreferences("orderinfo", Context.MODE_PRIVATE);
        				orderinfo.edit().putString("pname", p.getPromotionname()).commit();
        				orderinfo.edit().putString("pdetails", p.getPromotiondetail()).commit();
        				orderinfo.edit().putString("sharedes", p.getSharedes()).commit();
        				orderinfo.edit().putString("saleid", p.getPromotioncode()).commit();
        				orderinfo.edit().putString("ftpid", p.getFtpid()).commit();

                    	// salesid and ftpid are among the keys setPromotionInfo resets.
                    	SharedPreferences promotion = getSharedPreferences("promotion", Context.MODE_PRIVATE);
        				promotion.edit().putString("salesid", p.getPromotioncode()).commit();
        				promotion.edit().putString("ftpid", p.getFtpid()).commit();
        				
        				Log.v("点击获取的ftpid是",p.getFtpid()+"结束");
        				Log.v("点击获取的saleid是",p.getPromotioncode()+"结束");
                    	Intent intent = new Intent(MoreSaleActivity.this, ShowPromotionActivity.class);
                    	intent.setFlags(Intent. FLAG_ACTIVITY_SINGLE_TOP); 
                    	startActivity(intent);	        		
                    }
                });
            	Log.v("speciallist的数量",speciallist.getChildCount()+"结束");
        	 }catch(Exception e) { 
    			 Log.i("获取列表","错误",e);
    		 }
			// Sits after the try block, so the spinner closes even when binding the list throws.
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
