/*
 * Click handler that runs a payment-status query through the activity's PayQuery, passing true so
 * the reply message carries arg1 1.
 */
package com.fentenix.oneclickpay;

import android.view.View;

/** 确认：查询支付结果并以它结束 **/
class ConfirmListener implements View.OnClickListener {
	private final CallWaitingActivity activity;

	ConfirmListener(CallWaitingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.payQuery.query(true);
	}
}
