/*
 * Reads pay result, signature and result text; a missing PayResult reads as 0, and PayController
 * compares it with PayResult.PAY_SUCCESS.
 */
package com.fentenix.pay.mobile.protocol.response;

import org.json.JSONObject;

public class ChargeResponse extends BaseResponse {
	public int payResult;
	public String signValue;
	public String resultInfo;

	@Override
	protected void parseBody(JSONObject body) {
		payResult = body.optInt("PayResult");
		signValue = body.optString("SignValue", "");
		resultInfo = body.optString("ResultInfo", "");
	}
}
