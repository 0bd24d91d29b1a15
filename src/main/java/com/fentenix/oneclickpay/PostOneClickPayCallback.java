/*
 * Request callback that sends action end with PayUtil.morderID; on any reply it finishes the
 * activity and reports a cancel through PayUtil.mPayCallBack.
 */
package com.fentenix.oneclickpay;

import com.fentenix.fastpay.task.request.RequestSender;

import org.json.JSONException;
import org.json.JSONObject;

/** 结束本次支付：服务器取消未付的订单，页面关闭，回调 paycancel **/
class PostOneClickPayCallback implements RequestSender.Callback {
	private final BaseEndSessionActivity activity;

	PostOneClickPayCallback(BaseEndSessionActivity activity) {
		this.activity = activity;
	}

	@Override
	public JSONObject request() throws JSONException {
		return new JSONObject().put("action", "end").put("payorder", PayUtil.morderID);
	}

	@Override
	public void onResult(JSONObject reply) {
		// The reply is not inspected, so a cancel is reported whatever the server answered.
		activity.finish();
		PayUtil.mPayCallBack.paycancel();
	}
}
