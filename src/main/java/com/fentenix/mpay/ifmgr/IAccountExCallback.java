/*
 * Like IAccountCallback, except that the callback also reports the user's numeric id.
 */
package com.fentenix.mpay.ifmgr;

public interface IAccountExCallback {

	static final int RETCODE_SUCCESS = 0;
	static final int RETCODE_FAIL = 1;
	static final int RETCODE_CANCEL = 2;
	
	public void onCallBack(int ret, String token, long userId);

}
