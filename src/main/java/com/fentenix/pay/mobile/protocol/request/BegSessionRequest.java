/*
 * Command 1 request carrying a device id and a signature as DeviceID and Signature; either one
 * left null is omitted from the body.
 */
package com.fentenix.pay.mobile.protocol.request;

import org.json.JSONException;
import org.json.JSONObject;

/** 建立会话：设备号和以 SDK 密钥签名的随机密钥 **/
public class BegSessionRequest extends BaseRequest {
	private String deviceId;
	private String signature;

	public BegSessionRequest() {
		super(1);
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	@Override
	protected void fill(JSONObject body) throws JSONException {
		body.put("DeviceID", deviceId).put("Signature", signature);
	}
}
