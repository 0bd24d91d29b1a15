/*
 * Declares the contract for a payment manager. It is set up through init with an app id and an
 * optional publish code, then handles data prefetch, starting a payment with a result callback,
 * and a login UI that reports through IAccountExCallback. It also receives the Activity lifecycle,
 * dialog creation, activity results, configuration changes and key events that a host Activity
 * forwards to it.
 */
package com.fentenix.mpay.ifmgr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

public interface IPayManager {

	public void init(Activity activity, String appid);

	public void init(Activity activity, String appid, int publish);

	public void preGettingData(Activity activity, String data);

	public void startpay(Activity activity, String payParams,
			IPayResultCallback callback);

	public void loginUI(Activity activity, String extra,
			IAccountExCallback callback, boolean readyToFetch);

	public Dialog onCreateDialog(int id);

	public void onActivityResult(int requestCode, int resultCode, Intent data);

	public void onSaveInstanceState(Bundle outState);

	public void onConfigurationChanged(Configuration newConfig);

	public boolean onKeyDown(int keyCode, KeyEvent event);

	public void onDestroy();

	public void onResume();

	public void onPause();

	public void onRestart();

	public void onStart();

	public void onStop();
}
