package com.zenbevio.pay.sdk;

import org.json.JSONObject;

/** 无应答或出错时 onFailed，要短信时 onSmsSent，否则 onSuccess **/
class DefaultPaymentHandler implements PaymentHandler {
	private final AbstractPayment payment;

	DefaultPaymentHandler(AbstractPayment payment) {
		this.payment = payment;
	}

	@Override
	public void handle(JSONObject reply) {
		if (reply == null || reply.optInt("code", -1) != 0) {
			payment.mCallBack.onFailed(reply == null ? "网络异常" : reply.optString("msg"));
		} else if (reply.optBoolean("sms")) {
			payment.mCallBack.onSmsSent(reply);
		} else {
			payment.mCallBack.onSuccess(reply);
		}
	}
}
