/*
 * Result codes reported through onPayResult; PayProxy forwards sign data only with PAY_SUCCESS.
 */
package com.fentenix.plat;

public interface PayResult {
	public static final int PAY_SUCCESS = 1001;// 支付成功
	public static final int PAY_FAIL = 1002;// 支付失败
	public static final int PAY_CANCEL = 1003;// 支付取消(用户取消)
	public static final int PAY_HANDLING = 1004;// 支付进行中
}
