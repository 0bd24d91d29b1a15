/*
 * Focus handler that re-evaluates the phone clear button through the activity's static
 * updatePhoneClearButton, both when the field gains focus and when it loses it.
 */
package com.fentenix.oneclickpay;

import android.view.View;

/** 焦点变化后更新手机号清除按钮 **/
class PhoneNumberFocusChangeListener implements View.OnFocusChangeListener {
	private final BaseUnbindCardActivity activity;

	PhoneNumberFocusChangeListener(BaseUnbindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		BaseUnbindCardActivity.updatePhoneClearButton(activity);
	}
}
