/*
 * Drives a booking screen where the user picks a pick-up date, time and city, a return city, and a
 * rental length counted in days or in hours, and the return date and time are derived from these
 * choices. onCreate builds the view and loads both city lists from the SQLite helper. It then
 * restores the last choices from the "orderinfo" preferences through initValues and wires every
 * button and row. Each change to the pick-up moment or the length ends in dealTimeAndDate, which
 * rewrites the return date and time buttons from the pick-up buttons and the current mode. dealSub
 * copies what the buttons show back into "orderinfo" before the screen hands off to the promotion
 * page, login or car selection, so a later visit can restore it. The view fields are the shared
 * state: the date, time and city buttons hold the values as text, and other methods parse them
 * back.
 */
package com.solvefen;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.util.ArrayUtil;
import com.util.DBHelper;
import com.util.DateConvertUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DriveOtherActivity extends BaseActivity {
	
	private TextView moresaleinfo;    //更多促销信息
	private LinearLayout upcartimeline;    //取车时间楼层
	private LinearLayout downcartimeline;  //交车时间楼层
	private LinearLayout upcityline;    //取车地点楼层
	private LinearLayout downcityline;   //交车地点楼层
	private LinearLayout forsaleline;    //促销楼层
	private Button returnbtn;
	
	private Button submitbtn;    //提交订单
	String selectedHint="您选择的是：";
	/**
	 * initCities overwrites both arrays with city names from the database. The pick-up city dialog
	 * lists selfcities, the return city dialog lists helpcities, and the tapped index is looked up
	 * in the same array.
	 */
	private CharSequence[] helpcities = {"北京","杭州"};
	private CharSequence[] selfcities = {"北京","杭州"};
	private CheckBox dayBox;                  //按天计算
	private CheckBox hourBox;                 //按小时计算
	private Button addBtn;
	private Button cutBtn;
	private Button onYearBtn;
	private Button onTimeBtn;
	private Button nextYearBtn;
	private Button nextTimeBtn;
	private Button onCityBtn;
	private Button nextCityBtn;
	private TextView timeTxt;
	private TextView usercartime;           //用车时间
	/**
	 * Rows of the two city tables as maps with "cityname" and "citycode" keys, filled once by
	 * initCities. The name-to-code lookups below search these in memory instead of querying again.
	 */
	private List<Map<String,String>> helpCityList; 
	private List<Map<String,String>> selfCityList; 
	/**
	 * Store lookups below search maps keyed by "name", "storecode" and "storetype".
	 */
	private List<Map<String,String>> offerStoreNamesList;
	private List<Map<String,String>> returnStoreNamesList;
	private DBHelper db;
	private String upCityId;
	private String selectUpCity;
	private String downCityId;
	private String selectDownCity;
	/**
	 * Current city codes for pick-up and return. initValues replaces them with the codes of saved
	 * cities, and each city dialog pick updates them. Their database id decides which entry a
	 * dialog shows as checked.
	 */
	private String upCityCode="310100";
	private String downCityCode="80";
	int position;
	ArrayAdapter<String> adapter01;
	ArrayAdapter<String> adapter02;
	/**
	 * Order matters here. initValues must run before the listeners on addBtn, cutBtn, onYearBtn,
	 * onTimeBtn, onCityBtn and nextCityBtn are attached, because those fields are only assigned
	 * inside it. db must exist before initCities and initValues, since both query it.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getPX comes from BaseActivity, and a non-empty result picks the high-density layout.
        // Both layouts have to carry the same view ids, because every findViewById below assumes
        // them.
        viewPre = super.getPX();
        if (!viewPre.equals("")) {
			setContentView(R.layout.hdpi_chauffeur);
		} else {
			setContentView(R.layout.chauffeur);
		}
        
        upcartimeline = (LinearLayout) this.findViewById(R.id.upcartimeline);
        downcartimeline = (LinearLayout) this.findViewById(R.id.downcartimeline);
        upcityline = (LinearLayout)this.findViewById(R.id.upcityline);
        downcityline = (LinearLayout) this.findViewById(R.id.downcityline);
        //租车
        Button carrentalbtn = (Button) findViewById(R.id.carrentalbtn);
        carrentalbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // FLAG_ACTIVITY_SINGLE_TOP reuses the target screen if it is already on top of
                    // the stack rather than stacking a second copy.
                    Intent i = new Intent(DriveOtherActivity.this, AvisActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    DriveOtherActivity.this.startActivity(i);
                } catch (Exception e) {
                    // A failed launch is only logged, so the tap then does nothing visible.
                    Log.i("启动错误", "错误", e);
                }
            }
        });
        //网点
        Button storebtn = (Button) findViewById(R.id.storebtn);
        storebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i = new Intent(DriveOtherActivity.this, StoresActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    DriveOtherActivity.this.startActivity(i);
                } catch (Exception e) {
                    Log.i("启动错误", "错误", e);
                }
            }
        });
        
      //更多的按钮
        Button morebtn = (Button) findViewById(R.id.morebtn);
        morebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	Intent i = new Intent(DriveOtherActivity.this, MoreInfoActivity.class);
            	i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                DriveOtherActivity.this.startActivity(i);
                                 
            }
        });

	 //用车时长的标签（天数或者小时）
		usercartime = (TextView)this.findViewById(R.id.usercartime);
		// Three preferences files are used: "promotion" for where the promotion screen was opened
		// from, "orderinfo" for the booking choices, and "user" for login state.
		SharedPreferences promotioninfo = this.getSharedPreferences("promotion", Context.MODE_PRIVATE);
		promotioninfo.edit().putString("toWhere","other").commit();
		//租车网站
		returnbtn = (Button)this.findViewById(R.id.returnbtn);
		returnbtn.setOnClickListener(new View.OnClickListener() {
		 @Override
		 public void onClick(View view) {
		    Intent i = new Intent(DriveOtherActivity.this, RentOnlineActivity.class);
		    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    DriveOtherActivity.this.startActivity(i);
		 }	
		});
		//初始化数据库
		db = new DBHelper(this);
		// initCities fills the lists and arrays that initValues and the city dialogs read, so it
		// runs first.
		initCities();
		initValues ();
		
		//促销通知
		forsaleline = (LinearLayout)this.findViewById(R.id.forsaleline);
		// The promotion row and the more-promotions text do the same three steps: record the
		// origin, save the current choices, then open NewForSaleActivity.
		forsaleline.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
        	SharedPreferences promotioninfo = DriveOtherActivity.this.getSharedPreferences("promotion", Context.MODE_PRIVATE);	
       		promotioninfo.edit().putString("toWhere","other").commit();
       		dealSub();
            Intent i = new Intent(DriveOtherActivity.this, NewForSaleActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            DriveOtherActivity.this.startActivity(i);
           
          }
		});
		moresaleinfo =(TextView)this.findViewById(R.id.moresaleinfo);
		moresaleinfo.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
        	SharedPreferences promotioninfo = DriveOtherActivity.this.getSharedPreferences("promotion", Context.MODE_PRIVATE);   
    		promotioninfo.edit().putString("toWhere","other").commit();
    		dealSub();
            Intent i = new Intent(DriveOtherActivity.this, NewForSaleActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            DriveOtherActivity.this.startActivity(i);
           
          }
		});
		/**                         
		 * 关于租车筛选条件的事件
		 */
		addBtn.setOnClickListener( new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The length exists only as the text of timeTxt, a number followed by the unit of
				// the current mode. Each handler strips that unit and parses the rest, and
				// parseInt throws if anything but digits remains.
				String nowtime = (timeTxt.getText()+"").trim();
				Integer currentlimit=0;
				if(dayBox.isChecked()){
					nowtime=nowtime.replaceAll("天", "");
					currentlimit=Integer.parseInt(nowtime);
				}else{
					nowtime=nowtime.replaceAll("小时", "");
					currentlimit=Integer.parseInt(nowtime);
				}				
				// Day mode has no upper bound. Hour mode steps by 2 only while below 6, so from
				// the 2 hours set on switching the values go 2, 4, 6 and then stay at 6.
				if(dayBox.isChecked()){
					currentlimit+=1;
				}else{
					if(currentlimit<6&&currentlimit>=0){
						currentlimit+=2;
					}						
				}			
				if(dayBox.isChecked()){
					timeTxt.setText(currentlimit+"天");
				}else{
					timeTxt.setText(currentlimit+"小时");
				}
				// The new length is saved at once so initValues can restore it, and then the
				// return moment is recomputed from it.
				SharedPreferences orderinfo = DriveOtherActivity.this.getSharedPreferences("orderinfo", Context.MODE_PRIVATE);
				orderinfo.edit().putString("currentlimit",currentlimit+"").commit();
				// This reads back the value just committed to the preferences.
				Log.v("更改currentlimit", orderinfo.getString("currentlimit", "")+"结束");
				dealTimeAndDate(currentlimit);
			}
		
		});
		
		cutBtn.setOnClickListener( new Button.OnClickListener() {
			@Override
			public void onClick(View v) {	
				String nowtime = (timeTxt.getText()+"").trim();
				Integer currentlimit=0;
				if(dayBox.isChecked()){
					nowtime=nowtime.replaceAll("天", "");
					currentlimit=Integer.parseInt(nowtime);
				}else{
					nowtime=nowtime.replaceAll("小时", "");
					currentlimit=Integer.parseInt(nowtime);
				}
				//已经是最小值时不再减少
				if(dayBox.isChecked()){
					// The lower bounds mirror the add button. Days stop at 1. Hours step down by 2
					// but never from 2 or 0, so 6 goes to 4, then 2, and stays there.
					if(currentlimit!=1){
						currentlimit-=1;
					}
				}else{
					if(currentlimit!=0&&currentlimit!=2){
						currentlimit-=2;
					}							
				}

				if(dayBox.isChecked()){
					timeTxt.setText(currentlimit+"天");
				}else{
					timeTxt.setText(currentlimit+"小时");
				}					
				SharedPreferences orderinfo = DriveOtherActivity.this.getSharedPreferences("orderinfo", Context.MODE_PRIVATE);
				orderinfo.edit().putString("currentlimit",currentlimit+"").commit();
				dealTimeAndDate(currentlimit);
			}
		
		});
		//取车时间的日期选择对话框
		upcartimeline.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
        	   // Tapping the pick-up row opens a date picker and then, once a date is chosen, a
        	   // time picker, so both parts of the pick-up moment are set in one pass. The
        	   // onYearBtn and onTimeBtn listeners below repeat this same chain.
        	   Calendar calendar = Calendar.getInstance();
       			DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener(){
       				@Override
       				public void onDateSet(DatePicker datePicker, int year, int monthOfYear,int dayOfMonth) {
       					// DatePicker months are zero-based, hence the +1. Month and day are
       					// zero-padded so onYearBtn always reads yyyy-MM-dd, the shape the split on
       					// "-" below and dealTimeAndDate rely on.
       					String monthStr = (monthOfYear+1)+"";
       					String dayStr = dayOfMonth+"";
       					if(monthStr.length()==1){
       						monthStr = "0"+monthStr;
       					}
       					if(dayStr.length()==1){
       						dayStr = "0"+dayStr;
       					}
       					// The date is written before the time is picked. Cancelling the time
       					// dialog therefore keeps the new date with the old time, and the return
       					// moment is not recomputed.
       					onYearBtn.setText(year+"-"+monthStr+"-"+dayStr);
       					Calendar calendar = Calendar.getInstance();
       					TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
       						@Override
       						public void onTimeSet(TimePicker timePicker, int hourOfDay,int minute) {  
       							// The length is read from timeTxt when the time is confirmed, not
       							// when the dialog opens.
       							String nowtime = (timeTxt.getText()+"").trim();
       							 Integer currentlimit=0;
       							if(dayBox.isChecked()){
       								nowtime=nowtime.replaceAll("天", "");
       								currentlimit=Integer.parseInt(nowtime);
       							}else{
       								nowtime=nowtime.replaceAll("小时", "");
       								currentlimit=Integer.parseInt(nowtime);
       							}	
       							// The toast is decided on the raw minute: picking 0, 10 or 20
       							// shows nothing, while 37 shows it before being snapped to 40.
       							if(minute%10!=0){
									Toast.makeText(getApplicationContext(), "日期自动设置整点", Toast.LENGTH_SHORT).show();
								}
       							// Minutes are snapped to a multiple of ten: 37 → 40, 45 → 40, 15 →
       							// 10, 7 → 10, 3 → 0, and anything above 55 gives :00 of the next
       							// hour (23:57 gives 00:00 of the next day). Exactly 10 falls
       							// through every branch unchanged.
       							if(minute>55){
       								minute=0;
       								// Passing 23 wraps the hour to 0 and moves onYearBtn on by one
       								// day. DateConvertUtils.getNDaysLater receives the date with "
       								// 00:00" appended, and its result replaces the button text.
       								if(++hourOfDay==24){
       									hourOfDay=0;
       									onYearBtn.setText(DateConvertUtils.getNDaysLater(1, onYearBtn.getText()+" 00:00","day"));
       								}
       							}else if(minute%10>5&&minute>10){
       								minute=minute+10-minute%10;						
       							}else if(minute%10<=5&&minute>10){
       								minute=minute-(minute%10);		
       							}else if(minute<10){
       								if(minute>5){
       									minute=10;
       								}else{
       									minute=0;
       								}
       								
       							}					
       							// Hours and minutes are zero-padded so onTimeBtn reads HH:mm, the
       							// shape the time picker preset and dealTimeAndDate split on ":".
       							String hourStr = hourOfDay+"";
       							if(hourStr.length()==1){
       								hourStr = "0"+hourStr;
       							}
       							//设置前面的0
       							String minuteStr = minute+"";
       							if(minuteStr.length()==1){
       								minuteStr = "0"+minuteStr;
       							}
       							onTimeBtn.setText(hourStr+":"+minuteStr);
       							// The return moment is rebuilt from the new pick-up moment with
       							// the unchanged length.
       							dealTimeAndDate(currentlimit);
       						}
       					};
       					   					
       					// The time picker opens on the time already shown and falls back to the
       					// current clock only when onTimeBtn is empty. The final true asks for
       					// 24-hour mode.
       					String dateval = onTimeBtn.getText()+"";
       					TimePickerDialog dlg;
       					if(!dateval.equals("")){
       						String hour = dateval.split(":")[0];
       						String min = dateval.split(":")[1];
       						dlg = new TimePickerDialog(DriveOtherActivity.this,timeListener,Integer.parseInt(hour),Integer.parseInt(min),true);
       					}else{
       						dlg = new TimePickerDialog(DriveOtherActivity.this,timeListener,calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),true);
       					}
       					
       									
       					dlg.show();
       				}
       			};
       			
    			// onYearBtn is expected to hold yyyy-MM-dd. Its month is turned back to zero-based
    			// for DatePickerDialog, and today's date is used only when the button is empty.
    			String yearval = onYearBtn.getText()+"";
    			DatePickerDialog dlg;
    			//默认使用按钮上已有的日期
    			if(!yearval.equals("")){
    				String year = yearval.split("-")[0];
    				String month = yearval.split("-")[1];
    				String day = yearval.split("-")[2];
    				dlg = new DatePickerDialog(DriveOtherActivity.this,dateListener, Integer.parseInt(year), Integer.parseInt(month)-1, Integer.parseInt(day));
    			}else{
    				dlg = new DatePickerDialog(DriveOtherActivity.this,dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    			}
    					
    			dlg.show();
           }
		});
		//取车日期按钮的日期对话框
				onYearBtn.setOnClickListener(new View.OnClickListener() {
		           @Override
		           public void onClick(View view) {
		        	   // This is the same date-then-time chain as the pick-up row, opened from the
		        	   // date button, including the minute snapping and the day roll-over at
		        	   // midnight.
		        	   Calendar calendar = Calendar.getInstance();
		       			DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener(){
		       				@Override
		       				public void onDateSet(DatePicker datePicker, int year, int monthOfYear,int dayOfMonth) {
		       					String monthStr = (monthOfYear+1)+"";
		       					String dayStr = dayOfMonth+"";
		       					if(monthStr.length()==1){
		       						monthStr = "0"+monthStr;
		       					}
		       					if(dayStr.length()==1){
		       						dayStr = "0"+dayStr;
		       					}
		       					onYearBtn.setText(year+"-"+monthStr+"-"+dayStr);
		       					Calendar calendar = Calendar.getInstance();
		       					TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
		       						@Override
		       						public void onTimeSet(TimePicker timePicker, int hourOfDay,int minute) {  
		       							String nowtime = (timeTxt.getText()+"").trim();
		       							 Integer currentlimit=0;
		       							if(dayBox.isChecked()){
		       								nowtime=nowtime.replaceAll("天", "");
		       								currentlimit=Integer.parseInt(nowtime);
		       							}else{
		       								nowtime=nowtime.replaceAll("小时", "");
		       								currentlimit=Integer.parseInt(nowtime);
		       							}	
		       							if(minute%10!=0){
											Toast.makeText(getApplicationContext(), "日期自动设置整点", Toast.LENGTH_SHORT).show();
										}
		       							// Same snapping rule as the pick-up row: 58 becomes :00 of
		       							// the next hour, 24 becomes 20, and 26 becomes 30.
		       							if(minute>55){
		       								minute=0;
		       								if(++hourOfDay==24){
		       									hourOfDay=0;
		       									onYearBtn.setText(DateConvertUtils.getNDaysLater(1, onYearBtn.getText()+" 00:00","day"));
		       								}
		       							}else if(minute%10>5&&minute>10){
		       								minute=minute+10-minute%10;						
		       							}else if(minute%10<=5&&minute>10){
		       								minute=minute-(minute%10);		
		       							}else if(minute<10){
		       								if(minute>5){
		       									minute=10;
		       								}else{
		       									minute=0;
		       								}
		       								
		       							}		
		       							String hourStr = hourOfDay+"";
		       							if(hourStr.length()==1){
		       								hourStr = "0"+hourStr;
		       							}
		       							//设置前面的0
		       							String minuteStr = minute+"";
		       							if(minuteStr.length()==1){
		       								minuteStr = "0"+minuteStr;
		       							}
		       							onTimeBtn.setText(hourStr+":"+minuteStr);
		       							dealTimeAndDate(currentlimit);
		       						}
		       					};
		       					
		       					String dateval = onTimeBtn.getText()+"";
		       					TimePickerDialog dlg;
		       					if(!dateval.equals("")){
		       						String hour = dateval.split(":")[0];
		       						String min = dateval.split(":")[1];
		       						dlg = new TimePickerDialog(DriveOtherActivity.this,timeListener,Integer.parseInt(hour),Integer.parseInt(min),true);
		       					}else{
		       						dlg = new TimePickerDialog(DriveOtherActivity.this,timeListener,calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),true);
		       					}
		       											
		       					dlg.show();
		       				}
		       			};
		       			
		    			String yearval = onYearBtn.getText()+"";
		    			DatePickerDialog dlg;
		    			//默认使用按钮上已有的日期
		    			if(!yearval.equals("")){
		    				String year = yearval.split("-")[0];
		    				String month = yearval.split("-")[1];
		    				String day = yearval.split("-")[2];
		    				dlg = new DatePickerDialog(DriveOtherActivity.this,dateListener, Integer.parseInt(year), Integer.parseInt(month)-1, Integer.parseInt(day));
		    			}else{
		    				dlg = new DatePickerDialog(DriveOtherActivity.this,dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		    			}
		    					
		    			dlg.show();
		           }
				});
				//取车时间按钮的日期和时间对话框
				onTimeBtn.setOnClickListener(new View.OnClickListener() {
		           @Override
		           public void onClick(View view) {
		        	   // This is the same date-then-time chain again, opened from the time button,
		        	   // so tapping the time still asks for the date first.
		        	   Calendar calendar = Calendar.getInstance();
		       			DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener(){
		       				@Override
		       				public void onDateSet(DatePicker datePicker, int year, int monthOfYear,int dayOfMonth) {
		       					String monthStr = (monthOfYear+1)+"";
		       					String dayStr = dayOfMonth+"";
		       					if(monthStr.length()==1){
		       						monthStr = "0"+monthStr;
		       					}
		       					if(dayStr.length()==1){
		       						dayStr = "0"+dayStr;
		       					}
		       					onYearBtn.setText(year+"-"+monthStr+"-"+dayStr);
		       					Calendar calendar = Calendar.getInstance();
		       					TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
		       						@Override
		       						public void onTimeSet(TimePicker timePicker, int hourOfDay,int minute) {  
		       							String nowtime = (timeTxt.getText()+"").trim();
		       							 Integer currentlimit=0;
		       							if(dayBox.isChecked()){
		       								nowtime=nowtime.replaceAll("天", "");
		       								currentlimit=Integer.parseInt(nowtime);
		       							}else{
		       								nowtime=nowtime.replaceAll("小时", "");
		       								currentlimit=Integer.parseInt(nowtime);
		       							}	
		       							if(minute%10!=0){
											Toast.makeText(getApplicationContext(), "日期自动设置整点", Toast.LENGTH_SHORT).show();
										}
		       							// At 23:56 the hour becomes 0 and the date button moves to
		       							// the next day before onTimeBtn is written.
		       							if(minute>55){
		       								minute=0;
		       								if(++hourOfDay==24){
		       									hourOfDay=0;
		       									onYearBtn.setText(DateConvertUtils.getNDaysLater(1, onYearBtn.getText()+" 00:00","day"));
		       								}
		       							}else if(minute%10>5&&minute>10){
		       								minute=minute+10-minute%10;						
		       							}else if(minute%10<=5&&minute>10){
		       								minute=minute-(minute%10);		
		       							}else if(minute<10){
		       								if(minute>5){
		       									minute=10;
		       								}else{
		       									minute=0;
		       								}
		       								
		       							}	
		       							String hourStr = hourOfDay+"";
		       							if(hourStr.length()==1){
		       								hourStr = "0"+hourStr;
		       							}
		       							//设置前面的0
		       							String minuteStr = minute+"";
		       							if(minuteStr.length()==1){
		       								minuteStr = "0"+minuteStr;
		       							}
		       							onTimeBtn.setText(hourStr+":"+minuteStr);
		       							dealTimeAndDate(currentlimit);
		       						}
		       					};
		       					
		       					String dateval = onTimeBtn.getText()+"";
		       					TimePickerDialog dlg;
		       					if(!dateval.equals("")){
		       						String hour = dateval.split(":")[0];
		       						String min = dateval.split(":")[1];
		       						dlg = new TimePickerDialog(DriveOtherActivity.this,timeListener,Integer.parseInt(hour),Integer.parseInt(min),true);
		       					}else{
		       						dlg = new TimePickerDialog(DriveOtherActivity.this,timeListener,calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),true);
		       					}
		       									
		       					dlg.show();
		       				}
		       			};
		       			
		    			String yearval = onYearBtn.getText()+"";
		    			DatePickerDialog dlg;
		    			//默认使用按钮上已有的日期
		    			if(!yearval.equals("")){
		    				String year = yearval.split("-")[0];
		    				String month = yearval.split("-")[1];
		    				String day = yearval.split("-")[2];
		    				dlg = new DatePickerDialog(DriveOtherActivity.this,dateListener, Integer.parseInt(year), Integer.parseInt(month)-1, Integer.parseInt(day));
		    			}else{
		    				dlg = new DatePickerDialog(DriveOtherActivity.this,dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		    			}
		    					
		    			dlg.show();
		           }
				});
				//取车的城市选择
				upcityline.setOnClickListener(new View.OnClickListener() {
					 @Override
					 public void onClick(View view) {	
						 // The stored pick-up code is turned into its local database id, and id
						 // minus one is used as the checked position in selfcities, so the row
						 // with _id 1 is treated as the first entry. If no row matches, the id is
						 // empty and Integer.parseInt throws.
						 upCityId= getCityIdByCityCode(upCityCode);
						 Log.v("upcityid是", upCityId);
						 AlertDialog.Builder builder = new AlertDialog.Builder(DriveOtherActivity.this);
				           // The positive button carries the cancel label and only dismisses,
				           // which leaves upCityCode unchanged.
				           builder.setTitle("选择城市").setIcon(R.drawable.ic_launcher).setCancelable(true).setPositiveButton("取消",
				           new DialogInterface.OnClickListener() {
				           @Override
				           public void onClick(DialogInterface dialog, int which) {
				           dialog.dismiss();
				           }
				           }).setSingleChoiceItems(selfcities,Integer.parseInt(upCityId)-1, new DialogInterface.OnClickListener() {
						    @Override
						   public void onClick(DialogInterface dialog, int which) {
						                       //设置按钮的显示信息 
						    	onCityBtn.setText(selfcities[which]);
						    	// The code comes from the in-memory selfCityList and is empty when
						    	// the name has no entry there.
						    	upCityCode=getSelfCityCodeByCityName(selfcities[which]+"");
						    	dialog.dismiss();
				           }
						        
							   });
						       AlertDialog dlg = builder.create();
						       dlg.show();
							}
						 
						 });
				//选择取车的城市
				onCityBtn.setOnClickListener(new View.OnClickListener() {
					 @Override
					 public void onClick(View view) {	
						 // This opens the same dialog as the pick-up city row, but from the city
						 // button itself.
						 upCityId= getCityIdByCityCode(upCityCode);
						 Log.v("upcityid是", upCityId);
						 AlertDialog.Builder builder = new AlertDialog.Builder(DriveOtherActivity.this);
				           builder.setTitle("选择城市").setIcon(R.drawable.ic_launcher).setCancelable(true).setPositiveButton("取消",
				           new DialogInterface.OnClickListener() {
				           @Override
				           public void onClick(DialogInterface dialog, int which) {
				           dialog.dismiss();
				           }
				           }).setSingleChoiceItems(selfcities,Integer.parseInt(upCityId)-1, new DialogInterface.OnClickListener() {
						    @Override
						   public void onClick(DialogInterface dialog, int which) {
						                       //设置按钮的显示信息 
						    	onCityBtn.setText(selfcities[which]);
						    	upCityCode=getSelfCityCodeByCityName(selfcities[which]+"");
						    	dialog.dismiss();
				           }
						        
							   });
						       AlertDialog dlg = builder.create();
						       dlg.show();
							}
						 
						 });
				//交车的城市选择
				downcityline.setOnClickListener(new View.OnClickListener() {
					 @Override
					 public void onClick(View view) {	
						 // Return cities come from the help-city table, so both the id lookup and
						 // the listed array differ from the pick-up dialog. The same id-minus-one
						 // preselection applies, and an empty id fails the same way.
						 downCityId = getHelpCityIdByHelpCityCode(downCityCode);
						 AlertDialog.Builder builder = new AlertDialog.Builder(DriveOtherActivity.this);
				           builder.setTitle("选择城市").setIcon(R.drawable.ic_launcher).setCancelable(true).setPositiveButton("取消",
				           new DialogInterface.OnClickListener() {
				           @Override
				           public void onClick(DialogInterface dialog, int which) {
				           dialog.dismiss();
				           }
				           }).setSingleChoiceItems(helpcities,Integer.parseInt(downCityId)-1, new DialogInterface.OnClickListener() {
				           @Override
				          public void onClick(DialogInterface dialog, int which) {
				          		                //设置按钮的显示信息 
				           	nextCityBtn.setText(helpcities[which]);
				           	// getHelpCityCodeByCityName gives an empty code for a name missing
				           	// from helpCityList.
				           	downCityCode=getHelpCityCodeByCityName(helpcities[which]+"");
				           	Log.v("选中的下车城市", downCityCode);
				           dialog.dismiss();
				           }              
				          });
				           AlertDialog dlg = builder.create();
				           dlg.show();
						 }
				 
					 });
				//选择交车的城市
				nextCityBtn.setOnClickListener(new View.OnClickListener() {
					 @Override
					 public void onClick(View view) {	
						 // This opens the same dialog as the return city row.
						 downCityId = getHelpCityIdByHelpCityCode(downCityCode);
						 AlertDialog.Builder builder = new AlertDialog.Builder(DriveOtherActivity.this);
				           builder.setTitle("选择城市").setIcon(R.drawable.ic_launcher).setCancelable(true).setPositiveButton("取消",
				           new DialogInterface.OnClickListener() {
				           @Override
				           public void onClick(DialogInterface dialog, int which) {
				           dialog.dismiss();
				           }
				           }).setSingleChoiceItems(helpcities,Integer.parseInt(downCityId)-1, new DialogInterface.OnClickListener() {
				           @Override
				          public void onClick(DialogInterface dialog, int which) {
				          		                //设置按钮的显示信息 
				           	nextCityBtn.setText(helpcities[which]);
				           	downCityCode=getHelpCityCodeByCityName(helpcities[which]+"");
				           	Log.v("选中的下车城市", downCityCode);
				           dialog.dismiss();
				           }              
				          });
				           AlertDialog dlg = builder.create();
				           dlg.show();
						 }
				 
					 });
				//提交订单						 
				submitbtn = (Button)this.findViewById(R.id.submitbtn);
				submitbtn.setOnClickListener(new Button.OnClickListener(){
				 @Override
				 public void onClick(View v) {	
					 // These lookups reassign the same fields initValues already set, before
					 // dealSub reads the date, time and city buttons.
					 dayBox = (CheckBox)findViewById(R.id.daybox);
					 hourBox = (CheckBox)findViewById(R.id.hourbox);
					 addBtn = (Button)findViewById(R.id.addbtn);
				     cutBtn = (Button)findViewById(R.id.cutbtn);
					 timeTxt = (TextView)findViewById(R.id.timetxt);
					 onYearBtn = (Button) findViewById(R.id.onyearbtn);
					 onTimeBtn = (Button) findViewById(R.id.ontimebtn);
					 nextYearBtn = (Button) findViewById(R.id.nextyearbtn);
					 nextTimeBtn = (Button) findViewById(R.id.nexttimebtn);  
					 onCityBtn = (Button)findViewById(R.id.oncity);   
				 	 nextCityBtn = (Button)findViewById(R.id.nextcity); 
				 	 // Saving happens before the login check, so the choices outlast a detour
				 	 // through the login screen.
				 	 dealSub();
					 //拿到SharePrefrence记录用户登录的信息
					 SharedPreferences user = DriveOtherActivity.this.getSharedPreferences("user", Context.MODE_PRIVATE);
					 String userId = user.getString("userid","");
					 // towhere is written to the "user" file before either branch, whether login
					 // or car selection follows.
					 user.edit().putString("towhere","selectCar").commit();
						 // An empty userid counts as logged out. FLAG_ACTIVITY_CLEAR_TOP clears
						 // activities above an existing instance of the target from the task.
						 if(userId.equals("")){
							 Intent i = new Intent(DriveOtherActivity.this,LoginAcivity.class);
							 i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							 startActivity(i);
						 }else{
						 Intent i = new Intent(DriveOtherActivity.this,SelectCarActivity.class);
						 i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						 startActivity(i);
				}		
			}});
	}
	
	/**
	 * 保存取还车的时间和城市：提交前，以及去优惠页之前（回来时 initValues 据此恢复）
	 */
	public void dealSub() {
				 	 //获得取车和还车的时间和地点信息
				 	 String getCartime = onYearBtn.getText()+" "+onTimeBtn.getText();
					 String returnCar = nextYearBtn.getText()+" "+nextTimeBtn.getText();
					 String getCarCity = onCityBtn.getText()+"";
					 // The place values hold the same city text as the city values.
					 String getCarPlace = onCityBtn.getText()+"";
					 String returnCarCity = nextCityBtn.getText()+"";
					 String returnCarPlace = nextCityBtn.getText()+"";
					 // City names become codes through the in-memory lists, and a name not found
					 // there is saved as an empty code.
					 String offercity = getSelfCityCodeByCityName(getCarCity);
					 Log.v("选车的城市代码是", offercity+"结束");
					 String returncity = getHelpCityCodeByCityName(returnCarCity);
					 Log.v("还车的城市代码是", returncity+"结束");
					 SharedPreferences orderinfo = DriveOtherActivity.this.getSharedPreferences("orderinfo", Context.MODE_PRIVATE);
					 // Every key gets its own edit and commit, so each one is written
					 // synchronously in turn.
					 orderinfo.edit().putString("getCarCity",getCarCity).commit();
					 orderinfo.edit().putString("returnCarCity",returnCarCity).commit();
					 orderinfo.edit().putString("getCartime",getCartime).commit();
					 orderinfo.edit().putString("returnCar",returnCar).commit();
					 orderinfo.edit().putString("getCarPlace",getCarPlace).commit();
					 orderinfo.edit().putString("returnCarPlace",returnCarPlace).commit();
					 orderinfo.edit().putString("offercity",offercity).commit();
					 orderinfo.edit().putString("returncity",returncity).commit();
		 // 取车城市的本地 id：确认订单页按它取出行贴士
		 getSharedPreferences("upCityId", MODE_PRIVATE).edit().putString("upCityId", getCityIdByCityCode(offercity)).commit();
	}
	
	/**
	 * Reads both city tables into lists of name and code maps. Through the +"" a null column is
	 * stored as the text "null", so the lookups never get a null name. Both cursors are closed
	 * after both loops, and then the dialog arrays are rebuilt from the lists' "cityname" values.
	 */
	public void initCities () {   //从sqlite获取各个城市的列表 
		Cursor c = db.selectHelpCity();
		offerStoreNamesList = new ArrayList<Map<String,String>>();
		helpCityList = new ArrayList<Map<String,String>>();
		while(c.moveToNext()){
			Map<String,String> m = new HashMap<String,String>();
			m.put("cityname", c.getString(c.getColumnIndex("cityname"))+"");
			m.put("citycode", c.getString(c.getColumnIndex("citycode"))+"");
			helpCityList.add(m);
		}
		Cursor sc = db.selectCity();
		selfCityList = new ArrayList<Map<String,String>>();
		while(sc.moveToNext()){
			Map<String,String> m = new HashMap<String,String>();
			m.put("cityname", sc.getString(sc.getColumnIndex("cityname"))+"");
			m.put("citycode", sc.getString(sc.getColumnIndex("citycode"))+"");
			selfCityList.add(m);
		}
		c.close();
		sc.close();
		
		//将城市列表转换为数组
		helpcities=ArrayUtil.ListToStringArray(helpCityList,"cityname");
		selfcities=ArrayUtil.ListToStringArray(selfCityList,"cityname");

	}
	//根据城市名称得到城市code
	public String getHelpCityCodeByCityName (String name) {
		// Does a linear search of helpCityList by exact name and returns the first match's code,
		// or an empty string when nothing matches. A duplicate name after the first is never
		// reached.
		for(int i=0;i<helpCityList.size();i++){
			Map<String,String> m = helpCityList.get(i);
			if(m.get("cityname").equals(name)){
				return ""+m.get("citycode");
			}
		}
		return "" ;
	}
	/**
	 * Runs the same search over selfCityList, the pick-up cities, and logs the code it finds.
	 */
	public String getSelfCityCodeByCityName (String name) {
		for(int i=0;i<selfCityList.size();i++){
			Map<String,String> m = selfCityList.get(i);
			if(m.get("cityname").equals(name)){
				Log.v("找到城市了", m.get("citycode")+"结束");
				return ""+m.get("citycode");
			}
		}
		return "" ;
	}
	/**
	 * Searches whichever store list is passed by its "name" entry and returns the first match's
	 * "storecode", or an empty string.
	 */
	public String getStoreCodeByStoreName (List<Map<String,String>> storeNamesList,String name) {
		for(int i=0;i<storeNamesList.size();i++){
			Map<String,String> m = storeNamesList.get(i);
			if( m.get("name").equals(name)){
				return ""+m.get("storecode");
			}
		}
		return "" ;
	}
	/**
	 * Appending "" turns a missing name into "null" before equals, and a missing storetype comes
	 * back as "null". With no match the result is an empty string.
	 */
	public String getReturnStoreTypeByStoreName (String name) {
		for(int i=0;i<returnStoreNamesList.size();i++){
			Map<String,String> m = returnStoreNamesList.get(i);
			if( (m.get("name")+"").equals( name)){
				return m.get("storetype")+"";
			}
		}
		return "" ;
	}
	/**
	 * Does the same lookup over offerStoreNamesList. With the empty list initCities sets, it
	 * returns an empty string.
	 */
	public String getOfferStoreTypeByStoreName (String name) {
		for(int i=0;i<offerStoreNamesList.size();i++){
			Map<String,String> m = offerStoreNamesList.get(i);
			if((m.get("name")+"").equals( name)){
				return m.get("storetype")+"";
			}
		}
		return "" ;
	}
	//页面初始化操作
	
	public void initValues () {
		// onCreate's listeners use the fields assigned here, so this must run before they are
		// attached. It also expects db and the city lists to be ready.
		SharedPreferences orderinfo = this.getSharedPreferences("orderinfo", Context.MODE_PRIVATE);
		 dayBox = (CheckBox)findViewById(R.id.daybox);
		 hourBox = (CheckBox)findViewById(R.id.hourbox);
		 addBtn = (Button)findViewById(R.id.addbtn);
	     cutBtn = (Button)findViewById(R.id.cutbtn); 
		 timeTxt = (TextView)findViewById(R.id.timetxt);
		 
		Log.v("刚进来aaaa",orderinfo.getString("box", "")+"结束");
		// A missing or "hour" mode means hour mode, and any other stored value means day mode. The
		// choice is written back, so later reads find "hour" or "day". Only day mode changes the
		// usercartime label here.
		if("".equals(orderinfo.getString("box", ""))||orderinfo.getString("box", "").equals("hour")){
			hourBox.setChecked(true);
			 orderinfo.edit().putString("box","hour").commit();
		}else{
			dayBox.setChecked(true);
			orderinfo.edit().putString("box","day").commit();
			usercartime.setText("用车天数");
		}
	     
		 //天数和小时两个选项互斥，切换时重置用车时长
		 dayBox.setOnClickListener(new View.OnClickListener() {
		 	@Override
		 	 public void onClick(View view) {
		 		// Both boxes are set explicitly so that exactly one stays checked, even when the
		 		// already-checked box is tapped again.
		 		hourBox.setChecked(false);
		 		dayBox.setChecked(true);
		 		SharedPreferences orderinfo = DriveOtherActivity.this.getSharedPreferences("orderinfo", Context.MODE_PRIVATE);
		 		orderinfo.edit().putString("box","day").commit();
		 		timeTxt.setText("1天");
				dealTimeAndDate(1);
				orderinfo.edit().putString("currentlimit","1").commit();
				usercartime.setText("用车天数");
		 	
		 	}});
		 hourBox.setOnClickListener(new View.OnClickListener() {
			 	@Override
			 	 public void onClick(View view) {
			 		hourBox.setChecked(true);
			 		dayBox.setChecked(false);
			 		SharedPreferences orderinfo = DriveOtherActivity.this.getSharedPreferences("orderinfo", Context.MODE_PRIVATE);
			 		orderinfo.edit().putString("box","hour").commit();
			 		timeTxt.setText("2小时");
					dealTimeAndDate(2);
					orderinfo.edit().putString("currentlimit","2").commit();
					usercartime.setText("用车小时");
			 	}});
		 onYearBtn = (Button) findViewById(R.id.onyearbtn);
		 onTimeBtn = (Button) findViewById(R.id.ontimebtn);
		 nextYearBtn = (Button) findViewById(R.id.nextyearbtn);
		 nextTimeBtn = (Button) findViewById(R.id.nexttimebtn);  
		 onCityBtn = (Button)findViewById(R.id.oncity);   
	 	 nextCityBtn = (Button)findViewById(R.id.nextcity);  
	 	 //获得取车和还车的起点和城市选择记录信息以及时间信息
	 	 String getCartime = orderinfo.getString("getCartime", "");
	 	 String returnCar = orderinfo.getString("returnCar", "");
		 String getCarCity = orderinfo.getString("getCarCity", "");
		 String returnCarCity = orderinfo.getString("returnCarCity", "");
		 String currentlimit = orderinfo.getString("currentlimit", "");   //根据用户的选择重新计算时间
		 String box = orderinfo.getString("box", "");
		 Log.v("刚进来获取returnCar是",returnCar+"结束");
		 Log.v("刚进来获取getCartime是",getCartime+"结束");	
		 // Saved city names go back onto the buttons and are mapped to codes through database
		 // queries, not the in-memory lists, so the dialogs preselect the saved cities.
		 if(!"".equals(getCarCity)){
			onCityBtn.setText(getCarCity);
			upCityCode = getCityCodeByCityName(getCarCity);
		 }
		 if(!"".equals(returnCarCity)){
			nextCityBtn.setText(returnCarCity);
			downCityCode = getCityCodeByHelpCityName(returnCarCity);
		 }    
		 // When either saved moment is missing, the pick-up date defaults to
		 // DateConvertUtils.getDateAfter(now, 2) and the return moment is computed for a length of
		 // 2. onTimeBtn keeps the text from the layout.
		 if(getCartime.equals("")||returnCar.equals("")){
			 Date date=new Date();  
	    	    date=DateConvertUtils.getDateAfter(date, 2);         
	    	   SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	    	   // The formatted text is yyyy-MM-dd HH:mm, and only the date part before the space
	    	   // stays on onYearBtn.
	    	   String today=sdf.format(date);
	    	   onYearBtn.setText(today);	  
	    	   String todaystr=today.split(" ")[0];
	    	   String year = todaystr.split("-")[0];
	    	   String month = todaystr.split("-")[1];
	    	   String day = todaystr.split("-")[2];
	    	   if(month.length()==1){
	    		   month="0"+month;
	    	   }
	    	   if(day.length()==1){
	    		   day="0"+day;
	    	   }
	    	   onYearBtn.setText(year+"-"+month+"-"+day);
		       dealTimeAndDate(2);
		 }else{          
			 // The saved pick-up moment splits on the space into date and time. returnCar is only
			 // checked for emptiness, because the return buttons are recomputed, not restored.
			 String yeartxt = getCartime.split(" ")[0];
			 String datetxt = getCartime.split(" ")[1];
			 onYearBtn.setText(yeartxt);					
			 onTimeBtn.setText(datetxt); 
			 // The saved length is shown in the unit of the saved mode, with an empty mode
			 // counting as hours, and it drives the return computation. Without a saved length the
			 // return uses 2, and timeTxt keeps its layout text.
			 if(!"".equals(currentlimit)&&box.equals("day")){
				 timeTxt.setText(currentlimit+"天");
				 dealTimeAndDate(Integer.parseInt(currentlimit));
			 }
			 if(!"".equals(currentlimit)&&(box.equals("hour")||box.equals(""))){
				 timeTxt.setText(currentlimit+"小时");
				 dealTimeAndDate(Integer.parseInt(currentlimit));
			 } 
			 if("".equals(currentlimit)){
				 dealTimeAndDate(2);
			 }
				 
		 }			 	
	}
	/**
	 * Fills nextYearBtn and nextTimeBtn from the pick-up buttons and the length n. It expects the
	 * pick-up texts as yyyy-MM-dd and HH:mm, and it changes nothing when neither box is checked.
	 */
	public void dealTimeAndDate (Integer n) {
		if(dayBox.isChecked()){
			// A one-day rental returns 8 hours after pick-up, so a pick-up at 09:00 returns at
			// 17:00 on the same date. The "all" result is split on a space into date and time.
			if(n==1){
				String dateStr = onYearBtn.getText()+" "+onTimeBtn.getText();									
				String[] dateArray = DateConvertUtils.getNHoursLater(8, dateStr,"all").split(" ");									
				String year=dateArray[0].split("-")[0];
				String month=dateArray[0].split("-")[1];
				String day=dateArray[0].split("-")[2];									
				if(month.length()==1){
				month="0"+month;
				}
				if(day.length()==1){
				day="0"+day;
				}									
				nextYearBtn.setText(year+"-"+month+"-"+day);
				String nexthour = dateArray[1].split(":")[0];
				if(nexthour.length()==1){
				nexthour = "0"+nexthour;
				}
				String nextmin = dateArray[1].split(":")[1];
				if(nextmin.length()==1){
				nextmin = "0"+nextmin;
				}
				nextTimeBtn.setText(nexthour+":"+nextmin);						
			}else{

				// Longer rentals count the pick-up day as day one, so 3 days moves the date by 2:
				// a pick-up on day D returns on day D+2. The return time shown is fixed at 20:00.
				Integer offsetDays=n-1;
				String dateStr = onYearBtn.getText()+" "+onTimeBtn.getText();									
				String yearTxt = DateConvertUtils.getNDaysLater(offsetDays, dateStr,"day");									
				String year=yearTxt.split("-")[0];
				String month=yearTxt.split("-")[1];
				String day=yearTxt.split("-")[2];
				if(month.length()==1){
					month="0"+month;
				}
				if(day.length()==1){
					day="0"+day;
				}
				nextYearBtn.setText(year+"-"+month+"-"+day);
				String datetxt = DateConvertUtils.getNDaysLater(offsetDays, dateStr,"hour");									
				String hour = datetxt.split(":")[0];
				if(hour.length()==1){
					hour = "0"+hour;
				}
				String min = datetxt.split(":")[1];
				if(min.length()==1){
					min = "0"+min;
				}
				//以day为精度的默认是在20:00
				nextTimeBtn.setText("20"+":"+"00");
			}									
		}else if(hourBox.isChecked()){
			// Hour mode adds n hours. The date and the time come from two DateConvertUtils calls,
			// "day" and "hour", and are then zero-padded. A pick-up at 14:00 for 4 hours returns
			// at 18:00 on the same date.
			String dateStr = onYearBtn.getText()+" "+onTimeBtn.getText();
			Log.v("datestr是", dateStr);							
			String yearTxt = DateConvertUtils.getNHoursLater(n, dateStr,"day");
			String year=yearTxt.split("-")[0];
			String month=yearTxt.split("-")[1];
			String day=yearTxt.split("-")[2];
			if(month.length()==1){
				month="0"+month;
			}
			if(day.length()==1){
				day="0"+day;
			}
			nextYearBtn.setText(year+"-"+month+"-"+day);
			String datetxt = DateConvertUtils.getNHoursLater(n, dateStr,"hour");									
			String hour = datetxt.split(":")[0];
			String min = datetxt.split(":")[1];					
			if(hour.length()==1){
				hour = "0"+hour;
			}
			if(min.length()==1){
				min = "0"+min;
			}
			nextTimeBtn.setText(hour+":"+min);
		}
		
	}
	//根据城市的code得到本地城市的id
		public String getCityIdByCityCode(String cityCode) {
			// Walks the cursor and keeps the _id of the last matching row, or an empty string when
			// the code has no row. The city dialogs parse this value, so an empty result there
			// throws.
			Cursor c = db.getCityIdByCityCode(cityCode);
			String id="";
			while(c.moveToNext()){
				id=c.getString(c.getColumnIndex("_id"))+"";
			}
			c.close();
			return id;
		}
		
		//根据城市名称得到本地城市的code
				public String getCityCodeByCityName(String cityName) {
					// Uses the same cursor pattern to return the last matching row's citycode, or
					// an empty string.
					Cursor c = db.getCityCodeByCityName(cityName);
					String citycode="";
					while(c.moveToNext()){
						citycode=c.getString(c.getColumnIndex("citycode"))+"";
					}
					c.close();
					return citycode;
				}
				//根据还车城市名称得到城市的code
				public String getCityCodeByHelpCityName(String cityName) {
					// Does the same lookup as above, against the return-city table.
					Cursor c = db.getCityCodeByHelpCityName(cityName);
					String citycode="";
					while(c.moveToNext()){
						citycode=c.getString(c.getColumnIndex("citycode"))+"";
					}
					c.close();
					return citycode;
				}
		//通过还车城市的code获取城市的id
		public String getHelpCityIdByHelpCityCode(String helpcityCode) {
			// Return-city counterpart of getCityIdByCityCode, which also logs the id it finds.
			Cursor c = db.getHelpCityIdByHelpCityCode(helpcityCode);
			String id="";
			while(c.moveToNext()){
				id=c.getString(c.getColumnIndex("_id"))+"";
			}
			c.close();
			Log.v("获取的城市id是", id+"结束");
			return id;
		}
		//通过还车城市的名称获取城市的id
				public String getHelpCityIdByHelpCityName(String helpcityName) {
					// Looks up a return city by name instead of code and gives an empty string
					// when no row matches.
					Cursor c = db.getHelpCityIdByHelpCityName(helpcityName);
					String id="";
					while(c.moveToNext()){
						id=c.getString(c.getColumnIndex("_id"))+"";
					}
					c.close();
					Log.v("获取的城市id是", id+"结束");
					return id;
				}
}
