/*
 * Presenter base that keeps the card form activity and its handler, so subclasses can post UI
 * messages to them.
 */
package com.fentenix.oneclickpay;

import android.os.Handler;

/** 未绑定的卡：填写卡信息后支付；结果交给界面和它的 handler **/
public abstract class UnbindPresenter extends PayPresenter {
	final BaseUnbindCardActivity activity;
	final Handler handler;

	UnbindPresenter(BaseUnbindCardActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}
}
