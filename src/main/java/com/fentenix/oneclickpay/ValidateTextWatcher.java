/*
 * Adds nothing to UnbindTextWatcher, so expiry edits only refresh the pay button.
 */
package com.fentenix.oneclickpay;

/** 有效期变化后更新支付按钮 **/
class ValidateTextWatcher extends UnbindTextWatcher {

	ValidateTextWatcher(BaseUnbindCardActivity activity) {
		super(activity);
	}
}
