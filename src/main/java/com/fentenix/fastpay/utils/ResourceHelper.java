/*
 * getLayoutId is an alias for the inherited getLayout and looks up a layout resource by name.
 */
package com.fentenix.fastpay.utils;

import android.content.Context;

/** 按名字查找本应用的资源，见 com.fentenix.ui.resource.ResourceHelper **/
public class ResourceHelper extends com.fentenix.ui.resource.ResourceHelper {

	public static int getLayoutId(Context context, String name) {
		return getLayout(context, name);
	}
}
