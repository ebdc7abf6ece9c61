/*
 * Binds ImageAndText items to recycled rows. In each getView the row's ImageView is tagged with
 * the item's image URL and loadDrawable is asked for the image: a cached image is set at once,
 * otherwise null is set, and the callback later looks up whichever view in listView still carries
 * that URL as its tag. A row recycled for another car has been retagged, so it is not found and a
 * late image never lands on it.
 */
package com.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvefen.R;

import java.util.List;

/**
 * 选车列表的 adapter：每行一个车型（R.layout.car），子视图由 ViewCache 保存在行的 tag 中，
 * 车的图片由 AsyncImageLoader 异步加载。getItemAtPosition 得到的是 ImageAndText。
 */
public class ImageAndTextListAdapter extends ArrayAdapter<ImageAndText> {
	private ListView listView;
	private AsyncImageLoader asyncImageLoader;

	public ImageAndTextListAdapter(Activity activity, List<ImageAndText> imageAndTexts,
			ListView listView) {
		// Resource id 0 is passed because getView inflates R.layout.car itself; the superclass's
		// own row view is never used.
		super(activity, 0, imageAndTexts);
		this.listView = listView;
		asyncImageLoader = new AsyncImageLoader();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Activity activity = (Activity) getContext();

		View rowView = convertView;
		ViewCache viewCache;
		if (rowView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			rowView = inflater.inflate(R.layout.car, null);
			viewCache = new ViewCache(rowView);
			rowView.setTag(viewCache);
		} else {
			viewCache = (ViewCache) rowView.getTag();
		}
		// 复用的行可能是之前点选过的行，先恢复未选中的背景
		rowView.setBackgroundResource(R.drawable.conn_center_b);
		ImageAndText imageAndText = getItem(position);

		// 图片加载完成时按 tag 找到仍显示这个地址的 ImageView
		String imageUrl = imageAndText.getImageUrl();
		ImageView imageView = viewCache.getImageView();
		imageView.setTag(imageUrl);
		Drawable cachedImage = asyncImageLoader.loadDrawable(imageUrl,
				new AsyncImageLoader.ImageCallback() {
					public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						// Looks up by tag instead of using the captured imageView, because by now
						// that view may show another position; if two visible rows share a URL,
						// only the first match is updated.
						ImageView imageViewByTag = (ImageView) listView.findViewWithTag(imageUrl);
						if (imageViewByTag != null) {
							imageViewByTag.setImageDrawable(imageDrawable);
						}
					}
				});
		// 未缓存时先清空，复用的行不显示上一辆车的图片
		imageView.setImageDrawable(cachedImage);

		TextView textView = viewCache.getTextView();
		textView.setText(imageAndText.getText());

		TextView mile = viewCache.getMile();
		mile.setText(imageAndText.getMile());

		TextView unitprice = viewCache.getUnitprice();
		unitprice.setText(imageAndText.getUnitprice());

		TextView groupid = viewCache.getGroupid();
		groupid.setText(imageAndText.getGroupid());

		TextView modelid = viewCache.getModelid();
		modelid.setText(imageAndText.getModelid());

		return rowView;
	}
}
