/*
 * Runs one payment inside a host activity: start shows a progress dialog and logs in silently, a
 * successful login leads to pricing, the priced order is stored in MyApplication and shown as a
 * pay view, and the pay button sends a charge request. Every ending, whether a login or pricing
 * failure, a charge result, the back key or the title-bar back, goes through finish, which reports
 * to the callback once and closes the activity. The constructor registers this controller with
 * PayManager, which swaps views and routes close to cancel.
 */
package com.fentenix.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fentenix.mpay.ifmgr.IAccountCallback;
import com.fentenix.mpay.ifmgr.IPayResultCallback;
import com.fentenix.openid.IpayAccountApi;
import com.fentenix.openid.http.OpenIdManager;
import com.fentenix.pay.mobile.iapppaysecservice.callback.ResponseCallback;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.String_List;
import com.fentenix.pay.mobile.protocol.request.ChargeRequest;
import com.fentenix.pay.mobile.protocol.request.PricingRequest;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.protocol.response.ChargeResponse;
import com.fentenix.pay.mobile.protocol.response.PricingMessageResponse;
import com.fentenix.plat.MyApplication;
import com.fentenix.plat.PayResult;
import com.fentenix.ui.resource.ResourceHelper;
import com.fentenix.ui.widget.TitleBar;

/** 支付集合：静默登录、批价、显示支付界面并以账户余额支付 **/
public class PayController {
	private final Activity activity;
	private IPayResultCallback callback;
	private ProgressDialog progress;
	/**
	 * Set by the first finish, so later results, cancels or back presses cannot report twice or
	 * finish the activity again.
	 */
	private boolean finished = false;

	public PayController(Activity activity) {
		this.activity = activity;
		PayManager.getInstance().attach(activity, this);
	}

	/**
	 * Must be called before any path can reach finish, because finish uses the callback stored
	 * here.
	 */
	public void start(IPayResultCallback callback) {
		this.callback = callback;
		progress = new ProgressDialog(activity);
		// The user cannot dismiss the dialog; it closes in the pricing callback or in finish.
		progress.setCancelable(false);
		progress.setMessage("正在获取订单信息, 请稍候...");
		progress.show();
		IpayAccountApi.getInstance().Login4PayHub(activity, new IAccountCallback() {
			@Override
			public void onCallBack(int ret, String token) {
				// Only 0 counts as success; any other login code ends the payment as failed
				// without pricing.
				if (ret == 0) {
					price();
				} else {
					finish(PayResult.PAY_FAIL, "", "");
				}
			}
		});
	}

	private void price() {
		OpenIdManager.getInstance().pricing(activity, new PricingRequest(IpayAccountApi.getInstance().mUserID),
				new ResponseCallback() {
					@Override
					public void onResponse(BaseResponse response) {
						// The dialog is closed before the result is checked, so it goes away on
						// failure too.
						dismissProgress();
						if (response.getResultCode() != 0) {
							finish(PayResult.PAY_FAIL, "", "");
							return;
						}
						// The cast expects a successful pricing reply to be a
						// PricingMessageResponse.
						PricingMessageResponse pricing = (PricingMessageResponse) response;
						MyApplication app = MyApplication.getInstance();
						// showPayView and pay read these MyApplication fields, so they must be
						// stored before the view is shown.
						app.mPricingMessageResponse = pricing;
						app.mTransID = pricing.transId;
						app.mFinalPrice = pricing.finalPrice;
						showPayView();
					}
				});
	}

	/** 支付界面：商品、价格、余额、支付按钮，以及服务中心和关于 **/
	void showPayView() {
		View view = LayoutInflater.from(activity).inflate(ResourceHelper.getLayout(activity, "fentenix_pay_hub"), null);
		TitleBar titleBar = new TitleBar(activity, view.findViewById(ResourceHelper.getId(activity, "v_title_aipay")));
		titleBar.setTitle("收银台");
		titleBar.setOnBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		MyApplication app = MyApplication.getInstance();
		text(view, "tv_pay_wares", app.mPricingMessageResponse.waresName);
		// Prices are in hundredths: a final price of 1250 shows as 12.5 between the two
		// String_List texts.
		text(view, "tv_pay_price", String_List.apay_price_tv_1 + app.mFinalPrice / 100.0 + String_List.apay_price_tv_2);
		// The balance uses the same scaling, so 300 shows as 3.0.
		text(view, "tv_pay_balance", "账户余额: " + IpayAccountApi.getInstance().mBalance / 100.0
				+ String_List.apay_price_tv_2);
		view.findViewById(ResourceHelper.getId(activity, "btn_pay")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pay();
			}
		});
		view.findViewById(ResourceHelper.getId(activity, "tv_pay_service")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The service center and about views replace the content view through
				// PayManager.show.
				PayManager.getInstance().show(new ServiceCenterView(activity));
			}
		});
		view.findViewById(ResourceHelper.getId(activity, "tv_pay_about")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PayManager.getInstance().show(new AboutView(activity));
			}
		});
		PayManager.getInstance().show(view);
	}

	/**
	 * The id must name a TextView in the inflated layout; otherwise the cast or the setText call
	 * throws.
	 */
	private void text(View view, String id, String text) {
		((TextView) view.findViewById(ResourceHelper.getId(activity, id))).setText(text);
	}

	/**
	 * Charges the transaction id stored by pricing.
	 */
	private void pay() {
		OpenIdManager.getInstance().charge(activity, new ChargeRequest(MyApplication.getInstance().mTransID),
				new ResponseCallback() {
					@Override
					public void onResponse(BaseResponse response) {
						// A failed request reports PAY_FAIL with empty signature and info, so the
						// server's message does not reach the callback.
						if (response.getResultCode() != 0) {
							finish(PayResult.PAY_FAIL, "", "");
							return;
						}
						ChargeResponse charge = (ChargeResponse) response;
						// A non-success pay result is shown as a toast but still passed on with
						// its signature and text, so the caller gets the server's code.
						if (charge.payResult != PayResult.PAY_SUCCESS) {
							Toast.makeText(activity, charge.resultInfo, Toast.LENGTH_LONG).show();
						}
						finish(charge.payResult, charge.signValue, charge.resultInfo);
					}
				});
	}

	/** 返回或标题栏返回：取消支付 **/
	void cancel() {
		finish(PayResult.PAY_CANCEL, "", "");
	}

	/**
	 * The flag is set first so a re-entrant call from the callback returns early, the dialog
	 * closes before the activity finishes so no window is left attached, and the callback runs
	 * before activity.finish.
	 */
	private void finish(int resultCode, String signValue, String resultInfo) {
		if (finished) {
			return;
		}
		finished = true;
		dismissProgress();
		callback.onPayResult(resultCode, signValue, resultInfo);
		activity.finish();
	}

	private void dismissProgress() {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
	}

	/**
	 * Back always cancels and is consumed; other keys return false so the activity handles them.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			cancel();
			return true;
		}
		return false;
	}

	/**
	 * Kept so the host activity can forward its callbacks; this one and the empty hooks below do
	 * nothing.
	 */
	public void onActivityResult(int requestCode, Intent data) {
	}

	/**
	 * Closes the dialog when the activity is destroyed without finish, but reports no result.
	 */
	public void onDestroy() {
		dismissProgress();
	}

	/**
	 * Returning null supplies no managed dialog.
	 */
	public Dialog onCreateDialog() {
		return null;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onSaveInstanceState() {
	}

	public void onConfigurationChanged() {
	}

	public void onRestart() {
	}

	public void onStart() {
	}

	public void onStop() {
	}
}
