/*
 * Shows the stored user's orders in three tabs, each backed by its own layout and an orderby code
 * for WebUtil.GetOrderList. promotionbtn loads "1" in ordermanager, businessusersbtn loads "3" in
 * ordermanager_leases, and merchantbtn loads "2" in ordermanager_complete, each using an hdpi_
 * variant when viewPre is non-empty. onCreate shows the first tab and keeps the bottom bar
 * listeners in fields. A tab tap calls changeView to swap the whole content view and rebind the
 * tabs and bottom bar, then looks up the new list and cancel button and fills the list from
 * getData. PageTask loads data on a worker thread behind a progress dialog.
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

public class MyOrderActivity extends BaseActivity {

	private Button cancelbtn;
	private List<MyOrder> list;
	private ListView orderlist;
	/**
	 * Tab buttons, reassigned by changeView to the copies in each new layout.
	 */
	private Button promotionbtn;
	private Button businessusersbtn;
	private Button merchantbtn;
	// 底部导航条的事件，换布局后由 changeView 重新绑定
	private View.OnClickListener carrentalClick, storeClick, moreClick;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//取消标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		viewPre = super.getPX();
		if(!viewPre.equals(""))
			this.setContentView(R.layout.hdpi_ordermanager);
		else
			this.setContentView(R.layout.ordermanager);
		
		//底部导航条上面的汽车租借按钮
		final Button carrentalbtn = (Button)findViewById(R.id.carrentalbtn);
		// The assignment inside the call keeps this same listener object in carrentalClick so
		// changeView can attach it to the new layout's button. All three bar fields are set here,
		// before any tab listener exists.
		carrentalbtn.setOnClickListener(carrentalClick = new Button.OnClickListener(){
			public void onClick(View arg0) {
				
				//Intent主要用于跳转页面用的（要传参）
				Intent i = new Intent(MyOrderActivity.this, AvisActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
				
			}
		});
		
		
		//底部导航条上面的附近门店
				final Button storebtn = (Button)findViewById(R.id.storebtn);
				storebtn.setOnClickListener(storeClick = new Button.OnClickListener(){
					public void onClick(View arg0) {
						try {
					
						Intent i = new Intent(MyOrderActivity.this, StoresActivity.class);
						i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(i);
						} catch (Exception ex) {
							Log.i("启动错误", "错误", ex);
						}
						
					}
				});
				
	    //底部导航条上面的更多按钮
		final Button morebtn = (Button)findViewById(R.id.morebtn);
		morebtn.setOnClickListener(moreClick = new Button.OnClickListener(){
			public void onClick(View arg0) {
				
				Intent i = new Intent(MyOrderActivity.this, MoreInfoActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
				
			}
		});
		  //底部导航条上面的取消按钮
		 cancelbtn = (Button)findViewById(R.id.cancelbtn);
		
		cancelbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyOrderActivity.this.finish();
			}
		});
		
		
		// These tab listeners only serve the first tap. changeView then installs its own identical
		// copies, so any change to a tab's layout or orderby code has to be made in both places.
		promotionbtn = (Button)findViewById(R.id.promotionbtn);
		businessusersbtn = (Button)findViewById(R.id.businessusersbtn);
		merchantbtn = (Button)findViewById(R.id.merchantbtn);
		promotionbtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// changeView rebinds the tab buttons and the bottom bar. The list and the cancel
					// button must be looked up again afterwards, because the earlier references
					// belong to the old layout.
					if(!viewPre.equals(""))
						MyOrderActivity.this.changeView(R.layout.hdpi_ordermanager);
					else
						MyOrderActivity.this.changeView(R.layout.ordermanager);
					
					orderlist = (ListView)findViewById(R.id.orderlist);
					// Code "1" is this tab's filter. The second tab sends "3" and the third sends
					// "2", which is not the button order.
					list = getData("1"); 
					orderlist.setAdapter(new MyOrderAdapter(MyOrderActivity.this,list,orderlist, viewPre));
					 cancelbtn = (Button)findViewById(R.id.cancelbtn);
					 cancelbtn.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								MyOrderActivity.this.finish();
							}
						});
					
				}
			});
		businessusersbtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(!viewPre.equals(""))
						MyOrderActivity.this.changeView(R.layout.hdpi_ordermanager_leases);
					else
						MyOrderActivity.this.changeView(R.layout.ordermanager_leases);
					
					orderlist = (ListView)findViewById(R.id.orderlist);
					list = getData("3"); 
					orderlist.setAdapter(new MyOrderAdapter(MyOrderActivity.this,list,orderlist,viewPre));
					 cancelbtn = (Button)findViewById(R.id.cancelbtn);
					 cancelbtn.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								MyOrderActivity.this.finish();
							}
						});
				}
			});
		merchantbtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(!viewPre.equals(""))
						MyOrderActivity.this.changeView(R.layout.hdpi_ordermanager_complete);
					else
						MyOrderActivity.this.changeView(R.layout.ordermanager_complete);
					
					orderlist = (ListView)findViewById(R.id.orderlist);
					list = getData("2"); 
					orderlist.setAdapter(new MyOrderAdapter(MyOrderActivity.this,list,orderlist, viewPre));
					cancelbtn = (Button)findViewById(R.id.cancelbtn);
					cancelbtn.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								MyOrderActivity.this.finish();
							}
					});
				}
			});
		// Initial fill for the first tab; no changeView is needed because the matching layout was
		// just set above.
		orderlist = (ListView)findViewById(R.id.orderlist);
		list = getData("1"); 
		orderlist.setAdapter(new MyOrderAdapter(MyOrderActivity.this,list,orderlist, viewPre));
		// This item listener is attached only to the first layout's list; lists created by later
		// tab switches get none.
		orderlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				
				
			}

			
			
		});
		
	}
	
	/**
	 * Fetches the orders for one orderby code and returns a new list on each call; callers store
	 * it in the list field and pass it to a new MyOrderAdapter.
	 */
	private List<MyOrder> getData(String orderby){
		List<MyOrder> list = new ArrayList<MyOrder>();
		
		SharedPreferences user=this.getSharedPreferences("user",Context.MODE_PRIVATE);
		// Falls back to an empty string when no userid is stored, and that value is sent
		// unchanged.
		String userid = user.getString("userid", "");
		
		//后台请求获取list
		List<Map> requestlist = WebUtil.GetOrderList(userid,orderby,"1","1000");

		// Each raw map is treated as String to String and yields one MyOrder from twelve keys in
		// constructor order, with null for any missing key.
		for (int i = 0; i < requestlist.size(); i++) {
			Map<String, String> infoMap = (Map<String, String>) requestlist
					.get(i);
			list.add(new MyOrder(infoMap.get("orderid"),infoMap.get("ordercode"),infoMap.get("offercarshop"),infoMap.get("returncarshop"),infoMap.get("modelname"),infoMap.get("businesstype"),infoMap.get("orderstate"),infoMap.get("offerdate"),infoMap.get("returndate"),infoMap.get("totalamt"),infoMap.get("totalcount"),infoMap.get("appstate")));

		}
		
		return list;
	}
	
	/**
	 * Replaces the content view and binds all three tab buttons and the bottom bar of the new
	 * layout again. Old button references point into the discarded view tree, so every switch
	 * has to repeat this.
	 * Each tab listener calls back into changeView, so this repeats on every tap.
	 */
	public void changeView(Integer layoutId) { 
        // Only the tabs and the bottom bar are rebound here; callers have to look up orderlist and
        // cancelbtn themselves after this returns.
        setContentView(layoutId); 
        // Reuses the listeners stored in onCreate. The same three ids have to exist in every order
        // layout, or findViewById returns null and this call throws.
        findViewById(R.id.carrentalbtn).setOnClickListener(carrentalClick);
        findViewById(R.id.storebtn).setOnClickListener(storeClick);
        findViewById(R.id.morebtn).setOnClickListener(moreClick);
        
        promotionbtn = (Button)findViewById(R.id.promotionbtn);
		businessusersbtn = (Button)findViewById(R.id.businessusersbtn);
		merchantbtn = (Button)findViewById(R.id.merchantbtn);
        promotionbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!viewPre.equals(""))
					MyOrderActivity.this.changeView(R.layout.hdpi_ordermanager);
				else
					MyOrderActivity.this.changeView(R.layout.ordermanager);
				
				orderlist = (ListView)MyOrderActivity.this.findViewById(R.id.orderlist);
				list = getData("1"); 
				orderlist.setAdapter(new MyOrderAdapter(MyOrderActivity.this,list,orderlist, viewPre));
				 cancelbtn = (Button)findViewById(R.id.cancelbtn);
				 cancelbtn.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							MyOrderActivity.this.finish();
						}
					});
				
			}
		});
	    businessusersbtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(!viewPre.equals(""))
						MyOrderActivity.this.changeView(R.layout.hdpi_ordermanager_leases);
					else
						MyOrderActivity.this.changeView(R.layout.ordermanager_leases);
					
					orderlist = (ListView)MyOrderActivity.this.findViewById(R.id.orderlist);
					list = getData("3"); 
					orderlist.setAdapter(new MyOrderAdapter(MyOrderActivity.this,list,orderlist, viewPre));
					 cancelbtn = (Button)findViewById(R.id.cancelbtn);
					 cancelbtn.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								MyOrderActivity.this.finish();
							}
						});
					
				}
			});
	 merchantbtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(!viewPre.equals(""))
						MyOrderActivity.this.changeView(R.layout.hdpi_ordermanager_complete);
					else
						MyOrderActivity.this.changeView(R.layout.ordermanager_complete);
					
					
					orderlist = (ListView)MyOrderActivity.this.findViewById(R.id.orderlist);
					// Same mapping as in onCreate: the complete layout with code "2".
					list = getData("2"); 
					orderlist.setAdapter(new MyOrderAdapter(MyOrderActivity.this,list,orderlist, viewPre));
					 cancelbtn = (Button)findViewById(R.id.cancelbtn);
					 cancelbtn.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								MyOrderActivity.this.finish();
							}
						});
					
				}
			});


    } 
	
	/**
	 * Loads orders off the main thread behind a spinner dialog. The constructor shows the dialog,
	 * so it appears when the task is created rather than when execute is called, and onPostExecute
	 * dismisses it.
	 */
	class PageTask extends AsyncTask<String, Integer, String> {

		ProgressDialog pdialog = null;

		public PageTask(Context context) {
			pdialog = new ProgressDialog(context, 0);
			// The cancel button cancels the dialog, which fires the cancel listener below; back
			// also cancels it because setCancelable is true.
			pdialog.setButton("cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
				}
			});
			pdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				public void onCancel(DialogInterface dialog) {
					// This is the enclosing activity's finish, so cancelling the dialog closes the
					// whole order screen, not only the dialog.
					finish();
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
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... params) {
			// Runs on the worker thread and replaces the outer list field with the orders for the
			// code "brand"; the result string is always null.
			list = getData("brand"); 
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			pdialog.dismiss();

		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			// Prints the first progress value to standard output.
			System.out.println("" + progress[0]);
		}
		

	}
}
