/*
 * Treats null and zero-length strings as empty; whitespace-only strings count as non-empty.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
