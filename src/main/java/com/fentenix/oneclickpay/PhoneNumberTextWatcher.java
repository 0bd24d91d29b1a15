/*
 * On every phone edit it hides the error tip, refreshes the clear and get-code buttons, and then
 * lets the base class refresh the pay button.
 */
package com.fentenix.oneclickpay;

import android.text.Editable;
import android.view.View;

/** 重新输入手机号时收起错误提示，更新清除、获取验证码和支付按钮 **/
class PhoneNumberTextWatcher extends UnbindTextWatcher {

	PhoneNumberTextWatcher(BaseUnbindCardActivity activity) {
		super(activity);
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.phoneErrTip.setVisibility(View.GONE);
		BaseUnbindCardActivity.updatePhoneClearButton(activity);
		BaseUnbindCardActivity.updateSmsCodeButtonState(activity);
		super.afterTextChanged(s);
	}
}
