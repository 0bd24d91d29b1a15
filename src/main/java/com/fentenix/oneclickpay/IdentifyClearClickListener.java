/*
 * Click handler that clears the ID number field of the card form page.
 */
package com.fentenix.oneclickpay;

import android.view.View;

/** 清空证件号 **/
class IdentifyClearClickListener implements View.OnClickListener {
	private final BaseUnbindCardActivity activity;

	IdentifyClearClickListener(BaseUnbindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.identifyNumberEdit.setText("");
	}
}
