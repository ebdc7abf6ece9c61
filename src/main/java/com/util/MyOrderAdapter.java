/*
 * Binds order records to the rows of an order list. getView either reuses a recycled row with its
 * MyOrderCache holder taken from the row's tag, or inflates a new row from the layout that viewPre
 * selects. It then copies each order field into its text view. Orders whose state matches the
 * pending-prepay text get a visible payment button. Tapping it saves the order's amount, code and
 * model name to the "orderinfo" preferences and opens the payment activity. Other rows hide the
 * button.
 */
package com.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.solvefen.AlixDemo;
import com.solvefen.R;
import com.dtm.MyOrder;
import com.dtm.MyOrderCache;

import java.util.List;

public class MyOrderAdapter extends ArrayAdapter<MyOrder>{
	private ListView orderListView;
	private AsyncImageLoader asyncImageLoader;
	private String viewPre;
	/**
	 * Holds only the item most recently bound by getView, so it changes as rows scroll. Click
	 * handlers must not read it.
	 */
	private MyOrder myOrder;
	private Context context;
	public MyOrderAdapter(Context context,List<MyOrder> orders,ListView orderListView,String viewPre){
		super(context,0,orders);
		this.orderListView=orderListView;
		this.context=context;
		this.asyncImageLoader=new AsyncImageLoader();
		this.viewPre=viewPre;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The adapter's context must be an Activity, or this cast throws ClassCastException. Both
		// the inflater and startActivity rely on that context.
		Activity activity=(Activity)getContext();
		MyOrderCache myOrderCache=null;
		
		View rowView=convertView;
		
		if(rowView==null){
			LayoutInflater inflater=activity.getLayoutInflater();
			// An empty viewPre picks the default row layout and any other value picks the hdpi
			// one. A null viewPre throws here.
			if(!viewPre.equals("")){
				rowView=inflater.inflate(R.layout.hdpi_orderlist,null);
				
			}else{
				rowView=inflater.inflate(R.layout.orderlist, null);
			}
			myOrderCache=new MyOrderCache(rowView);
			// The holder is stored on the row so that a recycled convertView skips the
			// findViewById lookups.
			rowView.setTag(myOrderCache);
		}
		else {
			myOrderCache=(MyOrderCache) rowView.getTag();
		}
		this.myOrder=getItem(position);
		
		
		TextView orderid=myOrderCache.getOrderidView();
		orderid.setText(myOrder.getOrderid());
		
		TextView ordercode=myOrderCache.getOrdercodeView();
		ordercode.setText(myOrder.getOrdercode());
		
		TextView offercarshop=myOrderCache.getOffercarshopView();
		offercarshop.setText(myOrder.getOffercarshop());
		
		TextView returncarshop=myOrderCache.getReturncarshopView();
		returncarshop.setText(myOrder.getReturncarshop());
		
		TextView modelname=myOrderCache.getModelnameView();
		modelname.setText(myOrder.getModelname());
		
		TextView businesstype=myOrderCache.getBusinesstypeView();
		businesstype.setText(myOrder.getBusinesstype());
		
		TextView orderstate=myOrderCache.getOrderstateView();
		orderstate.setText(myOrder.getOrderstate());
		
		TextView offerdate=myOrderCache.getOfferdateView();
		offerdate.setText(myOrder.getOfferdate());
	
		TextView returndate=myOrderCache.getReturndateView();
		returndate.setText(myOrder.getReturndate());
		
		TextView totalamt=myOrderCache.getTotalamtView();
		totalamt.setText(myOrder.getTotalamt());
		
		TextView totalcount=myOrderCache.getTotalcountView();
		totalcount.setText(myOrder.getTotalcount());
	
		TextView appstate=myOrderCache.getAppstateView();
		appstate.setText(myOrder.getAppstate());
		
		// The button is shown only when the state equals this exact string, and hidden otherwise
		// (a recycled row may have shown it). A null state throws here.
		if(myOrder.getOrderstate().equals("待预付")){
			Log.v("显示为待预付", "待预付");
			Button paymentbtn=myOrderCache.getPaymentbtnView();
			paymentbtn.setVisibility(View.VISIBLE);
			// 本行的订单，点击时不受之后绑定的其他行影响
			final MyOrder order=myOrder;
			paymentbtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					//点击预付按钮时，保存订单信息并进入支付页面
					SharedPreferences orderinfo=context.getSharedPreferences("orderinfo", Context.MODE_PRIVATE);
					// Each key is written with its own commit, so three separate synchronous
					// writes finish before the activity starts.
					orderinfo.edit().putString("totalamount",order.getTotalamt()).commit();
					orderinfo.edit().putString("ordercode",order.getOrdercode()).commit();
					orderinfo.edit().putString("carname",order.getModelname()).commit();
					Intent i = new Intent(context,AlixDemo.class);	
					// SINGLE_TOP reuses the payment activity if it is already on top of the stack,
					// instead of stacking a second copy.
					i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				    context.startActivity(i);
				}
			});
		}else{
			myOrderCache.getPaymentbtnView().setVisibility(View.GONE);
		}
		
		return rowView;
	}
}
