/*
 * Builds 24-character keys from the 62 ASCII letters and digits using one shared SecureRandom.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import java.security.SecureRandom;

/** 会话随机密钥 **/
public class RandomKeyGenerator {
	private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	private static final SecureRandom RANDOM = new SecureRandom();

	public static String generate() {
		StringBuilder sb = new StringBuilder(24);
		for (int i = 0; i < 24; i++) {
			// nextInt(62) picks each character uniformly, about 5.95 bits each, so a key carries
			// roughly 143 bits.
			sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
		}
		return sb.toString();
	}
}
