/*
 * Command 8 request whose only extra field, TransID, is fixed at construction from the id the
 * pricing step returned.
 */
package com.fentenix.pay.mobile.protocol.request;

import org.json.JSONException;
import org.json.JSONObject;

/** 以账户余额支付批价后的订单 **/
public class ChargeRequest extends BaseRequest {
	private final String transId;

	public ChargeRequest(String transId) {
		super(8);
		this.transId = transId;
	}

	@Override
	protected void fill(JSONObject body) throws JSONException {
		body.put("TransID", transId);
	}
}
