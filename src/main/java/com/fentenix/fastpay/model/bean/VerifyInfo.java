/*
 * Plain serializable holder with a fixed serialVersionUID of 1 and mutable public fields.
 */
package com.fentenix.fastpay.model.bean;

import java.io.Serializable;

/** 短信验证：收验证码的手机号和重新获取前的秒数 **/
public class VerifyInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String phone;
	public int countdown;
}
