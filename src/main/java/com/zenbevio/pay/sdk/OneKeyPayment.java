/*
 * Payment type that keeps the base behavior unchanged and reports that an SMS is needed for every
 * status except "1".
 */
package com.zenbevio.pay.sdk;

import android.content.Context;

import com.zenbevio.pay.sdk.model.PayOrder;

/**
 * 一键支付
 * 
 * 
 */
public class OneKeyPayment extends AbstractPayment {

	public OneKeyPayment(Context context, PayOrder order) {
		super(context, order);
	}

	@Override
	public void init() {
		super.init();
	}

	@Override
	public void setCallBack(PaymentCallBack callBack) {
		super.setCallBack(callBack);
	}

	/**
	 * 是否需要发送短信
	 */
	@Override
	boolean needSendSms(String status) {
		// Calling equals on the literal copes with a null status, which falls through to return
		// true.
		if ("1".equals(status)) {
			return false;
		}
		return true;
	}
}
