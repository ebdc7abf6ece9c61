/*
 * Holds the root view of one order-list row and returns its twelve TextViews and its payment
 * Button, each looked up by id on first request and then reused. The TextView getters match the
 * MyOrder fields one for one, so binding a row pairs each getter here with the getter of the same
 * name there.
 */
package com.dtm;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvefen.R;

/**
 * 订单列表（R.layout.orderlist）一行的子视图，首次取用时按 id 查找并缓存。
 */
public class MyOrderCache {
	/**
	 * Every lookup searches only below this view, so ids that also occur in other rows of the list
	 * never clash.
	 */
	private View baseView;
	private TextView orderid;
	private TextView ordercode;
	private TextView offercarshop;
	private TextView returncarshop;
	private TextView modelname;
	private TextView businesstype;
	private TextView orderstate;
	private TextView offerdate;
	private TextView returndate;
	private TextView totalamt;
	private TextView totalcount;
	private TextView appstate;
	/**
	 * The only child that is not a TextView; the cast below throws ClassCastException if the view
	 * with this id is not a Button.
	 */
	private Button paymentbtn;

	/**
	 * 所有查找都在这一行的根视图内进行。
	 */
	public MyOrderCache(View baseView) {
		this.baseView = baseView;
	}

	public TextView getOrderidView() {
		// Same lazy pattern in every getter: a null field means not yet looked up, and if the id
		// is absent the search repeats on each call.
		if (orderid == null) {
			orderid = (TextView) baseView.findViewById(R.id.orderid);
		}
		return orderid;
	}

	public TextView getOrdercodeView() {
		if (ordercode == null) {
			ordercode = (TextView) baseView.findViewById(R.id.ordercode);
		}
		return ordercode;
	}

	public TextView getOffercarshopView() {
		if (offercarshop == null) {
			offercarshop = (TextView) baseView.findViewById(R.id.offercarshop);
		}
		return offercarshop;
	}

	public TextView getReturncarshopView() {
		if (returncarshop == null) {
			returncarshop = (TextView) baseView.findViewById(R.id.returncarshop);
		}
		return returncarshop;
	}

	public TextView getModelnameView() {
		if (modelname == null) {
			modelname = (TextView) baseView.findViewById(R.id.modelname);
		}
		return modelname;
	}

	public TextView getBusinesstypeView() {
		if (businesstype == null) {
			businesstype = (TextView) baseView.findViewById(R.id.businesstype);
		}
		return businesstype;
	}

	public TextView getOrderstateView() {
		if (orderstate == null) {
			orderstate = (TextView) baseView.findViewById(R.id.orderstate);
		}
		return orderstate;
	}

	public TextView getOfferdateView() {
		if (offerdate == null) {
			offerdate = (TextView) baseView.findViewById(R.id.offerdate);
		}
		return offerdate;
	}

	public TextView getReturndateView() {
		if (returndate == null) {
			returndate = (TextView) baseView.findViewById(R.id.returndate);
		}
		return returndate;
	}

	public TextView getTotalamtView() {
		if (totalamt == null) {
			totalamt = (TextView) baseView.findViewById(R.id.totalamt);
		}
		return totalamt;
	}

	public TextView getTotalcountView() {
		if (totalcount == null) {
			totalcount = (TextView) baseView.findViewById(R.id.totalcount);
		}
		return totalcount;
	}

	public TextView getAppstateView() {
		if (appstate == null) {
			appstate = (TextView) baseView.findViewById(R.id.appstate);
		}
		return appstate;
	}

	/**
	 * Returns the Button itself, so a caller can attach a click listener to it or change its
	 * visibility per order.
	 */
	public Button getPaymentbtnView() {
		if (paymentbtn == null) {
			paymentbtn = (Button) baseView.findViewById(R.id.paymentbtn);
		}
		return paymentbtn;
	}
}
