/*
 * Shows a downloaded guide one page image at a time. onCreate reads the guide's page rows from the
 * database into two parallel lists, adds a MyTouchImage sized to the display, and shows the first
 * page. After that the image view sends messages to handler, which moves current and calls
 * showPage. A static reference to the running instance is exposed through getInstance, and the map
 * button forwards the same Book to MyOverlayMap.
 */
package com.solvefen.book;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvefen.R;
import com.util.DBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读已下载的攻略：一页一张图片（ImageUtil 存于SD卡），左右滑动翻页。需要 "Book"。
 */
public class MainReadBook extends Activity {

	/**
	 * Assigned in onCreate; getInstance returns whichever reader was created most recently.
	 */
	private static MainReadBook mainReadBook;

	private Book book;
	private LinearLayout ly;
	private MyTouchImage page_image;
	private TextView current_page;
	private Button map;
	// 每页的标题和文件名，同一下标为同一页
	private List<String> titles;
	private List<String> pages;
	/**
	 * Zero-based index into titles and pages; the page counter shows it plus one.
	 */
	private int current = 0;

	// 翻页：2 下一页，1 上一页（MyTouchImage 发送）
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// The bounds checks keep current within 0..pages.size()-1; with no pages, message
				// 2 tests 0 < -1, which is false, so only the toast appears.
				if (current > 0) {
					current--;
					showPage();
				} else {
					Toast.makeText(MainReadBook.this, "已经是第一页", Toast.LENGTH_SHORT).show();
				}
				break;
			case 2:
				if (current < pages.size() - 1) {
					current++;
					showPage();
				} else {
					Toast.makeText(MainReadBook.this, "已经是最后一页", Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_read_book);
		mainReadBook = this;
		// Without a "Book" extra this is null, and the get_id call below throws.
		book = (Book) getIntent().getSerializableExtra("Book");

		// 从数据库读出该书的每一页
		titles = new ArrayList<String>();
		pages = new ArrayList<String>();
		DBHelper dbHelper = new DBHelper(this);
		Cursor cursor = dbHelper.getDownLoadBookById(book.get_id());
		// Rows are kept in cursor order, and each title is added together with its page, so a
		// shared index always names one page.
		while (cursor.moveToNext()) {
			titles.add(cursor.getString(cursor.getColumnIndex("title")));
			pages.add(cursor.getString(cursor.getColumnIndex("page")));
		}
		// The cursor and helper are closed once the lists are filled; nothing reads the database
		// after onCreate.
		cursor.close();
		dbHelper.close();

		@SuppressWarnings("deprecation")
		Display display = getWindowManager().getDefaultDisplay();
		page_image = new MyTouchImage(this, display.getWidth(), display.getHeight());
		ly = (LinearLayout) findViewById(R.id.ly);
		ly.addView(page_image, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		current_page = (TextView) findViewById(R.id.main_current_page);

		// 查看攻略中的店铺地图
		map = (Button) findViewById(R.id.top_bt_map);
		map.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainReadBook.this, MyOverlayMap.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("Book", book);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		showPage();
	}

	public static MainReadBook getInstance() {
		return mainReadBook;
	}

	// 显示第 current 页，并还原缩放
	private void showPage() {
		// Returning here keeps titles.get(current) from throwing on a guide with no pages.
		if (pages.size() == 0) {
			current_page.setText("0/0");
			return;
		}
		// Cleared before the new bitmap so each page opens unzoomed; it is read through the class,
		// so one flag is shared by every MyTouchImage.
		MyTouchImage.isZoom = false;
		// The card path plus the stored page name, the same name ImageUtil saved it under; if the
		// file is absent, decodeFile returns null and the view shows nothing.
		page_image.setImageBitmap(BitmapFactory.decodeFile(BookShelf.getSDCardPath()
				+ pages.get(current)));
		// 放大后的位置由布局还原
		page_image.requestLayout();
		// For example, title "A" on the third of five pages reads "A  3/5".
		current_page.setText(titles.get(current) + "  " + (current + 1) + "/" + pages.size());
	}

}
