/*
 * Key listener that allows only the digits 0 to 9 in the phone field, while reporting a phone
 * input type to the keyboard.
 */
package com.fentenix.oneclickpay;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/** 手机号只收数字 **/
class PhoneNumberKeyListener extends NumberKeyListener {
	private static final char[] ACCEPTED = "0123456789".toCharArray();

	PhoneNumberKeyListener(BaseUnbindCardActivity activity) {
	}

	@Override
	protected char[] getAcceptedChars() {
		return ACCEPTED;
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_PHONE;
	}
}
