/*
 * Logs a stats event holding app id, message and type in a HashMap, so the order of keys in the
 * log line is not fixed.
 */
package com.fentenix.stats;

import android.content.Context;

import com.fentenix.pay.mobile.iapppaysecservice.utils.EventReporter;

import java.util.HashMap;
import java.util.Map;

/** 登录统计，记入事件记录 **/
public class StatsReporter {

	public static void report(Context context, String appId, String msg, String type) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appid", appId);
		params.put("msg", msg);
		params.put("type", type);
		EventReporter.report("stats", params);
	}
}
