/*
 * Dialog button handler that runs onExitSure, dismisses the dialog and then calls postOneClickPay,
 * in that order, so the end-of-session request is sent after the dialog closes.
 */
package com.fentenix.oneclickpay;

import android.content.DialogInterface;

/** 退出支付：告诉服务器结束本次支付，随后取消 **/
class ExitSureListener implements DialogInterface.OnClickListener {
	private final BaseEndSessionActivity activity;

	ExitSureListener(BaseEndSessionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.onExitSure();
		dialog.dismiss();
		activity.postOneClickPay();
	}
}
