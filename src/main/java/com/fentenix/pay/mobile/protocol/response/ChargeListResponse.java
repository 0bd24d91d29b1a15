/*
 * Adds no fields; only the common fields from BaseResponse are parsed.
 */
package com.fentenix.pay.mobile.protocol.response;

public class ChargeListResponse extends BaseResponse {
}
