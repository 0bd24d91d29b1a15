/*
 * Parses a JSON reply: parse reads the common fields and then calls parseBody so each subclass
 * reads its own. The return code is kept twice, in statusCode and errorCode, and the message
 * twice, in retMessage and errorMessage; getRetCode and getResultCode both return statusCode.
 */
package com.fentenix.pay.mobile.protocol.response;

import org.json.JSONException;
import org.json.JSONObject;

/** 应答报文：JSON，命令字为请求命令字或 0x8000，32768 为服务器的 nack **/
public class BaseResponse {
	private int commandId;
	/** 返回码 **/
	public int statusCode;
	public int errorCode;
	public String retMessage;
	public String errorMessage;
	private String userId;

	public void parse(String json) throws JSONException {
		// Malformed JSON throws JSONException here, before any field is changed.
		JSONObject body = new JSONObject(json);
		// A missing CommandID reads as 0.
		commandId = body.optInt("CommandID");
		// A missing RetCode becomes -1, so callers that test for 0, such as PayController, treat
		// such a reply as a failure.
		setRetCode(body.optInt("RetCode", -1));
		retMessage = body.optString("ErrMsg", "");
		errorMessage = retMessage;
		userId = body.optString("UserID", "");
		parseBody(body);
	}

	/** 各命令读取自己的字段 **/
	protected void parseBody(JSONObject body) throws JSONException {
	}

	public int getCommandId() {
		return commandId;
	}

	public int getRetCode() {
		return statusCode;
	}

	/**
	 * Keeps both code fields equal; setResultCode goes through here as well.
	 */
	public void setRetCode(int retCode) {
		statusCode = retCode;
		errorCode = retCode;
	}

	public int getResultCode() {
		return statusCode;
	}

	public void setResultCode(int resultCode) {
		setRetCode(resultCode);
	}

	public String getUserId() {
		return userId;
	}

	public String getErrorInfo() {
		return errorMessage != null ? errorMessage : retMessage;
	}
}
