/*
 * Base text watcher for the card form fields: the before-change and on-change hooks do nothing,
 * and afterTextChanged refreshes the pay button. Subclasses call super to keep that refresh.
 */
package com.fentenix.oneclickpay;

import android.text.Editable;
import android.text.TextWatcher;

/** 填写卡信息页面输入框的 TextWatcher：内容变化后更新支付按钮 **/
class UnbindTextWatcher implements TextWatcher {
	final BaseUnbindCardActivity activity;

	UnbindTextWatcher(BaseUnbindCardActivity activity) {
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
		activity.updatePayButtonState();
	}
}
