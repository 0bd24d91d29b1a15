/*
 * Click handler that opens the activity's cvv2DimHelper input dialog for the card security code.
 */
package com.fentenix.oneclickpay;

import android.view.View;

/** 输入卡背面后三位 **/
class Cvv2ClickListener implements View.OnClickListener {
	private final BaseUnbindCardActivity activity;

	Cvv2ClickListener(BaseUnbindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cvv2DimHelper.show();
	}
}
