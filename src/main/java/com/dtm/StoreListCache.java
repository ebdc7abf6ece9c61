/*
 * Only passes the row view to StoresCache, so every lookup and its caching come from that parent.
 */
package com.dtm;

import android.view.View;

/**
 * 选择门店对话框（R.layout.storesdialoglist）一行的子视图：与门店列表一行相同的文字视图，没有图片。
 */
public class StoreListCache extends StoresCache {

	/**
	 * 所有查找都在这一行的根视图内进行。
	 */
	public StoreListCache(View baseView) {
		super(baseView);
	}
}
