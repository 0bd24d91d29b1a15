/*
 * Focus handler that re-evaluates the ID number clear button through the activity's static
 * updateIdentifyClearButton, both when the field gains focus and when it loses it.
 */
package com.fentenix.oneclickpay;

import android.view.View;

/** 焦点变化后更新证件号清除按钮 **/
class IdentifyNumberFocusChangeListener implements View.OnFocusChangeListener {
	private final BaseUnbindCardActivity activity;

	IdentifyNumberFocusChangeListener(BaseUnbindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		BaseUnbindCardActivity.updateIdentifyClearButton(activity);
	}
}
