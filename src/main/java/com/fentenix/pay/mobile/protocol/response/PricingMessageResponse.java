package com.fentenix.pay.mobile.protocol.response;

public class PricingMessageResponse extends BaseResponse {
}
