package com.fentenix.fastpay.config;

import org.json.JSONObject;

/** 支付过程中的数据 **/
public class PayContext {
	/** 待短信验证的支付：服务器给出的订单号、手机号和倒计时 **/
	public static JSONObject payInfo;
}
