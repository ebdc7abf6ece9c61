/*
 * Seeds the database with DBUtil's initial tips and marks tip 3 downloaded. It then checks that
 * the downloads screen lists only that tip, with its title, update time and download count, and
 * that a tap opens the reader on tip 3.
 */
package com.solvefen.book;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.solvefen.R;
import com.util.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyDownLoadTest {

	@Test
	public void myDownloadsListsTheDownloadedTipsAndATapOpensTheReader() throws Exception {
		DBUtil.InitDB(RuntimeEnvironment.getApplication());
		// Only tip 3 is marked, so the list must have exactly one row.
		new DBHelper(RuntimeEnvironment.getApplication()).updateDownedBook("3");

		MyDownLoad downloads = Robolectric.buildActivity(MyDownLoad.class).setup().get();
		ListView list = (ListView) downloads.findViewById(R.id.download_list);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("成都&云南自驾游", BookShelfTest.text(row, R.id.book_title));
		assertEquals("2012-08-24 00:00更新", BookShelfTest.text(row, R.id.update_time));
		// The count 1856 can only come from the initial data, since the test sets nothing but the
		// downloaded flag.
		assertEquals("下载次数：1856", BookShelfTest.text(row, R.id.down_times));

		// The tap goes through the list's item click with the row's own view, as a user's tap
		// would.
		list.performItemClick(row, 0, 0);
		Intent read = shadowOf(downloads).getNextStartedActivity();
		assertEquals(MainReadBook.class.getName(), read.getComponent().getClassName());
		assertEquals("3", ((Book) read.getSerializableExtra("Book")).get_id());
	}
}
