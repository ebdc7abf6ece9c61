/*
 * Both calls return at once, where the real analytics agent records the page session.
 */
package com.mobclick.android;

import android.content.Context;

/**
 * 替身：统计分析 SDK 的替代（外部代码，这里不可得）。页面的进入与离开不做任何统计。
 */
public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
