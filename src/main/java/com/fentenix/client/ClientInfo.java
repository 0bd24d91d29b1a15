/*
 * read returns DeviceUtils' device id only after load has been called; before that it returns an
 * empty string.
 */
package com.fentenix.client;

import android.content.Context;

import com.fentenix.pay.mobile.iapppaysecservice.utils.DeviceUtils;

/** 客户端标识：本机设备号 **/
public class ClientInfo {
	private static boolean loaded = false;

	public static void load() {
		loaded = true;
	}

	public static String read(Context context) {
		return loaded ? DeviceUtils.getDeviceId(context) : "";
	}
}
