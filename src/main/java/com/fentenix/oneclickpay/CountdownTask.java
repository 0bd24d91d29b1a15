/*
 * Background loop that lowers the activity's shared countdown field once per second.
 */
package com.fentenix.oneclickpay;

/** 倒计时线程：每秒把剩余秒数交给 handler，停止或归零时结束 **/
class CountdownTask implements Runnable {
	private final SmsVerifyActivity activity;

	CountdownTask(SmsVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Checked before each sleep, so a start of 0 sends nothing, and clearing running still
		// lets the current tick finish.
		while (activity.running && activity.countdown > 0) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
			activity.countdown--;
			// Sends what 1 with arg1 set to the new count, so a start of 3 sends 2, 1 and then 0.
			activity.handler.sendMessage(activity.handler.obtainMessage(1, activity.countdown, 0));
		}
	}
}
