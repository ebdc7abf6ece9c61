/*
 * Immutable record of one promotion, built from nine strings passed in field order and read back
 * unchanged through getters. It stores no image data: the image field is only the string that was
 * passed in.
 */
package com.dtm;

/**
 * 一个优惠活动，各项原样显示。
 */
public class Promotion {
	/**
	 * A string, not a loaded image; PromotionCache pairs it with an ImageView that must be filled
	 * separately.
	 */
	private String promotionimage;
	private String promotioncode;
	private String promotionname;
	private String promotiondetail;
	private String sharedes;
	/**
	 * The start and end dates stay as strings, so no date parsing, range check or ordering happens
	 * here.
	 */
	private String startdate;
	private String enddate;
	private String ftpname;
	/**
	 * Together with promotioncode, this has a field of the same name in OrderDtm and SelectCarDtm.
	 */
	private String ftpid;

	/**
	 * 参数都是 String，按位置传入，顺序同字段。
	 */
	public Promotion(String promotionimage, String promotioncode, String promotionname,
			String promotiondetail, String sharedes, String startdate, String enddate,
			String ftpname, String ftpid) {
		this.promotionimage = promotionimage;
		this.promotioncode = promotioncode;
		this.promotionname = promotionname;
		this.promotiondetail = promotiondetail;
		this.sharedes = sharedes;
		this.startdate = startdate;
		this.enddate = enddate;
		this.ftpname = ftpname;
		this.ftpid = ftpid;
	}

	public String getPromotionimage() {
		return promotionimage;
	}

	public String getPromotioncode() {
		return promotioncode;
	}

	public String getPromotionname() {
		return promotionname;
	}

	public String getPromotiondetail() {
		return promotiondetail;
	}

	public String getSharedes() {
		return sharedes;
	}

	public String getStartdate() {
		return startdate;
	}

	public String getEnddate() {
		return enddate;
	}

	public String getFtpname() {
		return ftpname;
	}

	public String getFtpid() {
		return ftpid;
	}
}
