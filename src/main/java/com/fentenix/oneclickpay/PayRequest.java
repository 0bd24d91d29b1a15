/*
 * Sends a payment order to the one-click pay URL and turns the reply into a handler message: what
 * 2 carries the failure text, and what 1 carries a GetOrderMessageResponse built from the reply's
 * order object.
 */
package com.fentenix.oneclickpay;

import android.content.Context;
import android.os.Handler;

import com.fentenix.fastpay.config.PayConfig;
import com.fentenix.fastpay.protocol.response.GetOrderMessageResponse;
import com.fentenix.fastpay.task.request.RequestSender;

import org.json.JSONException;
import org.json.JSONObject;

/** 把支付订单发给一键支付服务器；建好的订单（what 1）或失败原因（what 2）交给 handler **/
public class PayRequest {
	private final Handler handler;

	public PayRequest(Handler handler) {
		this.handler = handler;
	}

	public void send(Context context, final String payOrder) {
		RequestSender.post(context, PayConfig.ONE_CLICK_PAY_URL, new RequestSender.Callback() {
			@Override
			public JSONObject request() throws JSONException {
				// The body is action order plus the payOrder string exactly as passed in.
				return new JSONObject().put("action", "order").put("payorder", payOrder);
			}

			@Override
			public void onResult(JSONObject reply) {
				if (!RequestSender.succeeded(reply)) {
					handler.sendMessage(handler.obtainMessage(2, RequestSender.failure(reply)));
					return;
				}
				// Read only after success is confirmed; optString turns a missing string field
				// into empty text, and optInt turns a missing amount into 0.
				JSONObject order = reply.optJSONObject("order");
				GetOrderMessageResponse response = new GetOrderMessageResponse();
				response.orderId = order.optString("orderId");
				response.amount = order.optInt("amount");
				response.goodsName = order.optString("goodsName");
				handler.sendMessage(handler.obtainMessage(1, response));
			}
		});
	}
}
