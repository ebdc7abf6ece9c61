package com.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Each setter writes one string to a private preference file and commits synchronously.
 */
public class SharedUtil {
	/**
	 * 将参数存入SharePreferences;
	 * @param context  Activity上下文
	 * @param args 参数
	 * @param value 参数值
	 */
	public static void setOrderParams(Activity context,String args,String value){
		SharedPreferences orderinfo=context.getSharedPreferences("orderinfo", Context.MODE_PRIVATE);

		//存入
		orderinfo.edit().putString(args,value).commit();
	}
	/**
	 * 将参数存入SharePreferences;
	 * @param context  Activity上下文
	 * @param args 参数
	 * @param value 参数值
	 */
	public static void setPromotionParams(Activity context,String args,String value){
		// This writes to the same "orderinfo" file as setOrderParams, so a key of the same name
		// overwrites the order value.
		SharedPreferences orderinfo=context.getSharedPreferences("orderinfo", Context.MODE_PRIVATE);

		//存入
		orderinfo.edit().putString(args,value).commit();
	}
	/**
	 * 将参数存入SharePreferences;
	 * @param context  Activity上下文
	 * @param args 参数名
	 * @param value 参数值
	 */
	public static void setCarGroupParams(Activity context,String args,String value){
		// Car group values go to their own "cargroup" file.
		SharedPreferences carGroup=context.getSharedPreferences("cargroup", Context.MODE_PRIVATE);

		//存入
		carGroup.edit().putString(args,value).commit();
	}
	

}
