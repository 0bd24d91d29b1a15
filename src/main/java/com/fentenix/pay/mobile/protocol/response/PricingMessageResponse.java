/*
 * Reads the priced order: transaction id, final price, ware name and service phone. A missing
 * FinalPrice reads as 0; PayController divides it by 100 to show it.
 */
package com.fentenix.pay.mobile.protocol.response;

import org.json.JSONObject;

public class PricingMessageResponse extends BaseResponse {
	public String transId;
	public int finalPrice;
	public String waresName;
	public String servicePhone;

	@Override
	protected void parseBody(JSONObject body) {
		transId = body.optString("TransID", "");
		finalPrice = body.optInt("FinalPrice");
		waresName = body.optString("WaresName", "");
		servicePhone = body.optString("ServicePhone", "");
	}
}
