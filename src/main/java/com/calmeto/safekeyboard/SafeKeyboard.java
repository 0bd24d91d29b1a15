/*
 * A dialog keypad whose digit keys appear in the order NativeJni gives. Taps build a string of at
 * most six characters, shown as asterisks, and delete drops the last one. Confirm passes the
 * encrypted string and its length to the listener and then dismisses the dialog. The native
 * library is loaded in the constructor, before getRandomKey is called.
 */
package com.calmeto.safekeyboard;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 安全键盘：数字键按 NativeJni.getRandomKey() 的顺序排列，确定时把 NativeJni.encrypt 加密的数字和位数交给 SafeKeyboardListener
 */
public class SafeKeyboard extends Dialog implements View.OnClickListener {
	private static final int MAX_LENGTH = 6;
	private final boolean hasText;
	private final StringBuilder typed = new StringBuilder();
	private final TextView shown;
	private final Button delete;
	private final Button confirm;
	private SafeKeyboardListener listener;

	/** hasText：密码框已有内容；不输入就确定时保留原来的密码 **/
	public SafeKeyboard(Activity activity, boolean hasText) {
		super(activity);
		this.hasText = hasText;
		// Must come before getRandomKey and encrypt, which both go through NativeJni.
		NativeJni.loadLibrary(activity);
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		shown = new TextView(activity);
		root.addView(shown);
		delete = new Button(activity);
		delete.setText("删除");
		confirm = new Button(activity);
		confirm.setText("确定");
		// 九个数字键在前三行，第四行是删除、最后一个数字和确定
		int[] keys = NativeJni.getRandomKey();
		Button[] buttons = new Button[12];
		for (int i = 0; i < keys.length; i++) {
			Button key = new Button(activity);
			key.setText(String.valueOf(keys[i]));
			// The first nine keys fill slots 0 to 8, and any later key goes to slot 10, between
			// delete and confirm. With ten keys, key 9 ends up in slot 10.
			buttons[i < 9 ? i : 10] = key;
		}
		buttons[9] = delete;
		buttons[11] = confirm;
		LinearLayout row = null;
		for (int i = 0; i < buttons.length; i++) {
			// Starts a new row every three buttons, so the twelve buttons form four rows.
			if (i % 3 == 0) {
				row = new LinearLayout(activity);
				root.addView(row);
			}
			buttons[i].setOnClickListener(this);
			row.addView(buttons[i]);
		}
		setContentView(root);
	}

	public void setListener(SafeKeyboardListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (v == confirm) {
			// Confirming with nothing typed while hasText is true skips the listener, which keeps
			// the old password. In every other case setListener must already have been called.
			if (typed.length() > 0 || !hasText) {
				listener.onInput(NativeJni.encrypt(typed.toString()), typed.length());
			}
			dismiss();
			return;
		}
		if (v == delete) {
			if (typed.length() > 0) {
				typed.deleteCharAt(typed.length() - 1);
			}
		} else if (typed.length() < MAX_LENGTH) {
			typed.append(((Button) v).getText());
		}
		// Replaces every character with '*', so three typed digits show as "***".
		shown.setText(typed.toString().replaceAll(".", "*"));
	}
}
