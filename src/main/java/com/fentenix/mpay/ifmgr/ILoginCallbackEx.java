/*
 * Login callback that reports a result code, a token and a user name, without a user id.
 */
package com.fentenix.mpay.ifmgr;

public interface ILoginCallbackEx {
	
	static final int RETCODE_SUCCESS = 0;
	static final int RETCODE_FAIL = 1;
	static final int RETCODE_CANCEL = 2;
	
	public void onCallBack(int ret, String token,String uname);

}
