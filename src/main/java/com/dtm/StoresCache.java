/*
 * Holds one store-list row's root view and returns its two ImageViews and seven TextViews, each
 * looked up by id on first request and reused afterwards. The text getters match the Stores
 * getters by name, so binding a row pairs them one for one.
 */
package com.dtm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvefen.R;

/**
 * 门店列表（R.layout.storeslist）一行的子视图，首次取用时按 id 查找并缓存。
 */
public class StoresCache {
	/**
	 * All lookups search only below this view, so each row finds its own children even though all
	 * rows share ids.
	 */
	private View baseView;
	private ImageView storeimage;
	/**
	 * Has no matching field in Stores, so whatever it shows is set by the caller, not copied from
	 * a store record.
	 */
	private ImageView map;
	private TextView storetype;
	private TextView storecode;
	private TextView name;
	private TextView address;
	private TextView telephone;
	private TextView fax;
	private TextView remark;

	/**
	 * 所有查找都在这一行的根视图内进行。
	 */
	public StoresCache(View baseView) {
		this.baseView = baseView;
	}

	public ImageView getStoreimageView() {
		// A null field means not yet looked up; if the id is missing the search repeats on every
		// call.
		if (storeimage == null) {
			storeimage = (ImageView) baseView.findViewById(R.id.storeimage);
		}
		return storeimage;
	}

	public ImageView getMapView() {
		if (map == null) {
			map = (ImageView) baseView.findViewById(R.id.map);
		}
		return map;
	}

	public TextView getStoretypeView() {
		if (storetype == null) {
			storetype = (TextView) baseView.findViewById(R.id.storetype);
		}
		return storetype;
	}

	public TextView getStorecodeView() {
		if (storecode == null) {
			storecode = (TextView) baseView.findViewById(R.id.storecode);
		}
		return storecode;
	}

	public TextView getNameView() {
		if (name == null) {
			name = (TextView) baseView.findViewById(R.id.name);
		}
		return name;
	}

	public TextView getAddressView() {
		if (address == null) {
			address = (TextView) baseView.findViewById(R.id.address);
		}
		return address;
	}

	public TextView getTelephoneView() {
		if (telephone == null) {
			telephone = (TextView) baseView.findViewById(R.id.telephone);
		}
		return telephone;
	}

	public TextView getFaxView() {
		if (fax == null) {
			fax = (TextView) baseView.findViewById(R.id.fax);
		}
		return fax;
	}

	/**
	 * Text getters cast to TextView; if the view with an id has another type the cast throws
	 * ClassCastException.
	 */
	public TextView getRemarkView() {
		if (remark == null) {
			remark = (TextView) baseView.findViewById(R.id.remark);
		}
		return remark;
	}
}
