/*
 * Holds a DBHelper and a cursor over its select("") result for as long as the activity lives, and
 * closes both in onDestroy. The menu ids map to the command strings passed to operation. operation
 * acts only when the edit text is non-empty: it requeries the cursor, redraws the list view,
 * clears the text and resets _id to 0.
 */
package com.solvefen;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;

import com.util.DBHelper;

public class DbtestActivity extends Activity {
	/**
	 * Offsets from Menu.FIRST give three consecutive item ids, which the switch in
	 * onOptionsItemSelected matches.
	 */
	protected static final int MENU_ADD = Menu.FIRST;
	protected static final int MENU_EDIT = Menu.FIRST+1;
	protected static final int MENU_DELETE = Menu.FIRST+2;

    private EditText myEditText;
    private ListView myListView;
    private Cursor myCursor;
    private DBHelper db;
    private int _id;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		
		switch(item.getItemId()) {
			case MENU_ADD:				
				operation("add");
				break;
			case MENU_EDIT:				
				operation("edit");
				break;
			case MENU_DELETE:
				operation("delete");
		   		break;
		}
		
		return true;
	}	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		myEditText = new EditText(this);
		myListView = new ListView(this);
		db = new DBHelper(this);
		myCursor = db.select("");
    }

	@Override
	protected void onDestroy() {
		// The cursor is closed before the helper that produced it.
		myCursor.close();
		db.close();
		super.onDestroy();
	}
    
    private void operation(String cmd) {
    	String message = myEditText.getText().toString();
    	
    	// An empty edit text leaves the cursor, the list, the text and _id untouched.
    	if(!message.equals("")) {
    		if(cmd=="add" || cmd=="edit" || cmd=="delete") {
    			myCursor.requery();
    		}
    		
    		myListView.invalidateViews();
    		myEditText.setText("");
    		_id = 0;
    	}
    }
}
