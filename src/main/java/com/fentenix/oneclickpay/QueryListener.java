/*
 * Click handler that runs the status query with finish false, so the reply message carries arg1 0.
 */
package com.fentenix.oneclickpay;

import android.view.View;

/** 查询：显示订单的支付状态 **/
class QueryListener implements View.OnClickListener {
	private final CallWaitingActivity activity;

	QueryListener(CallWaitingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.payQuery.query(false);
	}
}
