package com.fentenix.mpay.tools;

import java.io.UnsupportedEncodingException;

/** Base64 of the app key that PayRequest unpacks into its private and modulus parts **/
class Base64 {

	static String decode(String data) throws UnsupportedEncodingException {
		return new String(android.util.Base64.decode(data, android.util.Base64.DEFAULT), "UTF-8");
	}
}
