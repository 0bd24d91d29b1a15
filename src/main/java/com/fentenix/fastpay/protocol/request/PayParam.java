/*
 * Mutable key and value pair with public fields and no checks.
 */
package com.fentenix.fastpay.protocol.request;

/** 支付时填写的一项 **/
public class PayParam {
	public String key;
	public String value;
}
