/*
 * Holds its BaseUnbindCardActivity, and on each click starts AgreementActivity from it with an
 * explicit intent.
 */
package com.fentenix.oneclickpay;

import android.content.Intent;
import android.view.View;

/** 打开一键支付协议 **/
class AgreeClickListener implements View.OnClickListener {
	private final BaseUnbindCardActivity activity;

	AgreeClickListener(BaseUnbindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, AgreementActivity.class));
	}
}
