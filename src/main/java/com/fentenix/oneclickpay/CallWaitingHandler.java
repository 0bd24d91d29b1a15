/*
 * Runs on the main looper. Each message carries a JSONObject reply in obj; the handler removes
 * dialog 3 and reads the state. "paid" finishes the screen and reports success, arg1 of 1 finishes
 * it and reports a query failure, and any other state only shows a toast.
 */
package com.fentenix.oneclickpay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.fentenix.fastpay.task.request.RequestSender;

import org.json.JSONObject;

/** 支付状态到达：已支付则回调成功并结束；否则提示状态，arg1 为 1 时以查询失败结束 **/
class CallWaitingHandler extends Handler {
	private final CallWaitingActivity activity;

	CallWaitingHandler(CallWaitingActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.removeDialog(3);
		JSONObject reply = (JSONObject) msg.obj;
		// On a failed reply the state becomes the failure text. That text is never "paid", so a
		// failed query never reports success.
		String state = RequestSender.succeeded(reply) ? reply.optString("state") : RequestSender.failure(reply);
		if ("paid".equals(state)) {
			activity.finish();
			PayUtil.mPayCallBack.paysucess();
		} else if (msg.arg1 == 1) {
			activity.finish();
			PayUtil.mPayCallBack.payfailed(PayUtil.ONEKEY_PAY_QUERY_PAY_ERROR, state);
		} else {
			Toast.makeText(activity, "订单状态：" + state, Toast.LENGTH_SHORT).show();
		}
	}
}
