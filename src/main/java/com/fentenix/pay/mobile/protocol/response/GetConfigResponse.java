/*
 * Copies every key of the Config object into a string map, turning each value into text with
 * optString; a missing Config leaves the map empty.
 */
package com.fentenix.pay.mobile.protocol.response;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GetConfigResponse extends BaseResponse {
	private final Map<String, String> configMap = new HashMap<String, String>();

	@Override
	protected void parseBody(JSONObject body) {
		JSONObject config = body.optJSONObject("Config");
		if (config != null) {
			for (Iterator<String> keys = config.keys(); keys.hasNext();) {
				String key = keys.next();
				configMap.put(key, config.optString(key));
			}
		}
	}

	/**
	 * Returns the live map, not a copy, so changes made by a caller are seen by later calls.
	 */
	public Map<String, String> getConfigMap() {
		return configMap;
	}
}
