/*
 * Wraps the private SharedPreferences file pay_config for string settings, and every write is
 * committed synchronously before the method returns.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** 服务器下发的配置 **/
public class ConfigPrefs {
	private final SharedPreferences prefs;

	public ConfigPrefs(Context context) {
		prefs = context.getSharedPreferences("pay_config", Context.MODE_PRIVATE);
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	/**
	 * All entries go through one editor and a single commit, so a batch is stored together rather
	 * than one commit per key.
	 */
	public void putAll(Map<String, String> map) {
		SharedPreferences.Editor editor = prefs.edit();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			editor.putString(entry.getKey(), entry.getValue());
		}
		editor.commit();
	}
}
