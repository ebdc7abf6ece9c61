/*
 * Checks whether the local book table has any rows, and seeds it with seven preset books that
 * share one default cover. Each call opens its own DBHelper and closes it before returning.
 */
package com.solvefen.book;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.solvefen.R;
import com.util.DBHelper;

public class DBUtil {

	/**
	 * Replaced by every call and closed before that call returns, so it cannot be used between
	 * calls.
	 */
	private static DBHelper dbHelper;

	/**
	 * 判断数据库是否为空
	 */
	public static boolean IsDbEmpty (Context context) {

		boolean falg = false;

		dbHelper = new DBHelper(context);

		Cursor cursor = dbHelper.getAllBook();
		// Both branches close the cursor and the helper first, so the result depends only on the
		// row count: zero rows gives true.
		if (cursor.getCount() == 0) {
			cursor.close();
			dbHelper.close();
			falg = true;
		}else {
			cursor.close();
			dbHelper.close();
			falg = false;
		}
		return falg;
	}


	/**
	 * 初始化本地数据库
	 * 初始化表 book 将 预设的七本书 信息初始化进表中
	 */
	public static void InitDB(Context context) {

		dbHelper = new DBHelper(context);
		// The cover is decoded once and its bytes are reused for all seven rows, so every preset
		// book starts with the same image and an isdownload value of "0".
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.def_book);
		byte[] bytes = ImageUtil.Bitmap2Bytes(bitmap);

		dbHelper.insertBook("1", "川藏南线", "2012-07-16 00:00", "西南", "0", "", "", bytes, "2021");
		dbHelper.insertBook("2", "穿越大兴安岭", "2012-07-31 00:00", "东北", "0", "", "", bytes, "1526");
		dbHelper.insertBook("3", "成都&云南自驾游", "2012-08-24 00:00", "西南", "0", "", "", bytes, "1856");
		dbHelper.insertBook("4", "穿越内蒙古自驾游", "2012-08-24 00:00", "华北", "0", "", "", bytes, "5623");
		dbHelper.insertBook("5", "广东周边游自驾游", "2012-08-24 00:00", "东北", "0", "", "", bytes, "4856");
		dbHelper.insertBook("6", "南京周边自驾游", "2012-08-24 00:00", "华东", "0", "", "", bytes, "5879");
		dbHelper.insertBook("7", "上海周边游", "2012-08-24 00:00", "华东", "0", "", "", bytes, "4456");

		dbHelper.close();

		Log.v("BookShelfActivity", "插入数据完成");

	}


}
