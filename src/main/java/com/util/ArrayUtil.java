/*
 * Copies list contents into new arrays of the same length and order. The map-based variants take
 * the value under one key from each map, while the others copy the elements directly. Each method
 * reads the list size once, fills the array by index and returns it. Nothing is cached or shared
 * between calls.
 */
package com.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArrayUtil {
	
	/**
	 * 将list转换为字符串数组
	 * @param listIn  list对象
	 * @param keyName 对应list的key
	 */
	public static String[] ListToStringArray(List<Map<String, String>> listIn,
			String keyName) {
		// A map that lacks keyName leaves null in its slot. For example, two maps where only the
		// first holds the key give {value, null}.
		Integer size = listIn.size();

		String resStringArr[] = new String[size];

		for (int i = 0; i < listIn.size(); i++) {
			resStringArr[i] = listIn.get(i).get(keyName);
		}

		return resStringArr;
	}

	public static CharSequence[] ListToCharSequenceArray(
			List<Map<String, String>> listIn, String keyName) {
		Integer size = listIn.size();

		// The array is created as String[], so the returned CharSequence[] can only hold Strings.
		CharSequence[] resStringArr = new String[size];

		for (int i = 0; i < listIn.size(); i++) {
			resStringArr[i] = listIn.get(i).get(keyName);
		}

		return resStringArr;
	}

	public List<Map> jointList(List listA, List listB) {
		List<Map> resList = new ArrayList<Map>();
		listA.size();
		listB.size();
		return resList;
	}

	public static String[] ListToStringArray(List listIn) {
		Integer size = listIn.size();

		String resStringArr[] = new String[size];

		for (int i = 0; i < listIn.size(); i++) {
			// Each element is cast, so the first element that is not a String throws
			// ClassCastException.
			resStringArr[i] = (String) listIn.get(i);
		}

		return resStringArr;
	}

	public static String[] StringListToStringArray(List<String> listIn) {
		Integer size = listIn.size();

		String resStringArr[] = new String[size];

		for (int i = 0; i < listIn.size(); i++) {
			resStringArr[i] = listIn.get(i);
		}

		return resStringArr;
	}
}
