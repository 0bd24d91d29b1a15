/*
 * Checkbox listener that re-evaluates the pay button on every change, whether the protocol was
 * ticked or unticked.
 */
package com.fentenix.oneclickpay;

import android.widget.CompoundButton;

/** 勾选协议后更新支付按钮 **/
class ProtocolCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	private final BaseUnbindCardActivity activity;

	ProtocolCheckedChangeListener(BaseUnbindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.updatePayButtonState();
	}
}
