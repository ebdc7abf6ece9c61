/*
 * Parses and formats with a new SimpleDateFormat on every call, so the methods share no state
 * between threads. Additions go through Calendar in the default time zone, which carries
 * overflowing days and hours into the next month or year.
 */
package com.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 取还车时间的换算。时间文本都是 "yyyy-MM-dd HH:mm"；结果按 part 取：
 * "day" 得 "yyyy-MM-dd"，"hour" 得 "HH:mm"，"all" 得 "yyyy-MM-dd HH:mm"。
 * 文本无法解析时返回 ""。
 */
public class DateConvertUtils {

	/**
	 * 得到 d 之后 day 天的同一时刻。
	 */
	public static Date getDateAfter(Date d, int day) {
		Calendar now = Calendar.getInstance();
		now.setTime(d);
		now.add(Calendar.DATE, day);
		return now.getTime();
	}

	/**
	 * dateStr 之后 n 天，例如 (2, "2012-03-30 09:00", "day") 得 "2012-04-01"。
	 */
	public static String getNDaysLater(int n, String dateStr, String part) {
		return later(Calendar.DATE, n, dateStr, part);
	}

	/**
	 * dateStr 之后 n 小时，例如 (8, "2012-03-30 20:00", "all") 得 "2012-03-31 04:00"。
	 */
	public static String getNHoursLater(int n, String dateStr, String part) {
		return later(Calendar.HOUR_OF_DAY, n, dateStr, part);
	}

	/**
	 * 租期：later 与 earlier 之差，例如 "3天2小时"；不足一天只有小时，有零头分钟时加 "分钟"。
	 */
	public static String getTimeDiff(String later, String earlier) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			// Whole minutes between the two times; if earlier is actually 90 minutes after later,
			// minutes is -90, giving 0 days, -1 hours and -30 minutes, so "-1小时-30分钟".
			long minutes = (sdf.parse(later).getTime() - sdf.parse(earlier).getTime()) / (60 * 1000);
			long days = minutes / (24 * 60);
			// For example 3 days, 2 hours and 5 minutes is 4445 minutes: 4445/1440 = 3 days,
			// 4445%1440 = 125 and 125/60 = 2 hours, 4445%60 = 5 minutes.
			long hours = minutes % (24 * 60) / 60;
			long mins = minutes % 60;
			String diff = "";
			if (days != 0) {
				diff += days + "天";
			}
			if (hours != 0) {
				diff += hours + "小时";
			}
			if (mins != 0) {
				diff += mins + "分钟";
			}
			// Identical times give "0小时", so an empty string comes back only when parsing fails.
			if (diff.equals("")) {
				diff = "0小时";
			}
			return diff;
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
	}

	private static String later(int field, int n, String dateStr, String part) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(sdf.parse(dateStr));
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
		c.add(field, n);
		String pattern = "yyyy-MM-dd HH:mm";
		// Any other part, null included, keeps the full date-and-time pattern.
		if ("day".equals(part)) {
			pattern = "yyyy-MM-dd";
		} else if ("hour".equals(part)) {
			pattern = "HH:mm";
		}
		return new SimpleDateFormat(pattern).format(c.getTime());
	}
}
