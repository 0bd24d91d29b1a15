/*
 * CardPresenter fills it from a card reply: cardInfo, requiredFields copied from the JSON array,
 * and payChannelType.
 */
package com.fentenix.fastpay.protocol.response;

import com.fentenix.fastpay.ui.BankCardInfo;

import java.io.Serializable;

/** 银行卡信息应答：所属银行、卡类型和支付时要填的项 **/
public class GetItemsMessageResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	public BankCardInfo cardInfo;
	public String[] requiredFields;
	public int payChannelType;
}
