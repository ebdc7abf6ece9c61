/*
 * Keeps the app's local SQLite store: city, help-city and store lookup tables, two ftp lookup
 * tables, a book catalogue (tb_Book) and a list of downloaded books. All of them are created by
 * onCreate when the constructor first opens the database. Every other method gets the connection
 * from the helper, runs one statement, and returns a row id from insert, nothing, or an open
 * Cursor that the caller must close. A catalogue book counts as downloaded once its isdownload is
 * set to "1", and getAllDownLoadBook filters on that value. The lookup tables are emptied by
 * clearTable or rebuilt by clearAllTable and then refilled through the insert methods, while
 * createNewTable rebuilds tb_Book alone.
 */
package com.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {

	/**
	 * Opened in the constructor and closed only in finalize; the methods below do not read this
	 * field but ask the helper again, and SQLiteOpenHelper hands back its cached open database.
	 */
	SQLiteDatabase database;
	
	private static final String DATABASE_NAME = "avis_db";

	/**
	 * SQLiteOpenHelper compares this with the version stored in the database file; a higher value
	 * here sends the next open through onUpgrade.
	 */
	private static final int DATABASE_VERSION = 1;

	public static final String TABLE_CITY = "tb_city";
	
	public static final String TABLE_HELP_CITY = "tb_helpcity";

	public static final String TABLE_STORE = "tb_store";
	
	public static final String TABLE_FTP = "tb_ftpname";
	
	public static final String TABLE_FTPTYPE = "tb_ftptype";

	private static final String TABLE_BOOK = "tb_Book";
	
	private static final String TABLE_DOWNLOAD_BOOK = "tb_DownLoad_Book";

	/**
	 * Every table created in onCreate has an _id column, which is why the generic select, delete
	 * and update methods can order and filter by it for any table name.
	 */
	public static final String FIELD_ID = "_id";

	public static final String FIELD_CITYCODE = "citycode";

	@Override
	protected void finalize() throws Throwable {
		database.close();
		super.finalize();
	}

	/**
	 * Opening the database here runs onCreate on first use, so the tables exist before any other
	 * method is called; getReadableDatabase normally returns a writable connection, which is why
	 * later write statements can go through it too.
	 */
	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		database = getReadableDatabase();
	}

	
	/**
	 * Each table is dropped before it is created, so calling this on an existing database wipes
	 * all seven tables, the ftp tables included.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		// All seven drop-and-create pairs share one try, so an SQLException stops the remaining
		// statements and is only logged; tables after the failing one are then not created.
		try {
			String Drop_RECORD = " DROP TABLE IF EXISTS tb_city";
			db.execSQL(Drop_RECORD);
			String CREATE_RECORD = "Create table tb_city(_id integer primary key autoincrement,cityname text,citycode text );";
			db.execSQL(CREATE_RECORD);//执行这个sql
			
			Drop_RECORD = " DROP TABLE IF EXISTS tb_helpcity";
			db.execSQL(Drop_RECORD);
			CREATE_RECORD = "Create table tb_helpcity(_id integer primary key autoincrement,cityname text,citycode text );";
			db.execSQL(CREATE_RECORD);
			
			Drop_RECORD = " DROP TABLE IF EXISTS tb_store";
			db.execSQL(Drop_RECORD);
			CREATE_RECORD = "Create table tb_store(_id integer primary key autoincrement,storetype text,storecode text,name text,storeimage text,address text,telephone text,citycode text,fax text,remark text);";
			db.execSQL(CREATE_RECORD);
			
			Drop_RECORD = " DROP TABLE IF EXISTS tb_ftpname";
			db.execSQL(Drop_RECORD);
			CREATE_RECORD = "Create table tb_ftpname(_id integer primary key autoincrement,ftpname text);";
			db.execSQL(CREATE_RECORD);
			
			Drop_RECORD = " DROP TABLE IF EXISTS tb_ftptype";
			db.execSQL(Drop_RECORD);
			CREATE_RECORD = "Create table tb_ftptype(_id integer primary key autoincrement,ftpcode text,ftplevel text,ftpname text);";
			db.execSQL(CREATE_RECORD);
			
			Drop_RECORD = " DROP TABLE IF EXISTS tb_Book";
			db.execSQL(Drop_RECORD);
			// tb_Book is the one table whose _id is text with no autoincrement, so book ids come
			// from the caller; coverimage is a blob for the byte[] passed to insertBook.
			CREATE_RECORD = "Create table tb_Book(_id text primary key,title text,updatedate text,areas text,isdownload text,keyword text,filename text,coverimage blob,downloadtime text);";
			db.execSQL(CREATE_RECORD);
			
			Drop_RECORD = " DROP TABLE IF EXISTS tb_DownLoad_Book";
			db.execSQL(Drop_RECORD);
			// bookId carries no unique constraint, so two insertDownedBook calls for one book give
			// two rows and getDownLoadBookById returns both.
			CREATE_RECORD = "Create table tb_DownLoad_Book(_id integer primary key autoincrement,bookId text,title text,page text ,icon text);";
			db.execSQL(CREATE_RECORD);
			
		} catch (SQLException e) {
			Log.v("sql err", e.toString());
		}

	}
	
	/**
	 * Returns the autoincrement row id from SQLiteDatabase.insert, or -1 when the insert fails.
	 */
	public long insertDownedBook(String bookId, String title, String page,String icon){
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("bookId", bookId);
		cv.put("title", title);
		cv.put("page", page);
		cv.put("icon", icon);
		Log.v("title",title );
		long row = db.insert(TABLE_DOWNLOAD_BOOK, null, cv);
		return row;
	}
	
	public Cursor getDownLoadBookById(String Id) {

		SQLiteDatabase db = getReadableDatabase();

		// String.valueOf turns a null Id into the text "null", so a null argument searches for
		// that literal instead of failing; the other lookups here wrap their arguments the same
		// way.
		Cursor cursor = db.rawQuery("select * from "+TABLE_DOWNLOAD_BOOK+" where bookId=?",
				new String[] { String.valueOf(Id) });

		return cursor;

	}
	
	// select * from tb_Book where _id=
	public Cursor getBookById(String Id) {

		SQLiteDatabase db = getReadableDatabase();

		// _id is the primary key of tb_Book, so the cursor holds zero or one row.
		Cursor cursor = db.rawQuery("select * from tb_Book where _id=?",
				new String[] { String.valueOf(Id) });

		return cursor;

	}

	// insert into tb_Book (_id
	// ,title,updatedate,areas,isdownload,keyword,filename,coverimage) values()
	public long insertBook(String id, String title, String updatedate, String areas,
			String isdownload, String keyword, String filename, byte[] coverimage, String downloadtime) {

		SQLiteDatabase db = getWritableDatabase();

		ContentValues cv = new ContentValues();

		cv.put("_id", id);

		cv.put("title", title);

		cv.put("updatedate", updatedate);

		cv.put("areas", areas);

		cv.put("isdownload", isdownload);

		cv.put("keyword", keyword);

		cv.put("filename", filename);

		cv.put("coverimage", coverimage);
		
		cv.put("downloadtime", downloadtime);

		// tb_Book._id is a caller-supplied text key, so a repeated id fails the insert and -1 is
		// returned instead of a row id.
		long row = db.insert(TABLE_BOOK, null, cv);

		return row;

	}

	public void updateBook(String id, String title, String updatedate, String areas,
			String isdownload, String keyword, String filename, String coverimage, String downloadtime) {

		// Only the row whose text _id equals id changes; when none matches, nothing is written and
		// no row is added, unlike insertBook.
		SQLiteDatabase db = getWritableDatabase();

		String where = "_id=?";

		String[] whereValue = { id };

		ContentValues cv = new ContentValues();
		
		cv.put("title", title);

		cv.put("updatedate", updatedate);

		cv.put("areas", areas);

		// isdownload is always written as "1" here, whatever the isdownload argument holds.
		cv.put("isdownload", "1");

		cv.put("keyword", keyword);

		cv.put("filename", filename);

		cv.put("coverimage", coverimage);
		
		cv.put("downloadtime", downloadtime);

		db.update(TABLE_BOOK, cv, where, whereValue);

	}
	
		/**
		 * Removes the catalogue row only; rows in tb_DownLoad_Book with the same bookId stay.
		 */
		public void deleteBook(String Id) {

			SQLiteDatabase db = getWritableDatabase();

			String where = "_id=?";

			String[] whereValue = { Id };

			db.delete(TABLE_BOOK, where, whereValue);
			

		}


	/**
	 * Sets just the isdownload flag; after this the row is returned by getAllDownLoadBook.
	 */
	public void updateDownedBook(String id) {

		SQLiteDatabase db = getWritableDatabase();

		String where = "_id=?";

		String[] whereValue = { id };

		ContentValues cv = new ContentValues();

		cv.put("isdownload", "1");

		db.update(TABLE_BOOK, cv, where, whereValue);

	}

	// select * from tb_Book where isdownload='1'
	public Cursor getAllDownLoadBook() {

		SQLiteDatabase db = getReadableDatabase();

		// isdownload is a text column, so only the exact text "1", as written by updateBook and
		// updateDownedBook, matches; a value such as "true" is left out.
		Cursor cursor = db.rawQuery(
				"select * from tb_Book where isdownload='1'", null);

		return cursor;

	}

	// select * from tb_Book
	public Cursor getAllBook() {

		SQLiteDatabase db = getReadableDatabase();

		Cursor cursor = db.rawQuery("select * from tb_Book", null);

		return cursor;

	}

	// select * from tb_Book where keyword like''
	public Cursor searchByKey(String content, String AREAS, String tag) {

		SQLiteDatabase db = getReadableDatabase();

		Cursor cursor = null;

		// tag picks the query: "all" matches content anywhere in title or keyword, "union" also
		// requires AREAS inside areas, and any other tag returns null without querying. For
		// content "map" both patterns are "%map%", so a title "Road map" matches; SQLite LIKE
		// ignores ASCII case, and a % or _ inside content acts as a wildcard. A null tag throws
		// NullPointerException at the equals call.
		if (tag.equals("all")) {

			cursor = db.rawQuery("select * from tb_Book where title like ? or keyword like ?",
					new String[] { "%" + content + "%", "%" + content + "%" });

		} else if (tag.equals("union")) {

			cursor = db
					.rawQuery(
							"select * from tb_Book where areas like ? and ( title like ? or keyword like ?)",
							new String[] { "%" + AREAS + "%", "%" + content + "%",
									"%" + content + "%" });

		}

		return cursor;

	}

	public Cursor selectByAreas(String areas) {

		SQLiteDatabase db = getReadableDatabase();

		// areas is matched as a substring, so "east" also selects a row whose areas text is
		// "northeast,west".
		Cursor cursor = db.rawQuery("select * from tb_Book where areas like ?",
				new String[] { "%" + areas + "%" });

		return cursor;

	}

	/**
	 * Drops and recreates tb_Book alone, losing every book row while tb_DownLoad_Book is kept; the
	 * schema here has to stay identical to the one in onCreate.
	 */
	public void createNewTable() {

		SQLiteDatabase db = getReadableDatabase();

		String Drop_RECORD = " DROP TABLE IF EXISTS tb_Book";

		db.execSQL(Drop_RECORD);

		db.execSQL("Create table tb_Book(_id text primary key,title text,updatedate text,areas text,isdownload text,keyword text,filename text,coverimage blob,downloadtime text);");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.v("数据库操作", "删除了");
		// A version increase rebuilds the tables through onCreate and discards their rows.
		onCreate(db);
	}

	/**
	 * Returns every row of TableName newest first, since _id grows with each insert; the name goes
	 * into the SQL as is, so it must be one of the table constants.
	 */
	public Cursor select(String TableName) {

		SQLiteDatabase db = getReadableDatabase();

		Cursor cursor = db.query(TableName, null, null, null, null, null, " "
				+ FIELD_ID + " desc");

		return cursor;

	}

	/**
	 * FIELD_CITYCODE is "citycode", so insert and update write the citycode column. TableName must
	 * name a table that has it: tb_city, tb_helpcity or tb_store.
	 */
	public long insert(String citycode, String TableName) {

		SQLiteDatabase db = getWritableDatabase();

		ContentValues cv = new ContentValues();

		cv.put(FIELD_CITYCODE, citycode);

		long row = db.insert(TableName, null, cv);

		return row;

	}

	public void delete(int id, String TableName) {

		SQLiteDatabase db = getWritableDatabase();

		String where = FIELD_ID + "=?";

		// id is bound as text, and SQLite applies the integer affinity of _id before comparing, so
		// "5" still matches row 5 in the autoincrement tables.
		String[] whereValue = { Integer.toString(id) };

		db.delete(TableName, where, whereValue);

	}

	public void update(int id, String citycode, String TableName) {

		SQLiteDatabase db = getWritableDatabase();

		String where = FIELD_ID + "=?";

		String[] whereValue = { Integer.toString(id) };

		ContentValues cv = new ContentValues();

		cv.put(FIELD_CITYCODE, citycode);

		db.update(TableName, cv, where, whereValue);
	}

	public long insertCity(String name, String citycode) {

		SQLiteDatabase db = getWritableDatabase();

		ContentValues cv = new ContentValues();

		cv.put("cityname", name);

		cv.put("citycode", citycode);

		long row = db.insert(TABLE_CITY, null, cv);

		return row;

	}
	
	public long insertHelpCity(String name, String citycode) {

		SQLiteDatabase db = getWritableDatabase();

		ContentValues cv = new ContentValues();

		cv.put("cityname", name);

		cv.put("citycode", citycode);

		long row = db.insert(TABLE_HELP_CITY, null, cv);

		return row;

	}

	public long insertStore(String storetype, String storecode, String name,
			String storeName, String storeimage, String address, String telephone,
			String citycode, String fax, String remark) {

		SQLiteDatabase db = getWritableDatabase();

		ContentValues cv = new ContentValues();

		cv.put("storetype", storetype);

		cv.put("storecode", storecode);

		cv.put("name", name);

		cv.put("storeimage", storeimage);

		cv.put("address", address);

		cv.put("telephone", telephone);

		cv.put("citycode", citycode);

		cv.put("fax", fax);

		cv.put("remark", remark);

		long row = db.insert(TABLE_STORE, null, cv);

		return row;

	}

	public Cursor selectCity() {

		SQLiteDatabase db = getReadableDatabase();

		// Ascending _id gives the cities in the order they were inserted.
		Cursor cursor = db.query(TABLE_CITY, null, null, null, null, null, " "
				+ FIELD_ID + " asc");

		return cursor;

	}

	public Cursor getCityCount() {

		SQLiteDatabase db = getReadableDatabase();

		// The cursor has one row with one column holding the count; callers must move to the first
		// row and read column 0.
		Cursor cursor = db.rawQuery("select count(*) from " + TABLE_CITY, null);

		return cursor;

	}
	
	public Cursor selectHelpCity() {

		SQLiteDatabase db = getReadableDatabase();

		Cursor cursor = db.query(TABLE_HELP_CITY, null, null, null, null, null, " "
				+ FIELD_ID + " asc");

		return cursor;

	}

	public Cursor getHelpCityCount() {

		SQLiteDatabase db = getReadableDatabase();

		Cursor cursor = db.rawQuery(
				"select count(*) from " + TABLE_HELP_CITY, null);

		return cursor;

	}
	
	public Cursor getStoreCount() {

		SQLiteDatabase db = getReadableDatabase();

		Cursor cursor = db.rawQuery(
				"select count(*) from " + TABLE_STORE, null);

		return cursor;

	}

	public Cursor selectStore() {

		SQLiteDatabase db = getReadableDatabase();

		Cursor cursor = db.query(TABLE_STORE, null, null, null, null, null, " "
				+ FIELD_ID + " asc");

		return cursor;

	}
	
	// select * from tb_store where citycode=''
	public Cursor selectStoreByCitycode(String citycode) {

		SQLiteDatabase db = getReadableDatabase();

		Cursor cursor = db.rawQuery("select * from " + TABLE_STORE + " where citycode=?",
				new String[] { String.valueOf(citycode) });

		return cursor;

	}
	
	public Cursor getCityIdByCityCode(String citycode) {

		SQLiteDatabase db = getReadableDatabase();

		// Returns whole rows, not just _id; duplicate citycode values give several rows, oldest
		// first.
		Cursor cursor = db.rawQuery("select * from "+TABLE_CITY+" where citycode=? order by "
				+ FIELD_ID + " asc",new String[] { String.valueOf(citycode) });

		return cursor;

	}
	
	public Cursor getCityCodeByCityName(String cityname) {

		SQLiteDatabase db = getReadableDatabase();

		Cursor cursor = db.rawQuery("select * from "+TABLE_CITY+" where cityname=? order by "
				+ FIELD_ID + " asc",new String[] { String.valueOf(cityname) });

		return cursor;

	}
	
	public Cursor getCityCodeByHelpCityName(String cityname) {

		SQLiteDatabase db = getReadableDatabase();

		Cursor cursor = db.rawQuery("select * from "+TABLE_HELP_CITY+" where cityname=? order by "
				+ FIELD_ID + " asc",new String[] { String.valueOf(cityname) });

		return cursor;

	}
	
	public Cursor getStoreCodeByStoreName(String name) {

		SQLiteDatabase db = getReadableDatabase();

		Cursor cursor = db.rawQuery("select * from "+TABLE_STORE+" where name=? order by "
				+ FIELD_ID + " asc",new String[] { String.valueOf(name) });

		return cursor;

	}

	
	public Cursor getHelpCityIdByHelpCityCode(String helpcitycode) {

		SQLiteDatabase db = getReadableDatabase();

		Cursor cursor = db.rawQuery("select * from "+TABLE_HELP_CITY+" where citycode=? order by "
				+ FIELD_ID + " asc",new String[] { String.valueOf(helpcitycode) });

		return cursor;

	}
	
	public Cursor getHelpCityIdByHelpCityName(String helpcityname) {

		SQLiteDatabase db = getReadableDatabase();

		Cursor cursor = db.rawQuery("select * from "+TABLE_HELP_CITY+" where cityname=? order by "
				+ FIELD_ID + " asc",new String[] { String.valueOf(helpcityname) });

		return cursor;

	}
	
	public Cursor getFTPInfoByFtpName(String ftpname) {

		SQLiteDatabase db = getReadableDatabase();

		// Both ftp lookups return whole tb_ftptype rows, oldest first, matching either the name or
		// the code exactly.
		Cursor cursor = db.rawQuery("select * from "+TABLE_FTPTYPE+" where ftpname=? order by "
				+ FIELD_ID + " asc",new String[] { String.valueOf(ftpname) });

		return cursor;

	}
	
	public Cursor getFTPInfoByFtpCode(String ftpcode) {

		SQLiteDatabase db = getReadableDatabase();

		Cursor cursor = db.rawQuery("select * from "+TABLE_FTPTYPE+" where ftpcode=? order by "
				+ FIELD_ID + " asc",new String[] { String.valueOf(ftpcode) });

		return cursor;

	}
	
	public Cursor getFTPName() {

		SQLiteDatabase db = getReadableDatabase();

		Cursor cursor = db.rawQuery("select * from "+TABLE_FTP+" order by "
				+ FIELD_ID + " asc",null);

		return cursor;

	}
	
	public Cursor getFTPNameNum() {

		SQLiteDatabase db = getReadableDatabase();

		// The count is aliased to num, so it can also be found with getColumnIndex("num").
		Cursor cursor = db.rawQuery("select count(*) as num from " + TABLE_FTP, null);

		return cursor;

	}
	
	public void clearTable(String tablename) {
		SQLiteDatabase db = getReadableDatabase();
		// delete from keeps the table and, for these AUTOINCREMENT tables, its id counter, so
		// after removing rows 1 to 5 the next insert gets id 6.
		String sql = "delete from " + tablename;
		db.execSQL(sql);
	}
	
	public void insertIntoFtpName(String ftpName) {
		SQLiteDatabase db = getReadableDatabase();
		// execSQL gives no row id back, unlike insert, and a null ftpName is stored as the text
		// "null" through String.valueOf.
		String sql = "insert into "+TABLE_FTP+" (ftpname) values (?)";
		db.execSQL(sql, new Object[] { String.valueOf(ftpName) });
	}
	
	public void insertIntoFtpType(String ftpcode,String ftplevel,String ftpname) {
		SQLiteDatabase db = getReadableDatabase();
		String sql = "insert into "+TABLE_FTPTYPE+" (ftpcode,ftplevel,ftpname) values (?,?,?)";
		db.execSQL(sql, new Object[] { String.valueOf(ftpcode), String.valueOf(ftplevel), String.valueOf(ftpname) });
	}
	
	public void clearAllTable() {
		SQLiteDatabase db = getReadableDatabase();
		// Drops and recreates only the five lookup tables, leaving tb_Book and tb_DownLoad_Book
		// untouched; the schemas repeat those in onCreate and must stay in step with them.
		String Drop_RECORD = " DROP TABLE IF EXISTS tb_city";
		db.execSQL(Drop_RECORD);
		Drop_RECORD = " DROP TABLE IF EXISTS tb_store";
		db.execSQL(Drop_RECORD);
		Drop_RECORD = " DROP TABLE IF EXISTS tb_helpcity";
		db.execSQL(Drop_RECORD);
		Drop_RECORD = " DROP TABLE IF EXISTS tb_ftpname";
		db.execSQL(Drop_RECORD);
		Drop_RECORD = " DROP TABLE IF EXISTS tb_ftptype";
		db.execSQL(Drop_RECORD);
		
		String CREATE_RECORD = "Create table tb_city(_id integer primary key autoincrement,cityname text,citycode text );";
		db.execSQL(CREATE_RECORD);//执行这个sql
		CREATE_RECORD = "Create table tb_helpcity(_id integer primary key autoincrement,cityname text,citycode text );";
		db.execSQL(CREATE_RECORD);
		CREATE_RECORD = "Create table tb_store(_id integer primary key autoincrement,storetype text,storecode text,name text,storeimage text,address text,telephone text,citycode text,fax text,remark text);";
		db.execSQL(CREATE_RECORD);
		CREATE_RECORD = "Create table tb_ftpname(_id integer primary key autoincrement,ftpname text);";
		db.execSQL(CREATE_RECORD);
		CREATE_RECORD = "Create table tb_ftptype(_id integer primary key autoincrement,ftpcode text,ftplevel text,ftpname text);";
		db.execSQL(CREATE_RECORD);
	}
	
	/**
	 * Runs one statement with no bound arguments and no result, so it suits schema or write
	 * statements rather than queries.
	 */
	public void execSql(String sql){
		SQLiteDatabase db = getReadableDatabase();
		db.execSQL(sql);
	}

}
