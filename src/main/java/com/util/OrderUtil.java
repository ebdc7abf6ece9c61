/*
 * Holds list helpers for orders and car groups. Each walks its input list by index; makeOrderBy
 * returns a new list and getCarGroup returns null.
 */
package com.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderUtil 
{
	public static List<Map> makeOrderBy(List<Map> oldList)
	{
		List<Map> newList=new ArrayList();
		for(int i=0;i<oldList.size();i++)
		{
			Map map=oldList.get(i);
			
		}
		return newList;
	}
	
	public List getCarGroup(List<ImageAndText> list)
	{
		List newList=new ArrayList();
		for(int i=0;i<list.size();i++)
		{
			ImageAndText map=list.get(i);
		}
		return null;
	}
	
	public static void main(String[] args)
	{
		
	}
}
