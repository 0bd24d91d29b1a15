/*
 * Hosts a payment flow in its own Activity. On creation it hands itself, together with the static
 * result callback held by SDKApi, to a PayProxy. It then forwards activity results, key presses,
 * dialog creation, configuration changes and each lifecycle step to that proxy. Most steps reach
 * the proxy before the superclass runs; onCreate and onActivityResult call super first. onDestroy
 * also reports startup statistics before calling super.
 */
package com.fentenix.mpay.ifmgr;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.fentenix.stats.report.PayStartupReporter;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesLogger;
import com.fentenix.plat.PayProxy;
import com.fentenix.ui.FenteNixBaseActivity;

public class PayManagerActivity extends FenteNixBaseActivity {
	private static final String TAG = "PayManagerActivity";

	/**
	 * Created along with the activity, so every forwarded callback below reaches the same proxy
	 * instance that onCreate started the payment on.
	 */
	private PayProxy payProxy = new PayProxy();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		DesLogger.log("!!!!!!!!!!!!!!!!!!!onCreate: payhub");
		// ADJUST_PAN pans the window when the soft keyboard opens, so the focused input stays
		// visible and the layout is not resized.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// Runs after super.onCreate, so the activity is initialised before the proxy uses it;
		// results go to the callback stored statically on SDKApi.
		payProxy.startpay(this, SDKApi.mPayResultCallback);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		DesLogger.log("!!!!!!!!!!!!!!!!!!!payhub's onActivityResult: " + resultCode);
		super.onActivityResult(requestCode, resultCode, data);
		payProxy.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The proxy sees each key first; returning true consumes the key, so the default Activity
		// handling is skipped.
		if (payProxy.onKeyDown(keyCode, event)) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Dialogs requested by id are built entirely by the proxy; the activity adds none of its
		// own.
		return payProxy.onCreateDialog(id);
	}

	@Override
	protected void onDestroy() {
		System.out.println("PayManagerActivity is onDestroyed...");

		// The proxy is torn down and startup statistics are reported while the activity is still
		// valid, before super.onDestroy runs.
		payProxy.onDestroy();

		PayStartupReporter.report();

		super.onDestroy();
	}

	@Override
	protected void onResume() {
		DesLogger.log("!!!!!!!!!!!!!!!!!!!onResume: ");
		payProxy.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		DesLogger.log("!!!!!!!!!!!!!!!!!!!onPause: ");
		payProxy.onPause();
		super.onPause();
	}

	@Override
	protected void onRestart() {
		DesLogger.log("!!!!!!!!!!!!!!!!!!!onRestart: ");
		payProxy.onRestart();
		super.onRestart();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		DesLogger.log("!!!!!!!!!!!!!!!!!!!onSaveInstanceState: ");
		payProxy.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		DesLogger.log("!!!!!!!!!!!!!!!!!!!onStart: ");
		payProxy.onStart();
		super.onStart();
	}

	@Override
	protected void onStop() {
		DesLogger.log("!!!!!!!!!!!!!!!!!!!onStop: ");
		payProxy.onStop();
		super.onStop();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		DesLogger.log("!!!!!!!!!!!!!!!!!!!onConfigurationChanged: "
				+ newConfig.toString());
		payProxy.onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}

}
