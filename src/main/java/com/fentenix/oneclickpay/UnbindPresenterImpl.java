/*
 * getSmsCode asks the server to text the phone, and pay sends the filled fields as a bind request,
 * then starts the SDK payment with the signed order from the reply. When the required fields
 * include SmsCheckCode, pay only proceeds after getSmsCode has been called at least once.
 */
package com.fentenix.oneclickpay;

import android.os.Handler;

import com.fentenix.fastpay.config.PayConfig;
import com.fentenix.fastpay.protocol.request.PayParam;
import com.fentenix.fastpay.task.request.RequestSender;
import com.fentenix.fastpay.util.LLPayHelper;
import com.zenbevio.pay.sdk.OneKeyPayment;
import com.zenbevio.pay.sdk.model.PayOrder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 把卡信息交给一键支付服务器，再以服务器给出的订单发起一键支付（OneKeyPayment），结果交给登记的 LLPayHelper。
 * handler 消息：0 显示对话框 arg1，1 提示，2 关闭对话框并提示。
 */
public class UnbindPresenterImpl extends UnbindPresenter {
	/**
	 * Set as soon as any code request is made and never reset, so a single request satisfies the
	 * check in pay, even if that request failed.
	 */
	private boolean smsCodeRequested;

	public UnbindPresenterImpl(LLUnbindCardActivity activity, Handler handler) {
		super(activity, handler);
	}

	@Override
	void getSmsCode(final String phone) {
		smsCodeRequested = true;
		RequestSender.post(activity, PayConfig.ONE_CLICK_PAY_URL, new RequestSender.Callback() {
			@Override
			public JSONObject request() throws JSONException {
				return new JSONObject().put("action", "sms").put("orderId", orderResponse.orderId).put("phone", phone);
			}

			@Override
			public void onResult(JSONObject reply) {
				// LLUnbindHandler shows either text as a toast under what 1.
				String text = RequestSender.succeeded(reply) ? "验证码已发送" : RequestSender.failure(reply);
				handler.sendMessage(handler.obtainMessage(1, text));
			}
		});
	}

	@Override
	boolean pay(final ArrayList paramList) {
		// init must have set requiredFields first; returning false sends nothing and shows no
		// dialog.
		if (Arrays.asList(requiredFields).contains("SmsCheckCode") && !smsCodeRequested) {
			return false;
		}
		// what 0 with arg1 3 makes the activity show dialog 3, which LLPayCallback or a what 2
		// failure later removes.
		handler.sendMessage(handler.obtainMessage(0, 3, 0));
		RequestSender.post(activity, PayConfig.ONE_CLICK_PAY_URL, new RequestSender.Callback() {
			@Override
			public JSONObject request() throws JSONException {
				JSONObject params = new JSONObject();
				// Each item must be a PayParam; if a key repeats, the last value wins, because
				// JSONObject.put replaces the earlier one.
				for (Object item : paramList) {
					params.put(((PayParam) item).key, ((PayParam) item).value);
				}
				return new JSONObject().put("action", "bind").put("orderId", orderResponse.orderId).put("cardNo", cardNo)
						.put("params", params);
			}

			@Override
			public void onResult(JSONObject reply) {
				if (!RequestSender.succeeded(reply)) {
					handler.sendMessage(handler.obtainMessage(2, RequestSender.failure(reply)));
					return;
				}
				// The six order fields are copied as strings, and optString turns any missing one
				// into empty text.
				JSONObject fields = reply.optJSONObject("payOrder");
				PayOrder order = new PayOrder();
				order.setOid_partner(fields.optString("oid_partner"));
				order.setNo_order(fields.optString("no_order"));
				order.setMoney_order(fields.optString("money_order"));
				order.setName_goods(fields.optString("name_goods"));
				order.setSign_type(fields.optString("sign_type"));
				order.setSign(fields.optString("sign"));
				OneKeyPayment payment = new OneKeyPayment(activity, order);
				// The SDK result goes to whichever callback LLPayHelper has registered, not to
				// this presenter.
				payment.setCallBack(LLPayHelper.registered());
				payment.init();
			}
		});
		// true means the request was started, not that the payment succeeded.
		return true;
	}
}
