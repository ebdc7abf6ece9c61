/*
 * Immutable record of one store, built from eight strings in a fixed order and read back unchanged
 * through getters.
 */
package com.dtm;

/**
 * 门店列表（StoresActivity）的一个门店。storeimage 是 assets 中的图片名。
 */
public class Stores {
	/**
	 * A name string, not image data; the caller loads the picture itself.
	 */
	private String storeimage;
	private String storetype;
	private String storecode;
	private String remark;
	private String name;
	private String address;
	private String telephone;
	private String fax;

	/**
	 * 参数都是 String，按位置传入：图片、类型、编码、备注、名称、地址、电话、传真。
	 */
	public Stores(String storeimage, String storetype, String storecode, String remark,
			String name, String address, String telephone, String fax) {
		this.storeimage = storeimage;
		this.storetype = storetype;
		this.storecode = storecode;
		this.remark = remark;
		this.name = name;
		this.address = address;
		this.telephone = telephone;
		this.fax = fax;
	}

	/**
	 * There are no setters; values are fixed after construction, and StoreDtm inherits them as
	 * they are.
	 */
	public String getStoreimage() {
		return storeimage;
	}

	public String getStoretype() {
		return storetype;
	}

	public String getStorecode() {
		return storecode;
	}

	public String getRemark() {
		return remark;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getFax() {
		return fax;
	}
}
