/*
 * Forwards each click to the static SmsVerifyActivity.submitPay with the activity it was built
 * with.
 */
package com.fentenix.oneclickpay;

import android.view.View;

/** 以验证码确认支付 **/
class ConfirmClickListener implements View.OnClickListener {
	private final SmsVerifyActivity activity;

	ConfirmClickListener(SmsVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SmsVerifyActivity.submitPay(activity);
	}
}
