/*
 * Reads the JVM's http.proxyHost property; a proxy counts as available only when that value is set
 * and non-empty.
 */
package com.fentenix.common.net;

/** 系统代理设置 **/
public class NetworkEnv {

	public static String proxyHost() {
		return System.getProperty("http.proxyHost");
	}

	public static boolean isProxyAvailable() {
		String host = proxyHost();
		return host != null && host.length() > 0;
	}
}
