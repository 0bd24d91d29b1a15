/*
 * Updates the activity's buttons after every change. Only spaces are removed before counting, so
 * "1234 5678 9012 3456" counts as 16 and enables the next step.
 */
package com.fentenix.oneclickpay;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** 有卡号时显示清空图标；卡号满 16 位时可以下一步 **/
class CardNumberWatcher implements TextWatcher {
	private final InputCardActivity activity;

	CardNumberWatcher(InputCardActivity activity) {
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
		String digits = s.toString().replace(" ", "");
		activity.clearButton.setVisibility(digits.length() > 0 ? View.VISIBLE : View.GONE);
		activity.nextStepButton.setEnabled(digits.length() >= 16);
	}
}
