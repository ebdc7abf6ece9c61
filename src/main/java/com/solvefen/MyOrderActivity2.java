/*
 * Shows the stored user's orders of one kind as a list under a row of tab buttons. onCreate
 * inflates the layout, wires the cancel button to close the screen and the three tabs to start
 * MyOrderActivity, this class or MyOrderActivity3, then calls getData in place and hands the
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

public class MyOrderActivity2 extends BaseActivity {
	private Button promotionbtn,businessusersbtn,merchantbtn, cancelbtn;
	private ListView orderlist;
	private List<MyOrder> list;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// viewPre is a BaseActivity field, and it must be non-null because equals is called on it
		// and it is later passed to the adapter.
		viewPre = super.getPX();
		// Either branch inflates ordermanager_leases, so every id looked up below comes from that
		// layout.
		if (!viewPre.equals("")){
			setContentView(R.layout.ordermanager_leases);
		}else{
			setContentView(R.layout.ordermanager_leases);
		}
		
		cancelbtn = (Button)findViewById(R.id.cancelbtn);
		cancelbtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				MyOrderActivity2.this.finish();
			}});
				
		promotionbtn = (Button)findViewById(R.id.promotionbtn);
		businessusersbtn = (Button)findViewById(R.id.businessusersbtn);
		merchantbtn = (Button)findViewById(R.id.merchantbtn);
		promotionbtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MyOrderActivity2.this, MyOrderActivity.class);
				// With SINGLE_TOP, a target already on top of the task is reused rather than
				// stacked again; setFlags also clears any other flags on the intent.
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			}
		});
		businessusersbtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Because this screen is usually on top when its own tab is pressed, SINGLE_TOP
				// reuses this instance, and onCreate does not run again, so the list is not
				// reloaded.
				Intent i = new Intent(MyOrderActivity2.this, MyOrderActivity2.class);
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			}
		});
		merchantbtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MyOrderActivity2.this, MyOrderActivity3.class);
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			}
		});
		orderlist = (ListView)this.findViewById(R.id.orderlist);
		// getData returns only after the WebUtil request finishes, so onCreate waits here, and the
		// adapter is built from the finished list.
		list = this.getData("brand");
		orderlist.setAdapter(new MyOrderAdapter(this,list,orderlist,viewPre));
		orderlist.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the tapped row's view is painted; position and id are ignored, and nothing
				// records which row was chosen.
				view.setBackgroundColor(getResources().getColor(R.color.blue));
			}
			
		});
			
		
		
	}
	
	class PageTask extends AsyncTask<String,Integer,String>{
		public PageTask(Context context){
			// The dialog is built and shown in the constructor, so it appears as soon as a
			// PageTask is created, before execute is called.
			pdialog = new ProgressDialog(context,ProgressDialog.STYLE_SPINNER);
			 
			// cancel() triggers the cancel listener below, which finishes the whole activity
			// rather than stopping the background work.
			pdialog.setButton("cancel", new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int i) {
			        dialog.cancel();
			    }
			    });
			 
			pdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			    public void onCancel(DialogInterface dialog) {
			            MyOrderActivity2.this.finish();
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
			
			// Runs on a worker thread and replaces the activity's list field; the adapter set in
			// onCreate is not given this new list here.
			list = getData("brand");
			
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
		        // Runs on the UI thread after doInBackground returns; the result is always null
		        // and is ignored.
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
	 * A new list is built on each call, and the orderby argument does not reach the request.
	 */
	private List<MyOrder> getData(String orderby){
		List<MyOrder> list = new ArrayList<MyOrder>();
		SharedPreferences user = getSharedPreferences("user",MODE_PRIVATE);
		// If no userid was saved, the empty default is still sent to GetOrderList.
		String userid = user.getString("userid", "");
		// The second argument is "3" here and "2" in MyOrderActivity3, which is the only
		// difference between the two screens' queries.
		List<Map> requestlist = WebUtil.GetOrderList(userid , "3" , "1" , "1000");
		// Maps become MyOrder objects in response order, and an empty response yields an empty
		// list; a key absent from a map gives null for that field.
		for(int i=0;i<requestlist.size();i++){
			Map<String,String> infoMap = requestlist.get(i);
			list.add(new MyOrder(infoMap.get("orderid"), infoMap.get("ordercode"), infoMap.get("offercarshop"), infoMap.get("returncarshop"), infoMap.get("modelname") ,infoMap.get("businesstype"), infoMap.get("orderstate"), infoMap.get("offerdate"), infoMap.get("returndate"), infoMap.get("totalamt"), infoMap.get("totalcount"), infoMap.get("appstate")));
		}
		
		return list;
	}
}
