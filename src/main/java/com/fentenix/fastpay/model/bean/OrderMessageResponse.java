/*
 * Serializable order record. CardPresenter reads orderId from it when it asks about a card.
 */
package com.fentenix.fastpay.model.bean;

import java.io.Serializable;

/** 一键支付服务器建好的订单 **/
public class OrderMessageResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	public String orderId;
	/** 金额，单位分 **/
	public Integer amount;
	public String goodsName;
}
