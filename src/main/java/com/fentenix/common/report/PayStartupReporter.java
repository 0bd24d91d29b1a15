/*
 * Static shortcuts that map pause to the parent's onLeave and resume to its onResume.
 */
package com.fentenix.common.report;

/** 支付界面的离开和返回，见 com.fentenix.stats.report.PayStartupReporter **/
public class PayStartupReporter extends com.fentenix.stats.report.PayStartupReporter {

	public static void reportPause() {
		onLeave();
	}

	public static void reportResume() {
		onResume();
	}
}
