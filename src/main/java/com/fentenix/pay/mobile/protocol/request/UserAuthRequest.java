/*
 * Command 5 request writing LoginType, UserName and Password as set; the login type is 0 if never
 * set, and a null name or password is omitted.
 */
package com.fentenix.pay.mobile.protocol.request;

import org.json.JSONException;
import org.json.JSONObject;

/** 用户登录：1 仅用户名，3 用户名密码，4 dc **/
public class UserAuthRequest extends BaseRequest {
	private int loginType;
	private String userName;
	private String password;

	public UserAuthRequest() {
		super(5);
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	protected void fill(JSONObject body) throws JSONException {
		body.put("LoginType", loginType).put("UserName", userName).put("Password", password);
	}
}
