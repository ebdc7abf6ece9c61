/*
 * Mutable bag of string fields describing one order, filled through setters and read back through
 * getters, with no checks, defaults or conversions. It carries every field of SelectCarDtm under
 * the same names and adds modelid, carfetcher, mobile, airporttransfer, flightnumber, upaddress,
 * downaddress and couponlist, so search conditions can be copied over one setter at a time.
 */
package com.dtm;

/**
 * 订单信息，提交订单、查询附加产品和检查优惠券时使用。未设置的项为 null。
 */
public class OrderDtm {
	/**
	 * promotioncode and ftpid share their names with fields of the Promotion record.
	 */
	private String promotioncode;
	private String ftpid;
	private String agrmtcode;
	private String offerdate;
	private String returndate;
	private String modelid;
	private String groupid;
	/**
	 * carfetcher and mobile are free-form strings; no format is checked here.
	 */
	private String carfetcher;
	private String mobile;
	/**
	 * airporttransfer and flightnumber are kept side by side; nothing here ties one to the other,
	 * so either can be set alone.
	 */
	private String airporttransfer;
	private String flightnumber;
	private String upaddress;
	private String downaddress;
	/**
	 * The same text appears in the order list's businesstype field.
	 */
	private String businesstype;
	private String offercity;
	private String returncity;
	private String offershop;
	private String returnshop;
	private String offerservice;
	private String returnservice;
	/**
	 * A single String, not a collection; any splitting into separate items happens outside this
	 * class.
	 */
	private String couponlist;
	private String userid;

	/**
	 * Sets nothing, so until a setter runs every getter returns null, and a caller that sends the
	 * values on must allow for null.
	 */
	public OrderDtm() {
	}

	public String getPromotioncode() {
		return promotioncode;
	}

	public void setPromotioncode(String promotioncode) {
		this.promotioncode = promotioncode;
	}

	public String getFtpid() {
		return ftpid;
	}

	public void setFtpid(String ftpid) {
		this.ftpid = ftpid;
	}

	public String getAgrmtcode() {
		return agrmtcode;
	}

	public void setAgrmtcode(String agrmtcode) {
		this.agrmtcode = agrmtcode;
	}

	public String getOfferdate() {
		return offerdate;
	}

	public void setOfferdate(String offerdate) {
		this.offerdate = offerdate;
	}

	public String getReturndate() {
		return returndate;
	}

	public void setReturndate(String returndate) {
		this.returndate = returndate;
	}

	public String getModelid() {
		return modelid;
	}

	public void setModelid(String modelid) {
		this.modelid = modelid;
	}

	public String getGroupid() {
		return groupid;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public String getCarfetcher() {
		return carfetcher;
	}

	public void setCarfetcher(String carfetcher) {
		this.carfetcher = carfetcher;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAirporttransfer() {
		return airporttransfer;
	}

	public void setAirporttransfer(String airporttransfer) {
		this.airporttransfer = airporttransfer;
	}

	public String getFlightnumber() {
		return flightnumber;
	}

	public void setFlightnumber(String flightnumber) {
		this.flightnumber = flightnumber;
	}

	public String getUpaddress() {
		return upaddress;
	}

	public void setUpaddress(String upaddress) {
		this.upaddress = upaddress;
	}

	public String getDownaddress() {
		return downaddress;
	}

	public void setDownaddress(String downaddress) {
		this.downaddress = downaddress;
	}

	public String getBusinesstype() {
		return businesstype;
	}

	public void setBusinesstype(String businesstype) {
		this.businesstype = businesstype;
	}

	public String getOffercity() {
		return offercity;
	}

	public void setOffercity(String offercity) {
		this.offercity = offercity;
	}

	public String getReturncity() {
		return returncity;
	}

	public void setReturncity(String returncity) {
		this.returncity = returncity;
	}

	public String getOffershop() {
		return offershop;
	}

	public void setOffershop(String offershop) {
		this.offershop = offershop;
	}

	public String getReturnshop() {
		return returnshop;
	}

	public void setReturnshop(String returnshop) {
		this.returnshop = returnshop;
	}

	public String getOfferservice() {
		return offerservice;
	}

	public void setOfferservice(String offerservice) {
		this.offerservice = offerservice;
	}

	public String getReturnservice() {
		return returnservice;
	}

	public void setReturnservice(String returnservice) {
		this.returnservice = returnservice;
	}

	public String getCouponlist() {
		return couponlist;
	}

	public void setCouponlist(String couponlist) {
		this.couponlist = couponlist;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
