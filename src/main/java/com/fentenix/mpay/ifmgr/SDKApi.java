/*
 * Singleton facade for the host app. init records the publish mode and forwards it to PayProxy.
 * startpay parses the signed parameter string into fields of MyApplication, stores the callback
 * and the orientation in static fields, and starts PayManagerActivity. The lifecycle hooks do
 * nothing, onCreateDialog returns null and onKeyDown returns false.
 */
package com.fentenix.mpay.ifmgr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.fentenix.plat.MyApplication;
import com.fentenix.plat.PayProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK 入口：宿主应用调用的接口。PayManagerActivity 自己把生命周期交给它的 PayProxy，
 * 所以这里的生命周期方法没有要做的事。
 */
public class SDKApi implements IPayManager {
	/** startpay 传入的回调，PayManagerActivity 读取 **/
	public static IPayResultCallback mPayResultCallback;
	/** 0 横屏，1 竖屏 **/
	public static int mScreenType = 1;

	private static SDKApi instance;

	/**
	 * synchronized, so concurrent first calls still create only one instance.
	 */
	public static synchronized SDKApi getInstance() {
		if (instance == null) {
			instance = new SDKApi();
		}
		return instance;
	}

	@Override
	public void init(Activity activity, String appid) {
		init(activity, appid, PublishMode.MODE_STATIC);
	}

	@Override
	public void init(Activity activity, String appid, int publish) {
		// The static publish mode is set before PayProxy.init runs.
		PublishMode.DEBUG_MODE = publish;
		PayProxy.init(activity, appid, publish);
	}

	@Override
	public void preGettingData(Activity activity, String data) {
		PayProxy.preGettingData(activity);
	}

	@Override
	public void startpay(Activity activity, String payParams, IPayResultCallback callback) {
		// Held statically, so each startpay replaces the callback of the one before.
		mPayResultCallback = callback;
		Map<String, String> order = new HashMap<String, String>();
		// Splits each pair at its first '=', so "a=b=c" maps a to "b=c". Pairs without '=' or
		// starting with '=' are dropped, and for a repeated key the later value wins.
		for (String pair : payParams.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				order.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		MyApplication app = MyApplication.getInstance();
		// appid is overwritten only when present. The other fields are always assigned, and become
		// null or their defaults when absent.
		if (order.containsKey("appid")) {
			app.AppId = order.get("appid");
		}
		app.WaresId = toInt(order.get("waresid"), 0);
		// Integer.parseInt throws NumberFormatException on null too, so a missing or non-numeric
		// value gives the default: 1 for quantity, 0 for waresid and price.
		app.Quantity = toInt(order.get("quantity"), 1);
		app.exOrderNo = order.get("exorderno");
		app.price = toInt(order.get("price"), 0);
		app.cpPrivateInfo = order.get("cpprivateinfo");
		app.mAppUserID = order.get("appuserid");
		app.signValue = order.get("signvalue");
		// Any orientation other than landscape counts as portrait and gives 1.
		mScreenType = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
				? 0 : 1;
		activity.startActivity(new Intent(activity, PayManagerActivity.class));
	}

	private static int toInt(String value, int defValue) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

	@Override
	public void loginUI(Activity activity, String extra, IAccountExCallback callback, boolean readyToFetch) {
		PayProxy.loginUI(activity, callback, readyToFetch);
	}

	@Override
	public Dialog onCreateDialog(int id) {
		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}
}
