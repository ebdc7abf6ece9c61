/*
 * Holds one coupon's display texts and id, plus a checked flag for selection screens. The
 * constructor sets the six strings, checked starts false, and setters change any field. Adapters
 * read the getters to fill rows.
 */
package com.util;

public class CouponsDtm {
	/**
	 * Every value is kept as text and passed to setText unchanged, so any formatting must already
	 * be in the string.
	 */
	private String couponcode; 
	private String couponamt;
	private String couponperiod;
	private String coupondes;
	private String	couponstate;
	private String couponid;
	/**
	 * CouponsSelectAdapter sets this from its id list and from checkbox changes, so the tick stays
	 * with the coupon rather than the row.
	 */
	private boolean checked;	// 是否勾选（选择优惠券界面）
	public CouponsDtm(String couponcode,String couponamt,String couponperiod,String coupondes,String couponstate,
			String couponid){
		this.couponcode = couponcode;
		this.couponamt = couponamt;
		this.couponperiod = couponperiod;
		this.coupondes = coupondes;
		this.couponstate = couponstate;
		this.couponid = couponid;
	}
	public String getCouponcode() {
		return couponcode;
	}
	public void setCouponcode(String couponcode) {
		this.couponcode = couponcode;
	}
	public String getCouponamt() {
		return couponamt;
	}
	public void setCouponamt(String couponamt) {
		this.couponamt = couponamt;
	}
	public String getCouponperiod() {
		return couponperiod;
	}
	public void setCouponperiod(String couponperiod) {
		this.couponperiod = couponperiod;
	}
	public String getCoupondes() {
		return coupondes;
	}
	public void setCoupondes(String coupondes) {
		this.coupondes = coupondes;
	}
	public String getCouponstate() {
		return couponstate;
	}
	public void setCouponstate(String couponstate) {
		this.couponstate = couponstate;
	}
	public String getCouponid() {
		return couponid;
	}
	public void setCouponid(String couponid) {
		this.couponid = couponid;
	}
	public boolean isChecked() {
		return checked;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	
}
