/*
 * Loads a native library when the class initializes and exposes its DES, RSA and signing routines
 * as static Java methods. Most public methods pass straight through to a single native call.
 * encrypt, decrypt and signRsa also turn a null or empty native result into null and log the
 * failure. getKeyRange and getClientRsaKeys parse '|'-separated strings returned by native code
 * into the two nested value classes. md5Digest2 runs entirely in Java.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class DesProxy {
	static {
		// Runs once, on first use of the class. If the library cannot be loaded, the class fails
		// to initialize and none of its methods can be called.
		System.loadLibrary("usedes");
	}

	private static native int getInitEncIndex();

	private static native String getLocalKeyRange();

	private static native String createClientRsa();

	private static native String EncTranceParam(String param,
			String key);

	private static native String DecTranceParam(String param,
			String key);

	private static native String EncLocParam(String params, int flag);

	private static native String DecLocParam(String params, int flag);

	private static native String SignMsg(String msg, String key);

	private static native String DeSignMsg(String msg,
			String key);

	private static native String SignBegMsg(String msg,
			String priKey, String pubKey);

	private static native String DecSignBegMsg(String msg,
			String priKey, String pubKey);

	private static native String SignInitMsg(String msg, int encIndex);

	private static native String DecInitMsg(String msg, int encIndex);

	private static native int InitKey();

	private static native String desEcb(String data, int length,
			String key);

	private static native String desDec(String data, int length,
			String key);

	private static native String rsaEnc(String data);

	private static native String rsaSign(String data);

	private static native String rsaDeSign(String data);

	public static String encrypt(String data, String key) {
		String result = null;
		try {
			// Inside the try, a null data or any exception from the native call is logged and
			// leaves result null.
			result = desEcb(data, data.length(), key);
		} catch (Exception e) {
			DesLogger.log("DesProxy", "doDes()", "encrypt failed!"
					+ e.toString());
		}
		// Treats a missing result and an empty result the same way, so callers only need to test
		// for null.
		if ((result == null) || ("".equals(result))) {
			result = null;
		}

		return result;
	}

	public static String decrypt(String data, String key) {
		// There is no try here, unlike in encrypt. A null data, or an exception thrown by the
		// native call, goes straight to the caller.
		String result = desDec(data, data.length(), key);

		if ((result == null) || ("".equals(result))) {
			result = null;
			DesLogger.log("DesProxy", "doDec()", "decrypt failed!, in = "
					+ data);
		} else {
			// trim strips leading and trailing characters up to and including the space character
			// from the decrypted text.
			result = result.trim();
		}
		return result;
	}

	public static String signRsa(String data, String priKey, String pubKey) {
		// Calls the same native routine as signBeginMsg, but adds the null normalization and the
		// failure log.
		String result = SignBegMsg(data, priKey, pubKey);

		if ((result == null) || ("".equals(result))) {
			result = null;
			DesLogger.log("DesProxy", "doRsaSign()", "rsa sign failed!");
		}
		return result;
	}

	public static final String md5Digest2(String string) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			byte[] strTemp = string.getBytes("UTF-8");
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// byte0 is sign-extended to int before the shift, and & 0xf keeps only the high
				// nibble. For 0xA5 (-91) this gives 0xA, then 5 from the next line. The 16 digest
				// bytes therefore become 32 lowercase hex characters.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		} catch (UnsupportedEncodingException e) {
			DesLogger.log("DesProxy", "md5Digest()", "MD5 digest Error!");
			return null;
		} catch (Exception e) {
			DesLogger.log("DesProxy", "md5Digest()", "MD5 digest Error!");
		}
		return null;
	}

	public static KeyRange getKeyRange() {
		String localKeyRanges = getLocalKeyRange();

		int first = -1;
		int second = -1;
		if ((localKeyRanges == null) || (("".equals(localKeyRanges))))
			return null;
		// The native string must hold exactly two '|'-separated parts; "3|7" gives start 3 and end
		// 7. Any other number of parts returns null.
		String[] parts = localKeyRanges.split("\\|");

		if ((parts == null) || (parts.length != 2))
			return null;
		try {
			first = Integer.parseInt(parts[0]);
			second = Integer.parseInt(parts[1]);
		} catch (NumberFormatException ignored) {
		}
		return new KeyRange(first, second);
	}

	public static int readInitEncIndex() {
		return getInitEncIndex();
	}

	public static ClientRsaKeys getClientRsaKeys() {
		String clientRsa = createClientRsa();

		String[] parts = null;
		if ((clientRsa == null) || (("".equals(clientRsa))))
			return null;
		parts = clientRsa.split("\\|");

		// Exactly three parts are required. split drops trailing empty strings, so "a|b|" has only
		// two parts and returns null.
		if ((parts == null) || (parts.length != 3))
			return null;
		return new ClientRsaKeys(parts[0], parts[1], parts[2]);
	}

	public static String encryptLocal(String params, int flag) {
		return EncLocParam(params, flag);
	}

	public static String decryptLocal(String params, int flag) {
		return DecLocParam(params, flag);
	}

	public static int initKeys() {
		return InitKey();
	}

	public static String signBeginMsg(String msg2sign, String pri, String pub) {
		return SignBegMsg(msg2sign, pri, pub);
	}

	public static String decSignBeginMsg(String signedMsg, String pri, String pub) {
		return DecSignBegMsg(signedMsg, pri, pub);
	}

	public static String signInitMsg(String msg2sign, int encIndex) {
		return SignInitMsg(msg2sign, encIndex);
	}

	public static String decInitMsg(String signedMsg, int encIndex) {
		return DecInitMsg(signedMsg, encIndex);
	}

	/**
	 * Immutable holder for the three parts of the native client RSA string, kept in their original
	 * order.
	 */
	public static final class ClientRsaKeys {
		private final String first;
		private final String second;
		private final String third;

		public final String getFirst() {
			return this.first;
		}

		public final String getSecond() {
			return this.second;
		}

		public final String getThird() {
			return this.third;
		}

		public ClientRsaKeys(String first, String second, String third) {
			this.first = first;
			this.second = second;
			this.third = third;
		}
	}

	/**
	 * Immutable pair built by getKeyRange, where -1 marks a part that did not parse.
	 */
	public static final class KeyRange {
		private final int start;
		private final int end;

		public KeyRange(int start, int end) {
			this.start = start;
			this.end = end;
		}

		public final int getStart() {
			return this.start;
		}

		public final int getEnd() {
			return this.end;
		}
	}
}
