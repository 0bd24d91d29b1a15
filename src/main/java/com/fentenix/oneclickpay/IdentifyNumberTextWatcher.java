package com.fentenix.oneclickpay;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** 重新输入证件号时收起错误提示，更新清除按钮和支付按钮 **/
class IdentifyNumberTextWatcher implements TextWatcher {
	private final BaseUnbindCardActivity activity;

	IdentifyNumberTextWatcher(BaseUnbindCardActivity activity) {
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
		activity.identifyErrTip.setVisibility(View.GONE);
		BaseUnbindCardActivity.updateIdentifyClearButton(activity);
		activity.updatePayButtonState();
	}
}
