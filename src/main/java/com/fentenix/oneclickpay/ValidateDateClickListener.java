/*
 * Opens a date picker for the card expiry and stores the chosen month and year on the activity.
 */
package com.fentenix.oneclickpay;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

/** 选择信用卡有效期：月份两位、年份四位，显示为“月/年” **/
class ValidateDateClickListener implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
	private final BaseUnbindCardActivity activity;

	ValidateDateClickListener(BaseUnbindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Calendar now = Calendar.getInstance();
		// The picker starts on the current year and month; the day is fixed at 1 because only
		// month and year are used.
		new DatePickerDialog(activity, this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1).show();
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		// DatePicker months are zero-based, so month 8 becomes 09, and the label keeps only the
		// year's last two digits after the slash.
		activity.expireMonth = String.format("%02d", month + 1);
		activity.expireYear = String.valueOf(year);
		activity.validateView.setText(activity.expireMonth + "/" + activity.expireYear.substring(2));
	}
}
