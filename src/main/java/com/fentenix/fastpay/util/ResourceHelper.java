/*
 * getViewId is an alias for the inherited getId and looks up an id resource by name.
 */
package com.fentenix.fastpay.util;

import android.content.Context;

/** 按名字查找本应用的资源，见 com.fentenix.ui.resource.ResourceHelper **/
public class ResourceHelper extends com.fentenix.fastpay.utils.ResourceHelper {

	public static int getViewId(Context context, String name) {
		return getId(context, name);
	}
}
