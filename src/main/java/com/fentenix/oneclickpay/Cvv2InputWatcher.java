package com.fentenix.oneclickpay;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** 重新输入安全码时收起错误提示 **/
class Cvv2InputWatcher implements TextWatcher {
	private final BaseUnbindCardActivity activity;

	Cvv2InputWatcher(BaseUnbindCardActivity activity) {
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
		activity.cvv2ErrLayout.setVisibility(View.GONE);
		activity.cvv2View.setSelected(false);
	}
}
