/*
 * Runs a menu screen whose buttons and rows open other screens, plus an update row that compares
 * local table counts and a server version value against what the server reports. If the counts
 * differ and the user confirms, PageTask shows a spinner and runs initNewData on a worker thread.
 * initNewData clears the tables, then refills help-drive cities, self-drive cities and each city's
 * stores from the server, and the task then shows a closing dialog. The db field is assigned only
 * in checkNewVersion, so initNewData and getHelpCityDate rely on that call having run first.
 */
package com.solvefen;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.util.DBHelper;
import com.util.WebUtil;

import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

public class MoreInfoActivity extends BaseActivity {
	private LinearLayout updateonline;
	private LinearLayout aboutavis;
	private LinearLayout advice;
	/**
	 * Reassigned once per self-drive city in initNewData, so after a refresh it holds only the
	 * stores fetched for the last city.
	 */
	private List<Map<String,String>> storeList;
	/**
	 * Filled by getHelpCityDate; null when the server returned no list.
	 */
	private List<Map<String,String>> helpCityList;
	/**
	 * Filled by getSelfCityDate and walked by initNewData; null leaves the city loop skipped.
	 */
	private List<Map<String,String>> selfCityList;
    /**
     * Set only in checkNewVersion; the refresh methods use this same helper and close it when they
     * finish.
     */
    private DBHelper db;
    private LinearLayout weibo;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getPX comes from BaseActivity; an empty result picks the default layout, and any other
        // value picks the hdpi one.
        viewPre=super.getPX();
    	if(!viewPre.equals("")){
            setContentView(R.layout.hdpi_more);
        }else{
        	setContentView(R.layout.more);
        }
        
        Button storebtn = (Button) findViewById(R.id.storebtn);
        storebtn.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
				try{   
    				Intent intent = new Intent(MoreInfoActivity.this, StoresActivity.class);
    				// SINGLE_TOP reuses the target when it is already on top of the task instead
    				// of stacking a copy.
    				intent.setFlags(Intent. FLAG_ACTIVITY_SINGLE_TOP); 
	            	startActivity(intent);	        		
	        }catch(Exception e) { Log.i("启动错误","错误",e);
	        	}    	    	
        	}
        });
        
        Button morebtn = (Button) findViewById(R.id.morebtn);
        morebtn.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
        		// The target is this screen itself, so with SINGLE_TOP, tapping it here delivers
        		// the intent to this instance rather than opening a second one.
        		Intent intent = new Intent(MoreInfoActivity.this, MoreInfoActivity.class);
        		intent.setFlags(Intent. FLAG_ACTIVITY_SINGLE_TOP); 
            	startActivity(intent);	        		
        	}
        });
        
        Button carrentalbtn = (Button) findViewById(R.id.carrentalbtn);
        carrentalbtn.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
        		Intent intent = new Intent(MoreInfoActivity.this, AvisActivity.class);
        		intent.setFlags(Intent. FLAG_ACTIVITY_SINGLE_TOP); 
            	startActivity(intent);	        		
        	}
        });
        
        updateonline = (LinearLayout) findViewById(R.id.updateonline);
        updateonline.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
        		// Any exception, such as a missing server key or a non-numeric version, is dropped
        		// here; dialogs shown before the failure stay up, and any later ones are skipped.
        		try {
        			checkNewVersion();
        		} catch (Exception e) {
				}
        	}
        });
        
        aboutavis = (LinearLayout) findViewById(R.id.aboutavis);
        aboutavis.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
        		Intent intent = new Intent(MoreInfoActivity.this, AboutAvisActivty.class);
        		intent.setFlags(Intent. FLAG_ACTIVITY_SINGLE_TOP); 
            	startActivity(intent);	
        	}
        });
        
        advice = (LinearLayout) findViewById(R.id.advice);
        advice.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
        		Intent intent = new Intent(MoreInfoActivity.this, AdviceActivity.class);
        		intent.setFlags(Intent. FLAG_ACTIVITY_SINGLE_TOP); 
            	startActivity(intent);	
        	}
        });
        
		weibo = (LinearLayout) findViewById(R.id.weibo);
		weibo.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
        		Intent intent = new Intent(MoreInfoActivity.this, WeiboActivity.class);
        		intent.setFlags(Intent. FLAG_ACTIVITY_SINGLE_TOP); 
            	startActivity(intent);	

        	}
        });
		
    }
    
    public void checkNewVersion(){
    	Boolean isupdate=false;
    	// This assignment is what initNewData later relies on; counting happens through three
    	// separate cursors.
    	db=new DBHelper(this);
    	Cursor selfC=db.selectCity();
    	Integer selfCityNum=selfC.getCount();
		 Cursor helpC=db.selectHelpCity();
		 Integer helpCityNum=helpC.getCount();
		 Cursor storeC=db.selectStore();
		 Integer storeCNum=storeC.getCount();
		 // Cursors and helper are closed once the counts are read, before the network call.
		 selfC.close();
		 helpC.close();
		 storeC.close();
		 db.close();
		 
    	// Server values arrive as strings; a missing key yields null, and the equals calls below
    	// then throw NullPointerException, which the click handler swallows.
    	Map<String,String> map=WebUtil.GetAndroidLastVersion();
    	Log.v("自驾城市数目",selfCityNum+"");
    	Log.v("网络获取的自驾城市的数目",map.get("selfdrivecitynum"));
    	
    	Log.v("带驾城市数目",helpCityNum+"");
    	Log.v("网络获取的带驾城市的数目",map.get("helpdrivecitynum"));

    	Log.v("自驾门店数目",storeCNum+"");
    	Log.v("网络获取的自驾门店的数目1",map.get("selfdriverstorenum"));

    	// Counts are compared as text. A local 12 becomes "12", so a server "12" matches but "012"
    	// or "12 " does not. A mismatch in any one of the three triggers the prompt.
    	if (!(map.get("selfdrivecitynum").equals(selfCityNum+"")) || !(map.get("helpdrivecitynum").equals(helpCityNum+"")) || !(map.get("selfdriverstorenum").equals(storeCNum+""))){
    		isupdate=true;
			Log.v("提示","门店数量不对");
    		AlertDialog.Builder builder = new Builder(MoreInfoActivity.this);
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setTitle("提示");
			builder.setMessage("有最新数据,是否更新?");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	            	// On confirm, "yes" is stored under isupdate in the updateInfo preferences.
	            	// PageTask's constructor then shows its spinner at once, and execute starts
	            	// initNewData on a worker thread.
	            	SharedPreferences updateInfo = getSharedPreferences("updateInfo", MODE_PRIVATE);
	            	updateInfo.edit().putString("isupdate", "yes").commit();
	            	PageTask task = new PageTask(MoreInfoActivity.this);
	      	    	task.execute();
	            }
	        });
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	                
	            }
	        });
			builder.create().show();
    	}
    	// A server "2.7" parses to 2.7 and passes the test below, while "2.6" does not. A null
    	// value makes parseDouble throw, which ends this method before any later dialog.
    	String versionString=map.get("version");
    	Double version=Double.parseDouble(versionString);
    	Log.v("当前版本",version+"aa");
    	// This check is independent of the count check, so when both fire, two dialogs are shown,
    	// with the version prompt on top.
    	if (version > 2.6){
    		isupdate=true;
			Log.v("提示","版本不对");
    		AlertDialog.Builder builder = new Builder(MoreInfoActivity.this);
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setTitle("提示");
			builder.setMessage("有最新版本,是否更新?");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	            	SharedPreferences updateInfo = getSharedPreferences("updateInfo", MODE_PRIVATE);
	            	updateInfo.edit().putString("isupdate", "yes").commit();
	            	// DownTask runs instead of PageTask here, after the same preference write.
	            	DownTask task = new DownTask(MoreInfoActivity.this);
	      	    	task.execute();
	            }
	        });
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	                
	            }
	        });
			builder.create().show();
    	}
    	Log.v("提示",isupdate+"门店数量不对");
		
		// Reached with isupdate false only when all counts matched and the version did not pass
		// the threshold.
		if(!isupdate){
			AlertDialog.Builder builder = new Builder(MoreInfoActivity.this);
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setTitle("提示");
			builder.setMessage("已经是最新版本");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	                
	            }
	        });
			builder.create().show();
		}
    	
    }
    
    /**
     * Writes the string's bytes in the platform default charset, replacing any existing file at
     * that path; exceptions are printed and not rethrown.
     */
    public void writeFileSdcard(String fileName,String message){  
        try{  
             FileOutputStream fout = new FileOutputStream(fileName);   
             fout.write(message.getBytes());    
             fout.close();                                                       
        }  
        catch(Exception e){  
             e.printStackTrace();  
        }  
    }
    
    /**
     * Builds Java-like source text, not SQL to run; for example ("A","B",0) gives
     * db.execSql("INSERT INTO tb_city VALUES(0,'A','B');"); with values quoted by single quotes.
     */
    public String makeSelfCityDataFile(String cityname,String citycode,Integer i){
    	return "db.execSql(\"INSERT INTO tb_city VALUES("+i+",'"+cityname+"','"+citycode+"');\");";
    }
    
    /**
     * Same shape for tb_store, with ten values: i first, then the store fields, citycode, a
     * literal NULL and remark.
     */
    public String makeSelfStoreDataFile(String storetype,String storecode,String name,String storeName,String storeimage,String address,String telephone,String citycode,String fax,String remark,Integer i){
    	return "db.execSql(\"INSERT INTO tb_store VALUES("+i+",'"+storetype+"','"+storecode+"','"+storeName+"','"+storeimage+"','"+address+"','"+telephone+"','"+citycode+"',NULL,'"+remark+"');\");";
    }
    
    public String makeHelpStoreDataFile(String cityname,String citycode,Integer i){
    	return "db.execSql(\"INSERT INTO tb_helpcity VALUES("+i+",'"+cityname+"','"+citycode+"');\");";
    }

    /**
     * Runs inside PageTask.doInBackground, off the UI thread, and uses the db helper assigned by
     * checkNewVersion.
     */
    public void initNewData(){
    	StringBuilder selfCityResult = new StringBuilder();
    	StringBuilder selfStoreResult = new StringBuilder();
    	// Tables are emptied before anything is fetched, so a fetch that returns null leaves the
    	// matching table empty.
    	db.clearAllTable();
    	getSelfCityDate();
       	// Help-drive cities are inserted inside getHelpCityDate itself; self-drive cities are
       	// inserted by the loop below.
       	getHelpCityDate();
    	if (selfCityList != null){
    		for (int j = 0; j < selfCityList.size(); j++) {
				Map<String,String> m = selfCityList.get(j);
    			selfCityResult.append(makeSelfCityDataFile(m.get("name"),m.get("citycode"),j));
    			db.insertCity(m.get("name"),m.get("citycode"));
    			String citycode = m.get("citycode");
        	    // One server request per self-drive city. A null result only prints the city code,
        	    // and that city keeps no stores.
        	    storeList= WebUtil.GetSelfDriveStores(citycode);
        	    if (storeList != null){
        	    	for(int i=0;i<storeList.size();i++)   {
        	    		Map<String,String> sm = storeList.get(i);
        	    		db.insertStore(sm.get("storetype"),sm.get("storecode"),sm.get("name"),sm.get("storeName"),sm.get("storeimage"),sm.get("address"),sm.get("telephone"),citycode,sm.get("fax"),sm.get("remark"));
        	    		selfStoreResult.append(makeSelfStoreDataFile(sm.get("storetype"),sm.get("storecode"),sm.get("name"),sm.get("storeName"),sm.get("storeimage"),sm.get("address"),sm.get("telephone"),citycode,sm.get("fax"),sm.get("remark"),j));
        	    	}
        	    }else{
        	    	System.out.println(citycode);
        	    }
    		}  
    		
    		// Re-reads the city table after insertion just to log how many rows it now holds.
    		Cursor c=db.selectCity();
    		c.moveToFirst();	 	
    	    Log.v("initDate获取selfcity总数",c.getCount()+"结束");
    	    c.close();
    	}
    	// The generated text strings are only logged; nothing here executes them.
    	Log.v("自驾城市结果是",selfCityResult.toString());
    	Log.v("自驾门店是",selfStoreResult.toString());
    	db.close();
    }
    
    /**
     * Only fetches and logs; initNewData does the inserting for these cities.
     */
    public void getSelfCityDate(){
        selfCityList = WebUtil.GetSelfDriveCities();
        // A null list from the server (a failed fetch) leaves no cities to insert.
        if (selfCityList == null) return;
        Log.v("selfcitylist的长度是",selfCityList.size()+"结束");
        
    }

	/**
	 * Inserts each help-drive city into the open db; a null list from the server inserts none.
	 */
	public void getHelpCityDate() {
    	// Collects generated text for the log only; the database writes happen through
    	// insertHelpCity.
    	StringBuilder helpCityResult = new StringBuilder();
       	helpCityList = WebUtil.GetHelpDriveCities();
       	if (helpCityList == null) return;
        for (int i=0;i<helpCityList.size();i++) {
			Map<String,String> m = helpCityList.get(i);
        	db.insertHelpCity(m.get("name"),m.get("citycode"));
        	helpCityResult.append(makeHelpStoreDataFile(m.get("name"),m.get("citycode"),i));
        }
        Log.v("结果是",helpCityResult.toString());
        
        Log.v("helpCityList的长度是",helpCityList.size()+"结束");

      }   
    
    /**
     * The constructor shows the spinner immediately, so the task must be built on the UI thread.
     * doInBackground runs the refresh, and onPostExecute reports completion and dismisses the
     * spinner.
     */
    class PageTask extends AsyncTask<String, Integer, String> {
    	ProgressDialog pdialog;
    	public PageTask(Context context){
    		pdialog = new ProgressDialog (context,R.style.dialog);
	        // The button cancels the dialog, which fires the cancel listener below, just as the
	        // back key does.
	        pdialog.setButton("cancel", new DialogInterface.OnClickListener(){
	        	public void onClick(DialogInterface dialog, int i){
	        		dialog.cancel();
	        	}
	        });
	        //监听取消事件
	    	pdialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
	    		public void onCancel(DialogInterface d){
	    			// Cancelling ends the screen; this listener does not cancel the task, so the
	    			// refresh keeps running.
	    			finish();
	    		}
	    	});
	    	//设置是否可以按退回键取消
	    	pdialog.setCancelable(true);
	    	pdialog.setMax(100);
	    	pdialog.setTitle("初始化");   
	    	pdialog.setMessage("正在加载最新的信息");
	    	pdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    	pdialog.show();
	    }

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs on the worker thread; the null result is ignored by onPostExecute.
			initNewData();
				return null;

		}

		@Override
		protected void onPostExecute(String result) {
			// A failure while building the closing dialog is logged, so the spinner dismiss after
			// this block still runs.
			try{
				AlertDialog.Builder builder = new Builder(MoreInfoActivity.this);
				builder.setIcon(android.R.drawable.ic_dialog_info);
				builder.setTitle("提示");
				builder.setMessage("您的程序已经更新到最新版本！");
				builder.setPositiveButton("确认", null);
				builder.create().show();
	    		Log.v("初始化提示","初始化结束");
        	 }catch(Exception e) { 
    			 Log.i("获取列表","错误",e);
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
