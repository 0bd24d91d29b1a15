/*
 * Command 17 request sending ConfigVersion as set by the caller; if it is never set the key is
 * left out, since null values are dropped.
 */
package com.fentenix.pay.mobile.protocol.request;

import org.json.JSONException;
import org.json.JSONObject;

public class GetConfigRequest extends BaseRequest {
	private String configVersion;

	public GetConfigRequest() {
		super(17);
	}

	public void setConfigVersion(String configVersion) {
		this.configVersion = configVersion;
	}

	@Override
	protected void fill(JSONObject body) throws JSONException {
		body.put("ConfigVersion", configVersion);
	}
}
