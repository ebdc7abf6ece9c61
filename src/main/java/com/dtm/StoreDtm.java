/*
 * Adds no fields or behaviour to Stores; the constructor passes all eight strings on in the same
 * order, so every getter comes from the parent.
 */
package com.dtm;

/**
 * 选择门店对话框（MyStoreDialog）的一个门店：字段与 Stores 相同。
 */
public class StoreDtm extends Stores {

	/**
	 * 参数都是 String，按位置传入：图片、类型、编码、备注、名称、地址、电话、传真。
	 */
	public StoreDtm(String storeimage, String storetype, String storecode, String remark,
			String name, String address, String telephone, String fax) {
		super(storeimage, storetype, storecode, remark, name, address, telephone, fax);
	}
}
