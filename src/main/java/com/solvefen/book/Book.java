/*
 * Holds one travel guide as ten plain String fields with getters and setters and no checks, so any
 * field may be null. Being Serializable lets a whole Book be put into an Intent extra and read
 * back on the receiving screen.
 */
package com.solvefen.book;

import java.io.Serializable;

/**
 * 一本旅游攻略（出行帖士），对应表 tb_Book，作为 "Book" 传给阅读和地图界面。
 * isDownLoad 为 "1" 表示已下载。
 */
public class Book implements Serializable {

	/**
	 * Fixed at 1 so a serialized Book can still be read after the class changes; changing it makes
	 * earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Key passed to DBHelper.getDownLoadBookById when the reader loads this guide's pages.
	 */
	private String _id;
	private String Title;
	private String FileName;
	private String UpdateDate;
	private String Areas;
	/**
	 * A String flag rather than a boolean, so it must be compared with "1", not tested for truth.
	 */
	private String IsDownLoad;
	private String KeyWord;
	/**
	 * The download list shows this value after "下载次数：", as a count.
	 */
	private String DownloadTime;
	private String CoverImage;
	private String Description;

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getFileName() {
		return FileName;
	}

	public void setFileName(String fileName) {
		FileName = fileName;
	}

	public String getUpdateDate() {
		return UpdateDate;
	}

	public void setUpdateDate(String updateDate) {
		UpdateDate = updateDate;
	}

	public String getAreas() {
		return Areas;
	}

	public void setAreas(String areas) {
		Areas = areas;
	}

	public String getIsDownLoad() {
		return IsDownLoad;
	}

	public void setIsDownLoad(String isDownLoad) {
		IsDownLoad = isDownLoad;
	}

	public String getKeyWord() {
		return KeyWord;
	}

	public void setKeyWord(String keyWord) {
		KeyWord = keyWord;
	}

	public String getDownloadTime() {
		return DownloadTime;
	}

	public void setDownloadTime(String downloadTime) {
		DownloadTime = downloadTime;
	}

	public String getCoverImage() {
		return CoverImage;
	}

	public void setCoverImage(String coverImage) {
		CoverImage = coverImage;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}
}
