/*
 * Holds one row view and looks up its child views lazily, caching each so findViewById runs only
 * on the first call for that view.
 */
package com.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvefen.R;

public class MoreCache {
	private View baseView;
	private TextView period;
	private TextView speicalltitle;
	private TextView unitprice;
	private ImageView imageView;
	/**
	 * baseView must be the inflated layout that contains these ids; otherwise the lookups return
	 * null.
	 */
	public MoreCache(View baseView) {
	this.baseView = baseView;
}
	public TextView getTextView() {
		if (period == null) {
			period = (TextView) baseView.findViewById(R.id.period);
		}
		return period;
	}
	public TextView getMile() {
			return speicalltitle;
	}
	public TextView getUnitprice(){
		if(unitprice==null)
		unitprice = (TextView)baseView.findViewById(R.id.renttxt);
		return unitprice;
	}
	public ImageView getImageView(){
		if(imageView==null)
		imageView = (ImageView)baseView.findViewById(R.id.carico);
		return imageView;
	}
}
