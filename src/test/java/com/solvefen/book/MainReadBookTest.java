/*
 * Prepares a downloaded tip 4 by hand, then opens the reader on it. It fetches the page list from
 * the service, records each page in the download table and saves each image. The reader must show
 * page one from its SD card file and turn pages on horizontal swipes. It must refuse to pass the
 * last page with a toast and start the shops map for the same book.
 */
package com.solvefen.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvefen.R;
import com.solvefen.TestService;
import com.util.DBHelper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainReadBookTest {

	@Test
	public void theReaderShowsTheDownloadedPagesTurnsThemBySwipeAndOpensTheShops() throws Exception {
		TestService.get();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
		// Page file names follow the shelf's rule: the book id, an underscore and the last segment
		// of the image URL. This way the reader finds the same files a real download writes.
		for (BookPage page : ParseJson.parseBookImage(WebForBook.getTravellingTip("GetTravellingTipPage", "4", ""))) {
			String url = page.getImage();
			db.insertDownedBook("4", page.getTitle(), "4_" + url.substring(url.lastIndexOf("/") + 1), "");
			ImageUtil.loadImageFromUrl(url, "4");
		}
		Book book = new Book();
		book.set_id("4");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainReadBook.class).putExtra("Book", book);

		MainReadBook reader = Robolectric.buildActivity(MainReadBook.class, intent).setup().get();
		TextView current = (TextView) reader.findViewById(R.id.main_current_page);
		View page = ((LinearLayout) reader.findViewById(R.id.ly)).getChildAt(0);
		// The label reads the page title, two spaces, then the position over the total.
		assertEquals("八达岭  1/2", current.getText().toString());
		// getCreatedFromPath shows that the bitmap was decoded from the saved file at the SD card
		// path.
		String shown = shadowOf(((BitmapDrawable) ((ImageView) page).getDrawable()).getBitmap()).getCreatedFromPath();
		assertEquals(BookShelf.getSDCardPath() + "4_page_4_1.png", shown);
		assertTrue(new File(shown).isFile());

		// A swipe from x 400 to 100, moving left, goes to the next page.
		swipe(page, 400, 100);
		assertEquals("慕田峪  2/2", current.getText().toString());
		swipe(page, 400, 100);
		// The toast is posted, so the looper has to run before the toast can be read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
		// A swipe moving right goes back to the first page.
		swipe(page, 100, 400);
		assertEquals("八达岭  1/2", current.getText().toString());

		reader.findViewById(R.id.top_bt_map).performClick();
		Intent map = shadowOf(reader).getNextStartedActivity();
		assertEquals(MyOverlayMap.class.getName(), map.getComponent().getClassName());
		assertEquals("4", ((Book) map.getSerializableExtra("Book")).get_id());
	}

	private static void swipe(View page, float fromX, float toX) throws InterruptedException {
		Thread.sleep(350); // 两次按下相隔不到 300 ms 是双击放大
		long t = SystemClock.uptimeMillis();
		// Down and up share the down time t. The up comes 400 ms later at the same y of 300, so
		// only x changes between them.
		page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, toX, 300, 0));
	}
}
