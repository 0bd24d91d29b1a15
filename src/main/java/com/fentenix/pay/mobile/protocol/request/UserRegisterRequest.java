/*
 * Command 6 request that always sends RegisterType, which is 0 unless set, and adds UserName and
 * Password from RegisterInfo only when one is given.
 */
package com.fentenix.pay.mobile.protocol.request;

import com.fentenix.pay.mobile.protocol.entity.RegisterInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** 用户注册：0 按终端，1 用户名密码 **/
public class UserRegisterRequest extends BaseRequest {
	private int registerType;
	private RegisterInfo registerInfo;

	public UserRegisterRequest() {
		super(6);
	}

	public void setRegisterType(int registerType) {
		this.registerType = registerType;
	}

	public void setRegisterInfo(RegisterInfo registerInfo) {
		this.registerInfo = registerInfo;
	}

	@Override
	protected void fill(JSONObject body) throws JSONException {
		body.put("RegisterType", registerType);
		// With no RegisterInfo the body carries no credentials, whatever the register type.
		if (registerInfo != null) {
			body.put("UserName", registerInfo.userName).put("Password", registerInfo.password);
		}
	}
}
