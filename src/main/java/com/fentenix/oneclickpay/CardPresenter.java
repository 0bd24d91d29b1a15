/*
 * order must be set before queryCard, because request reads order.orderId on RequestSender's
 * worker thread. The reply arrives on the main thread. A failure sends what 2 with the failure
 * text; success builds a GetItemsMessageResponse and sends what 1.
 */
package com.fentenix.oneclickpay;

import android.os.Handler;

import com.fentenix.fastpay.config.PayConfig;
import com.fentenix.fastpay.model.bean.OrderMessageResponse;
import com.fentenix.fastpay.protocol.response.GetItemsMessageResponse;
import com.fentenix.fastpay.task.request.RequestSender;
import com.fentenix.fastpay.ui.BankCardInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 向服务器查询卡号所属的银行和卡类型；卡信息（what 1）或失败原因（what 2）交给 handler **/
public class CardPresenter {
	private final InputCardActivity activity;
	private final Handler handler;
	/**
	 * Package-private and filled in by the caller before queryCard.
	 */
	OrderMessageResponse order;

	public CardPresenter(InputCardActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	final void queryCard(final String cardNo) {
		RequestSender.post(activity, PayConfig.ONE_CLICK_PAY_URL, new RequestSender.Callback() {
			@Override
			public JSONObject request() throws JSONException {
				return new JSONObject().put("action", "card").put("orderId", order.orderId).put("cardNo", cardNo);
			}

			@Override
			public void onResult(JSONObject reply) {
				if (!RequestSender.succeeded(reply)) {
					handler.sendMessage(handler.obtainMessage(2, RequestSender.failure(reply)));
					return;
				}
				GetItemsMessageResponse items = new GetItemsMessageResponse();
				items.cardInfo = new BankCardInfo();
				items.cardInfo.bankName = reply.optString("bankName");
				items.cardInfo.cardType = reply.optString("cardType");
				items.cardInfo.cardNumber = cardNo;
				JSONArray fields = reply.optJSONArray("requiredFields");
				items.requiredFields = new String[fields.length()];
				for (int i = 0; i < fields.length(); i++) {
					// optString turns non-string entries into their string form.
					items.requiredFields[i] = fields.optString(i);
				}
				// optInt gives 0 when payChannelType is absent.
				items.payChannelType = reply.optInt("payChannelType");
				// obj is a two-element array: the queried card number first, then the items.
				handler.sendMessage(handler.obtainMessage(1, new Object[] { cardNo, items }));
			}
		});
	}
}
