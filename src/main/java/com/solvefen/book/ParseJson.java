/*
 * Static helpers that turn server JSON text into a Book, lists of books, pages, shops or area
 * names, or a yes/no flag. The list parsers expect a top-level array of objects. They return null
 * when anything fails, including a missing key or bad text, and return an empty list for an empty
 * array. Callers such as MyOverlayMap check for null.
 */
package com.solvefen.book;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseJson {
	
	/**
	 * Reads one object; a missing key throws JSONException and the method returns null.
	 */
	public static Book parseJson(String result) {
		Book book = null;		
		try {
			JSONObject jsonObj = new JSONObject(result);
			book=new Book();
			book.set_id(jsonObj.getString("Id"));
			book.setTitle(jsonObj.getString("Title"));
			book.setUpdateDate(jsonObj.getString("UpdateDate"));
			// This form takes areas from "Cities", while parseJsonMulti reads "Areas".
			book.setAreas(jsonObj.getString("Cities"));
			book.setKeyWord(jsonObj.getString("Keyword"));
			book.setFileName(jsonObj.getString("FileName"));
			book.setCoverImage(jsonObj.getString("CoverImage"));
			book.setDownloadTime(jsonObj.getString("DownloadTime"));
			book.setDescription(jsonObj.getString("Description"));		
		} catch (JSONException e) {
			e.printStackTrace();
			book=null;
		}
		return book;
	}
	
	public static List<Book> parseJsonMulti(String result) {	
		List<Book> list = null;		
		try {			
			JSONArray jsonObjs = new JSONArray(result);			
			list=new ArrayList<Book>();			
			for(int i = 0; i < jsonObjs.length(); i++) {
			 // An element that is not an object fails the cast, and the catch below then drops the
			 // whole list.
			 JSONObject jsonObj = ((JSONObject)jsonObjs.opt(i));
			 Book book=new Book();
			 book.set_id(jsonObj.getString("Id"));
			 book.setTitle(jsonObj.getString("Title"));
			 book.setUpdateDate(jsonObj.getString("UpdateDate"));
			 book.setAreas(jsonObj.getString("Areas"));
			 book.setKeyWord(jsonObj.getString("Keyword"));
			 book.setFileName(jsonObj.getString("FileName"));
			 book.setCoverImage(jsonObj.getString("CoverImage"));
			 book.setDownloadTime(jsonObj.getString("DownloadTime"));
			 book.setDescription(jsonObj.getString("Description"));		
			 list.add(book);
			}
		}catch (Exception e) {	
			// A single bad element discards the books already parsed.
			list=null;
		}		
		return list;
	}
	
	/**
	 * Each element gives its "Title" and "PageImage" values.
	 */
	public static List<BookPage> parseBookImage(String result) {	
		List<BookPage> list = null;		
		try {			
			JSONArray jsonObjs = new JSONArray(result);			
			list=new ArrayList<BookPage>();			
			for(int i = 0; i < jsonObjs.length(); i++) {
			 JSONObject jsonObj = ((JSONObject)jsonObjs.opt(i));
			 BookPage bookPage=new BookPage();
			 bookPage.setTitle(jsonObj.getString("Title"));
			 bookPage.setImage(jsonObj.getString("PageImage"));
			 list.add(bookPage);			 
			}			
		}catch (Exception e) {	
			list=null;
		}		
		return list;
	} 
	
	/**
	 * Returns true if any element has a "Result" of exactly "True", matching case; null input or a
	 * JSON error returns false.
	 */
	public static boolean parseUpdateTimes(String result) {
		try {
			if (result!=null) {				
				JSONArray jsonObjs = new JSONArray(result);			
				for(int i = 0; i < jsonObjs.length(); i++) {
				 JSONObject jsonObj = ((JSONObject)jsonObjs.opt(i));
				 if (jsonObj.getString("Result").equals("True")) {
					// Stops at the first match without reading the rest.
					return true;
				 }			
			}		
		}
		} catch (JSONException e) {
		e.printStackTrace();
		}
		return false;
	} 
		
	/**
	 * Each element gives a shop name and address, in array order.
	 */
	public static List<MapDetail> parseMap(String result) {
		List<MapDetail> list = null;		
		try {			
			JSONArray jsonObjs = new JSONArray(result);			
			list=new ArrayList<MapDetail>();			
			for(int i = 0; i < jsonObjs.length(); i++) {
			 JSONObject jsonObj = ((JSONObject)jsonObjs.opt(i));
			 MapDetail map=new MapDetail();
			 map.setShopName(jsonObj.getString("ShopName"));
			 map.setAddress(jsonObj.getString("Address"));			 
			 list.add(map);			 
			}			
		}catch (Exception e) {	
			list=null;
		}		
		return list;
	} 
	/**
	 * Each element contributes its "Area" string, in array order.
	 */
	public static List<String>  parseArea(String result) {
		List<String> list = null;		
		try {			
			JSONArray jsonObjs = new JSONArray(result);			
			list=new ArrayList<String>();			
			for(int i = 0; i < jsonObjs.length(); i++) {
			 JSONObject jsonObj = ((JSONObject)jsonObjs.opt(i));
			 String area=jsonObj.getString("Area");
			 list.add(area);			 
			}		
		}catch (Exception e) {	
			list=null;
		}		
		return list;
	}

}
