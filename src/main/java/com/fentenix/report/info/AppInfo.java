/*
 * Immutable holder of channel, version, client id, app id and terminal, whose toString gives the
 * one-line form ReportAgent logs; null fields print as null.
 */
package com.fentenix.report.info;

/** 上报信息，记入事件记录 **/
public class AppInfo {
	final String channel;
	final String version;
	final String clientId;
	final String appId;
	final String terminal;

	public AppInfo(String channel, String version, String clientId, String appId, String terminal) {
		this.channel = channel;
		this.version = version;
		this.clientId = clientId;
		this.appId = appId;
		this.terminal = terminal;
	}

	@Override
	public String toString() {
		return "AppInfo" + " channel=" + channel + " version=" + version + " clientId=" + clientId + " appId=" + appId + " terminal=" + terminal;
	}
}
