/*
 * Prefixes each message with a tag, or with the simple class name of the given context, and passes
 * it to DesLogger's log or debug.
 */
package com.fentenix.fastpay.log;

import android.content.Context;

import com.fentenix.pay.mobile.iapppaysecservice.utils.DesLogger;

/** 一键支付日志，写入 SDK 日志 **/
public class Logger {

	public static void log(String tag, String msg) {
		DesLogger.log(tag + ": " + msg);
	}

	public static void debug(Context context, String msg) {
		DesLogger.debug(context.getClass().getSimpleName() + ": " + msg);
	}
}
