/*
 * Text watcher that hides the security-code error layout and clears the field's selected state; it
 * does not call the base class's pay-button update.
 */
package com.fentenix.oneclickpay;

import android.text.Editable;
import android.view.View;

/** 重新输入安全码时收起错误提示 **/
class Cvv2InputWatcher extends UnbindTextWatcher {

	Cvv2InputWatcher(BaseUnbindCardActivity activity) {
		super(activity);
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.cvv2ErrLayout.setVisibility(View.GONE);
		activity.cvv2View.setSelected(false);
	}
}
