package com.util;

import com.dtm.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps city names to city codes and city codes to stores, all filled in by the constructor.
 */
public class CityStoreUtil {
	private Map<String, Store> storeMap = new HashMap<String, Store>();// 根据cityCode
																		// ,获取Store,而不是StoreList

	private Map<String, String> cityMap = new HashMap<String, String>();// 城市名称与cityCode的对照

	private List<Store> storeList;

	public CityStoreUtil() {// 数据初始化

		// 数据录入begin;
		// 城市名称与cityCode的对照
		cityMap.put("北京", "110100");

		// 具体的Store的对照，这里的cod就是cityCode
		storeList = new ArrayList<Store>();
		storeList.add(new Store("北京东直门内大街店", "48"));

		storeMap.put("110100", new Store("110100", storeList));
		// 第二个测试

		// 城市名称与cityCode的对照
		cityMap.put("杭州市", "330100");

		// 具体的Store的对照，这里的cod就是cityCode
		storeList = new ArrayList<Store>();
		storeList.add(new Store("杭州教工路店", "32"));

		storeMap.put("330100", new Store("330100", storeList));

		// 数据录入end;

	}

	// 根据城市名称，读取Store的List,
	public List<Store> getStoresByCityName(String cityName) {
		// An unknown name has no city code and gets an empty list.
		String citycode = cityMap.get(cityName);
		if (citycode == null) {
			return new ArrayList<Store>();
		}

		// The list is looked up again by the same city code inside the Store's own map.
		List<Store> curStoreList = storeMap.get(citycode).getStoreMap()
				.get(citycode);

		return curStoreList;
	}

	public static void main(String[] args) {

		List<Store> testList = new CityStoreUtil().getStoresByCityName("测试1");
		for (int i = 0; i < testList.size(); i++) {
			System.out.println(testList.get(i).getStoreName());
		}
	}

}
