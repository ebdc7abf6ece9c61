/*
 * Hosts two tabs, the bookshelf and the download list, and switches between them from a radio
 * group; the tab host's own indicators are added with empty labels. The book_id extra given to
 * this activity is passed on unchanged to the BookShelf tab.
 */
package com.solvefen.book;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.solvefen.R;

public class MainActivity extends TabActivity {

    public TabHost mTabHost;
    public RadioGroup radioGroup;
    public static final String TAB_BOOKSHELF = "book_shelf";
    public static final String TAB_DOWNLOAD = "down_load";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_tab);

        mTabHost = getTabHost();

        // This is null when the launching intent has no book_id, and it is passed on as is.
        String bookId = getIntent().getStringExtra("book_id");

        Intent intent = new Intent(this , BookShelf.class);
        intent.putExtra("book_id", bookId);

        mTabHost.addTab(mTabHost.newTabSpec(TAB_BOOKSHELF).setIndicator("").setContent(intent));

        mTabHost.addTab(mTabHost.newTabSpec(TAB_DOWNLOAD).setIndicator("").setContent(new Intent(this, MyDownLoad.class)));

        // Selects the bookshelf tab at start; the radio listener only reacts to later changes.
        mTabHost.setCurrentTabByTag(TAB_BOOKSHELF);


        radioGroup = (RadioGroup) findViewById(R.id.main_radio);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            // 这个方法获取按钮的Id进行相应的设置
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio button id to a tab tag; any other id leaves the current tab
                // unchanged.
                switch (checkedId) {
                    case R.id.radio_book_shelf:
                        mTabHost.setCurrentTabByTag(TAB_BOOKSHELF);
                        break;
                    case R.id.radio_my_download:
                        mTabHost.setCurrentTabByTag(TAB_DOWNLOAD);
                        break;

                    default:
                        break;
                }
            }
        });

    }

}
