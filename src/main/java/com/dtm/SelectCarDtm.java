/*
 * Mutable holder for car-search conditions, filled through setters and read through getters, with
 * every field a string that stays null until set. All fourteen fields have the same names in
 * OrderDtm, so search conditions can be copied into an order one setter at a time.
 */
package com.dtm;

/**
 * 选车条件，WebUtil.getCarList 提交。未设置的项为 null。
 */
public class SelectCarDtm {
	/**
	 * Nothing in this class requires it to be set; the search conditions are held the same way
	 * whether it is null or not.
	 */
	private String userid;
	private String offercity;
	private String returncity;
	/**
	 * offerservice and returnservice sit beside the shop and city fields; no rule here ties them
	 * to one another.
	 */
	private String offerservice;
	private String returnservice;
	private String offershop;
	private String returnshop;
	/**
	 * The pickup and return dates are plain strings: no format, range or start-before-end check is
	 * made here.
	 */
	private String offerdate;
	private String returndate;
	private String businesstype;
	private String groupid;
	/**
	 * agrmtcode, promotioncode and ftpid are optional extras; they stay null unless set.
	 */
	private String agrmtcode;
	private String promotioncode;
	private String ftpid;

	/**
	 * Leaves every field null; callers set only the conditions they need.
	 */
	public SelectCarDtm() {
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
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

	public String getBusinesstype() {
		return businesstype;
	}

	public void setBusinesstype(String businesstype) {
		this.businesstype = businesstype;
	}

	public String getGroupid() {
		return groupid;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public String getAgrmtcode() {
		return agrmtcode;
	}

	public void setAgrmtcode(String agrmtcode) {
		this.agrmtcode = agrmtcode;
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
}
