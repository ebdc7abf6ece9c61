/*
 * Holds one city-list row's root view and returns its three TextViews, each found by id on first
 * request and reused afterwards, so one instance per row view saves repeated searches of the view
 * tree.
 */
package com.dtm;

import android.view.View;
import android.widget.TextView;

import com.solvefen.R;

/**
 * 城市列表（R.layout.citylist）一行的子视图，首次取用时按 id 查找并缓存。
 */
public class CityCache {
	private View baseView;
	private TextView _id;
	private TextView cityname;
	private TextView citycode;

	/**
	 * 所有查找都在这一行的根视图内进行。
	 */
	public CityCache(View baseView) {
		this.baseView = baseView;
	}

	public TextView get_IdView() {
		// A null field means not yet looked up; if the id is absent from the row, the search
		// repeats on every call.
		if (_id == null) {
			_id = (TextView) baseView.findViewById(R.id._id);
		}
		return _id;
	}

	public TextView getCitynameView() {
		if (cityname == null) {
			cityname = (TextView) baseView.findViewById(R.id.cityname);
		}
		return cityname;
	}

	public TextView getCitycodeView() {
		if (citycode == null) {
			citycode = (TextView) baseView.findViewById(R.id.citycode);
		}
		return citycode;
	}
}
