/*
 * Click handler that reads and trims the phone field, validates it, then asks the presenter for a
 * code and starts the resend timer.
 */
package com.fentenix.oneclickpay;

import android.view.View;

/** 手机号合法时请服务器发送验证码，并开始倒计时 **/
class GetSmsCodeClickListener implements View.OnClickListener {
	private final BaseUnbindCardActivity activity;

	GetSmsCodeClickListener(BaseUnbindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phone = activity.phoneEdit.getText().toString().trim();
		// If the trimmed number is invalid, no request is sent and smsTimer is not started.
		if (BaseUnbindCardActivity.checkPhoneNumber(activity, phone)) {
			activity.presenter.getSmsCode(phone);
			activity.smsTimer.start();
		}
	}
}
