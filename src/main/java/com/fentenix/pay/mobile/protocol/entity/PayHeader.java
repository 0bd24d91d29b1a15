/*
 * Holds the request header fields, each an empty string by default, and writes them as a JSON
 * object under AppType, Channel and ClientVersion.
 */
package com.fentenix.pay.mobile.protocol.entity;

import org.json.JSONException;
import org.json.JSONObject;

/** 报文头：应用类型、渠道、客户端版本 **/
public class PayHeader {
	private String appType = "";
	private String channel = "";
	private String clientVersion = "";

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	public JSONObject toJson() throws JSONException {
		// A field set to null is left out of the JSON, because JSONObject.put removes the key when
		// given null.
		return new JSONObject().put("AppType", appType).put("Channel", channel).put("ClientVersion", clientVersion);
	}
}
