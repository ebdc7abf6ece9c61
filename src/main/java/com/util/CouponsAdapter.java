/*
 * Fills coupon ListView rows from CouponsDtm items. viewPre picks the layout: any non-empty value
 * selects hdpi_couponslist, and an empty one selects couponslist. Each row keeps a CouponsCache in
 * its tag, so recycled rows skip the view lookups. getView copies five text fields into the row.
 * The id view and checkbox that the cache can reach are left untouched.
 */
package com.util;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solvefen.R;

import java.util.List;

public class CouponsAdapter extends ArrayAdapter<CouponsDtm>  {
	private AsyncImageLoader asyncImageLoader;
	private ListView listView;
	/**
	 * Must not be null, because getView calls equals on it when it inflates a new row.
	 */
	private String viewPre;
	
	public CouponsAdapter(Activity activity,List<CouponsDtm> couponsDtm,ListView listView,String viewPre){
		super(activity,0,couponsDtm);
		this.listView = listView;
		this.asyncImageLoader = new AsyncImageLoader();
		Log.v("进入了", "优惠券的adapter");
		this.viewPre = viewPre;
		
	}
	public View getView (int position, View convertView, ViewGroup parent){
		
		Activity activity = (Activity) getContext();

		// Inflate the views from XML
		View rowView = convertView;
		CouponsCache viewCache;
		if (rowView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			
			
			// viewPre is set only in the constructor, so every row of one adapter uses the same
			// layout and recycled rows always match it.
			if(!viewPre.equals("")){
				rowView = inflater.inflate(R.layout.hdpi_couponslist, null);
			}else{
				rowView = inflater.inflate(R.layout.couponslist, null);
			}
			viewCache = new CouponsCache(rowView);
			rowView.setTag(viewCache);
		} else {
			viewCache = (CouponsCache) rowView.getTag();
		}
		
		// Returns the item at this position in the list handed to the constructor.
		CouponsDtm couponsDtm = getItem(position);
		
		TextView couponcode = viewCache.getCouponcode();
		
		couponcode.setText(couponsDtm.getCouponcode());
		
		TextView couponamt = viewCache.getCouponamt();
		couponamt.setText(couponsDtm.getCouponamt());
		
		TextView couponperiod = viewCache.getCouponperiod();
		couponperiod.setText(couponsDtm.getCouponperiod());
		
		TextView coupondes = viewCache.getCoupondes();
		coupondes.setText(couponsDtm.getCoupondes());
		
		TextView couponstate = viewCache.getCouponstate();
		couponstate.setText(couponsDtm.getCouponstate());
		
		
		
		// The same row object goes back to the ListView, which may pass it back later as
		// convertView.
		return rowView;
		
	}


}
