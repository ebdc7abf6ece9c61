package com.util;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.solvefen.R;

import java.util.List;

/**
 * Like CouponsAdapter, but it also shows the coupon id and a checkbox. Coupons whose id appears in
 * str start ticked; each coupon keeps its own tick, so a recycled row shows the tick of the coupon
 * it now shows.
 */
public class CouponsSelectAdapter  extends ArrayAdapter<CouponsDtm>  {
	private AsyncImageLoader asyncImageLoader;
	private ListView listView;
	private String[] couponids;
	private String couponListStr;
	private String viewPre;
	
	public CouponsSelectAdapter (Activity activity, List<CouponsDtm> couponsDtm, ListView listView,String str,String viewPre){
		super(activity,0,couponsDtm);
		this.listView = listView;
		this.viewPre = viewPre;
		// A null str leaves couponids null, so no box is ever ticked. For example, "12,34" splits
		// to ["12","34"], and split drops trailing empty pieces.
		if(str!=null){
			couponListStr = str;
			couponids = couponListStr.split(",");	
			for (CouponsDtm c : couponsDtm) {
				c.setChecked(checkIsInArray(c.getCouponid()+"",couponids));
			}
		}
		
		this.asyncImageLoader = new AsyncImageLoader();
		Log.v("进入了", "优惠券的adapter");

	}
	public View getView (int position, View convertView, ViewGroup parent){
		Activity activity = (Activity) getContext();

		// Inflate the views from XML
		View rowView = convertView;
		CouponsCache viewCache;
		if (rowView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			// viewPre must not be null. Any non-empty value picks the hdpi layout.
			if(!viewPre.equals("")){
				rowView = inflater.inflate(R.layout.hdpi_selectpromtionlist, null);
			}else{
				rowView = inflater.inflate(R.layout.selectpromtionlist, null);
			}
			
			viewCache = new CouponsCache(rowView);
			rowView.setTag(viewCache);
		} else {
			viewCache = (CouponsCache) rowView.getTag();
		}
		
		final CouponsDtm couponsDtm = getItem(position);
		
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
		
		TextView couponid = viewCache.getCouponid();
		couponid.setText(couponsDtm.getCouponid());
		
		Log.v("测试输出获取的couponstr", this.couponListStr+"结束");
		// The box shows this coupon's tick, and a tap on the box or the row is kept in the coupon.
		viewCache.getPromtionbox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				couponsDtm.setChecked(isChecked);
			}
		});
		viewCache.getPromtionbox().setChecked(couponsDtm.isChecked());
		
		
		return rowView;
		
	}
	
	/**
	 * Matching is exact and case-sensitive with no trimming, so "12, 34" yields " 34", which will
	 * not match "34". An empty array gives false.
	 */
	public Boolean checkIsInArray(String str,String[] strs){
		
		for(int i =0;i<strs.length;i++){
			String s= strs[i];
			Log.v("循环获取的id", s+"结束");
			Log.v("判断用的id", str+"结束");
			
			if(str.equals(s)){
				
				return true;
				
			}
			
		}
		return false;
		
	}

}
