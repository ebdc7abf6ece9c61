/*
 * Serves two shapes in one class: a single store with a name and code, or a city entry whose map
 * holds that city's store list under the city code. Which constructor was used decides which
 * fields are filled.
 */
package com.dtm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CityStoreUtil 用的门店：一个门店（名称和编码），或一个城市的门店表（cityCode 对应门店 List）。
 */
public class Store {
	private String storeName;
	private String code;
	/**
	 * Always allocated, so getStoreMap never returns null; in the single-store form it stays
	 * empty.
	 */
	private Map<String, List<Store>> storeMap = new HashMap<String, List<Store>>();

	/**
	 * 一个门店，code 是门店编码。
	 */
	public Store(String storeName, String code) {
		this.storeName = storeName;
		this.code = code;
	}

	/**
	 * 一个城市的门店，getStoreMap().get(cityCode) 即这个 List。
	 */
	public Store(String cityCode, List<Store> storeList) {
		// In this form code holds the city code and storeName stays null.
		this.code = cityCode;
		storeMap.put(cityCode, storeList);
	}

	/**
	 * Returns the map itself, so changes the caller makes to it show in this object.
	 */
	public Map<String, List<Store>> getStoreMap() {
		return storeMap;
	}

	public String getStoreName() {
		return storeName;
	}
}
