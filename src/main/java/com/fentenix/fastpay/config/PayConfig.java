package com.fentenix.fastpay.config;

/** 一键支付的设置 **/
public class PayConfig {
	/** 一键支付服务器，可由系统属性 fentenix.oneclick.url 指定（见 RequestSender） **/
	public static final String ONE_CLICK_PAY_URL = "https://pay.example:9988/one_click_pay";

	/** 当前银行卡的支付通道，随卡信息由服务器给出 **/
	public static int payChannelType;
}
