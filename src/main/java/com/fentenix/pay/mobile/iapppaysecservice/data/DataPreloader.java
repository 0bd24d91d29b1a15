/*
 * Starts a login with no dialog through IpayAccountApi's pre-fetch call; the result code is only
 * logged, and the token is neither stored nor used.
 */
package com.fentenix.pay.mobile.iapppaysecservice.data;

import android.app.Activity;

import com.fentenix.mpay.ifmgr.IAccountCallback;
import com.fentenix.openid.IpayAccountApi;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesLogger;

/** 预获取数据：无对话框的静默登录 **/
public class DataPreloader {

	public static void preload(Activity activity) {
		IpayAccountApi.getInstance().Login4PreGettingData(activity, new IAccountCallback() {
			@Override
			public void onCallBack(int ret, String token) {
				DesLogger.log("DataPreloader", "preload()", "login " + ret);
			}
		});
	}
}
