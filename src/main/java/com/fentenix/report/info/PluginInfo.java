/*
 * Immutable holder of a plugin's name, package, version code, install time and extra text, whose
 * toString gives the one-line form ReportAgent logs; null fields print as null.
 */
package com.fentenix.report.info;

/** 上报信息，记入事件记录 **/
public class PluginInfo {
	final String name;
	final String packageName;
	final String versionCode;
	final String installTime;
	final String extra;

	public PluginInfo(String name, String packageName, String versionCode, String installTime, String extra) {
		this.name = name;
		this.packageName = packageName;
		this.versionCode = versionCode;
		this.installTime = installTime;
		this.extra = extra;
	}

	@Override
	public String toString() {
		return "PluginInfo" + " name=" + name + " packageName=" + packageName + " versionCode=" + versionCode + " installTime=" + installTime + " extra=" + extra;
	}
}
