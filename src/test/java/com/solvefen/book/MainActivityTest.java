/*
 * Checks the book section's tab host. The shelf tab's intent carries on the book_id the section
 * was started with, the download tab points at MyDownLoad, and the two radio buttons switch the
 * current tab. The intents are read from the shadow of each tab spec.
 */
package com.solvefen.book;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import com.solvefen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric 4.18.1 shadows TabHost (it records the tabs and starts no tab activity), so this
 * checks the tabs' intents and the switching; BookShelfTest and MyDownLoadTest test the tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void theTwoTabsSwitchBetweenShelfAndDownloads() throws Exception {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("book_id", "2");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
		// getSpecByTag finds the spec by the tag MainActivity registered, and its content intent
		// shows which screen the tab would start.
		Intent shelf = shadowOf(shadowOf(main.mTabHost).getSpecByTag(MainActivity.TAB_BOOKSHELF)).getContentAsIntent();
		assertEquals(BookShelf.class.getName(), shelf.getComponent().getClassName());
		assertEquals("2", shelf.getStringExtra("book_id"));
		Intent downloads = shadowOf(shadowOf(main.mTabHost).getSpecByTag(MainActivity.TAB_DOWNLOAD)).getContentAsIntent();
		assertEquals(MyDownLoad.class.getName(), downloads.getComponent().getClassName());
		// The shelf is the tab shown first.
		assertEquals(MainActivity.TAB_BOOKSHELF, main.mTabHost.getCurrentTabTag());

		((RadioButton) main.findViewById(R.id.radio_my_download)).performClick();
		// Each radio button selects its tab, so switching is checked in both directions.
		assertEquals(MainActivity.TAB_DOWNLOAD, main.mTabHost.getCurrentTabTag());
		((RadioButton) main.findViewById(R.id.radio_book_shelf)).performClick();
		assertEquals(MainActivity.TAB_BOOKSHELF, main.mTabHost.getCurrentTabTag());
	}
}
