/*
 * Adds no fields. Its own serialVersionUID of 1 keeps its serialized form fixed.
 */
package com.fentenix.fastpay.protocol.response;

import com.fentenix.fastpay.model.bean.OrderMessageResponse;

/** 订单应答，与 OrderMessageResponse 相同 **/
public class GetOrderMessageResponse extends OrderMessageResponse {
	private static final long serialVersionUID = 1L;
}
