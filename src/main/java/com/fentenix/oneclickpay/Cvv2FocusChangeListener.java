/*
 * Focus handler that opens the same cvv2DimHelper dialog as the click handler, but only when the
 * field gains focus and not when it loses it.
 */
package com.fentenix.oneclickpay;

import android.view.View;

/** 安全码获得焦点时弹出输入框 **/
class Cvv2FocusChangeListener implements View.OnFocusChangeListener {
	private final BaseUnbindCardActivity activity;

	Cvv2FocusChangeListener(BaseUnbindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.cvv2DimHelper.show();
		}
	}
}
