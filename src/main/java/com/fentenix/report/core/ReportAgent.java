/*
 * Turns app, plugin and system info into a parameter map and logs it as an init event through
 * EventReporter, which writes to the local log only.
 */
package com.fentenix.report.core;

import android.content.Context;

import com.fentenix.pay.mobile.iapppaysecservice.utils.EventReporter;
import com.fentenix.report.info.AppInfo;
import com.fentenix.report.info.PluginInfo;
import com.fentenix.report.info.SysInfo;

import java.util.HashMap;
import java.util.Map;

/** 上报初始化，记入事件记录 **/
public class ReportAgent {

	public static void init(Context context, AppInfo appInfo, PluginInfo pluginInfo, SysInfo sysInfo) {
		Map<String, String> params = new HashMap<String, String>();
		// String.valueOf turns a null info object into the text null instead of throwing.
		params.put("app", String.valueOf(appInfo));
		params.put("plugin", String.valueOf(pluginInfo));
		params.put("sys", String.valueOf(sysInfo));
		EventReporter.report("init", params);
	}
}
