/*
 * Shows a shelf of books stored in a local database as a list whose rows hold three covers each,
 * and lets the user search by keyword or area, open a downloaded book or download one that is not.
 * Each query (getDBData, doSearchById, doSearchByKey, doSearchByAreas and PageTask.onPostExecute)
 * turns cursor rows into Book objects, decodes each coverimage blob into the static
 * Constants.bitmaps list in the same order, and binds a fresh ShelfAdapter that looks covers up by
 * the same index as its books. On start, onCreate checks the network, may seed and load the
 * database, and runs handler messages directly through dispatchMessage. It then either shows the
 * single book named by the book_id extra or loads the full shelf and builds the area popup. A
 * download runs in PageTask: pages and images are fetched off the UI thread, then the book is
 * marked, the server count is updated and the shelf is reloaded.
 */
package com.solvefen.book;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvefen.AvisActivity;
import com.solvefen.R;
import com.util.DBHelper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses the static lists in Constants as state shared by the queries, the handler and ShelfAdapter.
 * Any method that rebinds the list must refill Constants.bitmaps in the same row order as the Book
 * list it hands to the adapter.
 */
public class BookShelf extends Activity {
	private ListView shelf_list; // 书架
	private ShelfAdapter shelfAdapter;
	private Button set_areas, top_home;
	private PopupWindow popupWindow;
	private ListView areas_list;
	/**
	 * Area names in popup order, with "全部" appended last; onItemClick indexes this array by list
	 * position.
	 */
	private String[] areas;
	private Bitmap bitmap;
	private LayerDrawable ld;
	private EditText search;
	private DBHelper dbHelper;
	private List<BookPage> bookPages;
	/**
	 * Null until an area is picked or Enter is pressed in the search box; the key listener then
	 * defaults it to "全部".
	 */
	private String selected_areas;
	private int screenWidth; // 屏幕的宽度
	private int dialgoWidth; // 对话框的宽度
	private InputMethodManager imm;
	/**
	 * Taken from the starting Intent; when it is present, onCreate shows only that book through
	 * handler message 2.
	 */
	private String book_id;
	/**
	 * Set once in onCreate; init only starts ImageTask when it is true.
	 */
	private boolean isNetTrue = false;

	/**
	 * The most recently created instance, assigned in onCreate; getInstance returns null before
	 * any onCreate has run.
	 */
	public static BookShelf bookShelf;

	// 回调常量
	public static final int CALL_BACK_1 = 1111;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setContentView must run before any findViewById, and shelf_list is looked up before
		// either branch below binds an adapter to it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shelf);
		bookShelf = this;
		shelf_list = (ListView) this.findViewById(R.id.shelf_list);
		// With a network only the flag is set here, and loading waits for init. Without one, the
		// database is seeded when empty and the shelf is bound at once from the Constants lists
		// that getDBData fills.
		if (NetUtil.checkNet(this)) {
			isNetTrue = true;
			System.out.println("Net>>true");
		} else {
			// 检查数据库是否存该件
			if (DBUtil.IsDbEmpty(this)) {
				DBUtil.InitDB(this);
			}
			getDBData();

			Message msg = new Message();
			msg.what = 1;
			// dispatchMessage calls handleMessage on this thread at once rather than queueing, so
			// the adapter is bound before onCreate continues. getInstance works here because
			// bookShelf was assigned above.
			this.getInstance().handler.dispatchMessage(msg);

			System.out.println("Net>>false");
		}
		book_id = getIntent().getStringExtra("book_id");
		// With a book_id extra only that book is shown, and the area popup is built either by
		// doSearchById (when the book is not in the database) or on the first tap of the area
		// button.
		if (book_id != null) {
			Message msg = new Message();
			msg.what = 2;
			handler.dispatchMessage(msg);
		} else {
			// init reloads the database and, with a network, starts ImageTask(1). The popup is
			// built right away so screenWidth and dialgoWidth are set before the first tap.
			init();
			initPopuptWindow();
		}

		// 软键盘
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// 设置附近
		set_areas = (Button) findViewById(R.id.areas);
		set_areas.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// getPopupWindow dismisses an existing window or builds one, and the window is
				// then shown again in both cases. The x offset is half the width left over: with
				// screenWidth 480 and dialgoWidth 200 it is 140.
				getPopupWindow();
				// 使PopupWindow位于set_areas按钮正中央

				popupWindow.showAsDropDown(v, (screenWidth - dialgoWidth) / 2, 0);
			}
		});

		// 回到主界面
		top_home = (Button) findViewById(R.id.top_bt_home);
		top_home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(BookShelf.this, AvisActivity.class);
				startActivity(intent);

			}
		});

		// 搜索书本
		search = (EditText) findViewById(R.id.search);
		search.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag = false;
				if (KeyEvent.KEYCODE_ENTER == keyCode
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					String keyWord = search.getText().toString();

					// An empty box means every keyword, because "全部" is the sentinel value that
					// doSearchByKey compares against.
					if (keyWord == null || keyWord.equals("")) {
						keyWord = "全部";
					}
					if (selected_areas == null || selected_areas.equals(""))
						selected_areas = "全部";

					doSearchByKey(keyWord, selected_areas);
					flag = true;

					// Both checks guard against a NullPointerException when nothing has focus or
					// the focused view has no window.
					if (BookShelf.this.getCurrentFocus() != null
							&& BookShelf.this.getCurrentFocus().getWindowToken() != null) {
						imm.hideSoftInputFromWindow(BookShelf.this
								.getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
				// Only Enter key-down events are consumed by returning true; every other key
				// returns false, so the EditText still handles normal typing.
				return flag;
			}
		});

	}

	/**
	 * Builds a two-layer drawable with the cover below and the downloaded_bg resource above. Each
	 * call decodes the resource again and replaces the bitmap and ld fields, so those fields hold
	 * only the latest result.
	 */
	public LayerDrawable setBitmapBg(Bitmap srcbm) {

		// 使用组合层,为了把下载的标记加到图片上
		bitmap = BitmapFactory
				.decodeResource(getResources(), R.drawable.downloaded_bg);

		Drawable[] array = new Drawable[2];
		array[0] = new BitmapDrawable(srcbm);
		array[1] = new BitmapDrawable(bitmap);
		ld = new LayerDrawable(array);
		// Zero insets on both layers make the overlay span the full bounds of the cover.
		ld.setLayerInset(0, 0, 0, 0, 0);
		ld.setLayerInset(1, 0, 0, 0, 0);
		return ld;

	}

	// String转换为InputStream
	public InputStream StringTOInputStream(String in) {
		// Returns null only if UTF-8 is unsupported, which cannot happen because every Java
		// platform must provide it; a null argument throws NullPointerException from getBytes.
		ByteArrayInputStream is = null;
		try {
			is = new ByteArrayInputStream(in.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return is;
	}

	// 初始化
	public void init() {

		// The database is always read first, so the shelf has rows before ImageTask, which runs
		// only with a network, finishes.
		getDBData();

		if (isNetTrue) {
			ImageTask imageTask = new ImageTask(this, 1);
			imageTask.execute();

		}
	}

	// 从数据库获取数据
	public void getDBData() {
		// Each call opens a new helper stored in the shared dbHelper field and closes it at the
		// end.
		dbHelper = new DBHelper(BookShelf.this);
		Cursor cursor = dbHelper.getAllBook();
		// When the table is empty nothing is cleared, so the Constants lists keep whatever an
		// earlier load put there.
		if (cursor.getCount() != 0) {
			// 清空以前的数据
			if (Constants.sql_books.size() != 0)
				Constants.sql_books.clear();
			if (Constants.list.size() != 0)
				Constants.list.clear();
			if (Constants.bitmaps.size() != 0)
				Constants.bitmaps.clear();
			Constants.bts.clear();
			if (Constants.final_book.size() != 0)
				Constants.final_book.clear();

			// Each row appends to sql_books, bts and list together, which keeps index i of all
			// three on the same book.
			while (cursor.moveToNext()) {
				Book book = new Book();
				// 封装对象
				book.set_id(cursor.getString(cursor.getColumnIndex("_id")));
				book.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				book.setFileName(cursor.getString(cursor
						.getColumnIndex("filename")));
				book.setUpdateDate(cursor.getString(cursor
						.getColumnIndex("updatedate")));
				book.setAreas(cursor.getString(cursor.getColumnIndex("areas")));
				book.setIsDownLoad(cursor.getString(cursor
						.getColumnIndex("isdownload")));
				book.setKeyWord(cursor.getString(cursor
						.getColumnIndex("keyword")));
				book.setDownloadTime(cursor.getString(cursor
						.getColumnIndex("downloadtime")));
				Constants.sql_books.add(book);
				// 处理图像
				Constants.bts.add(cursor.getBlob(cursor
						.getColumnIndex("coverimage")));
				Constants.list.add(book.getTitle());
			}
			// Covers are decoded after the loop from bts, so Constants.bitmaps ends up in the same
			// order as sql_books.
			for (int i = 0; i < Constants.bts.size(); i++) {
				Constants.bitmaps.add(ImageUtil.Bytes2Bimap(Constants.bts.get(i)));
			}

			// final_book becomes the same list object as sql_books rather than a copy, so clearing
			// either list empties both.
			Constants.final_book = Constants.sql_books;

		}

		cursor.close();
		dbHelper.close();
	}

	/**
	 * This adapter shows titles three per row. titles[i] must be the title of item_book.get(i), and
	 * both arrays index the same book.
	 */
	public class ShelfAdapter extends BaseAdapter {
		private Context context;
		private List<Book> item_book;
		/**
		 * Titles set the number of rows and label the download dialog; covers are taken from
		 * Constants.bitmaps at the same index as the book.
		 */
		private String[] titles;

		public ShelfAdapter(Context context, List<Book> item_book, String[] titles) {
			this.context = context;
			this.item_book = item_book;
			this.titles = titles;
		}

		@Override
		public int getCount() {
			// Rows needed for three titles per row, rounded up: 7 titles give 7 / 3 = 2, plus 1,
			// so 3 rows; 6 titles give 2.
			return titles.length % 3 == 0 ? titles.length / 3 : titles.length / 3 + 1;
		}

		@Override
		public Object getItem(int position) {
			// The books of a row are reached by index in getView, so no item object is returned
			// here.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// A view is inflated and its nine child views are cached in a ViewHolder only when
			// there is no view to recycle; later calls reuse the tag.
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = LayoutInflater.from(context).inflate(
						R.layout.book_item, null);

				holder.image_1 = (ImageView) convertView
						.findViewById(R.id.image_1);
				holder.image_2 = (ImageView) convertView
						.findViewById(R.id.image_2);
				holder.image_3 = (ImageView) convertView
						.findViewById(R.id.image_3);

				holder.update_1 = (TextView) convertView
						.findViewById(R.id.update_1);
				holder.update_2 = (TextView) convertView
						.findViewById(R.id.update_2);
				holder.update_3 = (TextView) convertView
						.findViewById(R.id.update_3);

				holder.layout_1 = (RelativeLayout) convertView
						.findViewById(R.id.layout_1);
				holder.layout_2 = (RelativeLayout) convertView
						.findViewById(R.id.layout_2);
				holder.layout_3 = (RelativeLayout) convertView
						.findViewById(R.id.layout_3);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The branch depends on the total title count, not on the row. With a count divisible
			// by three every row is full; the other branches hide slots only on the last row,
			// where position equals titles.length / 3.
			if (titles.length % 3 == 0) {

				book1 = item_book.get(position * 3);
				book2 = item_book.get(position * 3 + 1);
				book3 = item_book.get(position * 3 + 2);

				// An isdownload value of "0" gets the layered cover from setBitmapBg, and any
				// other value gets the plain bitmap. Constants.bitmaps must hold an entry at each
				// index used.
				if (book1.getIsDownLoad().equals("0")) {
					holder.image_1.setImageDrawable(setBitmapBg(Constants.bitmaps
							.get(position * 3)));
				} else {
					holder.image_1.setImageBitmap(Constants.bitmaps
							.get(position * 3));
				}
				if (book2.getIsDownLoad().equals("0")) {
					holder.image_2
							.setImageDrawable(setBitmapBg(Constants.bitmaps
									.get(position * 3 + 1)));
				} else {
					holder.image_2.setImageBitmap(Constants.bitmaps
							.get(position * 3 + 1));
				}
				if (book3.getIsDownLoad().equals("0")) {
					holder.image_3
							.setImageDrawable(setBitmapBg(Constants.bitmaps
									.get(position * 3 + 2)));
				} else {
					holder.image_3.setImageBitmap(Constants.bitmaps
							.get(position * 3 + 2));
				}

				holder.update_1.setText(book1.getUpdateDate() + "更新");
				holder.update_2.setText(book2.getUpdateDate() + "更新");
				holder.update_3.setText(book3.getUpdateDate() + "更新");

			} else if (titles.length == 1) {

				// 如果只有一本
				book1 = item_book.get(0);

				holder.update_1.setText(book1.getUpdateDate() + "更新");
				if (book1.getIsDownLoad().equals("0")) {
					holder.image_1.setImageDrawable(setBitmapBg(Constants.bitmaps
							.get(0)));
				} else {
					holder.image_1.setImageBitmap(Constants.bitmaps.get(0));
				}

				// A single book fills one row, so the second and third slots are hidden.
				holder.layout_2.setVisibility(View.INVISIBLE);
				holder.update_2.setVisibility(View.INVISIBLE);
				holder.layout_3.setVisibility(View.INVISIBLE);
				holder.update_3.setVisibility(View.INVISIBLE);
			} else if (titles.length % 3 == 1) {

				// Remainder of one, e.g. 7 titles: rows 0 and 1 are full, and row 2 (7 / 3 = 2)
				// shows only index 6.
				book1 = item_book.get(position * 3);

				holder.update_1.setText(book1.getUpdateDate() + "更新");
				if (book1.getIsDownLoad().equals("0")) {
					holder.image_1.setImageDrawable(setBitmapBg(Constants.bitmaps
							.get(position * 3)));
				} else {
					holder.image_1.setImageBitmap(Constants.bitmaps
							.get(position * 3));
				}

				if (position == titles.length / 3) {
					holder.layout_2.setVisibility(View.INVISIBLE);
					holder.update_2.setVisibility(View.INVISIBLE);
					holder.layout_3.setVisibility(View.INVISIBLE);
					holder.update_3.setVisibility(View.INVISIBLE);
				} else {
					book2 = item_book.get(position * 3 + 1);
					book3 = item_book.get(position * 3 + 2);
					if (book2.getIsDownLoad().equals("0")) {
						holder.image_2
								.setImageDrawable(setBitmapBg(Constants.bitmaps
										.get(position * 3 + 1)));
					} else {
						holder.image_2.setImageBitmap(Constants.bitmaps
								.get(position * 3 + 1));
					}

					if (book3.getIsDownLoad().equals("0")) {
						holder.image_3
								.setImageDrawable(setBitmapBg(Constants.bitmaps
										.get(position * 3 + 2)));
					} else {
						holder.image_3.setImageBitmap(Constants.bitmaps
								.get(position * 3 + 2));
					}

					// Visibility is set back to visible because a recycled view may come from a
					// last row whose slots were hidden.
					holder.layout_2.setVisibility(View.VISIBLE);
					holder.update_2.setVisibility(View.VISIBLE);
					holder.layout_3.setVisibility(View.VISIBLE);
					holder.update_3.setVisibility(View.VISIBLE);

					holder.update_2.setText(book2.getUpdateDate() + "更新");
					holder.update_3.setText(book3.getUpdateDate() + "更新");
				}

			} else if (titles.length == 2) {
				// 当只有两本时
				book1 = item_book.get(0);
				book2 = item_book.get(1);
				if (book1.getIsDownLoad().equals("0")) {
					holder.image_1.setImageDrawable(setBitmapBg(Constants.bitmaps
							.get(0)));
				} else {
					holder.image_1.setImageBitmap(Constants.bitmaps.get(0));
				}
				if (book2.getIsDownLoad().equals("0")) {
					holder.image_2.setImageDrawable(setBitmapBg(Constants.bitmaps
							.get(1)));
				} else {
					holder.image_2.setImageBitmap(Constants.bitmaps.get(1));
				}
				holder.update_1.setText(book1.getUpdateDate() + "更新");
				holder.update_2.setText(book2.getUpdateDate() + "更新");
				// Two books fill one row, so only the third slot is hidden.
				holder.layout_3.setVisibility(View.INVISIBLE);
				holder.update_3.setVisibility(View.INVISIBLE);

			} else if (titles.length % 3 == 2) {

				// Remainder of two, e.g. 5 titles: row 0 is full, and row 1 (5 / 3 = 1) shows
				// indexes 3 and 4 and hides the third slot.
				book1 = item_book.get(position * 3);
				book2 = item_book.get(position * 3 + 1);
				holder.update_1.setText(book1.getUpdateDate() + "更新");
				holder.update_2.setText(book2.getUpdateDate() + "更新");

				if (book1.getIsDownLoad().equals("0")) {
					holder.image_1.setImageDrawable(setBitmapBg(Constants.bitmaps
							.get(position * 3)));
				} else {
					holder.image_1.setImageBitmap(Constants.bitmaps
							.get(position * 3));
				}

				if (book2.getIsDownLoad().equals("0")) {
					holder.image_2
							.setImageDrawable(setBitmapBg(Constants.bitmaps
									.get(position * 3 + 1)));
				} else {
					holder.image_2.setImageBitmap(Constants.bitmaps
							.get(position * 3 + 1));
				}

				if (position == titles.length / 3) {
					holder.layout_3.setVisibility(View.INVISIBLE);
					holder.update_3.setVisibility(View.INVISIBLE);
				} else {
					book3 = item_book.get(position * 3 + 2);
					holder.update_3.setText(book3.getUpdateDate() + "更新");

					holder.layout_3.setVisibility(View.VISIBLE);
					holder.update_3.setVisibility(View.VISIBLE);

					if (book3.getIsDownLoad().equals("0")) {
						holder.image_3
								.setImageDrawable(setBitmapBg(Constants.bitmaps
										.get(position * 3 + 2)));
					} else {
						holder.image_3.setImageBitmap(Constants.bitmaps
								.get(position * 3 + 2));
					}
				}

			}

			// Listeners are set again on every getView call, replacing those of the row this view
			// showed before, and they capture this call's position.
			holder.layout_1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// For a single title, position is 0, so titles[0] is the same entry as
					// titles[position * 3].
					String bookName = null;
					if (titles.length == 1) {
						bookName = titles[0];
						// book1 is a shared field that later getView calls overwrite, so the click
						// reads the book again from item_book before using it.
						book1 = item_book.get(0);
					} else {
						bookName = titles[position * 3];
						book1 = item_book.get(position * 3);
					}

					// A "1" opens MainReadBook with the Book as a Serializable "Book" extra; any
					// other value asks whether to download it.
					if (book1.getIsDownLoad().equals("1")) {
						Intent intent = new Intent(BookShelf.this,
								MainReadBook.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("Book", book1);
						intent.putExtras(bundle);
						startActivity(intent);
					} else {
						DialogShow(bookName, book1);
					}
				}
			});

			holder.layout_2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 点击第二本书
					String bookName = null;

					// With exactly two titles there is one row, so position * 3 + 1 is also 1 and
					// both paths pick the same book.
					if (titles.length == 2) {
						bookName = titles[1];
						book2 = item_book.get(1);
					} else {
						bookName = titles[position * 3 + 1];
						book2 = item_book.get(position * 3 + 1);
					}

					if (book2.getIsDownLoad().equals("1")) {
						Intent intent = new Intent(BookShelf.this,
								MainReadBook.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("Book", book2);
						intent.putExtras(bundle);
						startActivity(intent);
					} else {
						DialogShow(bookName, book2);
					}
				}
			});

			holder.layout_3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 点击第三本书
					String bookName = titles[position * 3 + 2];
					book3 = item_book.get(position * 3 + 2);

					if (book3.getIsDownLoad().equals("1")) {
						Intent intent = new Intent(BookShelf.this,
								MainReadBook.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("Book", book3);
						intent.putExtras(bundle);
						startActivity(intent);
					} else {
						DialogShow(bookName, book3);
					}
				}
			});

			return convertView;
		}

	}

	public static BookShelf getInstance() {
		// Returns whichever instance last ran onCreate, or null before that.
		return bookShelf;
	}

	private void getPopupWindow() {
		// When the window already exists it is only dismissed here; the caller then shows it again
		// with showAsDropDown.
		if (null != popupWindow) {
			popupWindow.dismiss();
		} else {
			initPopuptWindow();
		}
	}

	// 创建popupWindow,名称为pop_list;
	public void initPopuptWindow() {
		// 创建popupWindow要显示的视图对象
		View popupWindow_view = getLayoutInflater().inflate(R.layout.pop_list,
				null, false);

		// The content wraps its size, so the window is as large as the inflated pop_list layout.
		popupWindow = new PopupWindow(popupWindow_view,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// 设置popupWindow的焦点
		popupWindow.setFocusable(true);
		// 设置popupWindow的触摸（设置其他点无效）
		popupWindow.setTouchable(true);
		// 设置popupWindow外面可以击
		popupWindow.setOutsideTouchable(true);
		// PopupWindow relies on a background drawable to dismiss on outside touch and the back key
		// on older Android releases, so an empty one is set.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		areas_list = (ListView) popupWindow_view.findViewById(R.id.areas_list);

		// The district list is requested from the web service directly on the calling thread.
		String result = WebForBook
				.getTravellingTip("GetDistrict", null, null);
		List<String> list_area = ParseJson.parseArea(result);
		// When parsing yields null, the window is still created and measured but has no adapter or
		// item listener.
		if (list_area != null) {
			list_area.add("全部");// 在最后加上全部，选择全部时，就返回全部图书
			areas = new String[list_area.size()];
			list_area.toArray(areas);

			PopListAdapter adapter = new PopListAdapter(this, areas);
			areas_list.setAdapter(adapter);

			// 给listView添加事件处理
			areas_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// position indexes areas directly, since the adapter was built from that same
					// array.
					selected_areas = areas[position];// 得到该区
					set_areas.setText(selected_areas);
					System.out.println("selected_areas="+selected_areas);
					doSearchByAreas(selected_areas);// 进行区域搜索
					popupWindow.dismiss();
				}
			});
		}
		// 需要获得屏幕的宽度
		@SuppressWarnings("deprecation")
		Display display = getWindowManager().getDefaultDisplay();
		// Read through the deprecated Display.getWidth, in pixels, for the centring offset used by
		// the area button.
		screenWidth = display.getWidth();
		// 对话框框宽度
		dialgoWidth = popupWindow.getWidth();
	}

	// 优化ListView
	public void getImage(final String imageUrl, ImageView imageView) {

		// 添加Tag(识别)
		imageView.setTag(imageUrl);
		// 执行下载，得到下载的线程
		com.util.AsyncImageLoader asyncImageLoader = new com.util.AsyncImageLoader();
		// 从缓存中获取图片,第二次加载时有用
		Drawable cachedImage = asyncImageLoader.loadDrawable(imageUrl,
				new com.util.AsyncImageLoader.ImageCallback() {
					// The callback finds the target by its URL tag within shelf_list, so a view
					// recycled for another URL is not overwritten; if no view carries the tag, the
					// image is dropped.
					public void imageLoaded(Drawable imageDrawable,
							String imageUrl) {
						ImageView imageViewByTag = (ImageView) shelf_list
								.findViewWithTag(imageUrl);
						if (imageViewByTag != null) {
							imageViewByTag.setImageDrawable(imageDrawable);
						}
					}
				});
		// 如果不在缓存取图片,用默认的
		if (cachedImage == null) {
			// Nothing cached for this URL yet: the def_book placeholder is shown until the
			// callback arrives.
			imageView.setImageResource(R.drawable.def_book);
			Log.e("Adapter", "null");
		} else {
			imageView.setImageDrawable(cachedImage);
		}
	}

	public void doSearchById(String id) {

		dbHelper = new DBHelper(BookShelf.this);
		// Shows only the book with this id. When the database has no row for it, ImageTask(2)
		// starts and the area popup is built, and meanwhile the list is bound to an empty adapter.
		Cursor cursor = dbHelper.getBookById(id);

		List<Book> s_result = new ArrayList<Book>();
		List<String> s_title = new ArrayList<String>();
		// 处理查询的结果
		if (cursor.getCount() != 0) {
			// Only bts and bitmaps are reset here; list, sql_books and final_book keep the full
			// shelf.
			Constants.bts.clear();
			Constants.bitmaps.clear();
			while (cursor.moveToNext()) {

				Book book = new Book();
				// 封装对象
				book.set_id(cursor.getString(cursor.getColumnIndex("_id")));
				book.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				book.setFileName(cursor.getString(cursor
						.getColumnIndex("filename")));
				book.setUpdateDate(cursor.getString(cursor
						.getColumnIndex("updatedate")));
				book.setAreas(cursor.getString(cursor.getColumnIndex("areas")));
				book.setIsDownLoad(cursor.getString(cursor
						.getColumnIndex("isdownload")));
				book.setKeyWord(cursor.getString(cursor
						.getColumnIndex("keyword")));
				book.setDownloadTime(cursor.getString(cursor
						.getColumnIndex("downloadtime")));
				s_result.add(book);
				// 处理图像
				Constants.bts.add(cursor.getBlob(cursor
						.getColumnIndex("coverimage")));
			}
			for (int i = 0; i < Constants.bts.size(); i++) {
				Constants.bitmaps.add(ImageUtil.Bytes2Bimap(Constants.bts.get(i)));
			}

			for (Book book : s_result) {
				s_title.add(book.getTitle());
			}

		} else {
			ImageTask imageTask = new ImageTask(this, 2);
			imageTask.execute();// 进行网络请求
			initPopuptWindow();// 初始化区域弹出窗口
		}

		cursor.close();
		dbHelper.close();

		String[] searchTitle = new String[s_title.size()];
		s_title.toArray(searchTitle);

		// Runs on both paths; with no rows the adapter has zero titles and getCount returns 0.
		shelfAdapter = new ShelfAdapter(BookShelf.this, s_result, searchTitle);
		// 进行新的绑定,建立一个新的adapter
		shelf_list.setAdapter(shelfAdapter);

	}

	// 通过关键字搜索
	public void doSearchByKey(String key, String s_areas) {

		// The dbHelper field is replaced by a new helper on each call and closed before binding.
		dbHelper = new DBHelper(BookShelf.this);
		Cursor cursor;

		// Both set to "全部" loads every book. An area of "全部" with a keyword searches in "all"
		// mode. A specific area alone lists that area; with a keyword it searches in "union" mode.
		if (s_areas.equals("全部") && key.equals("全部"))
			cursor = dbHelper.getAllBook();
		else if (s_areas.equals("全部") && !key.equals("全部"))
			cursor = dbHelper.searchByKey(key, s_areas, "all");
		else if (key.equals("全部"))
			cursor = dbHelper.selectByAreas(s_areas);
		else
			cursor = dbHelper.searchByKey(key, s_areas, "union");

		// When nothing matches, a toast is shown and Constants.bitmaps is left unchanged; the
		// empty adapter never reads it.
		List<Book> search_result = new ArrayList<Book>();
		List<String> search_title = new ArrayList<String>();
		// 处理查询的结果
		if (cursor.getCount() != 0) {
			// Covers are decoded inside the loop here, one per row in cursor order, so they match
			// search_result.
			Constants.bitmaps.clear();
			while (cursor.moveToNext()) {

				Book book = new Book();
				// 封装对象
				book.set_id(cursor.getString(cursor.getColumnIndex("_id")));
				book.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				book.setFileName(cursor.getString(cursor
						.getColumnIndex("filename")));
				book.setUpdateDate(cursor.getString(cursor
						.getColumnIndex("updatedate")));
				book.setAreas(cursor.getString(cursor.getColumnIndex("areas")));
				book.setIsDownLoad(cursor.getString(cursor
						.getColumnIndex("isdownload")));
				book.setKeyWord(cursor.getString(cursor
						.getColumnIndex("keyword")));
				book.setDownloadTime(cursor.getString(cursor
						.getColumnIndex("downloadtime")));
				search_result.add(book);
				Constants.bitmaps.add(ImageUtil.Bytes2Bimap(cursor.getBlob(cursor
						.getColumnIndex("coverimage"))));
			}

			for (Book book : search_result) {
				search_title.add(book.getTitle());
			}

		} else
			Toast.makeText(BookShelf.this, "对不起，没有您要找的！", 3000).show();

		cursor.close();
		dbHelper.close();

		String[] searchTitle = new String[search_title.size()];
		search_title.toArray(searchTitle);

		shelfAdapter = new ShelfAdapter(BookShelf.this, search_result,
				searchTitle);
		// 进行新的绑定,建立一个新的adapter
		shelf_list.setAdapter(shelfAdapter);
	}

	// 通过区域搜索数据
	public void doSearchByAreas(String area) {

		dbHelper = new DBHelper(BookShelf.this);
		Cursor cursor;
		// Same mapping from row to Book as doSearchByKey, filtered by area only; "全部", the popup's
		// last entry, loads every book.
		if (area.equals("全部"))
			cursor = dbHelper.getAllBook();
		else
			cursor = dbHelper.selectByAreas(area);

		List<Book> rs = new ArrayList<Book>();
		List<String> rs_title = new ArrayList<String>();
		// 处理查询的结果
		if (cursor.getCount() != 0) {
			Constants.bitmaps.clear();
			while (cursor.moveToNext()) {

				Book book = new Book();
				// 封装对象
				book.set_id(cursor.getString(cursor.getColumnIndex("_id")));
				book.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				book.setFileName(cursor.getString(cursor
						.getColumnIndex("filename")));
				book.setUpdateDate(cursor.getString(cursor
						.getColumnIndex("updatedate")));
				book.setAreas(cursor.getString(cursor.getColumnIndex("areas")));
				book.setIsDownLoad(cursor.getString(cursor
						.getColumnIndex("isdownload")));
				book.setKeyWord(cursor.getString(cursor
						.getColumnIndex("keyword")));
				book.setDownloadTime(cursor.getString(cursor
						.getColumnIndex("downloadtime")));
				rs.add(book);
				Constants.bitmaps.add(ImageUtil.Bytes2Bimap(cursor.getBlob(cursor
						.getColumnIndex("coverimage"))));
			}

			for (Book book : rs) {
				rs_title.add(book.getTitle());
			}

		} else
			Toast.makeText(BookShelf.this, "对不起，没有您要找的！", 3000).show();

		cursor.close();
		dbHelper.close();

		String[] titles = new String[rs_title.size()];
		rs_title.toArray(titles);

		shelfAdapter = new ShelfAdapter(BookShelf.this, rs, titles);
		// 进行新的绑定,建立一个新的adapter
		shelf_list.setAdapter(shelfAdapter);
	}

	// 弹出对话框
	public void DialogShow(String title, final Book book) {
		// 弹出对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(BookShelf.this);
		// Negative is a no-op listener, so cancelling only closes the dialog.
		builder.setTitle("提示").setMessage("确定下载《" + title + "》？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 网络正常时下载
						if (NetUtil.checkNet(BookShelf.this)) {
							// The book id, not the title, picks what to download; without a
							// network only the error alert is shown and no task runs.
							PageTask pageTask = new PageTask(book.get_id());
							pageTask.execute();
						} else {
							NetUtil.alertNetError(BookShelf.this);
						}
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		builder.show();
	}

	// 下载目录,更新下载目录
	public void downBookImage(String id) {

		// Runs on PageTask's background thread. The result is left in the bookPages field, which
		// onPostExecute reads to tell success from failure.
		dbHelper = new DBHelper(BookShelf.this);
		// This empty list is replaced by the parse result on the next step.
		bookPages = new ArrayList<BookPage>();

		String service_data = WebForBook.getTravellingTip(
				"GetTravellingTipPage", id, "");
		bookPages = ParseJson.parseBookImage(service_data);
		// null when the pages could not be fetched: PageTask then reports the failure
		if (bookPages == null) {
			dbHelper.close();
			return;
		}

		for (BookPage page : bookPages) {
			// 截取文件名
			String urlStr = page.getImage();
			System.out.println("urlStr=" + urlStr);
			// The stored name is the id plus the last URL segment: id "12" and an image URL ending
			// in "/p3.jpg" give "12_p3.jpg". The icon name is the same string.
			String imageName = urlStr.substring(urlStr.lastIndexOf("/") + 1);
			// 图像存储的文件名
			String pageFileName = id + "_" + imageName;
			String pageFileIcon = pageFileName;
			// 把书的详细情况存入数据库
			dbHelper.insertDownedBook(id, page.getTitle(), pageFileName,
					pageFileIcon);
			ImageUtil.loadImageFromUrl(page.getImage(), id);
			ImageUtil.iconDownLoader(page.getImage(), id);
			System.out.println(page.getTitle() + " 插入数据库");

		}
		dbHelper.close();
	}

	// 更新数据库
	public void insertDownedBook(String id) {

		// A local helper is used, so the shared dbHelper field is left untouched.
		DBHelper dbHelper = new DBHelper(BookShelf.this);
		dbHelper.updateDownedBook(id);
		dbHelper.close();
	}

	// 下载成功后修改下载次数
	public void updateDownLoadTimes(String id) {
		// Runs on its caller's thread, here PageTask.onPostExecute; a false parse result is not
		// reported beyond the missing log line.
		String service_data = WebForBook.getTravellingTip(
				"UpdateTravellingTipDownLoadTime", id, "");
		if (ParseJson.parseUpdateTimes(service_data)) {
			Log.v("updateDownLoadTimes", "success!");
		}
	}

	/**
	 * The background step only stores pages and images. Marking the book, updating the count and
	 * rebinding the list happen in onPostExecute, when the pages could be fetched.
	 */
	public class PageTask extends AsyncTask<String, Integer, String> {
		private String bookId;

		public PageTask(String id) {
			// The id passed to downBookImage and then to insertDownedBook and updateDownLoadTimes.
			this.bookId = id;
		}

		@Override
		protected String doInBackground(String... params) {
			// The return value is unused; onPostExecute decides from the bookPages field instead.
			downBookImage(bookId);
			return null;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("完成");
			// 去进度条
			ProDialogShow.dialog.dismiss();
			if (bookPages == null) {
				Toast.makeText(BookShelf.this, "下载失败！", 3000).show();
				return;
			}
			// The local update runs before the reload below, so the reload reads the updated row.
			insertDownedBook(bookId);
			updateDownLoadTimes(bookId);

			Toast.makeText(BookShelf.this, "下载完成！", 3000).show();

			// 执行一次查询
			dbHelper = new DBHelper(BookShelf.this);
			Cursor cursor = dbHelper.getAllBook();
			List<Book> new_rs = new ArrayList<Book>();
			List<String> new_title = new ArrayList<String>();

			// 处理查询的结果
			if (cursor.getCount() != 0) {
				// Cleared only when rows exist, then refilled in the same cursor order as new_rs.
				Constants.bitmaps.clear();
				while (cursor.moveToNext()) {

					Book book = new Book();
					// 封装对象
					book.set_id(cursor.getString(cursor.getColumnIndex("_id")));
					book.setTitle(cursor.getString(cursor
							.getColumnIndex("title")));
					book.setFileName(cursor.getString(cursor
							.getColumnIndex("filename")));
					book.setUpdateDate(cursor.getString(cursor
							.getColumnIndex("updatedate")));
					book.setAreas(cursor.getString(cursor
							.getColumnIndex("areas")));
					book.setIsDownLoad(cursor.getString(cursor
							.getColumnIndex("isdownload")));
					book.setKeyWord(cursor.getString(cursor
							.getColumnIndex("keyword")));
					book.setDownloadTime(cursor.getString(cursor
							.getColumnIndex("downloadtime")));
					new_rs.add(book);
					Constants.bitmaps.add(ImageUtil.Bytes2Bimap(cursor.getBlob(cursor
							.getColumnIndex("coverimage"))));

				}

				for (Book b : new_rs) {
					new_title.add(b.getTitle());
				}

			}
			cursor.close();
			dbHelper.close();

			String[] titles = new String[new_title.size()];
			new_title.toArray(titles);

			shelfAdapter = new ShelfAdapter(BookShelf.this, new_rs, titles);
			// 进行新的绑定,使用新的adapter进行绑定
			shelf_list.setAdapter(shelfAdapter);

			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			// 弹出进度条
			ProDialogShow.ShowDialog(BookShelf.this, "正在下载中，请稍候…");
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

	}

	@Override
	protected void onDestroy() {
		// Constants.bitmaps is static and outlives this activity, so the decoded covers are
		// dropped here.
		Constants.bitmaps.clear();
		super.onDestroy();
	}

	// 回调
	@SuppressWarnings("static-access")
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 进行UI更新的操作
			super.handleMessage(msg);
			// The handler is built when the activity object is constructed, so it exists before
			// onCreate dispatches to it; handleMessage runs on whichever thread calls
			// dispatchMessage.
			switch (msg.what) {
			case 1:

				// Titles come from Constants.list and books from Constants.final_book. getDBData
				// fills both in one pass, so index i of each names the same book.
				String[] title = new String[Constants.list.size()];
				Constants.list.toArray(title);
				System.out.println("size" + Constants.list.size());
				shelfAdapter = new ShelfAdapter(BookShelf.this,
						Constants.final_book, title);
				// 完成listview与adapter的绑定
				shelf_list.setAdapter(shelfAdapter);

				break;
			case 2:
				// Message 2 is dispatched only from onCreate, and only when a book_id extra was
				// given.
				doSearchById(book_id);
				break;
			}
		}
	};

	/**
	 * Caches the three cover, date and slot views of one row so that recycled rows skip
	 * findViewById.
	 */
	public class ViewHolder {
		public ImageView image_1 = null;
		public ImageView image_2 = null;
		public ImageView image_3 = null;
		public TextView update_1 = null;
		public TextView update_2 = null;
		public TextView update_3 = null;
		public RelativeLayout layout_1 = null;
		public RelativeLayout layout_2 = null;
		public RelativeLayout layout_3 = null;
	}

	/**
	 * Shared by getView and the slot click listeners; each listener reassigns the field it uses,
	 * because later rows overwrite these values.
	 */
	private Book book1, book2, book3;

	// 获取SDcard路径
	public static String getSDCardPath() {
		String filePath = null;
		String state = Environment.getExternalStorageState();
		// Returns null when external storage is not mounted, so callers must check before building
		// paths. Otherwise the path is the storage root followed by "/avis/", ending in a slash.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			filePath = Environment.getExternalStorageDirectory().getPath() + "/avis/";
		}
		return filePath;
	}

}
