/*
 * Adapts a fixed array of area names to a list, inflating pop_item for each new row and keeping
 * its TextView in the row's tag so recycled rows skip findViewById.
 */
package com.solvefen.book;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvefen.R;

/**
 * 区域弹出列表的适配器，每行显示一个区域名
 */
public class PopListAdapter extends BaseAdapter {
	private Context context;
	private String[] areas;

	public PopListAdapter(Context context, String[] areas) {
		this.context = context;
		this.areas = areas;
	}

	@Override
	public int getCount() {
		return areas.length;
	}

	@Override
	public Object getItem(int position) {
		return areas[position];
	}

	@Override
	public long getItemId(int position) {
		// The position is the id; the array is held by reference, not copied.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView area;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.pop_item,
					null);
			area = (TextView) convertView.findViewById(R.id.pop_item);
			// The tag holds the TextView itself rather than a holder object, so the else branch
			// casts it straight back.
			convertView.setTag(area);
		} else {
			area = (TextView) convertView.getTag();
		}
		area.setText(areas[position]);
		return convertView;
	}

}
