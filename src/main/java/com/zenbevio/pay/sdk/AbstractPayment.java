/*
 * Base for payment types. It keeps the context and order, creates a DefaultPaymentHandler on first
 * request, and starts a PaymentTask with itself, the context and the order when init is called.
 * Subclasses decide needSendSms.
 */
package com.zenbevio.pay.sdk;

import android.content.Context;

import com.zenbevio.pay.sdk.model.PayOrder;

/**
 * 抽象类-支付基类
 * 
 */
public abstract class AbstractPayment {

	PaymentCallBack mCallBack;

	Context mContext;

	PayOrder mPayOrder;

	PaymentHandler mPaymentHandler;

	String mToken;

	public AbstractPayment(Context context, PayOrder order) {
		this.mContext = context;
		this.mPayOrder = order;
	}

	/**
	 * 获取PaymentHandler类
	 */
	final PaymentHandler getPaymentHandler() {
		// The handler is created from this payment on first call and reused afterwards.
		if (mPaymentHandler == null)
			mPaymentHandler = new DefaultPaymentHandler(this);
		return mPaymentHandler;
	}

	/**
	 * 开始支付
	 */
	public void init() {
		new PaymentTask(this, mContext, mPayOrder).execute();
	}

	/**
	 * 是否需要发送短信
	 */
	abstract boolean needSendSms(String status);

	/**
	 * 设置支付回调
	 */
	public void setCallBack(PaymentCallBack callBack) {
		mCallBack = callBack;
	}

	/** 最近一次发送时间 */
	static long lastSendSmsTime = 0;
}
