/*
 * Reads the SDK key and the server key; a missing field becomes an empty string, never null.
 */
package com.fentenix.pay.mobile.protocol.response;

import org.json.JSONObject;

public class InitResponse extends BaseResponse {
	public String sdkKey;
	public String serverKey;

	@Override
	protected void parseBody(JSONObject body) {
		sdkKey = body.optString("SdkKey", "");
		serverKey = body.optString("ServerKey", "");
	}
}
