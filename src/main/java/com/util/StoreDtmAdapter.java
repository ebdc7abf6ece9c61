/*
 * Binds StoreDtm records to the rows of the store dialog list. getView reuses a recycled row with
 * its StoreListCache holder from the row's tag, or inflates the single storesdialoglist layout and
 * tags it. It then copies type, code, name, address, telephone, fax and remark into their text
 * views.
 */
package com.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solvefen.R;
import com.dtm.StoreDtm;
import com.dtm.StoreListCache;

import java.util.List;

public class StoreDtmAdapter extends ArrayAdapter<StoreDtm>{
	private ListView storesListView;
	private AsyncImageLoader asyncImageLoader;
	public StoreDtmAdapter(Context context,List<StoreDtm> stores,ListView storesListView){
		super(context,0,stores);
		this.storesListView=storesListView;
		this.asyncImageLoader=new AsyncImageLoader();
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The adapter's context must be an Activity, or this cast throws ClassCastException.
		Activity activity=(Activity)getContext();
		StoreListCache  storeListCache=null;
		
		View rowView=convertView;
		
		if(rowView==null){
			LayoutInflater inflater=activity.getLayoutInflater();
			
			rowView=inflater.inflate(R.layout.storesdialoglist, null);
			storeListCache=new StoreListCache(rowView);
			// Storing the holder on the row lets a recycled convertView skip the view lookups.
			rowView.setTag(storeListCache);
		}
		else {
			storeListCache=(StoreListCache) rowView.getTag();
		}
		StoreDtm stores=getItem(position);
		
		TextView storetype=storeListCache.getStoretypeView();
		storetype.setText(stores.getStoretype());
		
		TextView storecode=storeListCache.getStorecodeView();
		storecode.setText(stores.getStorecode());
		
		TextView name=storeListCache.getNameView();
		name.setText(stores.getName());
		
		TextView address=storeListCache.getAddressView();
		address.setText(stores.getAddress());
		
		TextView telephone=storeListCache.getTelephoneView();
		telephone.setText(stores.getTelephone());
		
		TextView fax=storeListCache.getFaxView();
		fax.setText(stores.getFax());
		
		TextView remark=storeListCache.getRemarkView();
		remark.setText(stores.getRemark());
		
		return rowView;
	}
}
