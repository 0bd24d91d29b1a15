/*
 * Entry point for a payment: pay stores the callback and order in static fields that later screens
 * read, reports an empty order as code 1 through the callback, and otherwise starts SplashActivity
 * with the order under PAY_ORDER. The result codes run from 0 to 5.
 */
package com.fentenix.oneclickpay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 支付入口参数，1.保存支付的Order和回调的CallBack 2.发起支付请求
 */
public class PayUtil {
	/**
	 * 设置统计使用的分组ID
	 */
	public void setGroupID(String groupID){
		Analytics.groupId = groupID;
	}
	
	public void pay(Activity activity, String payOrder, IPayCallBack payCallBack) {
		// Both statics are overwritten before any check, so even a rejected call replaces the
		// previous callback and order.
		PayUtil.mPayCallBack = payCallBack;
		PayUtil.morderID = payOrder;

		//用户未设置回调，直接返回
		if(PayUtil.mPayCallBack == null){
			return;
		}
		//支付订单为空，返回失败
		if(TextUtils.isEmpty(payOrder)){ 
			PayUtil.mPayCallBack.payfailed(PayUtil.ONEKEY_PAY_ORDER_ERROR, "orderID 不能为空");
			return;
		}
		
		Intent intent = new Intent(activity, SplashActivity.class);
		intent.putExtra(PAY_ORDER, payOrder);
		activity.startActivity(intent);
	}

	public static final String PAY_ORDER = "payorder";// 保存支付的key

	// 返回码定义
	public static int ONEKEY_PAY_SUCCESS = 0;

	public static int ONEKEY_PAY_ORDER_ERROR = 1;

	public static int ONEKEY_PAY_CANCEL = 2;

	public static int ONEKEY_PAY_LL_INIT_ERROR = 3;

	public static int ONEKEY_PAY_PAY_ERROR = 4;
	
	public static int ONEKEY_PAY_QUERY_PAY_ERROR = 5;
   

	public static IPayCallBack mPayCallBack;

	public static String morderID;
}
