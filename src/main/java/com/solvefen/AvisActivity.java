/*
 * Runs the app's start screen: it picks a layout, sends a one-time install ping, and wires each
 * tile to open another screen, most of them only after a connectivity check that also prompts the
 * user when offline. At start it either offers to remove the package found by isOldAppExist,
 * compares the server's version and record counts with the local database, or, when offline with
 * an empty table, calls DatabaseUtil.initData. A data refresh runs in PageTask off the UI thread.
 * It downloads city and store lists through WebUtil and writes them into the shared DBHelper. The
 * list fields carry fetched data from the fetch helpers to the insert loops, and the Back key or
 * an exit dialog ends the whole process.
 */
package com.solvefen;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solvefen.book.MainActivity;
import com.mobclick.android.MobclickAgent;
import com.util.DBHelper;
import com.util.DatabaseUtil;
import com.util.WebUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class AvisActivity extends BaseActivity {
	/**
	 * Shared database helper; onCreate, isDataExit and checkNewVersion each replace it with a new
	 * DBHelper, and PageTask closes it when a refresh ends.
	 */
	private DBHelper db;
	/**
	 * Filled by getHelpCityDate (and selfCityList by getSelfCityDate); null when the fetch
	 * returned null, in which case the insert loops skip that list.
	 */
	private List<Map<String, String>> helpCityList;
	private List<Map<String, String>> selfCityList;
	/**
	 * Holds only the store list of the city last processed; each pass of the city loops overwrites
	 * it.
	 */
	private List<Map<String, String>> storeList;
	private Button storebtn ;//自驾门店按钮
	private Button travle_tip;
	private Button morebtn;//更多信息
	private LinearLayout  telorder;//电话预约
	private LinearLayout onavis;
	/**
	 * Sends one GET to the fixed ad URL; getResponseCode is what actually performs the request,
	 * and the code is only printed. Errors are printed and swallowed, so a failed ping does not
	 * stop onCreate.
	 */
	public void activateAd(){
		URL infoUrl;
		try {
			infoUrl = new URL("http://eagleasp.adsame.com/s?z=eagleasp&c=1937&l=2627");
            HttpURLConnection httpConnection = (HttpURLConnection)infoUrl.openConnection();
            int  res = httpConnection.getResponseCode(); 
            
            System.out.println(res+"______________");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           this.requestWindowFeature(Window.FEATURE_NO_TITLE);
           // getPX comes from BaseActivity; any non-empty result selects the high-density layout,
           // an empty one the default layout.
           viewPre = super.getPX();
           if(!viewPre.equals("")){
        	   setContentView(R.layout.hdpi_main);
           }else{
        	   setContentView(R.layout.main);
           }
           
           SharedPreferences issetupinfo = getSharedPreferences("issetup", MODE_PRIVATE);
           // An empty stored value means no earlier launch has written the marker, so this block
           // runs once until the app's preferences are cleared.
           if(issetupinfo.getString("issetup", "").equals("")){
        	   WebUtil.setStateType(1, this);
        	   // The marker is committed before activateAd runs, so the ping is not repeated on later
        	   // launches even when this one fails.
        	   issetupinfo.edit().putString("issetup", "yes").commit();
        	   activateAd();//调用激活广告
           }
           telorder = (LinearLayout)findViewById(R.id.telorder);//电话预定
           // Shows the booking number with a call button; the CALL action dials straight away
           // rather than opening the dialer, which needs the call-phone permission.
           telorder.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(AvisActivity.this);
				builder.setIcon(android.R.drawable.ic_dialog_info);
				builder.setTitle("提示");
				builder.setMessage("预订电话: 400 000 0000");
				builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						AvisActivity.this.startActivity(new Intent("android.intent.action.CALL",Uri.parse("tel:4000000000")));
					}
				});
				builder.setNegativeButton("取消", null);
				builder.create().show();
			}
		});
           
           onavis =(LinearLayout)findViewById(R.id.onavis);
           onavis.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// NetWorkStatus itself shows the no-network dialog when it returns false, so the
				// tap does nothing else in that case.
				Boolean isNet = NetWorkStatus();
				if(isNet){
					Intent i = new Intent(AvisActivity.this,AboutAvisActivty.class);
					// CLEAR_TOP reuses an existing instance of the target in the task and removes
					// the screens above it instead of stacking another copy; the other tiles do
					// the same.
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
			}
		});
           db = new DBHelper(this);
           // Exactly one of three start paths runs: when the package checked by isOldAppExist is
           // installed, the uninstall dialog; otherwise, online, the version and count check;
           // otherwise, offline, a local load only if a table is empty. When offline,
           // NetWorkStatus also shows its settings prompt before the local check.
           if(isOldAppExist()){
        	   AlertDialog(AvisActivity.this);
           }else
           if(NetWorkStatus()){
	           //检查是否有新版本
	           	checkNewVersion();
           }else{
        	   if(!isDataExit()){
        		   initAllData();
        	   }
           }
           
           storebtn = (Button)this.findViewById(R.id.storebtn);
           storebtn.setOnClickListener(new View.OnClickListener()
           {
   			@Override
   			public void onClick(View arg0) 
   			{
   				// Errors while starting the store screen are logged and dropped, so this tap does
   				// not take the start screen down.
   				try
   				{
   					Boolean isNet = NetWorkStatus();
					if(isNet){
						Intent i = new Intent(AvisActivity.this,StoresActivity.class);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
					}
				} catch (Exception e) {
					Log.i("启动错误","错误",e);
				}
   			}
   		});
           
           travle_tip = (Button) this.findViewById(R.id.travel_tip);//出行帖士触发
           travle_tip.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens MainActivity without a network check, unlike the other tiles.
				Intent i = new Intent(AvisActivity.this,MainActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				
			}
		});
           
        
           morebtn = (Button)this.findViewById(R.id.morebtn);
           morebtn.setOnClickListener(new View.OnClickListener()
           {
   			@Override
   			public void onClick(View arg0) 
   			{
   				Boolean isNet = NetWorkStatus();
				if(isNet){
					Intent i = new Intent(AvisActivity.this,MoreInfoActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
   			}
   		});
           
           LinearLayout carrental = (LinearLayout)this.findViewById(R.id.carrental);
           carrental.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0)
			{
				Boolean isNet = NetWorkStatus();
				if(isNet){
					Intent i = new Intent(AvisActivity.this,RentOnlineActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
			}
		});
           //MyAvis通道
           LinearLayout myavis = (LinearLayout)this.findViewById(R.id.myavis);
           myavis.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences infoshop = getSharedPreferences("user",
						MODE_PRIVATE);
				// An empty userid means no stored login, so the tile opens the login screen; any
				// other value opens the account screen directly. Both routes need a network.
				String userid = infoshop.getString("userid", "");
				if (!"".equals(userid)) {

					Boolean isNet = NetWorkStatus();
					if (isNet) {
						Intent i = new Intent(AvisActivity.this,
								MyAvis.class);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
					}
				}
				else {
					
					Boolean isNet=NetWorkStatus();
					if(isNet)
					{
					    Intent i = new Intent(AvisActivity.this, 
							LoginAcivity.class);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						}
					
				}
			}
		});
           LinearLayout carrentalspecial = (LinearLayout)this.findViewById(R.id.carrentalspecial);
           carrentalspecial.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Boolean isNet=NetWorkStatus();
				if(isNet){
					Intent i = new Intent(AvisActivity.this, 
							MoreSaleActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
			}
		});
    }
    
    /**
     * Offers only a confirm button, which starts the system uninstall of the package that
     * isOldAppExist looks for; the dialog has no cancel button.
     */
    public  void AlertDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("版本提示").setMessage("您已安装最新版本，将卸载旧版本！")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener()
				{
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								uninstall("com.avis");
							}
						});
		builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// A first Back press ends the process instead of just closing the dialog;
				// returning false leaves every other key to the dialog's normal handling.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
					System.exit(0);
				}
				return false;
			}
		});
		builder.show();
	}
	/*
	 * 判断是否安装过旧版
	 */
	public boolean isOldAppExist() {
		boolean flag = false;
		// Walks every installed package and stops at the first name that matches
		// case-insensitively; with no match, or an empty list, the result stays false.
		PackageManager manager = getPackageManager();
		List<PackageInfo> pkgList = manager.getInstalledPackages(0);
		for (int i = 0; i < pkgList.size(); i++) {
			PackageInfo pI = pkgList.get(i);
			if (pI.packageName.equalsIgnoreCase("com.avis")) {
				flag = true;
				break;
			}
		}
		return flag;
	}
	/*
	 * 执行程序的卸载
	 */
	public void uninstall(String packageName) {
		// ACTION_DELETE with a package: URI opens the system's uninstall confirmation; removal
		// happens only if the user accepts there.
		Uri packageURI = Uri.parse("package:"+packageName);
		Intent uninstallIntent = new Intent(Intent.ACTION_DELETE,packageURI);
		startActivity(uninstallIntent);
	}
	/*
	 * 判断数据库中是否为空
	 */
	public boolean isDataExit(){
		// True only when all three tables hold at least one row; one empty table is enough for
		// false. All cursors are closed before returning.
		db = new DBHelper(this);
		Cursor selfC = db.selectCity();
    	Cursor helpC = db.selectHelpCity();
    	Cursor storeC = db.selectStore();
    	boolean exist = selfC.getCount()>0&&helpC.getCount()>0&&storeC.getCount()>0;
    	selfC.close();
    	helpC.close();
    	storeC.close();
    	return exist;
	}
	public void checkNewVersion(){
		/*****************************先做版本号的检查 如果没有新版本再做数据检查******************************/
		db = new DBHelper(this);
		// Local row counts are read first and the cursors closed, so only the three numbers are
		// kept for the comparison below.
		Cursor selfC = db.selectCity();
      	Integer selfCityNum = selfC.getCount();
      	/*****自驾城市及自驾门店数目*****/
      	Cursor helpC = db.selectHelpCity();
      	Integer helpCityNum = helpC.getCount();
      	/****帮驾城市数目*****/
      	Cursor storeC = db.selectStore();
      	Integer storeCNum = storeC.getCount();
      	/****门店数目******/
      	selfC.close();
      	helpC.close();
      	storeC.close();
      	// The reply map is read for the keys version, selfdrivecitynum, helpdrivecitynum and
      	// selfdriverstorenum.
      	Map<String, String>map = WebUtil.GetAndroidLastVersion();
      	// No reply when the service can't be reached: nothing to compare, the start goes on.
      	if(map==null) return;
//      	版本高于当前版本
      	// The remote value must parse as a number. Only values strictly greater than 2.6 count as
      	// newer, e.g. "2.7" prompts and "2.6" does not.
      	double version = Double.parseDouble(map.get("version"));
      	Log.v("当前版本:", version+"");
      	if(version>2.6){//判断是否是最新版本
      		 Log.v("提示","版本不对");
      		AlertDialog.Builder builder = 
				new AlertDialog.Builder(AvisActivity.this);
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setTitle("提示");
			builder.setMessage("有最新版本,是否更新?");
			
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
					// The isupdate flag is committed before the download task starts, so it is
					// already set however the download ends.
					SharedPreferences updateInfo =getSharedPreferences("updateInfo", MODE_PRIVATE);
					updateInfo.edit().putString("isupdate", "yes").commit();
					DownTask task = new DownTask(AvisActivity.this);
					task.execute();
				}

			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
				}

			});
			builder.create().show();
      	}else{
      		Log.v("自驾城市数目", selfCityNum+"");
          	Log.v("网络获取的自驾城市的数目", map.get("selfdrivecitynum"));
          	Log.v("带驾城市数目", helpCityNum+"");
          	Log.v("网络获取的带驾城市的数目", map.get("helpdrivecitynum"));
          	Log.v("自驾门店数目", storeCNum+"");
          	Log.v("网络获取的自驾门店的数目1", map.get("selfdriverstorenum"));
          	/**********************这里是检测城市数据是否有更新 版本号不变的话*****************************/
          	if(!map.get("selfdrivecitynum").equals(selfCityNum+"")||!map.get("helpdrivecitynum").equals(helpCityNum+"")||!map.get("selfdriverstorenum").equals(storeCNum+"")){
          		 Log.v("提示","门店数量不对");
          		AlertDialog.Builder builder = 
    				new AlertDialog.Builder(AvisActivity.this);
    			builder.setIcon(android.R.drawable.ic_dialog_info);
    			builder.setTitle("提示");
    			builder.setMessage("有最新数据,是否更新?");
    			
    			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface arg0, int arg1) {
    					//更新数据
    					PageTask task = new PageTask(AvisActivity.this);
    					task.execute();
    				}

    			});
    			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface arg0, int arg1) {
    				}

    			});
    			builder.create().show();
          	}
      	}
	}
    
    //初始化最新的数据
    public void initNewData(){
    	// Every table is cleared first, so a list whose fetch returns null stays empty afterwards.
    	// This runs from PageTask.doInBackground, off the UI thread.
    	db.clearAllTable();
    	getSelfCityDate();
    	// getHelpCityDate inserts the help cities itself, while getSelfCityDate only fills
    	// selfCityList, so the city and store inserts happen in the loop below.
    	getHelpCityDate();
    	int count = 0;
    	if(selfCityList!=null){
    		for(int i = 0;i<selfCityList.size();i++){
    			Map<String,String>m = selfCityList.get(i);
    			db.insertCity(m.get("name"), m.get("citycode"));
    			String citycode = m.get("citycode");
        		 // One store request per city; a null reply skips that city's stores but keeps its
        		 // city row.
        		 storeList = 
    				WebUtil.GetSelfDriveStores(citycode);
    			if(storeList!=null){
    				for(int j = 0;j<storeList.size();j++){
    	    	   		Map<String,String>sm = storeList.get(j);
    	    	   		db.insertStore(sm.get("storetype"), sm.get("storecode"), sm.get("name")
    	    	   				, sm.get("storeName"),		sm.get("storeimage"), sm.get("address")
    	    	   				,	sm.get("telephone"), citycode, sm.get("fax"), sm.get("remark"));
    	    	   	}
    				// count sums the stores over all cities, e.g. cities with 3 and 5 stores give
    				// 8; it is only printed.
    				count +=storeList.size();
    			}
    			
    		}
    		System.out.println("count="+count);
    		Cursor c = db.selectCity();
    		c.moveToFirst();
    		Log.v("initDate获取selfcity总数",c.getCount()+"结束");
    		c.close();
    	}
    	
    }
    /**
     * Fetches into selfCityList without touching the database; a null reply leaves the field null,
     * which makes the insert loops skip the self-drive cities.
     */
    public void getSelfCityDate(){
    	 selfCityList = WebUtil.GetSelfDriveCities();
    	 if(selfCityList==null) return;
    	 Log.v("selfcitylist的长度是",selfCityList.size()+"结束");
    }
    /**
     * Unlike getSelfCityDate, inserts each help city as soon as it is fetched, so these rows are
     * written even when the self-drive fetch returned null.
     */
    public void getHelpCityDate(){
    	 helpCityList = WebUtil.GetHelpDriveCities();
    	 if(helpCityList==null) return;
    	 for(int i = 0;i<helpCityList.size();i++){
 			Map<String,String>m = helpCityList.get(i);
 			db.insertHelpCity(m.get("name"), m.get("citycode"));
 			
 		}
    	 Log.v("helpCityList的长度是",helpCityList.size()+"结束");
    }
    /**
     * Writes the lists already held in selfCityList and helpCityList, fetching only the per-city
     * stores; it does not clear the tables first, so its rows add to whatever is there.
     */
    public void initData(){
    	if(selfCityList!=null){
    		for(int i = 0;i<selfCityList.size();i++){
    			Map<String,String>m = selfCityList.get(i);
    			db.insertCity(m.get("name"), m.get("citycode"));
    			String citycode = m.get("citycode");
        		 storeList = 
    				WebUtil.GetSelfDriveStores(citycode);
    	    	// The null check sits in the loop condition, so a null store reply just skips the
    	    	// loop for that city.
    	    	for(int j = 0;storeList!=null&&j<storeList.size();j++){
    	    		Map<String,String>sm = storeList.get(j);
    	    		db.insertStore(sm.get("storetype"), sm.get("storecode"), sm.get("name")
    	    				, sm.get("storeName"),		sm.get("storeimage"), sm.get("address")
    	    				,	sm.get("telephone"), citycode, sm.get("fax"), sm.get("remark"));
    	    	}
    		}
    		Cursor c = db.selectCity();
    		c.moveToFirst();
    		Log.v("initDate获取selfcity总数",c.getCount()+"结束");
    		c.close();
    	}
    	if(helpCityList!=null){
    		for(int i = 0;i<helpCityList.size();i++){
    			Map<String,String>m = helpCityList.get(i);
    			db.insertHelpCity(m.get("name"), m.get("citycode"));
    		}
    	}
    }
    /*
     * 初始化全部数据
     */
    public void initAllData(){
		// Delegates to DatabaseUtil; onCreate calls it only when offline and isDataExit reports an
		// empty table.
		DatabaseUtil.initData(this);
	}
    @Override
    public void onResume() {
    	super.onResume();
        // Each MobclickAgent.onResume here is matched by the MobclickAgent.onPause call in onPause
        // below.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
    	super.onPause();
        MobclickAgent.onPause(this);
    }
    
    
    //判断自驾城市、带驾城市数量是否正确，不正确则清空数据
    public Boolean judegeData(){
    	Cursor selfC = db.selectCity();
    	Integer selfCityNum = selfC.getCount();
    	Cursor helpC = db.selectHelpCity();
    	Integer helpCityNum = helpC.getCount();
    	if(selfCityNum!=36){
    		// A failed check wipes every table, not just the one whose count differed.
    		db.clearAllTable();
    		Log.v("提示","自驾城市数量不对");
    		return false;
    	}else if(helpCityNum!=282){
    		db.clearAllTable();
    		Log.v("提示","带驾城市数量不对");
    		return false;
    	}else{
    		selfC.close();
    		helpC.close();
    		return true;
    	}
    }
    /*
       * 将assets中的apk拷出到指定路径的文件
       * */
     public  boolean retrieveApkFromAssets (Context context, String fileName, String path) {
         boolean bRet = false;
         try {
             InputStream is = context.getAssets().open (fileName);
             File file = new File (path);
             file.createNewFile ();
             FileOutputStream fos = new FileOutputStream (file);
             byte[] temp = new byte[1024];
             int i = 0;
             // read returns -1 at the end of the stream, which ends the loop; it returns 0 only
             // for a zero-length buffer, which this one is not.
             while ((i = is.read (temp)) > 0) {
                 fos.write (temp, 0, i );
             }
             fos.close ();
             is.close ();
             return true;
         } catch (IOException e) {
             e.printStackTrace ();
         }
         return bRet;
     }
   //  网络连接判断方法
  	private Boolean NetWorkStatus(){
  		boolean netSataus = false;
  		ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
  	    cwjManager.getActiveNetworkInfo();
  	    if (cwjManager.getActiveNetworkInfo() != null)
  	    {
  	       netSataus = cwjManager.getActiveNetworkInfo().isAvailable();
  	    }
  	    if(netSataus==false){
  	    	AlertDialog.Builder b = new AlertDialog.Builder(this).setTitle("没有可用的网络").setMessage("是否对网络进行设置？");
			b.setPositiveButton("是", new DialogInterface.OnClickListener() { 
			    @Override
			    public void onClick(DialogInterface dialog, int whichButton) {
			        // The explicit component opens the settings app's wireless screen directly
			        // instead of letting the system pick a handler.
			        Intent mIntent = new Intent("/");  
			        ComponentName comp = new ComponentName("com.android.settings",  
			                "com.android.settings.WirelessSettings");  
			        mIntent.setComponent(comp);  
			        mIntent.setAction("android.intent.action.VIEW");  
			        startActivityForResult(mIntent,0);
			    } 
			}).setNeutralButton("否", new DialogInterface.OnClickListener(){

				public void onClick(DialogInterface dialog, int whichButton)
				{
					dialog.cancel();
				}
			}).show();
  	    }
  		return netSataus;
  		
  	}
    //后退时提示是否退出程序
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key is consumed here, so the screen stays until the exit question is
		// answered; other keys go to super below.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(
					this);
			builder.setTitle("提示").setMessage("是否退出程序？").setPositiveButton(
					"确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							// System.exit ends the whole process, not only this screen.
							System.exit(0);
						}
					});
			builder.setNegativeButton("取消", null);
			builder.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    //更新数据
    class PageTask extends AsyncTask<String, Integer, String> 
	{
		ProgressDialog pdialog;
    	public PageTask(Context context)
        {
    		pdialog = new ProgressDialog(context,R.style.dialog);
    		pdialog.setButton("cancel", new android.content.DialogInterface.OnClickListener() {
    		   public void onClick(DialogInterface dialog, int i) {
    			  dialog.cancel();
                       }
    		  });
    		// Cancelling the dialog, by its button or by Back since it is cancelable, finishes
    		// this activity.
    		pdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				/**
				 *对话框被取消时，结束这个Activity
				 */
				@Override
				public void onCancel(DialogInterface dialog) {
					finish();
				}
			});
    		pdialog.setCancelable(true);
    		pdialog.setMax(100);
    		pdialog.setTitle("提示");
    		pdialog.setMessage("正在获取最新数据");
    		pdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    		pdialog.show();
        }
        @Override
        protected String doInBackground(String... params) 
        {
          // Network and database work happen here off the UI thread; the result is null and
          // onPostExecute ignores it.
          AvisActivity.this.initNewData();
          return null;
        }
        @Override
        protected void onCancelled()
        {
        	super.onCancelled();
        }       
        @Override
        protected void onPostExecute(String result) 
        {
        	// Runs on the UI thread after the background work; a failure while showing the
        	// confirmation is logged and the cleanup below still runs.
        	try{
        		AlertDialog.Builder builder = new AlertDialog.Builder(AvisActivity.this);
    			builder.setIcon(android.R.drawable.ic_dialog_info);
    			builder.setTitle("提示");
    			builder.setMessage("您的程序已经更新到最新版本！");
    			builder.setPositiveButton("确认", null);
    			builder.create().show();
    			Log.v("初始化提示", "初始化结束");
        	} catch (Exception e) {
				Log.i("获取列表","错误",e);
			}
        	/*
        	 * 关闭进度条
        	 */
			pdialog.dismiss();
			// Closes the shared helper once the refresh is done.
			db.close();
        }
		@Override
		protected void onPreExecute() {

		}
		@Override
		protected void onProgressUpdate(Integer... values) 
		{
			// Prints only the first value passed to publishProgress.
			System.out.println(values[0]+"");
			
		}
    }
}
