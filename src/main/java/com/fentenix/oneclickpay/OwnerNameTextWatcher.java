package com.fentenix.oneclickpay;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** 重新输入姓名时收起错误提示，并更新支付按钮 **/
class OwnerNameTextWatcher implements TextWatcher {
	private final BaseUnbindCardActivity activity;

	OwnerNameTextWatcher(BaseUnbindCardActivity activity) {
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
		activity.nameErrTip.setVisibility(View.GONE);
		activity.ownerNameEdit.setSelected(false);
		activity.updatePayButtonState();
	}
}
