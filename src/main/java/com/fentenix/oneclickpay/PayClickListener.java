/*
 * Click handler that submits payment only after the protocol check passes and, when the phone row
 * is visible, the trimmed phone number is valid.
 */
package com.fentenix.oneclickpay;

import android.view.View;

/** 检查协议和手机号后提交支付 **/
class PayClickListener implements View.OnClickListener {
	private final BaseUnbindCardActivity activity;

	PayClickListener(BaseUnbindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!BaseUnbindCardActivity.checkProtocolChecked(activity)) {
			return;
		}
		// When the phone row is hidden, phone validation is skipped entirely.
		if (activity.phoneLayout.getVisibility() == View.VISIBLE
				&& !BaseUnbindCardActivity.checkPhoneNumber(activity, activity.phoneEdit.getText().toString().trim())) {
			return;
		}
		BaseUnbindCardActivity.submitPay(activity);
	}
}
