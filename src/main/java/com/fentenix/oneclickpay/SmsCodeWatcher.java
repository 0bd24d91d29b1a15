/*
 * Enables the confirm button on the SMS verify page once the code has six characters.
 */
package com.fentenix.oneclickpay;

import android.text.Editable;
import android.text.TextWatcher;

/** 验证码满 6 位时可以确认 **/
class SmsCodeWatcher implements TextWatcher {
	private final SmsVerifyActivity activity;

	SmsCodeWatcher(SmsVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Checked after every edit, so deleting back to five characters disables the button again,
		// while longer input keeps it enabled.
		activity.confirmButton.setEnabled(s.length() >= 6);
	}
}
