/*
 * Connects Java callers to a native library for signing, sign decoding and local parameter
 * encryption. It also computes lowercase hex MD5 digests of strings and files in plain Java. The
 * static block loads the library when the class is first initialised, so the native wrappers can
 * work only after that load succeeds. The public wrappers pass their arguments straight through to
 * the native methods.
 */
package com.fentenix.mpay.secmgr;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DesProxy {
	static {
		// If the library cannot be loaded, class initialisation fails, and every later use of
		// DesProxy fails too, including the plain-Java MD5 helpers.
		System.loadLibrary("litedes");
	}

	private static native String EncLocParam(String data, int type);

	private static native String DecLocParam(String data, int type);

	private static native String EncSignPay(String data, String appPriKey,
			String appModKey);

	private static native String DecSignPay(String data, String appPriKey,
			String appModKey);

	/** Signs data natively with the given key parts **/
	public static String encSignPay(String data, String appPriKey,
			String appModKey) {
		return EncSignPay(data, appPriKey, appModKey);
	}

	/** Decodes signed data natively with the given key parts **/
	public static String decSignPay(String data, String appPriKey,
			String appModKey) {
		return DecSignPay(data, appPriKey, appModKey);
	}

	/** Encrypts a local parameter natively; type selects the mode **/
	public static String encLocParam(String data, int type) {
		return EncLocParam(data, type);
	}

	/** Decrypts a local parameter natively; type selects the mode **/
	public static String decLocParam(String data, int type) {
		return DecLocParam(data, type);
	}

	/** MD5 加密处理 **/
	public static final String md5Digest(String md5String) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		byte[] originalBytes = null;
		try {
			// Returns null rather than throwing if UTF-8 is unavailable; a null input throws
			// NullPointerException here.
			originalBytes = md5String.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			return null;
		}
		try {
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(originalBytes);
			byte[] md = mdTemp.digest();
			int j = md.length;
			// MD5 yields 16 bytes, so the result is always 32 lowercase hex characters.
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// byte0 is sign-extended to int, then >>> 4 and & 0xf isolate the high nibble. For
				// example, byte 0xAB (-85) becomes 0xFFFFFFAB, shifts to 0x0FFFFFFA and masks to
				// 0xA, giving 'a' and then 'b'.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		} catch (Exception e) {

		}
		// Reached only when MD5 is unavailable or digesting throws, so callers get null here
		// rather than an exception.
		return null;

	}

	/**
	 * Hashes the whole file through a read-only memory map and returns 32 lowercase hex
	 * characters. It returns an empty string, not null as md5Digest does, when the file cannot be
	 * opened or mapped or MD5 is unavailable.
	 */
	public static String getFileMD5String(File f) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		MappedByteBuffer byteBuffer = null;
		try (FileInputStream in = new FileInputStream(f)) {
			FileChannel ch = in.getChannel();
			// The mapping stays valid after try-with-resources closes the stream and channel, so
			// it can still be digested below; it spans f.length() bytes as measured at this
			// moment.
			byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, f.length());
		} catch (IOException e1) {
			return "";
		}

		MessageDigest mdTemp;
		try {
			mdTemp = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			return "";
		}
		mdTemp.update(byteBuffer);
		byte[] md = mdTemp.digest();
		StringBuffer sb = new StringBuffer(2 * md.length);
		for (byte b : md) {
			// Masking with 0xf0 before the shift discards the sign-extended bits, so even a
			// negative byte yields an index from 0 to 15.
			int high = (b & 0xf0) >> 4;
			int low = b & 0xf;
			sb.append(hexDigits[high]);
			sb.append(hexDigits[low]);
		}
		return new String(sb);
	}
}
