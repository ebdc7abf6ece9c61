/*
 * Plain holder: the setters store the given strings unchanged and the getters return them, null
 * included.
 */
package com.solvefen.book;

/**
 * 攻略中的一家店：店名和地址，显示在地图页上。
 */
public class MapDetail {

	private String ShopName;
	private String Address;

	public String getShopName() {
		return ShopName;
	}

	public void setShopName(String shopName) {
		ShopName = shopName;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}
}
