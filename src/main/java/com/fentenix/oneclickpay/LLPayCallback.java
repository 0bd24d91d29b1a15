/*
 * Receives the one-key payment SDK result for LLUnbindCardActivity, and each path first removes
 * progress dialog 3. Success and failure finish the page and report to PayUtil.mPayCallBack. An
 * SMS challenge stores the reply in PayContext.payInfo and passes the phone and countdown to
 * SmsVerifyActivity.
 */
package com.fentenix.oneclickpay;

import android.content.Intent;

import com.fentenix.fastpay.config.PayContext;
import com.fentenix.fastpay.model.bean.VerifyInfo;
import com.zenbevio.pay.sdk.PaymentCallBack;

import org.json.JSONObject;

/** 一键支付的结果：成功或失败时结束支付，要短信验证时进入短信验证页面 **/
class LLPayCallback implements PaymentCallBack {
	private final LLUnbindCardActivity activity;

	LLPayCallback(LLUnbindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject result) {
		activity.removeDialog(3);
		activity.finish();
		PayUtil.mPayCallBack.paysucess();
	}

	@Override
	public void onSmsSent(JSONObject result) {
		activity.removeDialog(3);
		// Kept globally because SmsPayCallback and TimeCounterClickListener later read orderId
		// from it.
		PayContext.payInfo = result;
		VerifyInfo verifyInfo = new VerifyInfo();
		verifyInfo.phone = result.optString("phone");
		// optInt gives 0 when the reply has no countdown.
		verifyInfo.countdown = result.optInt("countdown");
		Intent intent = new Intent(activity, SmsVerifyActivity.class);
		intent.putExtra("verify_info", verifyInfo);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void onFailed(String message) {
		activity.removeDialog(3);
		activity.finish();
		PayUtil.mPayCallBack.payfailed(PayUtil.ONEKEY_PAY_PAY_ERROR, message);
	}
}
