/*
 * Main-thread handler that drives order creation: what 0 shows dialog arg1 and sends the order
 * through PayRequest, whose replies come back here as what 1 or 2.
 */
package com.fentenix.oneclickpay;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.Serializable;

/** 支付检查页面的消息：0 显示对话框 arg1 并发送订单，1 订单建好，2 订单失败 **/
class SplashHandler extends Handler {
	private final SplashActivity activity;

	SplashHandler(SplashActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.showDialog(msg.arg1);
			activity.payRequest.send(activity, activity.payOrder);
			break;
		case 1:
			activity.removeDialog(2);
			Intent intent = new Intent(activity, InputCardActivity.class);
			// obj is the GetOrderMessageResponse that PayRequest built.
			intent.putExtra("GetOrderMessageResponse", (Serializable) msg.obj);
			activity.startActivity(intent);
			activity.finish();
			break;
		// Any what other than 0 or 1 counts as an order failure, and obj is reported as the
		// message.
		default:
			activity.removeDialog(2);
			activity.finish();
			PayUtil.mPayCallBack.payfailed(PayUtil.ONEKEY_PAY_ORDER_ERROR, (String) msg.obj);
			break;
		}
	}
}
