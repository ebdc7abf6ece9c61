/*
 * Shows the books recorded as downloaded in the local database, each with a cover bitmap decoded
 * from a stored blob, and opens a reader for the tapped book. onCreate prepares the list and calls
 * init, and onResume empties the list and calls init again, so the screen is rebuilt from the
 * database each time it returns. init keeps list, bts and bmps in the same row order, so one index
 * refers to one book in all three.
 */
package com.solvefen.book;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.solvefen.AvisActivity;
import com.solvefen.R;
import com.util.DBHelper;

import java.util.ArrayList;
import java.util.List;

public class MyDownLoad extends Activity {

	private ListView listView;
	private Book book;
	private List<Book> list;
	private DownLoadAdapter adapter;
	private Button top_home;
	/**
	 * Raw cover blobs in cursor order; entry i belongs to list entry i.
	 */
	private List<byte[]> bts;
	/**
	 * Bitmaps decoded from bts in the same order and given to the adapter together with list.
	 */
	private List<Bitmap> bmps;	
	/**
	 * Created once when the class loads; getInstance returns this object.
	 */
	public static MyDownLoad myDownLoad=new MyDownLoad();	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_download);
		listView=(ListView)findViewById(R.id.download_list);
		// Created once here; init only appends to it, and onResume empties it before each reload.
		list=new ArrayList<Book>();
		init();		
		top_home=(Button)findViewById(R.id.top_bt_home);
		top_home.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyDownLoad.this,AvisActivity.class);
				startActivity(intent);
			}
		});
		
	}
	
	/**
	 * Builds one Book per database row and collects its cover blob, then decodes the blobs and
	 * binds a new adapter and click listener. It never clears list itself, so a second call
	 * without list.clear() would show every book twice.
	 */
	public void init(){
		DBHelper db=new DBHelper(this);
		bts=new ArrayList<byte[]>();
		bmps=new ArrayList<Bitmap>();			
		Cursor cursor=db.getAllDownLoadBook();
		// With no rows the loop and decoding are skipped, and the adapter is still bound to the
		// empty lists.
		if (cursor.getCount()!=0) {						
			while (cursor.moveToNext()) {
				book = new Book();
				//_id,title,filename,updatedate,areas,coverimage,isdownload,keyword,downloadtime
				book.set_id(cursor.getString(cursor.getColumnIndex("_id")));
				book.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				book.setFileName(cursor.getString(cursor.getColumnIndex("filename")));
				book.setUpdateDate(cursor.getString(cursor.getColumnIndex("updatedate")));
				book.setAreas(cursor.getString(cursor.getColumnIndex("areas")));
				book.setIsDownLoad(cursor.getString(cursor.getColumnIndex("isdownload")));
				book.setKeyWord(cursor.getString(cursor.getColumnIndex("keyword")));
				book.setDownloadTime(cursor.getString(cursor.getColumnIndex("downloadtime")));
				// The cover is kept outside Book, at the same index as the book added next.
				bts.add(cursor.getBlob(cursor.getColumnIndex("coverimage")));
				list.add(book);						
			}	
			// Decoding runs after all rows are read, so bmps ends in the same order as list.
			for (int i = 0; i < bts.size(); i++) {
				bmps.add(ImageUtil.Bytes2Bimap(bts.get(i)));
			}
		}		
		// All values are copied out by now, so closing before the adapter is built is fine.
		cursor.close();
		db.close();	
		adapter=new DownLoadAdapter(this, R.layout.down_load_item, list,bmps);
		listView.setAdapter(adapter);	
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        	// The position indexes list directly, which relies on the adapter showing list in
	        	// its own order.
	        	Book book=list.get(position);	        	 
	        	Intent intent =new Intent(MyDownLoad.this,MainReadBook.class);
	        	Bundle bundle=new Bundle();
	        	// Stored under the key "Book", the same key MyOverlayMap reads back.
	        	bundle.putSerializable("Book", book);
	        	intent.putExtras(bundle);
	        	startActivity(intent);
	        }
	    });
	}
	public static MyDownLoad getInstance(){
		return myDownLoad;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Android calls onResume right after onCreate as well, so on first start init runs twice;
		// clearing first keeps rows from doubling.
		list.clear();
		init();
	}
	
}
