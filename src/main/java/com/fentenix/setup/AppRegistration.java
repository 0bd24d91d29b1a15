/*
 * Logs a register event holding the app id, channel and type.
 */
package com.fentenix.setup;

import android.app.Activity;

import com.fentenix.pay.mobile.iapppaysecservice.utils.EventReporter;

import java.util.HashMap;
import java.util.Map;

/** 记录应用注册 **/
public class AppRegistration {

	public static void register(Activity activity, String appId, String channel, String type) {
		// HashMap accepts null values, so a null argument is logged as a key with the value null.
		Map<String, String> params = new HashMap<String, String>();
		params.put("appid", appId);
		params.put("channel", channel);
		params.put("type", type);
		EventReporter.report("register", params);
	}
}
