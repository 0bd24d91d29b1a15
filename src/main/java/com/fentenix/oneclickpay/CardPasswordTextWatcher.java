/*
 * Adds nothing to UnbindTextWatcher beyond passing the activity on.
 */
package com.fentenix.oneclickpay;

/** 密码变化后更新支付按钮 **/
class CardPasswordTextWatcher extends UnbindTextWatcher {

	CardPasswordTextWatcher(BaseUnbindCardActivity activity) {
		super(activity);
	}
}
