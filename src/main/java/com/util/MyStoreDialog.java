/*
 * Shows a dialog listing the stores of one city from the local database. onCreate picks a layout
 * by whether viewPre is empty, sets the title, wires the close button and finds the list. It then
 * calls initData, which reads the stores matching citycode into storeList. Only after that is the
 * list handed to a StoreDtmAdapter.
 */
package com.util;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.solvefen.R;
import com.dtm.StoreDtm;

import java.util.ArrayList;
import java.util.List;

public class MyStoreDialog extends AlertDialog{
	private TextView selectcitytitle;
	private String title;
	private Context context;
    private Button dismissbtn;
    public ListView storelistview;
    public List<StoreDtm> storeList;
    /**
     * City code used to filter stores. Only the five-argument constructor sets it, so the other
     * constructors leave it null for the query.
     */
    public String citycode;
    private DBHelper db;
    private String viewPre="";
	public MyStoreDialog(Context context, int theme) {
		super(context, theme);
		db=new DBHelper(context);
		this.context=context;
	}
	public MyStoreDialog(Context context,int theme,String citycode,String title,String viewPre){
		super(context, theme);
		db=new DBHelper(context);
		this.context=context;
		this.citycode=citycode;
		this.title=title;
		this.viewPre=viewPre;
	}
	public MyStoreDialog(Context context) {
		super(context);
		db=new DBHelper(context);
		this.context=context;
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An empty viewPre selects the default layout here. A null viewPre throws on equals.
		if(viewPre.equals("")){
			this.setContentView(R.layout.storesdialog);
		}else{
			this.setContentView(R.layout.hdpi_storesdialog);
		}
		
		selectcitytitle=(TextView)this.findViewById(R.id.selectcitytitle);

		selectcitytitle.setText(title);
		
		 dismissbtn=(Button)this.findViewById(R.id.dismissbtn);
		 dismissbtn.setOnClickListener(new android.view.View.OnClickListener(){

				public void onClick(View v) {
					MyStoreDialog.this.dismiss();

				}
				
			});
		 
		 storelistview=(ListView)this.findViewById(R.id.storesdialoglist);
		initData();
		
		
		storelistview.setAdapter(new StoreDtmAdapter(context, storeList, storelistview));
	}
	
	public void initData() {
		// Each row becomes a StoreDtm whose constructor takes image, type, code, remark, name,
		// address, telephone and fax in that order. The cursor and the database are closed once
		// every row is read.
		Cursor c= this.db.selectStoreByCitycode(citycode);
		storeList= new ArrayList<StoreDtm>();
		while(c.moveToNext()){
			StoreDtm store=new StoreDtm(c.getString(c.getColumnIndex("storeimage")),
					c.getString(c.getColumnIndex("storetype")),   
					c.getString(c.getColumnIndex("storecode")),
					c.getString(c.getColumnIndex("remark")),
					c.getString(c.getColumnIndex("name")),
					c.getString(c.getColumnIndex("address")),
					c.getString(c.getColumnIndex("telephone")),
					c.getString(c.getColumnIndex("fax")));
			storeList.add(store);
		}
		c.close();
		db.close();
		
		
	}
	

}
