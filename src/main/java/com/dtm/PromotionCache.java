/*
 * Holds one promotion-list row's root view and returns its ImageView and eight TextViews, each
 * looked up by id on first request and kept for later calls. Each getter has a matching getter in
 * Promotion, so binding a row pairs the two by name; only the image needs more than setting text.
 */
package com.dtm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvefen.R;

/**
 * 优惠活动列表（R.layout.speciallist）一行的子视图，首次取用时按 id 查找并缓存。
 */
public class PromotionCache {
	/**
	 * Lookups search only below this view, so each row gets its own children even though all rows
	 * use the same ids.
	 */
	private View baseView;
	/**
	 * The only non-text child; the Promotion field it pairs with is a string, so filling it takes
	 * more than a setText call.
	 */
	private ImageView promotionimage;
	private TextView promotioncode;
	private TextView promotionname;
	private TextView promotiondetail;
	private TextView sharedes;
	private TextView startdate;
	private TextView enddate;
	private TextView ftpname;
	private TextView ftpid;

	/**
	 * 所有查找都在这一行的根视图内进行。
	 */
	public PromotionCache(View baseView) {
		this.baseView = baseView;
	}

	public ImageView getPromotionimageView() {
		// A null field means not yet looked up; if the id is missing from the layout the search
		// repeats on every call instead of being remembered.
		if (promotionimage == null) {
			promotionimage = (ImageView) baseView.findViewById(R.id.promotionimage);
		}
		return promotionimage;
	}

	public TextView getPromotioncodeView() {
		if (promotioncode == null) {
			promotioncode = (TextView) baseView.findViewById(R.id.promotioncode);
		}
		return promotioncode;
	}

	public TextView getPromotionnameView() {
		if (promotionname == null) {
			promotionname = (TextView) baseView.findViewById(R.id.promotionname);
		}
		return promotionname;
	}

	public TextView getPromotiondetailView() {
		if (promotiondetail == null) {
			promotiondetail = (TextView) baseView.findViewById(R.id.promotiondetail);
		}
		return promotiondetail;
	}

	public TextView getSharedesView() {
		if (sharedes == null) {
			sharedes = (TextView) baseView.findViewById(R.id.sharedes);
		}
		return sharedes;
	}

	public TextView getStartdateView() {
		if (startdate == null) {
			startdate = (TextView) baseView.findViewById(R.id.startdate);
		}
		return startdate;
	}

	public TextView getEnddateView() {
		if (enddate == null) {
			enddate = (TextView) baseView.findViewById(R.id.enddate);
		}
		return enddate;
	}

	public TextView getFtpnameView() {
		if (ftpname == null) {
			ftpname = (TextView) baseView.findViewById(R.id.ftpname);
		}
		return ftpname;
	}

	/**
	 * Cast to TextView like every other text child; if the view with this id is of another type
	 * the cast throws ClassCastException.
	 */
	public TextView getFtpidView() {
		if (ftpid == null) {
			ftpid = (TextView) baseView.findViewById(R.id.ftpid);
		}
		return ftpid;
	}
}
