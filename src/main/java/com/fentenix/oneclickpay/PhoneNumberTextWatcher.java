package com.fentenix.oneclickpay;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** 重新输入手机号时收起错误提示，更新清除、获取验证码和支付按钮 **/
class PhoneNumberTextWatcher implements TextWatcher {
	private final BaseUnbindCardActivity activity;

	PhoneNumberTextWatcher(BaseUnbindCardActivity activity) {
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
		activity.phoneErrTip.setVisibility(View.GONE);
		BaseUnbindCardActivity.updatePhoneClearButton(activity);
		BaseUnbindCardActivity.updateSmsCodeButtonState(activity);
		activity.updatePayButtonState();
	}
}
