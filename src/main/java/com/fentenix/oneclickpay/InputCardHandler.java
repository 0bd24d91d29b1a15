/*
 * Main-thread handler for the card number page: it dismisses dialog 0 for every message, then
 * either opens LLUnbindCardActivity with the card data or shows the failure text in a toast.
 */
package com.fentenix.oneclickpay;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.io.Serializable;

/** 输入卡号页面的消息：1 卡信息到达，进入填写卡信息页面；2 查询失败 **/
class InputCardHandler extends Handler {
	private final InputCardActivity activity;

	InputCardHandler(InputCardActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Removed on success and on failure alike, since NextStepClickListener shows dialog 0
		// before the query.
		activity.removeDialog(0);
		if (msg.what == 1) {
			// obj must be a two-element array holding the card number string and a Serializable
			// items response.
			Object[] result = (Object[]) msg.obj;
			Intent intent = new Intent(activity, LLUnbindCardActivity.class);
			intent.putExtra("CARD_NO", (String) result[0]);
			intent.putExtra("GetItemsMessageResponse", (Serializable) result[1]);
			intent.putExtra("GetOrderMessageResponse", activity.cardPresenter.order);
			activity.startActivity(intent);
		} else {
			// Any what other than 1 counts as failure, with obj as the message string.
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
}
