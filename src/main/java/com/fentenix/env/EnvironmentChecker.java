/*
 * Singleton that resolves the host set through setHost on a new thread and logs either the address
 * or "unreachable". setHost must therefore come before check.
 */
package com.fentenix.env;

import com.fentenix.fastpay.log.Logger;

import java.net.InetAddress;

/** 支付环境检查：支付服务器的主机能否解析 **/
public class EnvironmentChecker {
	private static final EnvironmentChecker INSTANCE = new EnvironmentChecker();
	private String host;

	public static EnvironmentChecker getInstance() {
		return INSTANCE;
	}

	public void setHost(String host) {
		this.host = host;
	}

	/** 在后台解析主机，结果写入日志 **/
	public void check() {
		// Copies the host so that a later setHost can't change the host this check resolves.
		final String target = host;
		new Thread() {
			@Override
			public void run() {
				String result;
				try {
					result = InetAddress.getByName(target).getHostAddress();
				} catch (Exception e) {
					result = "unreachable";
				}
				Logger.log("EnvironmentChecker", target + ": " + result);
			}
		}.start();
	}
}
