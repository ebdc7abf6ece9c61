/*
 * Shows the stores of one city in a list, with a spinner for choosing the city from a local
 * database, footer buttons that open other screens, and a button that offers to phone a booking
 * number. onCreate loads the city names first, then builds the spinner, then fills the list for
 * the fixed code "310100". Picking another city calls getData again, which refills requestList
 * from the database and swaps in a new adapter. A tap on a store row looks the store up in
 * requestList, so that field and the adapter are always built from the same getData call.
 */
package com.solvefen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import com.dtm.Stores;
import com.util.ArrayUtil;
import com.util.DBHelper;
import com.util.StoresListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoresActivity extends BaseActivity
{
	/**
	 * initCities replaces this array before the spinner adapter is made, so these initial values
	 * never reach the screen.
	 */
	private String [] selfcities={"北京","杭州"};
	private String [] storeNames={"北京","杭州"};
	private Spinner ctiylist;
	private Button submitbtn;
	/**
	 * initCities and initOfferStoreNames each put a new helper here; initCitySpinner queries
	 * whichever one initCities left.
	 */
	private DBHelper db;
	private ListView storelist;
	/**
	 * One map per store of the current city, keyed by column name; positions in storelist index
	 * into it.
	 */
	private List<Map<String,String>> requestList;

	/**
	 * One map per city with cityname and citycode, in the same order as the spinner entries.
	 */
	private List<Map<String,String>> selfCityList;
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// viewPre is an inherited field; a non-empty value from getPX picks the hdpi layout and is
		// also passed to every StoresListAdapter.
		viewPre=super.getPX();
		if(!viewPre.equals(""))
			this.setContentView(R.layout.hdpi_guidestores);
		else
		this.setContentView(R.layout.guidestores);
		final Button storebtn=(Button)findViewById(R.id.storebtn);
		storebtn.setOnClickListener(new OnClickListener()
		{
			public void onClick(View arg0)
			{
				try
				{ 
                    // With FLAG_ACTIVITY_SINGLE_TOP and this activity already on top, Android
                    // hands the intent to the existing instance instead of stacking a second one.
                    Intent  i = new Intent(StoresActivity.this,StoresActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
				}
				catch(Exception e)
				{
					Log.i("启动错误", "错误",e);
				}
			}
		});
		final Button morebtn=(Button)findViewById(R.id.morebtn);
		morebtn.setOnClickListener(new OnClickListener()
		{
			public void onClick(View arg0)
			{
				Intent i = new Intent(StoresActivity.this,MoreInfoActivity.class);
        		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        		startActivity(i);
			}
		});
		final Button carrentalbtn=(Button)findViewById(R.id.carrentalbtn);
		carrentalbtn.setOnClickListener(new OnClickListener()
		{
			public void onClick(View arg0)
			{
				Intent i = new Intent(StoresActivity.this,AvisActivity.class);
        		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        		startActivity(i);
			}
		});
		// initCities must run first: it sets db, selfCityList and selfcities, which
		// initCitySpinner reads.
		initCities();
		initCitySpinner();
		submitbtn=(Button)findViewById(R.id.submitbtn);
		submitbtn.setOnClickListener(new OnClickListener()
	    {
		   public void onClick(View v)
		   {
			   
			final AlertDialog.Builder builder = new AlertDialog.Builder(StoresActivity.this);      
			builder.setIcon(android.R.drawable.ic_dialog_info); 	
			builder.setTitle("提示");         
			builder.setMessage("预订电话: 400 000 0000");        
			builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {          
				@Override         
			     public void onClick(DialogInterface arg0, int arg1) 
			     { 
					 	// ACTION_CALL places the call directly rather than opening the dialer with
					 	// the number filled in.
					 	startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000")));
			     }      
			});          
			builder.setNegativeButton("取消", null);          
			builder.create().show();    
		   }      
	    });
		storelist=(ListView)findViewById(R.id.storeslistview);
		// The list starts on city code "310100", the same code initCitySpinner looks up to
		// preselect the spinner.
		List<Stores> list=getData("310100");
		storelist.setAdapter(new StoresListAdapter(this,list,storelist,viewPre));

		storelist.setOnItemClickListener(
				new AdapterView.OnItemClickListener()
				{
					// position indexes requestList. getData replaces that list on every city change,
					// so it lines up with the adapter built from the same call.
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3)
					{
						Intent i = new Intent(StoresActivity.this,ShowMapActivity.class);
						String postaddress=requestList.get(position).get("address");
						String postname=requestList.get(position).get("name");
						i.putExtra("address", postaddress);
						i.putExtra("title", postname);

						// Every store of the city is sent in list order, so the map screen gets
						// the whole set as well as the tapped one.
						ArrayList<String> addresses=new ArrayList<String>();
						ArrayList<String> titles=new ArrayList<String>();
						for(int j=0;j<requestList.size();j++)
						{
							addresses.add(requestList.get(j).get("address"));
							titles.add(requestList.get(j).get("name"));
						}
						i.putStringArrayListExtra("addresses", addresses);
						i.putStringArrayListExtra("titles", titles);
						
						
						i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(i);
						
						
					}
				});
	}

	private List<Stores> getData(String citycode)
	{
		List<Stores> list=new ArrayList<Stores>();

		// initOfferStoreNames has already stored this list in requestList; assigning it again
		// keeps requestList in step with the Stores list returned, index for index.
		requestList=initOfferStoreNames(citycode);
		Log.v("获取的长度是", requestList.size()+"");
		for (int i = 0; i < requestList.size(); i ++)
		{
			Map<String,String> infoMap=requestList.get(i);
			list.add(new Stores(infoMap.get("storeimage"),infoMap.get("storetype"),infoMap.get("storecode"),
					infoMap.get("remark"),infoMap.get("name"),infoMap.get("address"),
					infoMap.get("telephone"),
					infoMap.get("fax")));
		}
		return list;
	}

	private void initCitySpinner()
	{
		ctiylist = (Spinner)findViewById(R.id.ctiylist);
		ctiylist.setPrompt("城市选择");

		ArrayAdapter array_adapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, selfcities);

		array_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		ctiylist.setAdapter(array_adapter);


		// The spinner position comes from the city's _id. If several rows match, the last one
		// wins.
		Cursor c = db.getCityIdByCityCode("310100");
		String selection="";
		while (c.moveToNext())
		{
		  selection= c.getString(c.getColumnIndex("_id"));
		  Log.v("selection是", selection);
		}
		c.close();
		db.close();
		// Characters other than digits and '.' are stripped and one is subtracted, so an _id of
		// "3" selects position 2. An empty cursor leaves selection empty, and parseInt then
		// throws; the catch keeps the spinner on its first entry.
		try
		{
			selection=selection.replaceAll("[^0-9.]", "");
			ctiylist.setSelection(Integer.parseInt(selection)-1);//几为默认对应编号
		} catch (NumberFormatException e)
		{

			e.printStackTrace();
		}
		ctiylist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3)
			{
				// position indexes selfCityList, which lines up with the spinner because
				// initCities built selfcities from that list's cityname values.
				Map<String,String> m=selfCityList.get(position);
				Log.v("输出位置编号是", position+"");
				Log.v("选中的城市编号是 ", m.get("citycode"));
				String citycode=m.get("citycode");
				// Each selection re-queries the database and replaces the adapter, which also
				// refreshes requestList for the item-click handler.
				List<Stores> list=getData(citycode);
				storelist.setAdapter(new StoresListAdapter(StoresActivity.this,list,storelist,viewPre));

			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {


			}
		});

		ctiylist.getBaseline();
	}
	public void initCities() {


		db = new DBHelper(this);
		Cursor sc=db.selectCity();
		selfCityList=new ArrayList<Map<String,String>>();

		while (sc.moveToNext()) {
			Map<String,String> m=new HashMap<String,String>();
			// Prefixing "" turns a null column into the text "null" instead of storing null;
			// initOfferStoreNames does the same for every store column.
			m.put("cityname", ""+ sc.getString(sc.getColumnIndex("cityname")));
			m.put("citycode",""+ sc.getString(sc.getColumnIndex("citycode")));

			selfCityList.add(m);
		}
		selfcities=ArrayUtil.ListToStringArray(selfCityList,"cityname");
		sc.close();
		db.close();

	}

	/**
	 * Reads every store row for citycode into fresh maps and stores the result in requestList
	 * before returning it; the cursor and helper are closed first.
	 */
	public List<Map<String,String>> initOfferStoreNames(String citycode) {


		db = new DBHelper(this);
		Cursor c =db.selectStoreByCitycode(citycode);

		requestList=new ArrayList<Map<String,String>>();

		while (c.moveToNext()) {
			Map<String,String> m=new HashMap<String,String>();
			m.put("storetype", ""+ c.getString(c.getColumnIndex("storetype")));
			m.put("storecode",""+ c.getString(c.getColumnIndex("storecode")));
			m.put("name",""+ c.getString(c.getColumnIndex("name")));
			m.put("storeimage",""+ c.getString(c.getColumnIndex("storeimage")));
			m.put("address",""+ c.getString(c.getColumnIndex("address")));
			m.put("telephone",""+ c.getString(c.getColumnIndex("telephone")));
			m.put("citycode",""+ c.getString(c.getColumnIndex("citycode")));
			m.put("fax",""+ c.getString(c.getColumnIndex("fax")));
			m.put("remark",""+ c.getString(c.getColumnIndex("remark")));
			

			requestList.add(m);
		}
		c.close();
		db.close();
		return requestList;

	}
}
