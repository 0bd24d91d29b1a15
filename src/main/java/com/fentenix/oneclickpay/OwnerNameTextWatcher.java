/*
 * On every edit it hides the name error tip and clears the field's selected state, then the base
 * class refreshes the pay button.
 */
package com.fentenix.oneclickpay;

import android.text.Editable;
import android.view.View;

/** 重新输入姓名时收起错误提示，并更新支付按钮 **/
class OwnerNameTextWatcher extends UnbindTextWatcher {

	OwnerNameTextWatcher(BaseUnbindCardActivity activity) {
		super(activity);
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.nameErrTip.setVisibility(View.GONE);
		activity.ownerNameEdit.setSelected(false);
		super.afterTextChanged(s);
	}
}
