/*
 * Click handler that clears the phone number field.
 */
package com.fentenix.oneclickpay;

import android.view.View;

/** 清空手机号 **/
class PhoneClearClickListener implements View.OnClickListener {
	private final BaseUnbindCardActivity activity;

	PhoneClearClickListener(BaseUnbindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.phoneEdit.setText("");
	}
}
