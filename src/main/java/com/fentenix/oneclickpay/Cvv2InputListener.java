/*
 * Receives the code confirmed in the Cvv2InputHelper dialog and writes it into the activity's
 * cvv2View field.
 */
package com.fentenix.oneclickpay;

import com.fentenix.fastpay.widget.Cvv2InputHelper;

/** 输入框确定后把安全码填入 **/
class Cvv2InputListener implements Cvv2InputHelper.Listener {
	private final BaseUnbindCardActivity activity;

	Cvv2InputListener(BaseUnbindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInput(String cvv2) {
		activity.cvv2View.setText(cvv2);
	}
}
