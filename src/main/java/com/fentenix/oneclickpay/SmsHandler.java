/*
 * Main-thread handler for the SMS verify page: what 2 shows or hides payment dialog 1000, and any
 * other what updates the resend countdown label.
 */
package com.fentenix.oneclickpay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fentenix.fastpay.resource.ResourceHelper;

/** 短信验证页面的消息：1 倒计时还剩 arg1 秒；2 支付对话框，arg1 为 2 时显示，否则关闭 **/
class SmsHandler extends Handler {
	private final SmsVerifyActivity activity;

	SmsHandler(SmsVerifyActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 2) {
			if (msg.arg1 == 2) {
				activity.showDialog(1000);
			} else {
				activity.removeDialog(1000);
			}
		} else if (msg.arg1 > 0) {
			activity.timeCounter.setText(activity.getString(ResourceHelper.getString(activity, "get_verify_code"), msg.arg1));
		} else {
			activity.stopCountdown();
			activity.timeCounter.setText("重新获取");
		}
	}
}
