/*
 * Puts a hint on the attached text view. show opens a dialog with a numeric password field,
 * prefilled from that view. Confirm hands the typed text to the listener, and cancel just closes
 * the dialog. attachView and setListener must both be called before show.
 */
package com.fentenix.fastpay.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

/** 卡背面安全码的输入框：最多三位数字，确定后交给 Listener **/
public class Cvv2InputHelper {

	public interface Listener {
		void onInput(String cvv2);
	}

	private final Context context;
	private final String hint;
	private TextView view;
	private Listener listener;

	public Cvv2InputHelper(Context context, String hint) {
		this.context = context;
		this.hint = hint;
	}

	public void attachView(TextView view) {
		this.view = view;
		view.setHint(hint);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void show() {
		final EditText input = new EditText(context);
		input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		// LengthFilter limits what the user can type in the field to three characters.
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
		input.setText(view.getText());
		new AlertDialog.Builder(context).setTitle(hint).setView(input)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The attached view is not updated here; what happens to the value is left
						// to the listener.
						listener.onInput(input.getText().toString());
					}
				}).setNegativeButton("取消", null).show();
	}
}
