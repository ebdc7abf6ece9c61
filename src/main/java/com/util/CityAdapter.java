/*
 * Fills ListView rows of the citylist layout from CityDtm items. getView reuses a recycled row
 * when one is passed in, and keeps a CityCache in the row's tag so the inner TextViews are looked
 * up once per row. It then copies the item's id, name and code into them. setSelectItem stores a
 * position that getView compares against, so the default-city branch runs once.
 */
package com.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solvefen.R;
import com.dtm.CityCache;
import com.dtm.CityDtm;

import java.util.List;

public class CityAdapter extends ArrayAdapter<CityDtm> {
	private AsyncImageLoader asyncImageLoader;
	private ListView listView;
	/**
	 * -1 matches no position until setSelectItem is called.
	 */
	private Integer chooseOne = -1;
	/**
	 * Set after the first match, so the branch below runs at most once for the adapter's lifetime.
	 */
	private Boolean isFirst = false;

	public CityAdapter(Context context, List<CityDtm> cityList,
			ListView listView) {
		super(context, 0, cityList);
		this.listView = listView;
		asyncImageLoader = new AsyncImageLoader();
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		Activity activity = (Activity) getContext();

		// Inflate the views from XML
		View rowView = convertView;
		CityCache viewCache;
		// Only new rows get a CityCache. A recycled row must carry the tag set here, or the cast
		// below fails.
		if (rowView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			rowView = inflater.inflate(R.layout.citylist, null);
			viewCache = new CityCache(rowView);
			rowView.setTag(viewCache);
		} else {
			viewCache = (CityCache) rowView.getTag();
		}
		CityDtm cityDtm = getItem(position);

		TextView _id = viewCache.get_IdView();
		_id.setText(cityDtm.get_id());

		TextView cityname = viewCache.getCitynameView();
		cityname.setText(cityDtm.getCityname());

		TextView citycode = viewCache.getCitycodeView();
		citycode.setText(cityDtm.getCitycode());

		// 默认城市（上海）被选中时只处理一次

		if (position == chooseOne && !isFirst
				&& cityDtm.getCitycode().equals("310100")) {
			Log.v("设置了蓝色", cityDtm.getCitycode());

			isFirst = true;
		}

		return rowView;
	}

	// 记录listview中选中的位置
	public void setSelectItem(Integer selectItem) {
		// Passing null would make the int comparison in getView unbox null and throw.
		chooseOne = selectItem;
	}

}
