/*
 * Dialog button handler that calls onExitCancel on the activity first and then dismisses the
 * dialog, without finishing the activity.
 */
package com.fentenix.oneclickpay;

import android.content.DialogInterface;

/** 不退出，留在当前页面 **/
class ExitCancelListener implements DialogInterface.OnClickListener {
	private final BaseEndSessionActivity activity;

	ExitCancelListener(BaseEndSessionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.onExitCancel();
		dialog.dismiss();
	}
}
