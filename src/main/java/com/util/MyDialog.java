/*
 * Shows a city picker dialog filled from the local database. onCreate picks one of two layouts by
 * whether viewPre is empty, wires the close button, and calls initData to load cityList. It then
 * gives that list and the preset index choose to a CityAdapter, attaches the adapter and scrolls
 * to that row. initData must run before the adapter is built, since cityList is only assigned
 * there. Listeners on the list log row additions and tint the list when a row is selected.
 */
package com.util;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.solvefen.R;
import com.dtm.CityCache;
import com.dtm.CityDtm;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog listing every city from the local database. It marks the row at index choose and scrolls
 * to it. Only the constructor that takes a title sets title and viewPre; the others keep the
 * default layout ("").
 */
public class MyDialog extends AlertDialog{
	private TextView selectcitytitle;
	private String title;
	private Context context;
    private Button dismissbtn;
    public ListView citylistview;
    public List<CityDtm> cityList;
    private DBHelper db;
    /**
     * Zero-based row index to mark and scroll to. It is 0, the first city, unless the
     * five-argument constructor sets it.
     */
    public Integer choose=0;
    /**
     * Empty selects the default layouts and any other value selects the hdpi ones. It must not be
     * null, since onCreate calls equals on it.
     */
    private String viewPre="";
	public MyDialog(Context context) {
		super(context);
		db=new DBHelper(context);
		this.context=context;
	}

	public MyDialog(Context context, int theme) {
		super(context, theme);
		db=new DBHelper(context);
		this.context=context;
	}
	public MyDialog(Context context,int theme,int choose,String title,String viewPre){
		super(context, theme);
		db=new DBHelper(context);
		this.context=context;
		this.choose=choose;
		this.title=title;
		this.viewPre=viewPre;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(!viewPre.equals("")){
			this.setContentView(R.layout.hdpi_selectcity);
			
		}else{
			this.setContentView(R.layout.selectcity);
			
		}
		citylistview=(ListView)this.findViewById(R.id.citylistview);
		selectcitytitle=(TextView)this.findViewById(R.id.selectcitytitle);
		selectcitytitle.setText(title);

		 dismissbtn=(Button)this.findViewById(R.id.dismissbtn);
		 dismissbtn.setOnClickListener(new android.view.View.OnClickListener(){

				public void onClick(View v) {
					MyDialog.this.dismiss();

				}
				
			});

		initData();
		CityAdapter ca= new CityAdapter(context, cityList,citylistview);
		// The marked index reaches the adapter before the adapter is attached to the list, so the
		// first rows drawn already show the mark.
		ca.setSelectItem(choose);
		ca.notifyDataSetInvalidated();
		ca.notifyDataSetChanged();
		citylistview.setAdapter(ca);
		citylistview.setSelection(choose);
		Log.v("choose的值是", choose+"结束");
		citylistview.getSelectedView();
		
		citylistview.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener(){

			public void onChildViewRemoved(View parent, View child) {
				
			}

			public void onChildViewAdded(View parent, View child) {
				
				Integer childCount=citylistview.getChildCount();
				// Runs only when the sixth child row is attached, that is when the count goes from
				// 5 to 6. It then reads the holder of the first visible row from its tag and logs
				// that row's city code.
				if(childCount==6){
					CityCache viewCache =(CityCache)citylistview.getChildAt(0).getTag();
					
					Log.v("默认的城市的编码", viewCache.getCitycodeView().getText()+"结束");

					if(viewCache.getCitycodeView().getText().equals("310100")){
						
					}

				}
			}});
		citylistview.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Colours the whole list, not just the selected row. This listener fires for focus
				// selection by keys or trackball, not for touch taps.
				parent.setBackgroundColor(parent.getContext().getResources().getColor(R.color.blue));
				
				Log.v("选中了", citylistview.getChildCount()+"ddd");

			}

			public void onNothingSelected(AdapterView<?> arg0) {
				
			}});
		
	}

	/**
	 * Replaces cityList with a fresh list holding all rows from selectCity, then closes the cursor
	 * and db. A missing column makes getColumnIndex return -1, and getString then fails.
	 */
	public void initData() {
		Cursor c= this.db.selectCity();
		cityList= new ArrayList<CityDtm>();
		while(c.moveToNext()){
			CityDtm cd=new CityDtm();
			cd.set_id(c.getString(c.getColumnIndex("_id")));
			cd.setCityname(c.getString(c.getColumnIndex("cityname")));
			cd.setCitycode(c.getString(c.getColumnIndex("citycode")));	
			cityList.add(cd);
		}
		c.close();
		db.close();
	}
	

}
