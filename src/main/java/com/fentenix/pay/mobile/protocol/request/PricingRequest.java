/*
 * Command 273 request that reads the order from the MyApplication singleton when the body is
 * built, not at construction, so the values current at send time are the ones sent.
 */
package com.fentenix.pay.mobile.protocol.request;

import com.fentenix.plat.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

/** 批价：MyApplication 中的订单 **/
public class PricingRequest extends BaseRequest {
	private final long userId;

	public PricingRequest(long userId) {
		super(273);
		this.userId = userId;
	}

	@Override
	protected void fill(JSONObject body) throws JSONException {
		MyApplication app = MyApplication.getInstance();
		// Any null field in MyApplication is omitted from the body instead of being sent as null.
		body.put("AppID", app.AppId).put("WaresID", app.WaresId).put("Quantity", app.Quantity)
				.put("ExOrderNo", app.exOrderNo).put("Price", app.price).put("CpPrivateInfo", app.cpPrivateInfo)
				.put("AppUserID", app.mAppUserID).put("SignValue", app.signValue).put("UserID", userId);
	}
}
