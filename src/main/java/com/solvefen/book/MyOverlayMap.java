/*
 * Shows on a web map the shops linked to the book passed in the intent. The shop list is fetched
 * with WebForBook.getTravellingTip and parsed with ParseJson.parseMap into parallel address and
 * name lists, once in onCreate and again in the background Task through init. Task shows the
 * shared progress dialog, and when done sends message 0 to handler, which runs setWebView.
 * setWebView loads a bundled page and then calls its mark function with the joined addresses and
 * names.
 */
package com.solvefen.book;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.solvefen.R;

import java.util.ArrayList;
import java.util.List;

public class MyOverlayMap extends Activity {
	private WebView webmap;
	private Book book;	
	private List<MapDetail> details;
	/**
	 * Filled in the same loop as list_shopName, so index i in both lists is the same shop.
	 */
	private List<String> list_address;
	private List<String> list_shopName;	
	private String book_id;
	private Button back;
	
	/**
	 * Only message 0 does anything here, and it loads the map; any other what value is ignored.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				setWebView();
				break;			
			}
		}
	};
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myoverlaymap);		
		// Expects a serialized Book under the key "Book", as MyDownLoad sends it.
		book = (Book)getIntent().getSerializableExtra("Book");
		book_id=book.get_id();		
		
		details=new ArrayList<MapDetail>();		
		list_address=new ArrayList<String>();
		list_shopName=new ArrayList<String>();		
		// The same fetch and parse that init does; Task replaces these lists again when it runs.
		String result=WebForBook.getTravellingTip("GetTravellingTipShop",book_id, null);		
		details=ParseJson.parseMap(result);
		// null when the shops could not be fetched (e.g. reading offline): the map shows none
		if (details!=null) {
			for (MapDetail mapDetail : details) {
				list_address.add(mapDetail.getAddress());
				list_shopName.add(mapDetail.getShopName());
			}
		}
				
		webmap=(WebView)findViewById(R.id.mywebmap);
		WebSettings webSettings = webmap.getSettings();
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		// Needed because setWebView passes the shop data to the page through a javascript: URL.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		
		webmap.getSettings().setDefaultTextEncodingName("UTF-8");
				
		back=(Button)findViewById(R.id.top_bt_back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyOverlayMap.this.finish();
			}
		});
		
		
		// The map itself is loaded only after this task finishes.
		Task task=new Task();
		task.execute();
	}
	
	/**
	 * Replaces all three lists with new ones and fills them from a fresh fetch; Task runs it off
	 * the UI thread in doInBackground.
	 */
	public void init(){
		details=new ArrayList<MapDetail>();		
		list_address=new ArrayList<String>();
		list_shopName=new ArrayList<String>();		
		String result=WebForBook.getTravellingTip("GetTravellingTipShop",book_id, null);		
		details=ParseJson.parseMap(result);
		if (details!=null) {
			for (MapDetail mapDetail : details) {
				list_address.add(mapDetail.getAddress());
				list_shopName.add(mapDetail.getShopName());
			}
		}	
	}

	
	/**
	 * Runs init in the background; its result string is always null and unused.
	 */
	public class Task extends AsyncTask<String, Integer, String>{

		@Override
		protected String doInBackground(String... params) {
			init();
			return null;
		}

		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onCancelled()
		 */
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(String result) {
			// dispatchMessage runs handleMessage at once on this UI thread instead of queueing the
			// message, so the page load starts before the dialog is dismissed.
			Message msg=new Message();
			msg.what=0;
			handler.dispatchMessage(msg);	
			// Dismisses whichever dialog ProDialogShow showed last, which is the one from
			// onPreExecute unless another screen showed one since.
			ProDialogShow.dialog.dismiss();
			super.onPostExecute(result);
		}

		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute() {
			// Shows a spinner that a tap outside cannot close, set up by ProDialogShow.
			ProDialogShow.ShowDialog(MyOverlayMap.this, "正在加载中…");
			super.onPreExecute();
		}

		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onProgressUpdate(Progress[])
		 */
		@Override
		protected void onProgressUpdate(Integer... values) {			
			super.onProgressUpdate(values);
		}
		
	}

	/**
	 * Loads the asset page once the shops are known; when it finishes loading, passes all addresses
	 * and names to its mark function as two strings.
	 */
	public void setWebView(){
		// The client is set before loadUrl, so onPageFinished fires for the bundled page.
		webmap.setWebViewClient(new WebViewClient() {
			
			@Override
			public void onPageFinished(WebView view, String url) {	
				//赋值
				String[] aAddresses= new String[list_address.size()];
				list_address.toArray(aAddresses);
				
				String[] aTitles= new String[list_shopName.size()];
				list_shopName.toArray(aTitles);
				
				// Joins with "&", so addresses "A" and "B" become "A&B"; the page receives one
				// string per list.
				String sAddresses="";
				for(int i=0; i<aAddresses.length; i++)
				{
					if(i>0)
					{
						sAddresses+="&";
					}
					
					// escaped for use inside a single-quoted JavaScript string
					sAddresses+=aAddresses[i].replace("\\","\\\\").replace("'","\\'");
				}
				
				String sTitles="";
				for(int i=0; i<aTitles.length; i++)
				{
					if(i>0)
					{
						sTitles+="&";
					}
					
					// Names are escaped the same way as the addresses.
					sTitles+=aTitles[i].replace("\\","\\\\").replace("'","\\'");
				}				
				
				System.out.println("javascript: mark('"+sAddresses+"','"+sTitles+"')");				
				// Produces a call such as javascript: mark('A&B','N1&N2'), run inside the page
				// that just finished loading.
				webmap.loadUrl("javascript: mark('"+sAddresses+"','"+sTitles+"')");
			}
		});
		// Loaded last, after the client that reacts to its load is in place.
		webmap.loadUrl("file:///android_asset/mapshow_new.html");
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		// Nothing extra is released here; the WebView and the lists go away with the activity.
		super.onDestroy();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}

	
	

}
