package com.fentenix.openid;

import android.app.Activity;

import com.fentenix.mpay.ifmgr.IAccountCallback;
import com.fentenix.mpay.ifmgr.IAccountExCallback;

/**
 * 提供给用户多个选择的登录方式
 */
public interface IOpenIDIF {
	
	/**
	 * 登录入口
	 * @param activity  当前
	 * @param accountPswCallback 登录返回函数
	 * @param registable 是否有注册功能
	 */
	void loginUI(Activity activity, IAccountExCallback accountPswCallback, boolean registable);
	
	/**
	 * PayHub登录
	 */
	void Login4PayHub(Activity activity, IAccountCallback accountCallback);
	
	/**
	 * PayHub注册界面
	 */
	void RegisterUI4PayHub(Activity activity, boolean loginFlag, IAccountCallback accountCallback);
}
