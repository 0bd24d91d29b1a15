/*
 * Sends a confirm request for the stored order through RequestSender to the one-click URL. The SMS
 * code is read from the callback while the body is built, and the reply comes back to the callback
 * on the main thread; the reply is null when the server can't be reached.
 */
package com.fentenix.fastpay.task.pay.sms;

import android.content.Context;

import com.fentenix.fastpay.config.PayConfig;
import com.fentenix.fastpay.task.request.RequestSender;

import org.json.JSONException;
import org.json.JSONObject;

/** 以短信验证码确认支付：服务器核对验证码并扣款 **/
public class SmsPayTask {

	public interface Callback {
		String smsCode();

		void onResult(JSONObject reply);
	}

	private final Context context;
	private final JSONObject payInfo;

	public SmsPayTask(Context context, JSONObject payInfo) {
		this.context = context;
		this.payInfo = payInfo;
	}

	public void start(final Callback callback) {
		RequestSender.post(context, PayConfig.ONE_CLICK_PAY_URL, new RequestSender.Callback() {
			@Override
			public JSONObject request() throws JSONException {
				// request runs on RequestSender's worker thread, so smsCode is also called off the
				// main thread.
				return new JSONObject().put("action", "confirm").put("orderId", payInfo.optString("orderId"))
						.put("code", callback.smsCode());
			}

			@Override
			public void onResult(JSONObject reply) {
				callback.onResult(reply);
			}
		});
	}
}
