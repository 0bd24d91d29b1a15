/*
 * Single-method interface through which a BaseResponse is delivered.
 */
package com.fentenix.pay.mobile.iapppaysecservice.callback;

import com.fentenix.pay.mobile.protocol.response.BaseResponse;

public interface ResponseCallback {
	void onResponse(BaseResponse response);
}
