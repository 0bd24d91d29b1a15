/*
 * PaymentTask hands its background result here on the main thread; that result is null when
 * building a request fails.
 */
package com.zenbevio.pay.sdk;

import org.json.JSONObject;

/** 把支付服务器的应答交给支付回调 **/
interface PaymentHandler {
	void handle(JSONObject reply);
}
