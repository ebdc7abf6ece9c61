/*
 * Binds Stores records to list rows and offers a lookup from a drawable name to its resource id.
 * getView reuses a recycled row with its StoresCache holder, or inflates the layout that viewPre
 * picks. It loads the store picture from the app's assets by name, fills the text fields and makes
 * the map icon act as a tap on that row. getPicFromR scans the fields of R.drawable by reflection
 * and passes the matched name to field2Value, which reads the field's int value.
 */
package com.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvefen.R;
import com.dtm.Stores;
import com.dtm.StoresCache;

import java.lang.reflect.Field;
import java.util.List;

public class StoresListAdapter extends ArrayAdapter<Stores>{
	private ListView storesListView;
	private AsyncImageLoader asyncImageLoader;
	/**
	 * This field and the two after it are overwritten on every getView call. They hold the values
	 * of the row bound last, not of any one visible row.
	 */
	private TextView storecode;
	private String postname;
	private String postaddress;
	private String viewPre;
	private Context context;
	public StoresListAdapter(Context context,List<Stores> stores,ListView storesListView,String viewPre){
		super(context,0,stores);
		this.storesListView=storesListView;
		this.asyncImageLoader=new AsyncImageLoader();
		this.viewPre=viewPre;
		this.context=context;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Activity activity=(Activity)getContext();
		
		StoresCache storesCache=null;
		
		View rowView=convertView;
		if(rowView==null){
			LayoutInflater inflater=activity.getLayoutInflater();
			if(!viewPre.equals("")){
				rowView=inflater.inflate(R.layout.hdpi_storeslist,null);
				
			}else{
				rowView=inflater.inflate(R.layout.storeslist, null);
			}
			storesCache=new StoresCache(rowView);
			rowView.setTag(storesCache);
		}
		else {
			storesCache=(StoresCache) rowView.getTag();
		}
		Stores stores=getItem(position);
		
		String imageUrl=stores.getStoreimage();
		
		ImageView imageView=storesCache.getStoreimageView();
		
		imageView.setTag(imageUrl);
		 System.out.println("stores.getStoreimage()="+stores.getStoreimage());
		// Concatenating with "" turns a null image name into the string "null", so the asset
		// lookup runs with that name instead of receiving null.
		Bitmap bitmap=ImageUtil.getPicFromAsset(context,""+stores.getStoreimage());
		 imageView.setImageBitmap(bitmap);

		TextView storetype=storesCache.getStoretypeView();
		storetype.setText(stores.getStoretype());
		
		storecode=storesCache.getStorecodeView();
		storecode.setText(stores.getStorecode());
		
		TextView name=storesCache.getNameView();
		postname=stores.getName();
		name.setText(stores.getName());
		
		TextView address=storesCache.getAddressView();
		postaddress=stores.getAddress();
		address.setText(stores.getAddress());
		
		TextView telephone=storesCache.getTelephoneView();
		telephone.setText(stores.getTelephone());
		
		TextView fax=storesCache.getFaxView();
		fax.setText(stores.getFax());
		
		TextView remark=storesCache.getRemarkView();
		remark.setText(stores.getRemark());
		 
		 ImageView map=storesCache.getMapView();
		 map.setOnClickListener(new android.view.View.OnClickListener(){

				public void onClick(View v) {
					// 与点选这一行相同：打开门店地图
					storesListView.performItemClick(v, position, getItemId(position));
				}
		 
		 });
		
		return rowView;
	}
	
	/**
	 * 根据名称获得R对象图片ID
	 * @param fieldName 字段名称
	 * @return 字段的值，找不到时为0
	 */
	public  Integer getPicFromR(String fieldName){
		Integer r = 0;
		// Stays empty when no field matches. field2Value then finds no field with an empty name
		// and returns 0.
		String newField="";
		 try { 
			 Class t = R.drawable.class;
		        // Only the drawables (fields of R.drawable) are searched.
		        Field[] fields = t.getDeclaredFields();
		        for(int i=0;i<fields.length;i++){
		        	if(fields[i].getName().equals(fieldName)){
		        		newField=fields[i].getName();
		        	}
		        }
		        r=field2Value(fields,r,newField);
		     } catch (Exception e) { 
		       // Any reflection or parse failure is logged here, and the method returns whatever r
		       // held at that point, 0 unless field2Value had finished.
		       Log.i("反射错误", "反射错误", e); 
		     } 
		 return r;
	}
	public  Integer field2Value(Field[] fields,Object obj,String newField) throws Exception{
		Integer r = 0;
		Object[] value=new Object[fields.length];
		for(int i=0;i<fields.length;i++){
			if(fields[i].getName().equals(newField)){
				// The fields of R.drawable are static, so the object passed to get is ignored. The
				// value is turned into text and parsed back into an Integer.
				value[i]=fields[i].get(obj);
				r=Integer.parseInt(""+value[i]);
			}
		}
		return r;
	}
	
}
