/*
 * Parses a date string with a pattern, returning null when parsing fails.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	/** 按格式解析时间，失败返回 null **/
	public static Date parse(String date, String pattern) {
		try {
			// A new formatter on each call means no SimpleDateFormat is shared between threads; a
			// null date or an invalid pattern throws instead of returning null.
			return new SimpleDateFormat(pattern).parse(date);
		} catch (ParseException e) {
			return null;
		}
	}
}
