package com.calmeto.safekeyboard;

/**
 * 安全键盘的输入结果
 */
public interface d {
	/** 加密后的密码和输入的位数 **/
	void a(String password, int size);
}
