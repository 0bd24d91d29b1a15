/*
 * Looks up resource ids by name in the app's own package through Resources.getIdentifier. The
 * typed helpers only fix the resource type.
 */
package com.fentenix.ui.resource;

import android.content.Context;

/** 按名字查找本应用的资源 **/
public class ResourceHelper {

	public static int getIdentifier(Context context, String name, String type) {
		// getIdentifier returns 0 when no resource has that name and type.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getLayout(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	public static int getDrawableId(Context context, String name) {
		return getIdentifier(context, name, "drawable");
	}

	public static int getArrayId(Context context, String name) {
		return getIdentifier(context, name, "array");
	}

	/** 字符串资源的文字 **/
	public static String getString(Context context, String name) {
		// An unknown name gives id 0, which Context.getString rejects with
		// Resources.NotFoundException.
		return context.getString(getIdentifier(context, name, "string"));
	}
}
