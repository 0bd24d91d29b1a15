/*
 * Command 769 request sending the device id, a key index, a key range, an RSA key pair and the
 * client version, all fixed at construction.
 */
package com.fentenix.pay.mobile.protocol.request;

import org.json.JSONException;
import org.json.JSONObject;

/** 初始化：申请 SDK 密钥和服务器密钥 **/
public class InitRequest extends BaseRequest {
	private final String deviceId;
	/** 报文签名所用的密钥序号 **/
	public final int signKey;
	private final int keyBegin;
	private final int keyEnd;
	private final String publicKey;
	private final String privateKey;
	private final String clientVersion;

	public InitRequest(String deviceId, int signKey, int keyBegin, int keyEnd, String publicKey,
			String privateKey, String clientVersion) {
		super(769);
		this.deviceId = deviceId;
		this.signKey = signKey;
		this.keyBegin = keyBegin;
		this.keyEnd = keyEnd;
		this.publicKey = publicKey;
		this.privateKey = privateKey;
		this.clientVersion = clientVersion;
	}

	@Override
	protected void fill(JSONObject body) throws JSONException {
		// The key index goes out as EncIndex; KeyBegin and KeyEnd are sent as given, with no check
		// that begin is below end, and null strings are omitted.
		body.put("DeviceID", deviceId).put("EncIndex", signKey).put("KeyBegin", keyBegin)
				.put("KeyEnd", keyEnd).put("PublicKey", publicKey).put("PrivateKey", privateKey)
				.put("ClientVersion", clientVersion);
	}
}
