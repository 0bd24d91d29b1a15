/*
 * Reads device identifiers and storage state from the Android framework, giving an empty string
 * where an identifier cannot be read.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;

/** 设备信息 **/
public class DeviceUtils {

	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// ANDROID_ID may be null, so it is turned into an empty string for callers that
		// concatenate or compare it.
		return id == null ? "" : id;
	}

	public static String getMacAddress(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			// Any exception, such as a missing Wi-Fi service, gives an empty string; a null
			// address from getMacAddress is returned as it is.
			return wifi.getConnectionInfo().getMacAddress();
		} catch (Exception e) {
			return "";
		}
	}

	public static boolean isExternalStorageAvailable() {
		// Only the fully mounted state counts; read-only media returns false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
