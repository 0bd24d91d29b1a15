/*
 * Keeps the SMS code clear button in step with focus changes; SmsCodeTextWatcher also calls its
 * static helper.
 */
package com.fentenix.oneclickpay;

import android.view.View;

/** 清除按钮只在验证码框有焦点且有内容时显示 **/
class SmsCodeFocusChangeListener implements View.OnFocusChangeListener {
	private final BaseUnbindCardActivity activity;

	SmsCodeFocusChangeListener(BaseUnbindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		updateClearButton(activity);
	}

	static void updateClearButton(BaseUnbindCardActivity activity) {
		// Both conditions are needed, so an empty focused field or a filled unfocused field hides
		// the button.
		boolean show = activity.smsCodeEdit.isFocused() && activity.smsCodeEdit.length() > 0;
		activity.smsClearButton.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
