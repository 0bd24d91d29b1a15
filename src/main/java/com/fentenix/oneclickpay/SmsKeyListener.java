/*
 * Key listener that limits the SMS code field to the digits 0 to 9 and reports a numeric input
 * type.
 */
package com.fentenix.oneclickpay;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/** 验证码只收数字 **/
class SmsKeyListener extends NumberKeyListener {
	private static final char[] ACCEPTED = "0123456789".toCharArray();

	SmsKeyListener(SmsVerifyActivity activity) {
	}

	@Override
	protected char[] getAcceptedChars() {
		return ACCEPTED;
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_NUMBER;
	}
}
