/*
 * Wraps one coupon row and finds its checkbox and text views by id the first time each is asked
 * for, keeping them for later calls. Adapters store an instance in the row's tag, so a recycled
 * row skips repeated findViewById searches.
 */
package com.util;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solvefen.R;

public class CouponsCache {
	private CheckBox promtionbox;
	private TextView couponcode;
	private TextView couponamt;
	private TextView couponperiod;
	private TextView coupondes;
	private TextView couponstate;
	private TextView couponid;
	/**
	 * The row this cache belongs to; every lookup searches only under this view.
	 */
	private View baseView;
 
	public CouponsCache(View baseView) {
		this.baseView = baseView;
	}
	
	
	public CheckBox getPromtionbox() {
		// A null field means the view has not been looked up yet. If the layout lacks the id,
		// findViewById returns null and the search repeats on every call.
		if (promtionbox == null) {
			promtionbox = (CheckBox) baseView
					.findViewById(R.id.promtionbox);
		}
		return promtionbox;
	}


	public TextView getCouponcode() {
		if (couponcode == null) {
			couponcode = (TextView) baseView
					.findViewById(R.id.couponcode);
		}
		return couponcode;
	}
	public TextView getCouponamt() {
		if (couponamt == null) {
			couponamt = (TextView) baseView
					.findViewById(R.id.couponamt);
		}
		return couponamt;
	}
	public TextView getCouponperiod() {
		if (couponperiod == null) {
			couponperiod = (TextView) baseView
					.findViewById(R.id.couponperiod);
		}
		return couponperiod;
	}
	public TextView getCoupondes() {
		if (coupondes == null) {
			coupondes = (TextView) baseView
					.findViewById(R.id.coupondes);
		}
		return coupondes;
	}
	
	public TextView getCouponstate() {
		if (couponstate == null) {
			couponstate = (TextView) baseView
					.findViewById(R.id.couponstate);
		}
		return couponstate;
	}
	
	/**
	 * CouponsAdapter never calls this or getPromtionbox, so its layouts are never searched for
	 * these ids.
	 */
	public TextView getCouponid() {
		if (couponid == null) {
			couponid = (TextView) baseView
					.findViewById(R.id.couponid);
		}
		return couponid;
	}
	
}
