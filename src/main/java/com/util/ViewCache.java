/*
 * Holds one row view and looks up its child widgets by resource id only on first request, keeping
 * each found widget in a field so later calls skip the tree search. Each instance is bound to the
 * single row view passed to the constructor, and the getters share nothing but that view.
 */
package com.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvefen.R;

/**
 * 类说明  优化listview 中的findviewbyid，使得用户的体验更好
 * 
 * 
 */
public class ViewCache {
	private View baseView;
	private TextView textView;
	private TextView mile;
	private ImageView imageView;
	private TextView unitprice;
	private TextView groupid;
	private TextView modelid;
 
	public ViewCache(View baseView) {
		this.baseView = baseView;
	}
	public TextView getTextView() {
		// A null field means the widget has not been looked up yet; if the id is absent from the
		// row, findViewById returns null and the search repeats on every call.
		if (textView == null) {
			textView = (TextView) baseView.findViewById(R.id.carname);
		}
		return textView;
	}
	public TextView getMile() {
		if (mile == null) {
			mile=(TextView) baseView.findViewById(R.id.mileagetxt);
		}
		return mile;
	}
	public TextView getUnitprice() {
		if (unitprice == null) {
			unitprice =(TextView) baseView.findViewById(R.id.unitprice);
		}
		return unitprice;
	}

	public ImageView getImageView() {
		if (imageView == null) {
			imageView = (ImageView) baseView.findViewById(R.id.carico);
		}
		return imageView;  
   }
	public TextView getGroupid() {
		if (groupid == null) {
			groupid =(TextView) baseView.findViewById(R.id.groupid);
		}
		return groupid;
	}
	public TextView getModelid() {
		if (modelid==null) {
			modelid=(TextView) baseView.findViewById(R.id.modelid);
		}
		return modelid;
	}

}
