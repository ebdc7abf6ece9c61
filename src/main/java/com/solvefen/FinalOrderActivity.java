/*
 * Shows the confirmed order's code and total, read from the "orderinfo" preferences, together with
 * up to three travel-tip book covers for the city id stored in the "upCityId" preferences. A
 * MyTask started in onCreate shows a progress dialog, then fetches the tips in the background
 * through WebForBook.getTravellingTip, parses them with ParseJson, and loads the first covers and
 * ids into fields. onPostExecute dismisses the dialog and dispatches message 1 to the handler,
 * which puts the bitmaps into the image views. Tapping a cover opens MainActivity with that book's
 * id; the other buttons navigate to other screens or to AlixDemo for payment.
 */
package com.solvefen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvefen.book.Book;
import com.solvefen.book.ImageUtil;
import com.solvefen.book.MainActivity;
import com.solvefen.book.ParseJson;
import com.solvefen.book.ProDialogShow;
import com.solvefen.book.WebForBook;

import java.util.List;

public class FinalOrderActivity extends BaseActivity {

	private ImageView book_1;
	private ImageView book_2;
	private ImageView book_3;
	/**
	 * The bitmaps and book ids are written on the background thread and read later on the main
	 * thread by the handler and the click listeners.
	 */
	private Bitmap bmp1;
	private Bitmap bmp2;
	private Bitmap bmp3;
	private List<Book> data;
	private Button cancelbtn;
	private TextView ordercode;
	private TextView totalamt;
	/**
	 * Each id stays null until the task fills it, so a tap before then, or with too few tips,
	 * passes a null book_id extra.
	 */
	private String book_1_id;
	private String book_2_id;
	private String book_3_id;
	private Button alipay;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		viewPre = super.getPX();
		if (!viewPre.equals("")) {
			setContentView(R.layout.hdpi_confirmorder);
		} else {
			setContentView(R.layout.confirmorder);

		}
		// The task can start before the image views are looked up. Its results reach the views
		// only through onPostExecute, which runs on the main thread after onCreate has returned.
		MyTask myTask = new MyTask();
		myTask.execute();

		book_1 = (ImageView) findViewById(R.id.book_1);
		book_1.setOnClickListener(new OnClickListener() {// 点击图片事件

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(FinalOrderActivity.this,
						MainActivity.class);
				intent.putExtra("book_id", book_1_id);
				startActivity(intent);

			}
		});
		book_2 = (ImageView) findViewById(R.id.book_2);
		book_2.setOnClickListener(new OnClickListener() {// 点击图片事件

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(FinalOrderActivity.this,
						MainActivity.class);
				intent.putExtra("book_id", book_2_id);
				startActivity(intent);

			}
		});

		book_3 = (ImageView) findViewById(R.id.book_3);
		book_3.setOnClickListener(new OnClickListener() {// 点击图片事件

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(FinalOrderActivity.this,
						MainActivity.class);
				intent.putExtra("book_id", book_3_id);
				startActivity(intent);

			}
		});

		// 返回分店列表
		Button storebtn = (Button) findViewById(R.id.storebtn);
		storebtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent i = new Intent(FinalOrderActivity.this,
							StoresActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(i);
				} catch (Exception e) {
					Log.i("启动错误", "错误", e);
				}
			}
		});

		Button carrentalbtn = (Button) findViewById(R.id.carrentalbtn);
		carrentalbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent i = new Intent(FinalOrderActivity.this,
							AvisActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(i);
				} catch (Exception e) {
					Log.i("启动错误", "错误", e);
				}

			}
		});

		Button morebtn = (Button) findViewById(R.id.morebtn);
		morebtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(FinalOrderActivity.this,
						MoreInfoActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			}
		});

		// Cancelling opens AvisActivity, the same target as the car-rental button.
		cancelbtn = (Button) findViewById(R.id.cancelbtn);
		cancelbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(FinalOrderActivity.this,
						AvisActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);

			}
		});
		totalamt = (TextView) findViewById(R.id.totalamt);
		ordercode = (TextView) findViewById(R.id.ordercode);

		alipay = (Button) findViewById(R.id.alipay);

		// Both values default to an empty string, so a missing total shows only the 元 suffix.
		SharedPreferences sp = getSharedPreferences("orderinfo", MODE_PRIVATE);
		String ordercodetxt = sp.getString("ordercode", "");
		Log.v("确认界面ordercode是", ordercodetxt + "结束");
		ordercode.setText(ordercodetxt);
		String totalamttxt = sp.getString("totalamt", "");
		totalamt.setText(totalamttxt + "元");

		alipay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(FinalOrderActivity.this,
						AlixDemo.class);
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			}
		});

	}

	public class MyTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {

			String result = null;
			SharedPreferences sp = getSharedPreferences("upCityId",
					MODE_PRIVATE);
			// When no city id has been stored, the empty default is sent unchanged as the city
			// argument.
			String up_city_id = sp.getString("upCityId", "");

			result = WebForBook.getTravellingTip("GetTravellingTip", "",
					up_city_id);
			System.out.println("up_city_id=" + up_city_id + "   result="
					+ result);
			// 调用json解析类
			data = ParseJson.parseJsonMulti(result);

			if (data != null) {
				// Only the first three tips are used. For example, five tips load covers 1 to 3
				// and ignore the rest, one tip loads only cover 1, and an empty list loads
				// nothing.
				if (data.size() == 1) {
					bmp1 = ImageUtil.loadImage(data.get(0).getCoverImage());
					book_1_id = data.get(0).get_id();
				} else if (data.size() == 2) {
					bmp1 = ImageUtil.loadImage(data.get(0).getCoverImage());
					bmp2 = ImageUtil.loadImage(data.get(1).getCoverImage());
					book_1_id = data.get(0).get_id();
					book_2_id = data.get(1).get_id();
				} else if (data.size() >= 3) {
					bmp1 = ImageUtil.loadImage(data.get(0).getCoverImage());
					bmp2 = ImageUtil.loadImage(data.get(1).getCoverImage());
					bmp3 = ImageUtil.loadImage(data.get(2).getCoverImage());
					book_1_id = data.get(0).get_id();
					book_2_id = data.get(1).get_id();
					book_3_id = data.get(2).get_id();
				}
			}

			// onPostExecute does not use the returned value; all results travel through the
			// fields.
			return null;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("加载完成");
			// The static dialog is the one created by ShowDialog in onPreExecute, so this dismiss
			// depends on that call having run first.
			ProDialogShow.dialog.dismiss();
			Message msg = new Message();
			msg.what = 1;
			// dispatchMessage calls handleMessage directly on the current main thread instead of
			// queueing the message.
			handler.dispatchMessage(msg);
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			ProDialogShow.ShowDialog(FinalOrderActivity.this, "   正在加载中…");
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

			super.onProgressUpdate(values);

		}

	}

	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 1:
				// An empty but non-null list matches no branch, so the views keep whatever
				// visibility the layout gave them.
				if (data != null) {
					if (data.size() == 1) {

						book_1.setImageBitmap(bmp1);

						book_1.setVisibility(View.VISIBLE);
					} else if (data.size() == 2) {

						book_1.setImageBitmap(bmp1);
						book_2.setImageBitmap(bmp2);

						book_1.setVisibility(View.VISIBLE);
						book_2.setVisibility(View.VISIBLE);
					} else if (data.size() >= 3) {
						book_1.setImageBitmap(bmp1);
						book_2.setImageBitmap(bmp2);
						book_3.setImageBitmap(bmp3);
						book_1.setVisibility(View.VISIBLE);
						book_2.setVisibility(View.VISIBLE);
						book_3.setVisibility(View.VISIBLE);
					}

				} else {
					// All three covers are hidden when no data could be parsed, and their tap
					// targets keep null ids.
					book_1.setVisibility(View.INVISIBLE);
					book_2.setVisibility(View.INVISIBLE);
					book_3.setVisibility(View.INVISIBLE);
				}

				break;
			}
		}
	};

}
