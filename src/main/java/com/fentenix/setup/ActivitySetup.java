/*
 * Logs an attach event naming the activity's class; a null activity throws NullPointerException
 * before anything is logged.
 */
package com.fentenix.setup;

import android.app.Activity;

import com.fentenix.pay.mobile.iapppaysecservice.utils.EventReporter;

import java.util.Collections;

/** 记录接入 SDK 的 Activity **/
public class ActivitySetup {

	public static void attach(Activity activity) {
		EventReporter.report("attach", Collections.singletonMap("activity", activity.getClass().getName()));
	}
}
