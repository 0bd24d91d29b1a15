/*
 * Click handler that clears the SMS code field of the card form page.
 */
package com.fentenix.oneclickpay;

import android.view.View;

/** 清空短信验证码 **/
class SmsCodeClearClickListener implements View.OnClickListener {
	private final BaseUnbindCardActivity activity;

	SmsCodeClearClickListener(BaseUnbindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.smsCodeEdit.setText("");
	}
}
