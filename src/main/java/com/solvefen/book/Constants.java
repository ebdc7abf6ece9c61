/*
 * Holds book lists and cover data in static fields shared across the app; ImageTask fills
 * service_books, rebuilds list, bts, bitmaps and new_book, then points final_book at new_book.
 */
package com.solvefen.book;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Constants {

	//用于展示的 Book 从服务器获取并入库后再去数据库中查出来  最后等于它
	public static List<Book> final_book = new ArrayList<Book>();

	//从数据库获取当前Book信息
	public static List<Book> sql_books = new ArrayList<Book>();

	//从服务器获取当前Book信息
	public static List<Book> service_books = new ArrayList<Book>();

	//将服务器查出来的book 存入数据库中后，再去数据库查出来的final_book
	public static List<Book> new_book = new ArrayList<Book>();

	public static final int DOWNLOAD_ERR = 1234;

	public static final int GET_PAGE_ERR = 3344;

	//该变量用于从服务器获得的所有文本信息
	public static String service_data;

	/**
	 * Cover images as encoded bytes, filled by ImageTask; bitmaps is decoded from this list in the
	 * same order, so entry i of each describes the same book.
	 */
	public static List<byte[]> bts = new ArrayList<byte[]>();

	public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();

	//我的下载中 book_name
	public static List<String>  list = new ArrayList<String>();

	public static boolean isExit = false;  
}
