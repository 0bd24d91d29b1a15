/*
 * init must run before start, because it keeps the button and its original label. start then
 * disables the button, ticks every second and restores the label when it finishes.
 */
package com.fentenix.fastpay.ui;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

/** 获取验证码后按钮倒计时 60 秒，期间不能再点 **/
public class SmsCodeTimer {
	private Button button;
	private CharSequence label;

	public void init(Activity activity, Button button) {
		this.button = button;
		this.label = button.getText();
	}

	public void start() {
		button.setEnabled(false);
		new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division drops the fraction: 59,500 ms remaining shows 59.
				button.setText("重新获取(" + millisUntilFinished / 1000 + ")");
			}

			@Override
			public void onFinish() {
				button.setText(label);
				button.setEnabled(true);
			}
		}.start();
	}
}
