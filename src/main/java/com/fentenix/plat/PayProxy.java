/*
 * Entry point driven by a host activity. The static init must run first: it fills the shared
 * MyApplication instance, sets up reporting and event tracking, and registers the app. startpay
 * then creates a PayController and passes this object as its result callback. onPayResult forwards
 * one outcome to the caller's callback and then drops that callback. The other instance methods
 * forward lifecycle, key, dialog and result events to the controller. Before startpay has created
 * the controller, they do nothing, returning false or null where a value is expected.
 */
package com.fentenix.plat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.fentenix.client.ClientInfo;
import com.fentenix.report.core.ReportAgent;
import com.fentenix.report.info.AppInfo;
import com.fentenix.report.info.PluginInfo;
import com.fentenix.report.info.SysInfo;
import com.fentenix.setup.ActivitySetup;
import com.fentenix.setup.AppRegistration;
import com.fentenix.mpay.ifmgr.IAccountExCallback;
import com.fentenix.mpay.ifmgr.IPayResultCallback;
import com.fentenix.openid.IpayAccountApi;
import com.fentenix.pay.mobile.iapppaysecservice.data.DataPreloader;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesLogger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.EventTracker;
import com.fentenix.ui.PayController;

public class PayProxy implements IPayResultCallback {
	private PayController controller;

	/**
	 * Static, so once any init call sets it, every PayProxy instance accepts startpay. Nothing
	 * here resets it.
	 */
	private static boolean initialized = false;

	/**
	 * Caller's callback for the current payment. It is cleared after one result, so a later result
	 * reaches no one.
	 */
	private IPayResultCallback resultCallback;

	public static void init(Activity activity, String appId, int sdk) {
		initialized = true;

		MyApplication.getInstance().initContext(activity.getApplicationContext());

		MyApplication.getInstance().AppId = appId;

		ClientInfo.load();
		AppInfo appInfo = new AppInfo(
				"",
				"3.2.75",
				ClientInfo.read(activity), appId, "phone");

		ApplicationInfo aInfo = null;
		PackageInfo pInfo = null;

		PackageManager pm = activity.getPackageManager();
		PluginInfo pluginInfo = null;
		try {
			aInfo = pm.getApplicationInfo(activity.getPackageName(), 0);
			pInfo = pm.getPackageInfo(activity.getPackageName(), 0);
			pluginInfo = new PluginInfo(
					aInfo.name,
					aInfo.packageName, 
					pInfo.versionCode + "", 
					pInfo.firstInstallTime + "", "");

		} catch (PackageManager.NameNotFoundException e) {
			pluginInfo = null;
			e.printStackTrace();
		}

		SysInfo sysInfo = new SysInfo("", "0", "1", "0", "", "");
		ReportAgent.init(activity, appInfo, pluginInfo, sysInfo);

		// -----------埋点start-----------------
		EventTracker.beginInit();
		EventTracker.track("11000", null);
		// sdk 0 is tracked under one event code; any other value uses the other code.
		if (sdk == 0) {
			EventTracker.track("10001", null);
		} else {
			EventTracker.track("10002", null);
		}
		// -----------埋点end-----------------

		ActivitySetup.attach(activity);
		// Reads the AppId stored a few lines above, so it equals appId.
		AppRegistration.register(activity, MyApplication.getInstance().AppId, "", "1");

	}

	
	public void startpay(Activity activity,IPayResultCallback callback) {
		// The callback is stored before the check. When init has not run, the activity is finished
		// and nothing is ever reported to this callback.
		resultCallback = callback;

		if (!initialized) {
			Log.e("PayProxy", "调用支付接口前请先调用init函数，如果调用了，请检查参数是否正确...");
			activity.finish();
			return;
		}

		// -----------埋点start-----------------
		EventTracker.beginPay();
		EventTracker.track("12000", null);
		DesLogger.debug("Server URL = http://server.example:9988/");

		// -----------埋点end-----------------
		controller = new PayController(activity);
		// Passes this object rather than the caller's callback, so every result goes through
		// onPayResult below.
		controller.start(this);

	}

	public void onPayResult(int resultCode, String signValue, String resultInfo) {
		DesLogger.debug("onPayResult()");
		// Only success forwards the sign value and info. Every other code, including cancel and
		// in-progress, reaches the caller with empty strings.
		if (resultCode == PayResult.PAY_SUCCESS) {
			DesLogger.debug("onActivityResult() signValue = " + signValue);
			DesLogger.debug("onActivityResult() resultInfo = " + resultInfo);

			DesLogger.debug("onActivityResult() Result = 1001");
			if (resultCallback != null) {
				resultCallback.onPayResult(resultCode, signValue, resultInfo);
			}
			resultCallback = null;

		} else {
			DesLogger.debug("onPayResult() Result = " + resultCode);
			if (resultCallback != null) {
				resultCallback.onPayResult(resultCode, "", "");
			}
			resultCallback = null;
		}
	}

	public static void preGettingData(Activity activity) {
		DesLogger.debug("preGettingData");
		DataPreloader.preload(activity);
	}

	public static void loginUI(Activity activity, IAccountExCallback cb,
			boolean forcedLogin) {
		IpayAccountApi.getInstance().loginUI(activity, cb, forcedLogin);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (controller == null)
			return false;
		return controller.onKeyDown(keyCode, event);
	}

	/**
	 * requestCode and data are forwarded; resultCode is dropped.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (controller != null) {
			controller.onActivityResult(requestCode, data);
		}
	}

	public void onDestroy() {
		if (controller != null) {
			controller.onDestroy();
		}
	}

	/**
	 * The id argument is not used.
	 */
	public Dialog onCreateDialog(int id) {
		return controller != null ? controller.onCreateDialog() : null;
	}

	public void onResume() {
		if (controller != null) {
			controller.onResume();
		}
	}

	public void onPause() {
		if (controller != null) {
			controller.onPause();
		}
	}

	/**
	 * outState is not passed on to the controller.
	 */
	public void onSaveInstanceState(Bundle outState) {
		if (controller != null) {
			controller.onSaveInstanceState();
		}
	}

	/**
	 * newConfig is likewise not passed on.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		if (controller != null) {
			controller.onConfigurationChanged();
		}
	}

	public void onRestart() {
		if (controller != null) {
			controller.onRestart();
		}
	}

	public void onStart() {
		if (controller != null) {
			controller.onStart();
		}
	}

	public void onStop() {
		if (controller != null) {
			controller.onStop();
		}
	}
}
