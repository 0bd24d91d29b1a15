/*
 * Serializable card record. CardPresenter sets cardNumber to the number it queried and takes the
 * bank and type from the reply.
 */
package com.fentenix.fastpay.ui;

import java.io.Serializable;

/** 银行卡：银行名、卡类型（"1" 储蓄卡，"2" 信用卡）和卡号 **/
public class BankCardInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String bankName;
	public String cardType;
	public String cardNumber;
}
