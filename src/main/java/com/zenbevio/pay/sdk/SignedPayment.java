/*
 * Payment for a signed order that always sends PaymentTask through the SMS step, whatever status
 * zpay returns. Its init and setCallBack only defer to AbstractPayment.
 */
package com.zenbevio.pay.sdk;

import android.content.Context;

import com.zenbevio.pay.sdk.model.PayOrder;

public class SignedPayment extends AbstractPayment {

	public SignedPayment(Context context, PayOrder order) {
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

	@Override
	boolean needSendSms(String status) {
		// SMS is required for every status, null included.
		return true;
	}

}
