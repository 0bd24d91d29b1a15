/*
 * Routes a response: null or a negative result code goes to onError, and everything else, zero
 * included, goes to onResult. Both do nothing unless a subclass overrides them.
 */
package com.fentenix.pay.mobile.iapppaysecservice.callback;

import com.fentenix.pay.mobile.protocol.response.BaseResponse;

/** 帮助信息回调：网络失败走 onError，其余走 onResult **/
public class HelpInfoCallback implements ResponseCallback {

	@Override
	public void onResponse(BaseResponse response) {
		if (response == null || response.getResultCode() < 0) {
			onError();
		} else {
			onResult(response);
		}
	}

	public void onResult(BaseResponse response) {
	}

	public void onError() {
	}
}
