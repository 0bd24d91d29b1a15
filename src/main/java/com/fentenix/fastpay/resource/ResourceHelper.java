/*
 * Each method forwards to the ui ResourceHelper with the same context and name. getString goes
 * through getIdentifier with the type "string", so callers still have to resolve the text
 * themselves.
 */
package com.fentenix.fastpay.resource;

import android.content.Context;

/** 按名字查找本应用的资源，见 com.fentenix.ui.resource.ResourceHelper；getString 给出字符串的资源号 **/
public class ResourceHelper {

	public static int getLayout(Context context, String name) {
		return com.fentenix.ui.resource.ResourceHelper.getLayout(context, name);
	}

	public static int getId(Context context, String name) {
		return com.fentenix.ui.resource.ResourceHelper.getId(context, name);
	}

	public static int getString(Context context, String name) {
		return com.fentenix.ui.resource.ResourceHelper.getIdentifier(context, name, "string");
	}
}
