/*
 * Adds nothing to UnbindTextWatcher, so edits only refresh the pay button.
 */
package com.fentenix.oneclickpay;

/** 安全码变化后更新支付按钮 **/
class Cvv2TextWatcher extends UnbindTextWatcher {

	Cvv2TextWatcher(BaseUnbindCardActivity activity) {
		super(activity);
	}
}
