/*
 * Reads only EncryptedDc beyond the common fields, empty when absent.
 */
package com.fentenix.pay.mobile.protocol.response;

import org.json.JSONObject;

public class UserRegisterResponse extends BaseResponse {
	private String encryptedDc;

	@Override
	protected void parseBody(JSONObject body) {
		encryptedDc = body.optString("EncryptedDc", "");
	}

	public String getEncryptedDc() {
		return encryptedDc;
	}
}
