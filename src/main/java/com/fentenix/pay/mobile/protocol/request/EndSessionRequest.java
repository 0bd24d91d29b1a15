/*
 * Command 2 request with only the common fields from BaseRequest.
 */
package com.fentenix.pay.mobile.protocol.request;

public class EndSessionRequest extends BaseRequest {

	public EndSessionRequest() {
		super(2);
	}
}
