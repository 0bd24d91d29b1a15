/*
 * Resend handler on the SMS verify page: posts an sms request for the current order and restarts
 * the countdown with the value the server returns.
 */
package com.fentenix.oneclickpay;

import android.view.View;
import android.widget.Toast;

import com.fentenix.fastpay.config.PayConfig;
import com.fentenix.fastpay.config.PayContext;
import com.fentenix.fastpay.task.request.RequestSender;

import org.json.JSONException;
import org.json.JSONObject;

/** 倒计时结束后重新获取验证码，并重新倒计时 **/
class TimeCounterClickListener implements View.OnClickListener {
	private final SmsVerifyActivity activity;

	TimeCounterClickListener(SmsVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RequestSender.post(activity, PayConfig.ONE_CLICK_PAY_URL, new RequestSender.Callback() {
			@Override
			public JSONObject request() throws JSONException {
				// The order id comes from PayContext.payInfo, which LLPayCallback stored when the
				// SMS challenge arrived.
				return new JSONObject().put("action", "sms").put("orderId", PayContext.payInfo.optString("orderId"));
			}

			@Override
			public void onResult(JSONObject reply) {
				// On failure only a toast is shown and the countdown is not restarted.
				if (!RequestSender.succeeded(reply)) {
					Toast.makeText(activity, RequestSender.failure(reply), Toast.LENGTH_SHORT).show();
					return;
				}
				// If the reply has no countdown field, optInt gives 0.
				activity.verifyInfo.countdown = reply.optInt("countdown");
				activity.startCountdown();
			}
		});
	}
}
