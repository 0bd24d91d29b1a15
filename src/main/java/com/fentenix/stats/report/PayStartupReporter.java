/*
 * Logs startup, leave and resume events with fixed ids and no parameters, which EventReporter
 * prints as {}.
 */
package com.fentenix.stats.report;

import com.fentenix.pay.mobile.iapppaysecservice.utils.EventReporter;

/** 支付界面的启动、离开和返回，记入事件记录 **/
public class PayStartupReporter {

	public static void report() {
		EventReporter.report("startup", null);
	}

	public static void onLeave() {
		EventReporter.report("leave", null);
	}

	public static void onResume() {
		EventReporter.report("resume", null);
	}
}
