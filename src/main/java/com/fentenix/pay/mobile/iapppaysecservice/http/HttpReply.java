/*
 * Holds a server reply body and its signature, and checks the signature by hashing key, body and
 * key joined together and comparing the result with the stored sign.
 */
package com.fentenix.pay.mobile.iapppaysecservice.http;

import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;

/** 服务器应答：报文和报文签名 **/
public class HttpReply {
	private final String body;
	private final String sign;
	private int commandId;

	public HttpReply(String body, String sign) {
		this.body = body;
		this.sign = sign;
	}

	public String getBody() {
		return body;
	}

	public void setCommandId(int commandId) {
		this.commandId = commandId;
	}

	/** 签名规则与请求相同：md5(key + body + key) **/
	public boolean verifySign(String key) {
		// A null sign fails at once; the comparison is exact and case-sensitive, so the digest
		// text must match the stored sign character for character.
		return sign != null && sign.equals(DesProxy.md5Digest2(key + body + key));
	}
}
