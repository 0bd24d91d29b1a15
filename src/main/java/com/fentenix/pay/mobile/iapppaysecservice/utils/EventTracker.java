/*
 * Gives fixed event ids for the start of init and of payment, and forwards any other event with
 * its map straight to EventReporter.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import java.util.Map;

/** 初始化和支付的埋点，记入事件记录 **/
public class EventTracker {

	public static void beginInit() {
		EventReporter.report("beginInit", null);
	}

	public static void beginPay() {
		EventReporter.report("beginPay", null);
	}

	public static void track(String eventId, Map<String, String> params) {
		EventReporter.report(eventId, params);
	}
}
