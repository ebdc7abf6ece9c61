/*
 * Shows a progress dialog while a book's file is streamed to a file under /sdcard/, then records
 * the download locally and on the server. onCreate starts a PageTask that fetches page images and
 * a plain thread that runs downFile. downFile reports only through sendMsg, so the handler updates
 * the bar on the UI thread. fileSize and downLoadFileSize are shared between the two threads. On
 * success the handler marks the book as downloaded, updates the server count, fetches the page
 * images again, notifies BookShelf and closes the dialog.
 */
package com.solvefen.book;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solvefen.R;
import com.util.AsyncImageLoader;
import com.util.DBHelper;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class DownLoadDialog extends Activity {

	private ProgressBar pb;

	private TextView tv;
	private DBHelper dbHelper;
	private String filename;
	/**
	 * Written by the download thread and read by the handler; fileSize is known to be positive
	 * before any progress message is sent.
	 */
	private int fileSize, downLoadFileSize;
	public static final long SIZE_KB = 1024;
	public static final long SIZE_MB = SIZE_KB * SIZE_KB;
	public static final long SIZE_GB = SIZE_MB * 1024;
	public static final int DOWNLOADED = 1111;
	private Book book;

	private List<BookPage> bookPages;
	private AsyncImageLoader asyncImageLoader;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {

				// Sent once, after the content length is known, to size the bar; it falls through
				// so that the first update also shows 0%.
				case 0:
					pb.setMax(fileSize);
					// fall through: also refresh the progress display

				case 1:
					pb.setProgress(downLoadFileSize);
					// Integer percentage: for example, 2048 of 8192 bytes gives 204800 / 8192 =
					// 25%.
					tv.setText("进度：" + (downLoadFileSize * 100 / fileSize) + "%");
					break;

				// Sent only after the whole stream has been written and the file closed; the
				// network calls below run on the handler's UI thread.
				case 2:
					Toast.makeText(DownLoadDialog.this, "文件下载完成！", 3000).show();
					insertDownedBook(book.get_id());
					updateDownLoadTimes(book.get_id());
					downBookImage(book.get_id());
					BookShelf.getInstance().handler.sendEmptyMessage(DOWNLOADED);
					finish();
					break;


				// Every exception in downFile ends up here, and the dialog stays open to show the
				// message.
				case -1:
					String error = msg.getData().getString("error");
					Toast.makeText(DownLoadDialog.this, error, Toast.LENGTH_LONG).show();
					break;
					 
				}
			}

			super.handleMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog);

		book = (Book) getIntent().getSerializableExtra("Book");
		pb = (ProgressBar) findViewById(R.id.down_pb);
		tv = (TextView) findViewById(R.id.tv);

		PageTask pageTask = new PageTask(this, book.get_id());
		pageTask.execute();

		new Thread() {

			@Override
			public void run() {

				downFile(book.getFileName(),  "/sdcard/");

			}
		}.start();

	}


	/**
	 * 将已下载的book在数据库中标记为已下载
	 *
	 * @param bookId
	 */
	public void insertDownedBook(String bookId) {
		DBHelper dbHelper = new DBHelper(this);
		dbHelper.updateDownedBook(bookId);
		dbHelper.close();
	}


	/**
	 * Fetches the book's page list, parses the image URLs and asks AsyncImageLoader to load each
	 * one; the callback is empty, so any result comes from the loader itself.
	 */
	public void downBookImage(String id) {

		DBHelper dbHelper = new DBHelper(this);
		List<BookPage> bookPages = new ArrayList<BookPage>();
		String rs = WebForBook.getTravellingTip("GetTravellingTipPage", id, "");
		bookPages = ParseJson.parseBookImage(rs);
		// null when the pages could not be fetched
		if (bookPages == null) {
			dbHelper.close();
			return;
		}
		for (BookPage page : bookPages) {
			AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
			asyncImageLoader.loadDrawable(page.getImage(), new AsyncImageLoader.ImageCallback() {
				public void imageLoaded(Drawable imageDrawable, String imageUrl) {
				}
			});
		}
		dbHelper.close();
	}


	/**
	 * 旅游攻略点击下载 更新下载次数
	 *
	 * @param id
	 */
	public void updateDownLoadTimes(String id) {
		String service_data = WebForBook.getTravellingTip("UpdateTravellingTipDownLoadTime", id, "");
		if (ParseJson.parseUpdateTimes(service_data)) {
			Log.v("updateDownLoadTimes", "success!");
		}
	}


	public void downFile(String url, String path) {
		InputStream is = null;
		try {
			// The file name is everything after the last slash: a URL ending in /a/b.txt gives
			// b.txt, which is written under path.
			filename = url.substring(url.lastIndexOf("/") + 1);
			URL myURL = new URL(url);

			URLConnection conn = myURL.openConnection();
			conn.connect();
			is = conn.getInputStream();

			fileSize = conn.getContentLength();// 根据响应获取文件大小
			// A missing or zero length counts as a failure, because the progress percentage
			// divides by fileSize.
			if (fileSize <= 0){
				throw new RuntimeException("无法获知文件大小 ");

			}
			if (is == null){
				throw new RuntimeException("stream is null");
			}

			FileOutputStream fos = new FileOutputStream(path + filename);
			// 把数据存入路径+文件名
			byte buf[] = new byte[1024];
			downLoadFileSize = 0;
			sendMsg(0);
			while (true) {
				// Reads up to 1024 bytes at a time and sends one progress message per chunk, so an
				// 8192-byte file produces eight updates.
				int numread = is.read(buf);
				if (numread == -1) {
					break;
				}
				fos.write(buf, 0, numread);
				downLoadFileSize += numread;
				// 更新进度
				sendMsg(1);

			}
			fos.close();
			sendMsg(2);

			try {
				is.close();
			} catch (Exception ex) {
				Log.e("tag", "error: " + ex.getMessage(), ex);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Failures before or during the copy send -1 instead of 2, so the book is not marked
			// as downloaded.
			Message msg = new Message();
			msg.what = -1;
			msg.getData().putString("error", "文件下载失败！");
			handler.sendMessage(msg);
		}
	}


	private void sendMsg(int flag) {
		Message msg = new Message();
		msg.what = flag;
		handler.sendMessage(msg);
	}

	/**
	 * 异步加载URL
	 *
	 */
	public class PageTask extends AsyncTask<String, Integer, String> {

		private ProgressBar bar;
		private String bookId ;

		public PageTask(Context context, String id) {
			this.bookId = id;
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs at dialog start, off the UI thread, in parallel with the file download thread.
			downBookImage(bookId);
			return null;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

		}

		@Override
		protected void onPreExecute() {
			bar = (ProgressBar) findViewById(R.id.down_pb);
			super.onPreExecute();
		}


		@Override
		protected void onProgressUpdate(Integer... values) {
			bar.setProgress(values[0]);
			tv.setText("进度：" + values[0] + "%");
			super.onProgressUpdate(values);
		}
	}

}
