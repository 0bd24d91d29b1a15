/*
 * Command 7 request with only the common fields from BaseRequest.
 */
package com.fentenix.pay.mobile.protocol.request;

public class GetHelpInfoRequest extends BaseRequest {

	public GetHelpInfoRequest() {
		super(7);
	}
}
