/*
 * Callback that a payment's handler notifies with the server reply or with a failure message.
 */
package com.zenbevio.pay.sdk;

import org.json.JSONObject;

/** 支付结果 **/
public interface PaymentCallBack {
	/** 已扣款 **/
	void onSuccess(JSONObject result);

	/** 已向手机发送验证码（result 带 orderId、phone、countdown），待短信确认 **/
	void onSmsSent(JSONObject result);

	void onFailed(String message);
}
