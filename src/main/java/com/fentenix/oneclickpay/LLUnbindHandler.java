/*
 * Main-thread handler for the card form page: what 0 shows the dialog whose id is in arg1 and
 * returns, and any other what shows obj as a toast, with what 2 also removing dialog 3 first.
 */
package com.fentenix.oneclickpay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/** 填写卡信息页面的消息：0 显示对话框 arg1，1 提示，2 关闭对话框并提示 **/
class LLUnbindHandler extends Handler {
	private final LLUnbindCardActivity activity;

	LLUnbindHandler(LLUnbindCardActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.showDialog(msg.arg1);
			return;
		}
		if (msg.what == 2) {
			activity.removeDialog(3);
		}
		Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
	}
}
