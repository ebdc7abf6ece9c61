/*
 * Decodes a bitmap either from a file path or from the app's assets; getPicFromAsset returns null
 * when the asset cannot be opened.
 */
package com.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {
	public static Bitmap getLoacalBitmap(String url) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(url);
		} catch (Exception e) {
			Log.i("获取图片错误", "获取图片错误", e);
		}
		// A failed open is only logged, so decoding still runs with fis left null.
		Bitmap bitmap = BitmapFactory.decodeStream(fis);
		try {
			if (fis != null) fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public static Bitmap getPicFromAsset(Context context, String name) {
		AssetManager assetManager = context.getAssets();
		InputStream is;
		Bitmap bmp = null;
		try {
			is = assetManager.open(name);
			bmp = BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmp;
	}
}
