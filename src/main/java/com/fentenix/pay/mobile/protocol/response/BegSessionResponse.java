/*
 * Reads the session token and config version from the reply, each an empty string when absent.
 */
package com.fentenix.pay.mobile.protocol.response;

import org.json.JSONObject;

public class BegSessionResponse extends BaseResponse {
	private String tokenId;
	private String configVersion;

	@Override
	protected void parseBody(JSONObject body) {
		tokenId = body.optString("TokenID", "");
		configVersion = body.optString("ConfigVersion", "");
	}

	public String getTokenId() {
		return tokenId;
	}

	public String getConfigVersion() {
		return configVersion;
	}
}
