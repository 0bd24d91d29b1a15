/*
 * Plain holder for UserRegisterRequest, whose fill writes both fields only when an instance is
 * set.
 */
package com.fentenix.pay.mobile.protocol.entity;

/** 注册信息：用户名和加密后的密码 **/
public class RegisterInfo {
	public String userName;
	public String password;
}
