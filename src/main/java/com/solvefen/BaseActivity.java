/*
 * Base for the app's activities: getPX sorts the screen by its shorter side, and each subclass
 * stores the answer in viewPre to pick an hdpi_ or plain layout.
 */
package com.solvefen;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 所有界面的父类：根据屏幕分辨率选择布局
 */
public class BaseActivity extends Activity {
	/** 布局前缀："" 用普通布局，非空用 hdpi_ 布局 */
	String viewPre = "";

	/**
	 * 高分辨率屏幕（短边 480 像素及以上）返回 "hdpi"，其余返回 ""
	 */
	public String getPX() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Uses the shorter side so rotation does not matter: 480x800 gives min 480 and "hdpi",
		// while 320x480 gives 320 and "".
		if (Math.min(dm.widthPixels, dm.heightPixels) >= 480) {
			return "hdpi";
		}
		return "";
	}
}
