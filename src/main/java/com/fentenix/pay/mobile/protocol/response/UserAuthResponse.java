/*
 * Reads login results; the long userId, -1 when absent, is separate from the string getUserId
 * returns, which BaseResponse parses from the same UserID key.
 */
package com.fentenix.pay.mobile.protocol.response;

import org.json.JSONObject;

public class UserAuthResponse extends BaseResponse {
	public long userId;
	public int balance;
	public String userName;
	public String encryptedDc;

	@Override
	protected void parseBody(JSONObject body) {
		userId = body.optLong("UserID", -1);
		balance = body.optInt("Balance");
		userName = body.optString("UserName", "");
		encryptedDc = body.optString("EncryptedDc", "");
	}
}
