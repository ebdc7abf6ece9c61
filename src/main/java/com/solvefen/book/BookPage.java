/*
 * Plain holder: the setters store the given strings unchanged and the getters return them, null
 * included.
 */
package com.solvefen.book;

/**
 * 攻略的一页：标题和图片地址（URL）。
 */
public class BookPage {

	private String Title;
	private String Image;

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getImage() {
		return Image;
	}

	public void setImage(String image) {
		Image = image;
	}
}
