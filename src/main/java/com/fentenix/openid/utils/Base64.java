package com.fentenix.openid.utils;

import java.nio.charset.StandardCharsets;

public class Base64 {

	public static String encode(String str) {
		// the UTF-8 bytes of the text, one char each
		char[] data = new String(str.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1).toCharArray();

		char[] base64 = new char[3 * ((data.length + 2) / 3)];
		System.arraycopy(data, 0, base64, 0, data.length);

		int group = (base64.length + 2) / 3;

		char[] global = new char[4];
		char[] result = new char[4 * group];
		for (int i = 0; i < group; ++i) {
			global[0] = (char) (base64[(i * 3)] >>> 2);

			global[1] = (char) (((base64[(i * 3)] & 0x3) << 4) | base64[(i * 3 + 1)] >>> 4);

			global[2] = (char) (((base64[(i * 3 + 1)] & 0xF) << 2) | base64[(i * 3 + 2)] >>> 6);

			global[3] = (char) (base64[(i * 3 + 2)] & 0x3F);
			for (int j = 0; j < global.length; ++j) {
				result[(j + 4 * i)] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/ "
						.charAt(global[j]);
			}
		}

		int fillPlaces = base64.length - data.length;
		for (int i = result.length - fillPlaces; i < result.length; ++i) {
			result[i] = '=';
		}

		return new String(result);
	}

	public static String decode(String data) {
		if (data.length() % 4 != 0) {
			throw new RuntimeException(
					"valid   Base64   codes   have   a   multiple   of   4   characters ");
		}

		int padding = 0;
		int group = data.length() / 4;
		if (data.endsWith("=="))
			padding = 2;
		else if (data.endsWith("=")) {
			padding = 1;
		}

		byte[] result = new byte[3 * group];
		byte[] global = new byte[4];
		for (int i = 0; i < group; ++i) {
			for (int j = 0; j < global.length; ++j) {
				global[j] = (byte) Math.max(0, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/ "
						.indexOf(data.charAt(i * 4 + j)));
			}

			result[(i * 3)] = (byte) (global[0] << 2 | global[1] >>> 4);
			result[(i * 3 + 1)] = (byte) ((global[1] & 0xF) << 4 | global[2] >>> 2);
			result[(i * 3 + 2)] = (byte) ((global[2] & 0x3) << 6 | global[3]);
		}

		return new String(result, 0, result.length - padding, StandardCharsets.UTF_8);
	}
}
