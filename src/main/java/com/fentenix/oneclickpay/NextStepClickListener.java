/*
 * Shows progress dialog 0, then queries the card number with every space removed, so "6222 0000
 * 1111" is sent as 622200001111.
 */
package com.fentenix.oneclickpay;

import android.view.View;

/** 下一步：查询所输卡号的银行卡信息 **/
class NextStepClickListener implements View.OnClickListener {
	private final InputCardActivity activity;

	NextStepClickListener(InputCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDialog(0);
		activity.cardPresenter.queryCard(activity.cardNumberInput.getText().toString().replace(" ", ""));
	}
}
