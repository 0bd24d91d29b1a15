/*
 * Looks up text constants on String_List by field name through reflection; init does nothing, so
 * loadResources only forwards to it.
 */
package com.fentenix.pay.mobile.iapppaysecservice.res2jar;

import android.content.Context;

/** 按名字读取 String_List 中的文字 **/
public class ResourceHelper {

	public static void init(Context context) {
	}

	public static void loadResources(Context context) {
		init(context);
	}

	public static String getString(String name) {
		try {
			// get(null) reads a static field; a missing, non-static or non-String field throws
			// inside the try and yields an empty string.
			return (String) String_List.class.getField(name).get(null);
		} catch (Exception e) {
			return "";
		}
	}
}
