/*
 * Finishes the activity it was built with on every click.
 */
package com.fentenix.oneclickpay;

import android.app.Activity;
import android.view.View;

/** 关闭协议页面 **/
class CloseListener implements View.OnClickListener {
	private final Activity activity;

	CloseListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
