/*
 * Registers itself on the EditText in its constructor. After each change it strips non-digits and
 * regroups the rest in fours, and rewrites the text only when the result differs.
 */
package com.fentenix.fastpay.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** 卡号每四位一组，以空格分开 **/
public class CardNumberFormatter implements TextWatcher {
	private final EditText editText;
	private boolean formatting;

	public CardNumberFormatter(EditText editText) {
		this.editText = editText;
		editText.addTextChangedListener(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// s.replace fires afterTextChanged again. The flag makes that nested call return at once
		// instead of recursing.
		if (formatting) {
			return;
		}
		String digits = s.toString().replaceAll("\\D", "");
		StringBuilder grouped = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			// Inserts a space before every fourth digit: "1234567890" becomes "1234 5678 90".
			if (i > 0 && i % 4 == 0) {
				grouped.append(' ');
			}
			grouped.append(digits.charAt(i));
		}
		if (!grouped.toString().equals(s.toString())) {
			formatting = true;
			s.replace(0, s.length(), grouped);
			// The rewrite can move the caret, so it is put back at the end of the text.
			editText.setSelection(s.length());
			formatting = false;
		}
	}
}
