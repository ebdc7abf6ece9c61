/*
 * Checks connectivity through ConnectivityManager and, separately, shows a one-button warning
 * dialog, so callers decide when to alert.
 */
package com.solvefen.book;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态检查
 */
public class NetUtil {

	/**
	 * 有可用的网络时返回true
	 */
	public static boolean checkNet(Context context) {
		boolean netSataus = false;
		ConnectivityManager cwjManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cwjManager.getActiveNetworkInfo();
		// With no active network, getActiveNetworkInfo returns null and the result stays false.
		if (info != null) {
			netSataus = info.isAvailable();
		}
		return netSataus;
	}

	/**
	 * 提示没有可用的网络
	 */
	public static void alertNetError(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示").setMessage("没有可用的网络，请检查网络设置！")
				.setPositiveButton("确定", null);
		builder.show();
	}
}
