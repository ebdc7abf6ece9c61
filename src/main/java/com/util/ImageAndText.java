/*
 * Immutable: all six values are set once in the constructor and have getters only, so a changed
 * car needs a new instance.
 */
package com.util;

/**
 * 选车列表的一个车型：图片地址、车名、里程限制、单价、车组 id、车型 id，都原样显示。
 */
public class ImageAndText {
	/**
	 * The list adapter also uses this value as the ImageView's tag to match images that arrive
	 * late.
	 */
	private String imageUrl;
	private String text;
	private String mile;
	private String unitprice;
	private String groupid;
	private String modelid;

	/**
	 * 参数都是 String，按位置传入：图片地址、车名、里程、单价、车组 id、车型 id。
	 */
	public ImageAndText(String imageUrl, String text, String mile, String unitprice, String groupid,
			String modelid) {
		this.imageUrl = imageUrl;
		this.text = text;
		this.mile = mile;
		this.unitprice = unitprice;
		this.groupid = groupid;
		this.modelid = modelid;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getText() {
		return text;
	}

	public String getMile() {
		return mile;
	}

	public String getUnitprice() {
		return unitprice;
	}

	public String getGroupid() {
		return groupid;
	}

	public String getModelid() {
		return modelid;
	}
}
