/*
 * Holds the card number and the items and order responses for the card form page, and declares the
 * payment and SMS operations that subclasses implement.
 */
package com.fentenix.oneclickpay;

import com.fentenix.fastpay.config.PayConfig;
import com.fentenix.fastpay.protocol.response.GetItemsMessageResponse;
import com.fentenix.fastpay.protocol.response.GetOrderMessageResponse;
import com.fentenix.fastpay.ui.BankCardInfo;

import java.util.ArrayList;

/** 填写卡信息页面的数据和支付 **/
public abstract class PayPresenter {
	String cardNo;
	GetItemsMessageResponse itemsResponse;
	GetOrderMessageResponse orderResponse;
	BankCardInfo cardInfo;
	String[] requiredFields;

	/** 取出卡信息和要填的项 **/
	void init() {
		// Call only after itemsResponse is set, because it is dereferenced directly.
		cardInfo = itemsResponse.cardInfo;
		requiredFields = itemsResponse.requiredFields;
		// Written to the global PayConfig, so any later code that reads payChannelType sees this
		// value.
		PayConfig.payChannelType = itemsResponse.payChannelType;
	}

	/** 提交填好的各项（PayParam）；要短信验证码却还没有获取时返回 false **/
	abstract boolean pay(ArrayList paramList);

	/** 请服务器向手机发送验证码 **/
	abstract void getSmsCode(String phone);
}
