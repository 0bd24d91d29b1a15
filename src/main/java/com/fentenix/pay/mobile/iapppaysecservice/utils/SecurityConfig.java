/*
 * Singleton exposing the sign and verify keys by reading PayConfigStore on every call, so the
 * values follow any later setter or reset.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

/** 建立会话签名所用的密钥对：init 下发的 SDK 密钥和服务器密钥 **/
public class SecurityConfig {
	private static final SecurityConfig instance = new SecurityConfig();

	public static SecurityConfig getInstance() {
		return instance;
	}

	public String getSignPassword() {
		return PayConfigStore.getInstance().getSdkKey();
	}

	public String getVerifyKey() {
		return PayConfigStore.getInstance().getServerKey();
	}
}
