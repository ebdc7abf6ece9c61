/*
 * Feeds downloaded guides to a ListView, one row per Book, inflating each row from the layout
 * resource the caller passes in. Rows are recycled through a ViewHolder kept in the row's tag, so
 * findViewById runs only when a row is first inflated. The cover for a position is read from
 * bitmaps at the same index, so both lists must have the same length and order; a shorter bitmaps
 * list throws in getView.
 */
package com.solvefen.book;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvefen.R;

import java.util.List;

/**
 * 我的下载列表的适配器：封面、书名、更新日期、下载次数。封面 bitmaps.get(i) 属于 books.get(i)
 */
public class DownLoadAdapter extends BaseAdapter {
	private Context context;
	private int layout;
	private List<Book> books;
	private List<Bitmap> bitmaps;

	public DownLoadAdapter(Context context, int layout, List<Book> books,
			List<Bitmap> bitmaps) {
		this.context = context;
		this.layout = layout;
		this.books = books;
		this.bitmaps = bitmaps;
	}

	@Override
	public int getCount() {
		return books.size();
	}

	@Override
	public Object getItem(int position) {
		return books.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids change whenever books is reordered or shortened.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(layout, null);
			holder.book_icon = (ImageView) convertView
					.findViewById(R.id.book_icon);
			holder.book_title = (TextView) convertView
					.findViewById(R.id.book_title);
			holder.update_time = (TextView) convertView
					.findViewById(R.id.update_time);
			holder.down_times = (TextView) convertView
					.findViewById(R.id.down_times);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Book book = books.get(position);
		// A null entry in bitmaps leaves the icon empty rather than failing.
		holder.book_icon.setImageBitmap(bitmaps.get(position));
		holder.book_title.setText(book.getTitle());
		// Plain string concatenation, so a null update date shows as "null更新".
		holder.update_time.setText(book.getUpdateDate() + "更新");
		holder.down_times.setText("下载次数：" + book.getDownloadTime());
		return convertView;
	}

	public class ViewHolder {
		public ImageView book_icon = null;
		public TextView book_title = null;
		public TextView update_time = null;
		public TextView down_times = null;
	}

}
