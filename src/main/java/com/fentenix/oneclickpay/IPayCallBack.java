package com.fentenix.oneclickpay;

/**
 * 支付的结果回调
 * 支付成功、失败、取消
 * 
 */
public interface IPayCallBack {
	/**
	 * 支付成功 
	 */
	void paysucess();
	/**
	 * @param code 错误码
	 * @param msg 结果描述信息
	 * 支付失败
	 */
	void payfailed(int code, String msg);
	/**
	 * 支付取消
	 */
	void paycancel();

}
