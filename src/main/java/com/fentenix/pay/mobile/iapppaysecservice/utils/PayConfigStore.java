/*
 * Process-wide singleton holding keys delivered by init: a key index, an RSA key pair and the SDK
 * and server keys, starting as -1 and empty strings. Setters change memory only; saveToPrefs
 * copies the current values into the private pay_keys file and clearCache empties that file
 * without touching memory. reset restores the defaults and also passes an empty string to
 * OpenIdManager's setRANDOM_KEY.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.content.Context;

import com.fentenix.openid.http.OpenIdManager;

/** init 下发的密钥 **/
public class PayConfigStore {
	private static final String PREFS = "pay_keys";
	private static final PayConfigStore instance = new PayConfigStore();

	/**
	 * -1 marks that no key index has been set; reset puts it back.
	 */
	private int keyIndex = -1;
	private String rsaPublicKey = "";
	private String rsaPrivateKey = "";
	private String sdkKey = "";
	private String serverKey = "";

	public static PayConfigStore getInstance() {
		return instance;
	}

	/**
	 * Affects memory only; saved preferences stay until clearCache, so a full wipe needs both
	 * calls.
	 */
	public void reset() {
		keyIndex = -1;
		rsaPublicKey = "";
		rsaPrivateKey = "";
		sdkKey = "";
		serverKey = "";
		OpenIdManager.getInstance().setRANDOM_KEY(""); // 会话随机密钥由旧密钥签出，随之作废
	}

	public void clearCache(Context context) {
		// Removes every entry in pay_keys and commits synchronously.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
	}

	/**
	 * Writes all five values in one commit, including empty strings and -1 when nothing was set.
	 */
	public void saveToPrefs(Context context) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putInt("keyIndex", keyIndex)
				.putString("rsaPublicKey", rsaPublicKey)
				.putString("rsaPrivateKey", rsaPrivateKey)
				.putString("sdkKey", sdkKey)
				.putString("serverKey", serverKey)
				.commit();
	}

	public void setKeyIndex(int keyIndex) {
		this.keyIndex = keyIndex;
	}

	public void setRsaPublicKey(String rsaPublicKey) {
		this.rsaPublicKey = rsaPublicKey;
	}

	public void setRsaPrivateKey(String rsaPrivateKey) {
		this.rsaPrivateKey = rsaPrivateKey;
	}

	public String getSdkKey() {
		return sdkKey;
	}

	public void setSdkKey(String sdkKey) {
		this.sdkKey = sdkKey;
	}

	public String getServerKey() {
		return serverKey;
	}

	public void setServerKey(String serverKey) {
		this.serverKey = serverKey;
	}
}
