/*
 * Base of every request: a subclass passes its command id, callers set message id, token and
 * header, and buildBody writes the common fields before calling fill for the command's own fields.
 * prepare supplies an empty PayHeader when none was set, so a body built after prepare always
 * carries a Header.
 */
package com.fentenix.pay.mobile.protocol.request;

import com.fentenix.pay.mobile.protocol.entity.PayHeader;

import org.json.JSONException;
import org.json.JSONObject;

/** 请求报文：JSON，命令字、消息号、令牌、报文头和各命令的字段 **/
public class BaseRequest {
	public int commandId;
	public int messageId;
	public String tokenId = "";
	private PayHeader header;

	protected BaseRequest(int commandId) {
		this.commandId = commandId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public void setHeader(PayHeader header) {
		this.header = header;
	}

	/** 发送前的准备：默认报文头 **/
	public void prepare() {
		if (header == null) {
			header = new PayHeader();
		}
	}

	public String buildBody() throws JSONException {
		JSONObject body = new JSONObject();
		body.put("CommandID", commandId);
		body.put("MsgID", messageId);
		// A null token is written as an empty string, so TokenID is always present.
		body.put("TokenID", tokenId == null ? "" : tokenId);
		if (header != null) {
			body.put("Header", header.toJson());
		}
		// fill runs after the common keys, so a subclass putting one of the same keys overwrites
		// it.
		fill(body);
		return body.toString();
	}

	/** 各命令写入自己的字段 **/
	protected void fill(JSONObject body) throws JSONException {
	}
}
