/*
 * On each edit it refreshes the clear button through the shared static helper, then the base class
 * refreshes the pay button.
 */
package com.fentenix.oneclickpay;

import android.text.Editable;

/** 验证码变化后更新清除按钮和支付按钮 **/
class SmsCodeTextWatcher extends UnbindTextWatcher {

	SmsCodeTextWatcher(BaseUnbindCardActivity activity) {
		super(activity);
	}

	@Override
	public void afterTextChanged(Editable s) {
		SmsCodeFocusChangeListener.updateClearButton(activity);
		super.afterTextChanged(s);
	}
}
