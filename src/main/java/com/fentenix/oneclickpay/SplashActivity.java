/*
 * Payment start screen: it reads the order passed by PayUtil.pay and fails through the shared
 * callback when it is empty. Otherwise it points EnvironmentChecker at the pay server's host, runs
 * the check and messages the handler. Dialog 2 is the non-cancellable environment-check spinner.
 */
package com.fentenix.oneclickpay;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;

import com.fentenix.env.EnvironmentChecker;
import com.fentenix.fastpay.config.PayConfig;
import com.fentenix.fastpay.resource.ResourceHelper;
import com.fentenix.fastpay.task.request.RequestSender;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * 支付检查页面，检测支付环境
 */
public class SplashActivity extends BaseEndSessionActivity {

	PayRequest payRequest;
	String payOrder;
	private Handler handler = new SplashHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		// Built before super.onCreate from the handler field, which already exists because field
		// initialisers run first.
		payRequest = new PayRequest(handler);
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int layout = ResourceHelper.getLayout(this, "fentenix_oneclickpay_layout_welcome");
    	setContentView(layout);
		payOrder = this.getIntent().getStringExtra(PayUtil.PAY_ORDER);
		if (TextUtils.isEmpty(payOrder)) {
			// finish only schedules closing, so the callback still runs; mPayCallBack is non-null
			// here when the screen was started by PayUtil.pay, which returns early without a
			// callback.
			this.finish();
			PayUtil.mPayCallBack.payfailed(PayUtil.ONEKEY_PAY_ORDER_ERROR, "PayOrder为空");
			return;
		}
		try {
			URI uri = new URI(RequestSender.serverUrl(PayConfig.ONE_CLICK_PAY_URL));
			EnvironmentChecker.getInstance().setHost(uri.getHost());
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		EnvironmentChecker.getInstance().check();
		// arg1 of 2 equals the dialog id that onPrepareDialog configures.
		handler.sendMessage(handler.obtainMessage(0, 2, 0));
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch(id){
		 case 2:
		ProgressDialog pd = (ProgressDialog)dialog;
		pd.setMessage("正在检查安全支付环境...");
        pd.setCancelable(false);
        break;
        default: super.onPrepareDialog(id, dialog);
        break;
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		switch(id){
        case 2:return new ProgressDialog(this);
    }
    return new ProgressDialog(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
}
