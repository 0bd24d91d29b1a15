/*
 * On every edit it hides the ID error tip and refreshes the clear button, then lets the base class
 * refresh the pay button.
 */
package com.fentenix.oneclickpay;

import android.text.Editable;
import android.view.View;

/** 重新输入证件号时收起错误提示，更新清除按钮和支付按钮 **/
class IdentifyNumberTextWatcher extends UnbindTextWatcher {

	IdentifyNumberTextWatcher(BaseUnbindCardActivity activity) {
		super(activity);
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.identifyErrTip.setVisibility(View.GONE);
		BaseUnbindCardActivity.updateIdentifyClearButton(activity);
		super.afterTextChanged(s);
	}
}
