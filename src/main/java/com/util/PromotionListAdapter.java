/*
 * Binds promotion records to list rows and loads each row's picture through AsyncImageLoader.
 * getView reuses a recycled row with its PromotionCache holder from the tag, or inflates one from
 * the layout that viewPre picks. It shows a placeholder, asks the loader for the image and fills
 * the text fields. The loader either hands back a drawable at once or calls back later with the
 * URL, which is matched to a view through promotionListView.
 */
package com.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvefen.R;
import com.dtm.Promotion;
import com.dtm.PromotionCache;

import java.util.List;

public class PromotionListAdapter extends ArrayAdapter<Promotion>{
	/**
	 * Searched by tag in the image callback, so it must be the list these rows are shown in.
	 */
	private ListView promotionListView;
	private AsyncImageLoader asyncImageLoader;
	private String viewPre;
	public PromotionListAdapter(Activity activity,List<Promotion> promotion,ListView promotionList,String viewPre){
		super(activity,0,promotion);
		this.promotionListView=promotionList;
		this.asyncImageLoader=new AsyncImageLoader();
		this.viewPre=viewPre;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// getContext() must be an Activity, or this cast throws ClassCastException.
		Activity activity=(Activity)getContext();
		
		PromotionCache promotionCache=null;
		
		View rowView=convertView;
		
		if(rowView==null){
			LayoutInflater inflater=activity.getLayoutInflater();
			if(!viewPre.equals("")){
				rowView=inflater.inflate(R.layout.hdpi_speciallist,null);
				
			}else{
				rowView=inflater.inflate(R.layout.speciallist, null);
			}
			promotionCache=new PromotionCache(rowView);
			rowView.setTag(promotionCache);
		}
		else {
			 promotionCache=(PromotionCache) rowView.getTag();
		}
		Promotion promotion=getItem(position);
		
		String imageUrl=promotion.getPromotionimage();
		
		ImageView imageView=promotionCache.getPromotionimageView();
		
		 // The view tag holds the current item's image URL. The placeholder is set on every bind,
		 // so a recycled row never keeps the previous row's image; the service's picture replaces
		 // it once loaded.
		 imageView.setTag(imageUrl);
		 if(!viewPre.equals("")){
			 imageView.setImageResource(R.drawable.ioc);
			}else{
				imageView.setImageResource(R.drawable.conn_list_ico);
			}
		 Drawable cachedImage = asyncImageLoader.loadDrawable(imageUrl,
				 new AsyncImageLoader.ImageCallback() {
					 public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						 // By the time the picture arrives, the row may have been recycled for
						 // another promotion. Looking the view up by its URL tag finds only a view
						 // still showing this URL. A null result means no view is, and the picture
						 // is dropped.
						 ImageView imageViewByTag = (ImageView) promotionListView.findViewWithTag(imageUrl);
						 if (imageViewByTag != null) {
							 imageViewByTag.setImageDrawable(imageDrawable);
						 }
					 }
				 });
		 // A non-null return from the loader is set at once and replaces the placeholder.
		 if (cachedImage != null) {
			 imageView.setImageDrawable(cachedImage);
		 }
		
		TextView ftpid=promotionCache.getFtpidView();
		ftpid.setText(promotion.getFtpid());
		
		TextView ftpname=promotionCache.getFtpnameView();
		ftpname.setText(promotion.getFtpname());
		
		TextView enddate=promotionCache.getEnddateView();
		enddate.setText(promotion.getEnddate());
		
		TextView startdate=promotionCache.getStartdateView();
		startdate.setText(promotion.getStartdate());
		
		TextView sharedes=promotionCache.getSharedesView();
		sharedes.setText(promotion.getSharedes());
		
		TextView promotiondetail=promotionCache.getPromotiondetailView();
		promotiondetail.setText(promotion.getPromotiondetail());
		
		TextView promotionname=promotionCache.getPromotionnameView();
		promotionname.setText(promotion.getPromotionname());
		
		TextView promotioncode=promotionCache.getPromotioncodeView();
		promotioncode.setText(promotion.getPromotioncode());
		
		return rowView;
	}
}
