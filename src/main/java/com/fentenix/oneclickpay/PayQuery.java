/*
 * After showing dialog 3, posts a status query for order to the one-click pay URL and hands the
 * raw reply to the handler.
 */
package com.fentenix.oneclickpay;

import android.os.Handler;

import com.fentenix.fastpay.config.PayConfig;
import com.fentenix.fastpay.task.request.RequestSender;

import org.json.JSONException;
import org.json.JSONObject;

/** 查询订单的支付状态；应答交给 handler（what 1，arg1 为 1 时查询后结束页面） **/
public class PayQuery {
	private final CallWaitingActivity activity;
	private final Handler handler;
	/**
	 * Must be set before query runs, because request() reads it when it builds the body.
	 */
	String order;

	public PayQuery(CallWaitingActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	final void query(final boolean finish) {
		activity.showDialog(3);
		RequestSender.post(activity, PayConfig.ONE_CLICK_PAY_URL, new RequestSender.Callback() {
			@Override
			public JSONObject request() throws JSONException {
				return new JSONObject().put("action", "query").put("orderId", order);
			}

			@Override
			public void onResult(JSONObject reply) {
				// finish true maps to arg1 1 and false to 0; the reply is passed as obj without
				// being checked.
				handler.sendMessage(handler.obtainMessage(1, finish ? 1 : 0, 0, reply));
			}
		});
	}
}
