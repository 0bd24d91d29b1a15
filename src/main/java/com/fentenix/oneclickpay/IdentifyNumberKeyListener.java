/*
 * Key listener that limits ID number input to digits and x or X, while reporting a plain text
 * input type.
 */
package com.fentenix.oneclickpay;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/** 证件号只收数字和 X **/
class IdentifyNumberKeyListener extends NumberKeyListener {
	/**
	 * NumberKeyListener rejects any character not in this array, so every letter except x and X is
	 * blocked.
	 */
	private static final char[] ACCEPTED = "0123456789xX".toCharArray();

	IdentifyNumberKeyListener(BaseUnbindCardActivity activity) {
	}

	@Override
	protected char[] getAcceptedChars() {
		return ACCEPTED;
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_TEXT;
	}
}
