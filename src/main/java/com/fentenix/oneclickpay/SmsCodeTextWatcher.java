package com.fentenix.oneclickpay;

import android.text.Editable;
import android.text.TextWatcher;

/** 验证码变化后更新清除按钮和支付按钮 **/
class SmsCodeTextWatcher implements TextWatcher {
	private final BaseUnbindCardActivity activity;

	SmsCodeTextWatcher(BaseUnbindCardActivity activity) {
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
		SmsCodeFocusChangeListener.updateClearButton(activity);
		activity.updatePayButtonState();
	}
}
