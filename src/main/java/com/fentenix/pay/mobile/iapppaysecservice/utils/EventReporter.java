/*
 * Writes each event id and its parameters to the SDK log through DesLogger; onEvent is an alias of
 * report.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import java.util.Map;

/** 事件记录：每个事件号及其参数写入日志，不上报服务器 **/
public class EventReporter {

	public static void report(String eventId, Map<String, String> params) {
		// A null map is logged as {} so every line keeps the same shape.
		DesLogger.log("EventReporter", "report", "event " + eventId + " " + (params == null ? "{}" : params));
	}

	public static void onEvent(String eventId, Map<String, String> params) {
		report(eventId, params);
	}
}
