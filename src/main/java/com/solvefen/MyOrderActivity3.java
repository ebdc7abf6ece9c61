/*
 * Shows the stored user's orders of one kind as a list under a row of tab buttons. onCreate
 * inflates the layout, wires the cancel button to close the screen and the three tabs to start
 * MyOrderActivity, MyOrderActivity2 or this class, then calls getData in place and hands the
 * result to a MyOrderAdapter. getData reads the user id from the "user" preferences, asks
 * WebUtil.GetOrderList for order maps and turns each map into a MyOrder. The inner PageTask shows
 * a spinner dialog while it reloads the shared list field on a worker thread.
 */
package com.solvefen;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.dtm.MyOrder;
import com.util.MyOrderAdapter;
import com.util.WebUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyOrderActivity3 extends BaseActivity {
	private Button promotionbtn,businessusersbtn,merchantbtn, cancelbtn;

	private ListView orderlist;
	private List<MyOrder> list;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// viewPre is not assigned in this class, so it relies on BaseActivity having set this
		// inherited field to a non-null value before this line; both branches inflate
		// ordermanager_complete.
		if (!viewPre.equals("")){
			setContentView(R.layout.ordermanager_complete);
		}else{
			setContentView(R.layout.ordermanager_complete);
		}
		
		cancelbtn = (Button)findViewById(R.id.cancelbtn);
		cancelbtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				MyOrderActivity3.this.finish();
			}});
				
		promotionbtn = (Button)findViewById(R.id.promotionbtn);
		businessusersbtn = (Button)findViewById(R.id.businessusersbtn);
		merchantbtn = (Button)findViewById(R.id.merchantbtn);
		promotionbtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MyOrderActivity3.this, MyOrderActivity.class);
				// SINGLE_TOP reuses a target that is already on top of the task rather than
				// stacking another copy; setFlags replaces any other flags.
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			}
		});
		businessusersbtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MyOrderActivity3.this, MyOrderActivity2.class);
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			}
		});
		merchantbtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// This tab opens this same class, so with SINGLE_TOP the current instance is
				// reused while it is on top, and onCreate with its getData call is skipped.
				Intent i = new Intent(MyOrderActivity3.this, MyOrderActivity3.class);
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			}
		});
		orderlist = (ListView)this.findViewById(R.id.orderlist);
		// getData returns only after the WebUtil request completes, so the screen is filled before
		// onCreate ends.
		list = this.getData("brand");
		orderlist.setAdapter(new MyOrderAdapter(this,list,orderlist,viewPre));
		orderlist.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the tapped view changes colour; position and id are not used and no
				// selection is stored.
				view.setBackgroundColor(getResources().getColor(R.color.blue));
			}
			
		});
			
		
		
	}
	
	class PageTask extends AsyncTask<String,Integer,String>{
		public PageTask(Context context){
			// The dialog is shown from the constructor, so it appears when a PageTask is created,
			// not when it executes.
			pdialog = new ProgressDialog(context,ProgressDialog.STYLE_SPINNER);
			 
			// The button's cancel() triggers the cancel listener, which finishes this activity.
			pdialog.setButton("cancel", new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int i) {
			        dialog.cancel();
			    }
			    });
			 
			pdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			    public void onCancel(DialogInterface dialog) {
			            MyOrderActivity3.this.finish();
			    }
			});
			 
			pdialog.setCancelable(true);
			pdialog.setMax(100);
			pdialog.setTitle("正在请求中");
			pdialog.setMessage("正在处理中");
			pdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pdialog.show();
		}
		ProgressDialog pdialog;
		 
		
		@Override
		protected void onCancelled() {
		        super.onCancelled();
		}
		
		
		@Override
		protected String doInBackground(String... params) {
			
			// Replaces the activity's list field from a worker thread and returns null; the
			// adapter is not given the new list here.
			list = getData("brand");
			
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
		        // Runs on the UI thread after the background step and only closes the dialog.
		        pdialog.dismiss();
		}

		@Override
		protected void onPreExecute() {
		}
		
		@Override
		protected void onProgressUpdate(Integer... values){
		        System.out.println(values[0]+"");
		}
	}
	
	/**
	 * Builds a fresh list each call; orderby is not passed on to the request.
	 */
	private List<MyOrder> getData(String orderby){
		List<MyOrder> list = new ArrayList<MyOrder>();
		SharedPreferences user = getSharedPreferences("user",MODE_PRIVATE);
		// An empty default id is sent when no userid has been stored.
		String userid = user.getString("userid", "");
		// The second argument "2" is what separates this query from MyOrderActivity2's "3"; "1"
		// and "1000" are shared by both.
		List<Map> requestlist = WebUtil.GetOrderList(userid , "2" , "1" , "1000");
		// Each returned map becomes one MyOrder in the same order, and a missing key leaves that
		// field null.
		for(int i=0;i<requestlist.size();i++){
			Map<String,String> infoMap = requestlist.get(i);
			list.add(new MyOrder(infoMap.get("orderid"), infoMap.get("ordercode"), infoMap.get("offercarshop"), infoMap.get("returncarshop"), infoMap.get("modelname") ,infoMap.get("businesstype"), infoMap.get("orderstate"), infoMap.get("offerdate"), infoMap.get("returndate"), infoMap.get("totalamt"), infoMap.get("totalcount"), infoMap.get("appstate")));
		}
		
		return list;
	}
}
