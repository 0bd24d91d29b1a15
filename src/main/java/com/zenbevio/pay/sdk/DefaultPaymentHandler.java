/*
 * Routes a payment server reply to the payment's callback, calling exactly one of its three
 * methods.
 */
package com.zenbevio.pay.sdk;

import com.fentenix.fastpay.task.request.RequestSender;

import org.json.JSONObject;

/** 无应答或出错时 onFailed，要短信时 onSmsSent，否则 onSuccess **/
class DefaultPaymentHandler implements PaymentHandler {
	private final AbstractPayment payment;

	DefaultPaymentHandler(AbstractPayment payment) {
		this.payment = payment;
	}

	@Override
	public void handle(JSONObject reply) {
		// The failure check comes first, so a failed reply never reaches the sms test. A
		// successful reply that PaymentTask marked with sms true goes to onSmsSent.
		if (!RequestSender.succeeded(reply)) {
			payment.mCallBack.onFailed(RequestSender.failure(reply));
		} else if (reply.optBoolean("sms")) {
			payment.mCallBack.onSmsSent(reply);
		} else {
			payment.mCallBack.onSuccess(reply);
		}
	}
}
