/*
 * Broadcast receiver that scans the body of each incoming SMS for a verification code and fills it
 * into the verify page.
 */
package com.fentenix.oneclickpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 收到的短信中有 6 位验证码时填入验证码框 **/
class SmsReceiver extends BroadcastReceiver {
	/**
	 * Matches exactly six digits with no digit on either side, so "code 123456." gives 123456,
	 * while a run of seven digits matches nothing.
	 */
	private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");
	private final SmsVerifyActivity activity;

	SmsReceiver(SmsVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
			Matcher matcher = CODE.matcher(message.getMessageBody());
			if (matcher.find()) {
				// Each matching message overwrites the field, so the last one wins.
				activity.smsCodeInput.setText(matcher.group());
			}
		}
	}
}
