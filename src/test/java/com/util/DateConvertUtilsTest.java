/*
 * Checks the date helpers across month, leap-day and year ends. The last argument picks the
 * output: day gives the date, hour the time, and all gives both.
 */
package com.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateConvertUtilsTest {

	@Test
	public void laterTimesRollOverDaysMonthsAndYears() {
		assertEquals("2013-01-01", DateConvertUtils.getNDaysLater(2, "2012-12-30 09:00", "day"));
		assertEquals("2012-02-29", DateConvertUtils.getNDaysLater(1, "2012-02-28 20:00", "day"));
		// 20:00 on 31 March plus 8 hours crosses into April.
		assertEquals("2012-04-01 04:00", DateConvertUtils.getNHoursLater(8, "2012-03-31 20:00", "all"));
		assertEquals("2013-01-01", DateConvertUtils.getNHoursLater(6, "2012-12-31 20:00", "day"));
		assertEquals("02:00", DateConvertUtils.getNHoursLater(6, "2012-12-31 20:00", "hour"));
	}
}
