/*
 * A single static slot holds the callback of the most recently registered helper. unregister
 * clears the slot only while it still holds this helper's callback, so an older screen can't undo
 * a newer registration.
 */
package com.fentenix.fastpay.util;

import android.app.Activity;

import com.zenbevio.pay.sdk.PaymentCallBack;

/** 一键支付（zenbevio）的结果交给登记的界面；界面销毁时注销，之后的结果不再交出 **/
public class LLPayHelper {
	private static PaymentCallBack registered;
	private final PaymentCallBack callBack;

	public LLPayHelper(PaymentCallBack callBack) {
		this.callBack = callBack;
	}

	public void register(Activity activity) {
		registered = callBack;
	}

	public void unregister(Activity activity) {
		if (registered == callBack) {
			registered = null;
		}
	}

	public static PaymentCallBack registered() {
		return registered;
	}
}
