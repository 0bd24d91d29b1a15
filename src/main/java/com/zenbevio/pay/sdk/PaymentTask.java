/*
 * Runs the payment requests off the main thread: zpay first, then either confirm or sms, all to
 * the same URL. It returns the first failed reply, the confirm reply, or the zpay reply extended
 * with sms and countdown. onPostExecute passes the result to the payment's handler on the main
 * thread. lastSendSmsTime is static on AbstractPayment, so the 60-second gap holds across every
 * payment in the process.
 */
package com.zenbevio.pay.sdk;

import android.content.Context;
import android.os.AsyncTask;

import com.fentenix.fastpay.config.PayConfig;
import com.fentenix.fastpay.task.request.RequestSender;
import com.zenbevio.pay.sdk.model.PayOrder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把订单交给支付服务器。应答的状态要短信（needSendSms）时请服务器发送验证码，但距上次发送不足 60 秒时不再发送；
 * 不要短信时直接确认扣款。结果交给支付的 PaymentHandler。
 */
class PaymentTask extends AsyncTask<Void, Void, JSONObject> {
	/**
	 * Minimum gap between two SMS sends, in milliseconds.
	 */
	private static final long SMS_INTERVAL = 60000;
	private final AbstractPayment payment;
	private final PayOrder order;

	PaymentTask(AbstractPayment payment, Context context, PayOrder order) {
		this.payment = payment;
		this.order = order;
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		try {
			JSONObject reply = RequestSender.send(PayConfig.ONE_CLICK_PAY_URL, new JSONObject().put("action", "zpay")
					.put("oid_partner", order.getOid_partner()).put("no_order", order.getNo_order())
					.put("money_order", order.getMoney_order()).put("sign", order.getSign()));
			if (!RequestSender.succeeded(reply)) {
				return reply;
			}
			// Both follow-up requests identify the order only by its number; put changes byOrder
			// in place, so each path adds its single action.
			JSONObject byOrder = new JSONObject().put("orderId", order.getNo_order());
			if (!payment.needSendSms(reply.optString("status"))) {
				return RequestSender.send(PayConfig.ONE_CLICK_PAY_URL, byOrder.put("action", "confirm"));
			}
			long now = System.currentTimeMillis();
			// Seconds still to wait, truncated toward zero. If the last send was 45500 ms ago,
			// (60000 - 45500) / 1000 = 14. With lastSendSmsTime at 0 the elapsed time is huge and
			// wait is negative, so a code is sent.
			long wait = (SMS_INTERVAL - (now - AbstractPayment.lastSendSmsTime)) / 1000;
			if (wait <= 0) {
				JSONObject sms = RequestSender.send(PayConfig.ONE_CLICK_PAY_URL, byOrder.put("action", "sms"));
				if (!RequestSender.succeeded(sms)) {
					return sms;
				}
				// The time is stamped only after a successful send, so a failed send does not
				// start the gap.
				AbstractPayment.lastSendSmsTime = now;
				// After a fresh send the countdown comes from the server; optInt gives 0 if the
				// reply has none.
				wait = sms.optInt("countdown");
			}
			// Inside the gap no code is sent, yet the reply still asks for SMS and carries the
			// remaining seconds.
			return reply.put("sms", true).put("countdown", wait);
		} catch (JSONException e) {
			// A JSON build failure yields null, and the handler then receives that null.
			return null;
		}
	}

	@Override
	protected void onPostExecute(JSONObject reply) {
		payment.getPaymentHandler().handle(reply);
	}
}
