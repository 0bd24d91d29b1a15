/*
 * trackEvent adds groupId to the caller's map when it is set, so the map must be mutable, then
 * passes the map to EventReporter.
 */
package com.fentenix.oneclickpay;

import com.fentenix.pay.mobile.iapppaysecservice.utils.EventReporter;

import java.util.Map;

/** 一键支付的事件，带上统计分组号记入事件记录 **/
public class Analytics {
	public static String groupId;

	public static void trackEvent(String eventId, Map<String, String> params) {
		if (groupId != null) {
			params.put("groupId", groupId);
		}
		EventReporter.report(eventId, params);
	}
}
