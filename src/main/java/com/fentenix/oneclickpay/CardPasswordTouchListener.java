/*
 * Opens the safe keyboard when the finger lifts. Returning true consumes every touch event, so a
 * touch doesn't reach the field's default handling.
 */
package com.fentenix.oneclickpay;

import android.view.MotionEvent;
import android.view.View;

/** 点密码框时弹出安全键盘，不弹系统键盘 **/
class CardPasswordTouchListener implements View.OnTouchListener {
	private final BaseUnbindCardActivity activity;

	CardPasswordTouchListener(BaseUnbindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			BaseUnbindCardActivity.showSafeKeyboard(activity);
		}
		return true;
	}
}
