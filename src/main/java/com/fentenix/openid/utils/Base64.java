/*
 * Converts text to and from Base64 by hand. encode takes the UTF-8 bytes three at a time, turns
 * each group into four 6-bit indexes into the alphabet string, and replaces the characters that
 * come only from zero fill with '='. decode runs the same steps in reverse and reads the bytes
 * back as UTF-8.
 */
package com.fentenix.openid.utils;

import java.nio.charset.StandardCharsets;

public class Base64 {

	public static String encode(String str) {
		// the UTF-8 bytes of the text, one char each
		char[] data = new String(str.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1).toCharArray();

		// Rounds the length up to a multiple of three. The extra slots stay zero, so a short last
		// group produces zero sextets, which the loop after this one overwrites with '='.
		char[] padded = new char[3 * ((data.length + 2) / 3)];
		System.arraycopy(data, 0, padded, 0, data.length);

		int group = (padded.length + 2) / 3;

		char[] sextets = new char[4];
		char[] result = new char[4 * group];
		for (int i = 0; i < group; ++i) {
			sextets[0] = (char) (padded[(i * 3)] >>> 2);

			sextets[1] = (char) (((padded[(i * 3)] & 0x3) << 4) | padded[(i * 3 + 1)] >>> 4);

			sextets[2] = (char) (((padded[(i * 3 + 1)] & 0xF) << 2) | padded[(i * 3 + 2)] >>> 6);

			sextets[3] = (char) (padded[(i * 3 + 2)] & 0x3F);
			for (int j = 0; j < sextets.length; ++j) {
				result[(j + 4 * i)] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/ "
						.charAt(sextets[j]);
			}
		}

		// Example: "a" is the single byte 0x61, padded to three bytes. That gives sextets 24 and
		// 16 ("YQ"), then two '=', so the result is "YQ==". An empty string encodes to an empty
		// string.
		int fillPlaces = padded.length - data.length;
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
		byte[] sextets = new byte[4];
		for (int i = 0; i < group; ++i) {
			for (int j = 0; j < sextets.length; ++j) {
				// indexOf returns -1 for a character not in the alphabet, including '='. Math.max
				// clamps that to sextet 0.
				sextets[j] = (byte) Math.max(0, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/ "
						.indexOf(data.charAt(i * 4 + j)));
			}

			result[(i * 3)] = (byte) (sextets[0] << 2 | sextets[1] >>> 4);
			result[(i * 3 + 1)] = (byte) ((sextets[1] & 0xF) << 4 | sextets[2] >>> 2);
			result[(i * 3 + 2)] = (byte) ((sextets[2] & 0x3) << 6 | sextets[3]);
		}

		// Cuts off the bytes that came from '=' padding. "YQ==" yields 0x61 plus two zero bytes,
		// and only the first byte is kept.
		return new String(result, 0, result.length - padding, StandardCharsets.UTF_8);
	}
}
