/*
 * Setting empty text goes through the field's normal change events, so any registered TextWatcher
 * sees the cleared number.
 */
package com.fentenix.oneclickpay;

import android.view.View;

/** 清空卡号 **/
class ClearClickListener implements View.OnClickListener {
	private final InputCardActivity activity;

	ClearClickListener(InputCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cardNumberInput.setText("");
	}
}
