/*
 * Immutable record for one row of the user's order list: the constructor takes twelve strings by
 * position and the getters return them unchanged. Because every argument is a String, swapping two
 * neighbouring arguments still compiles, so callers must keep the field order exactly.
 */
package com.dtm;

/**
 * 我的订单列表中的一个订单，各项原样显示。
 */
public class MyOrder {
	private String orderid;
	private String ordercode;
	private String offercarshop;
	private String returncarshop;
	private String modelname;
	private String businesstype;
	private String orderstate;
	private String offerdate;
	private String returndate;
	/**
	 * The amount and the count stay strings, so they are shown exactly as received, with no number
	 * parsing or formatting that could fail.
	 */
	private String totalamt;
	private String totalcount;
	private String appstate;

	/**
	 * 参数都是 String，按位置传入，顺序同字段。
	 */
	public MyOrder(String orderid, String ordercode, String offercarshop, String returncarshop,
			String modelname, String businesstype, String orderstate, String offerdate,
			String returndate, String totalamt, String totalcount, String appstate) {
		this.orderid = orderid;
		this.ordercode = ordercode;
		this.offercarshop = offercarshop;
		this.returncarshop = returncarshop;
		this.modelname = modelname;
		this.businesstype = businesstype;
		this.orderstate = orderstate;
		this.offerdate = offerdate;
		this.returndate = returndate;
		this.totalamt = totalamt;
		this.totalcount = totalcount;
		this.appstate = appstate;
	}

	/**
	 * There are no setters, so an order's values are fixed once constructed; a changed order means
	 * building a new instance.
	 */
	public String getOrderid() {
		return orderid;
	}

	public String getOrdercode() {
		return ordercode;
	}

	public String getOffercarshop() {
		return offercarshop;
	}

	public String getReturncarshop() {
		return returncarshop;
	}

	public String getModelname() {
		return modelname;
	}

	public String getBusinesstype() {
		return businesstype;
	}

	public String getOrderstate() {
		return orderstate;
	}

	public String getOfferdate() {
		return offerdate;
	}

	public String getReturndate() {
		return returndate;
	}

	public String getTotalamt() {
		return totalamt;
	}

	public String getTotalcount() {
		return totalcount;
	}

	public String getAppstate() {
		return appstate;
	}
}
