/*
 * Supplies the typed SMS code to SmsPayTask and handles its reply on the verify page.
 */
package com.fentenix.oneclickpay;

import android.content.Intent;
import android.widget.Toast;

import com.fentenix.fastpay.config.PayContext;
import com.fentenix.fastpay.task.pay.sms.SmsPayTask;

import com.fentenix.fastpay.task.request.RequestSender;

import org.json.JSONObject;

/**
 * 短信确认的结果：成功或失败时结束支付；验证码错误（code 3）时留在本页；没有应答时结果未知，转到等待页面查询订单。
 */
class SmsPayCallback implements SmsPayTask.Callback {
	private final SmsVerifyActivity activity;

	SmsPayCallback(SmsVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public String smsCode() {
		return activity.smsCodeInput.getText().toString();
	}

	@Override
	public void onResult(JSONObject reply) {
		// Closes dialog 1000 first on every path, since arg1 0 makes SmsHandler remove it.
		activity.handler.sendMessage(activity.handler.obtainMessage(2, 0, 0));
		// With no reply the outcome is unknown, so the order id from PayContext.payInfo is passed
		// to CallWaitingActivity for a status query.
		if (reply == null) {
			Intent intent = new Intent(activity, CallWaitingActivity.class);
			intent.putExtra("order", PayContext.payInfo.optString("orderId"));
			activity.startActivity(intent);
			activity.finish();
		} else if (RequestSender.succeeded(reply)) {
			activity.finish();
			PayUtil.mPayCallBack.paysucess();
		} else if (reply.optInt("code") == 3) {
			Toast.makeText(activity, reply.optString("msg"), Toast.LENGTH_SHORT).show();
		} else {
			activity.finish();
			PayUtil.mPayCallBack.payfailed(PayUtil.ONEKEY_PAY_PAY_ERROR, reply.optString("msg"));
		}
	}
}
