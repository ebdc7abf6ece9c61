/*
 * Runs the travel-tip shelf against the test service with native graphics, so cover bitmaps can be
 * compared pixel by pixel. Each test opens BookShelf through open, which waits for the loading
 * spinner to go, and reads rows by asking the list adapter for views. A cover is matched by the
 * centre pixel of the bitmap stored in the local book table. A tip not yet downloaded shows its
 * cover wrapped in a LayerDrawable. setUp empties the static lists in Constants, because they live
 * in the process, not in one activity.
 */
package com.solvefen.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvefen.R;
import com.solvefen.TestService;
import com.solvefen.TestUi;
import com.util.DBHelper;
import com.util.WebUtil;

import java.io.File;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import webservice.RentalService;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookShelfTest {
	private RentalService service;
	private Context context;

	@Before
	public void setUp() throws Exception {
		service = TestService.get();
		context = RuntimeEnvironment.getApplication();
		// 每个测试是一次新的启动：进程内共享的列表从空开始
		Constants.sql_books.clear();
		Constants.new_book.clear();
		Constants.final_book.clear();
		Constants.list.clear();
		Constants.bts.clear();
		Constants.bitmaps.clear();
	}

	@Test
	public void onlineTheShelfShowsTheServiceTipsWithTheirCovers() throws Exception {
		BookShelf shelf = open(null);

		// Six service tips at three per row give two rows, and the local table holds the same six.
		assertEquals(2, list(shelf).getAdapter().getCount());
		assertEquals(6, count(new DBHelper(context).getAllBook()));
		View row = row(shelf, 0);
		assertEquals("2024/05/01更新", text(row, R.id.update_1));
		assertEquals(centre(storedCover("1")), centre(cover(row, R.id.image_1)));
		// Tip 6 is the third slot of the second row.
		assertEquals(centre(storedCover("6")), centre(cover(row(shelf, 1), R.id.image_3)));
	}

	@Test
	public void offlineAnEmptyShelfGetsTheSevenPresetTips() throws Exception {
		offline();
		BookShelf shelf = open(null);

		// Seven preset tips fill rows of 3, 3 and 1, so the last row hides its second slot.
		assertEquals(7, count(new DBHelper(context).getAllBook()));
		assertEquals(3, list(shelf).getAdapter().getCount());
		View last = row(shelf, 2);
		assertEquals("2012-08-24 00:00更新", text(last, R.id.update_1));
		assertEquals(View.INVISIBLE, last.findViewById(R.id.layout_2).getVisibility());

		// 没有网络时下载只提示
		row(shelf, 0).findViewById(R.id.layout_1).performClick();
		// The download is confirmed first; the missing network is reported only after the positive
		// button.
		TestUi.awaitDialog("确定下载《川藏南线》？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestUi.awaitDialog("没有可用的网络，请检查网络设置！");
	}

	@Test
	public void openedWithABookIdTheShelfShowsOnlyThatTip() throws Exception {
		// A book_id extra cuts the shelf to that single tip, alone in the first slot.
		BookShelf shelf = open("5");

		assertEquals(1, list(shelf).getAdapter().getCount());
		View row = row(shelf, 0);
		assertEquals("2024/03/15更新", text(row, R.id.update_1));
		assertEquals(View.INVISIBLE, row.findViewById(R.id.layout_2).getVisibility());
		assertEquals(centre(storedCover("5")), centre(cover(row, R.id.image_1)));

		// 再打开整个书架：封面仍各归其书
		assertEquals(centre(storedCover("1")), centre(cover(row(open(null), 0), R.id.image_1)));
	}

	@Test
	public void aRegionOrAKeywordNarrowsTheShelf() throws Exception {
		BookShelf shelf = open(null);
		shelf.findViewById(R.id.areas).performClick();
		// The region picker is a popup window. Its list holds three regions followed by 全部 in
		// fourth place.
		ListView areas = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.areas_list);
		assertEquals(4, areas.getAdapter().getCount());
		assertEquals("全部", areas.getAdapter().getItem(3));

		// Position 1 picks 华北, and only tip 4 lies in that region.
		areas.performItemClick(null, 1, 1);
		assertEquals("华北", ((TextView) shelf.findViewById(R.id.areas)).getText().toString());
		assertOnlyTip(shelf, "4");

		// 区域已选、关键字为空：仍是该区域的攻略
		search(shelf, "");
		assertOnlyTip(shelf, "4");

		search(shelf, "古镇");
		// A keyword with no match inside the chosen region empties the list and raises a toast.
		assertEquals(0, list(shelf).getAdapter().getCount());
		assertEquals("对不起，没有您要找的！", ShadowToast.getTextOfLatestToast());

		// Position 3 is 全部, which brings back all six tips; 古镇 then matches only tip 2.
		areas.performItemClick(null, 3, 3);
		assertEquals(2, list(shelf).getAdapter().getCount());
		search(shelf, "古镇");
		assertOnlyTip(shelf, "2");
	}

	@Test
	public void aTipIsDownloadedAfterAskingAndThenOpensInTheReader() throws Exception {
		// Downloaded pages are written to external storage, so it must report as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The service's download count is read first so the test can show that the download adds
		// exactly one.
		int times = Integer.parseInt(tip("1").get("DownloadTime"));
		BookShelf shelf = open(null);
		search(shelf, "外滩");

		row(shelf, 0).findViewById(R.id.layout_1).performClick();
		AlertDialog ask = TestUi.awaitDialog("确定下载《上海外滩一日游》？");
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestUi.await(() -> "下载完成！".equals(ShadowToast.getTextOfLatestToast()));

		// Tip 1 has two pages. Each page is saved as the book id, an underscore and the image
		// name, both in the SD card folder and in its icon subfolder.
		Cursor pages = new DBHelper(context).getDownLoadBookById("1");
		assertEquals(2, pages.getCount());
		pages.moveToFirst();
		String page = pages.getString(pages.getColumnIndex("page"));
		assertEquals("1_page_1_1.png", page);
		assertTrue(new File(BookShelf.getSDCardPath(), page).isFile());
		assertTrue(new File(BookShelf.getSDCardPath() + "icon/", page).isFile());
		assertEquals(times + 1, Integer.parseInt(tip("1").get("DownloadTime")));

		// 下载后显示整个书架，该书标为已下载
		assertEquals(2, list(shelf).getAdapter().getCount());
		assertEquals(centre(storedCover("6")), centre(cover(row(shelf, 1), R.id.image_3)));
		View row = row(shelf, 0);
		// A downloaded tip shows its plain cover, not the LayerDrawable used for tips still to
		// download.
		assertFalse(((ImageView) row.findViewById(R.id.image_1)).getDrawable() instanceof LayerDrawable);
		// Clicking a tip that is already downloaded opens the reader instead of asking again.
		row.findViewById(R.id.layout_1).performClick();
		Intent read = shadowOf(shelf).getNextStartedActivity();
		assertEquals(MainReadBook.class.getName(), read.getComponent().getClassName());
		assertEquals("1", ((Book) read.getSerializableExtra("Book")).get_id());
	}

	@Test
	public void aDownloadThatCannotReachTheServiceIsReportedAndTheTipStaysToDownload() throws Exception {
		BookShelf shelf = open(null);
		// Points WebUtil at a loopback port where no service is expected to answer, so the
		// download request fails.
		WebUtil.URL = "http://127.0.0.1:1/webservice/serviceforapp.asmx";
		try {
			row(shelf, 0).findViewById(R.id.layout_1).performClick();
			TestUi.awaitDialog("确定下载《上海外滩一日游》？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			TestUi.await(() -> "下载失败！".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			// Restores WebUtil.URL for later tests even when the wait times out.
			TestService.get();
		}
		// After the failure, the tip still has the layered to-download cover.
		assertTrue(((ImageView) row(shelf, 0).findViewById(R.id.image_1)).getDrawable() instanceof LayerDrawable);
	}

	@Test
	public void aNewTipListReplacesOnlyTheTipsAndKeepsDownloads() throws Exception {
		// Seeds the preset tips, marks tip 1 downloaded with one page, and adds a city, all before
		// the shelf loads the service's list.
		DBUtil.InitDB(context);
		DBHelper db = new DBHelper(context);
		db.insertCity("上海市", "310100");
		db.updateDownedBook("1");
		db.insertDownedBook("1", "外滩", "1_page_1_1.png", "1_page_1_1.png");

		open(null);

		// The six service tips replace the presets, while the city row and the downloaded page
		// survive.
		assertEquals(6, count(db.getAllBook()));
		assertEquals(1, count(db.selectCity()));
		assertEquals(1, count(db.getDownLoadBookById("1")));
		Cursor downloaded = db.getAllDownLoadBook();
		assertTrue(downloaded.moveToFirst());
		// The download list reports tip 1 under the service's title.
		assertEquals("上海外滩一日游", downloaded.getString(downloaded.getColumnIndex("title")));
		assertEquals(1, count(downloaded));
	}

	private BookShelf open(String bookId) throws Exception {
		Intent intent = new Intent(context, BookShelf.class);
		if (bookId != null) {
			intent.putExtra("book_id", bookId);
		}
		BookShelf shelf = Robolectric.buildActivity(BookShelf.class, intent).setup().get();
		// ProDialogShow.dialog is static. Null means no spinner was ever shown, so both null and
		// hidden count as finished loading.
		TestUi.await(() -> ProDialogShow.dialog == null || !ProDialogShow.dialog.isShowing());
		return shelf;
	}

	private void offline() {
		// A null active network makes the app's connectivity check see no network.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	private void search(BookShelf shelf, String key) {
		EditText search = (EditText) shelf.findViewById(R.id.search);
		search.setText(key);
		// Only the Enter key-down is sent, and the shelf starts its search on it.
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	private void assertOnlyTip(BookShelf shelf, String id) {
		assertEquals(1, list(shelf).getAdapter().getCount());
		assertEquals(centre(storedCover(id)), centre(cover(row(shelf, 0), R.id.image_1)));
	}

	/**
	 * Finds the service's stored tip by its Id field; a missing tip fails the test.
	 */
	private Map<String, String> tip(String id) {
		for (Map<String, String> t : service.stored("tip")) {
			if (id.equals(t.get("Id"))) {
				return t;
			}
		}
		throw new AssertionError("no tip " + id);
	}

	private Bitmap storedCover(String id) {
		Cursor c = new DBHelper(context).getBookById(id);
		c.moveToFirst();
		Bitmap cover = ImageUtil.Bytes2Bimap(c.getBlob(c.getColumnIndex("coverimage")));
		c.close();
		return cover;
	}

	static ListView list(BookShelf shelf) {
		return (ListView) shelf.findViewById(R.id.shelf_list);
	}

	static View row(BookShelf shelf, int i) {
		// Asks the adapter for a fresh view with nothing to recycle, so the row reflects the
		// adapter's current data even if the list has not been laid out.
		return list(shelf).getAdapter().getView(i, null, list(shelf));
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static Bitmap cover(View row, int id) {
		Drawable d = ((ImageView) row.findViewById(id)).getDrawable();
		if (d instanceof LayerDrawable) {
			// For a tip still to download, layer 0 holds the cover bitmap.
			d = ((LayerDrawable) d).getDrawable(0);
		}
		return ((BitmapDrawable) d).getBitmap();
	}

	static int centre(Bitmap b) {
		// Comparing only the middle pixel lets a scaled copy match its source, as long as the
		// covers differ at that point.
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	static int count(Cursor c) {
		// Closes the cursor after counting, so no cursor is left open.
		int n = c.getCount();
		c.close();
		return n;
	}
}
