/*
 * Refreshes the shared book lists from the server in the background while a loading dialog is
 * shown. doInBackground fetches and parses the book list. Only when its size differs from
 * sql_books does it rebuild the table, the cover arrays and final_book. onPostExecute then
 * dismisses the dialog and passes the caller's tag to BookShelf's handler.
 */
package com.solvefen.book;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.util.DBHelper;

public class ImageTask extends AsyncTask<String, Integer, String> {



	private Context context;
	/**
	 * Becomes the message code sent to BookShelf; only 1 and 2 are copied, and any other value
	 * leaves the code at 0.
	 */
	private int tag ;

	public ImageTask(Context context ,int tag) {
		this.context = context;
		this.tag = tag;
	}

	@Override
	protected String doInBackground(String... params) {

		Constants.service_data = WebForBook.getTravellingTip("GetTravellingTip", "", "");

		Constants.service_books = ParseJson.parseJsonMulti(Constants.service_data);

		try {
			// Only the counts are compared: a server list with the same number of books as the
			// database is treated as current, even if its contents differ.
			if (Constants.service_books.size() != Constants.sql_books.size()) {
				if (Constants.list.size() != 0) {
					Constants.list.clear();
				}
				if (Constants.bts.size() != 0) {
					Constants.bts.clear();
				}
				if (Constants.bitmaps.size() != 0) {
					Constants.bitmaps.clear();
				}
				if (Constants.final_book.size() != 0) {
					Constants.final_book.clear();
				}

				DBHelper db = new DBHelper(context);
				db.createNewTable();

				for (Book s_book : Constants.service_books) {
					String _id = s_book.get_id();

					// Keeps the first ten characters as a date with slashes, so "2012-07-16 00:00"
					// becomes "2012/07/16".
					String updateDate = s_book.getUpdateDate().substring(0, 10).replace("-", "/");

					Bitmap bmp = ImageUtil.loadImage(s_book.getCoverImage());
					byte[] bs = ImageUtil.Bitmap2Bytes(bmp);

					// 已下载的攻略（书页仍在 tb_DownLoad_Book 中）保持已下载
					Cursor pages = db.getDownLoadBookById(_id);
					// A book whose pages are still stored keeps isdownload "1" after the refresh;
					// all others are stored as "0".
					String isDownLoad = pages.getCount() != 0 ? "1" : "0";
					pages.close();
					db.insertBook(_id, s_book.getTitle(), updateDate, s_book.getAreas(), isDownLoad, s_book.getKeyWord(),
							s_book.getFileName(), bs, s_book.getDownloadTime());
					Constants.list.add(s_book.getTitle());
					Constants.bts.add(bs);
				}

				// Decoding after the loop keeps bitmaps in the same order as bts and list.
				for (int i = 0; i < Constants.bts.size(); i++) {
					Constants.bitmaps.add(ImageUtil.Bytes2Bimap(Constants.bts.get(i)));
				}

				// Rows are read back from the table, so the list that gets shown matches what was
				// stored rather than the parsed server objects.
				Cursor c = db.getAllBook();
				if (c.getCount() != 0) {
					while (c.moveToNext()) {
						Book book = new Book();
						book.set_id(c.getString(c.getColumnIndex("_id")));
						book.setTitle(c.getString(c.getColumnIndex("title")));
						book.setFileName(c.getString(c.getColumnIndex("filename")));
						book.setUpdateDate(c.getString(c.getColumnIndex("updatedate")));
						book.setAreas(c.getString(c.getColumnIndex("areas")));
						book.setIsDownLoad(c.getString(c.getColumnIndex("isdownload")));
						book.setKeyWord(c.getString(c.getColumnIndex("keyword")));
						book.setDownloadTime(c.getString(c.getColumnIndex("downloadtime")));
						Constants.new_book.add(book);
					}
				}
				c.close();
				db.close();

				// Assigns the reference, so final_book and new_book then point to the same list
				// object.
				Constants.final_book = Constants.new_book;
				System.out.println("又更新数据了！");
			}else {
				System.out.println("不用更新数据！");
			}
		} catch (Exception e) {
			Log.v("err", e.toString());
		}

		return null;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(String result) {
		System.out.println("加载完成");
		ProDialogShow.dialog.dismiss();

		Message msg = new Message();
		if (tag == 1) {
			msg.what = 1;
		}else if (tag == 2){
			msg.what = 2;
		}

		// dispatchMessage runs BookShelf's handler directly on this UI thread instead of queueing
		// the message.
		BookShelf.getInstance().handler.dispatchMessage(msg);
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		ProDialogShow.ShowDialog(context, "   正在加载中…");
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}



}
