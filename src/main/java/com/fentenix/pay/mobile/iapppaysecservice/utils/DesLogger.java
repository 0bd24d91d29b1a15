/*
 * Writes SDK messages to the Android log under one fixed tag, at info, debug or verbose level,
 * optionally prefixed as tag.method.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.util.Log;

/** SDK 日志 **/
public class DesLogger {
	private static final String TAG = "FenteNixPay";

	public static void log(String msg) {
		Log.i(TAG, msg);
	}

	public static void log(String tag, String method, String msg) {
		// The caller's tag becomes part of the message text, not the log tag, so filtering by the
		// fixed tag shows every entry.
		Log.i(TAG, tag + "." + method + ": " + msg);
	}

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}

	public static void trace(String tag, String method, String msg) {
		Log.v(TAG, tag + "." + method + ": " + msg);
	}
}
