package com.calmeto.safekeyboard;

/**
 * 安全键盘的输入结果
 */
public interface SafeKeyboardListener {
	/** 加密后的密码和输入的位数 **/
	void onInput(String password, int size);
}
