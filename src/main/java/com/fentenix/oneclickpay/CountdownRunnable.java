/*
 * Runnable that only delegates to SmsVerifyActivity.startTimerThread for the activity it was built
 * with.
 */
package com.fentenix.oneclickpay;

/** 开始倒计时线程 **/
class CountdownRunnable implements Runnable {
	private final SmsVerifyActivity activity;

	CountdownRunnable(SmsVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SmsVerifyActivity.startTimerThread(activity);
	}
}
