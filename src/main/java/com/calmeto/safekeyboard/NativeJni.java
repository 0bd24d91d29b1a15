/*
 * Loads a native library from the app's files directory and declares two native methods that need
 * it loaded before they are called.
 */
package com.calmeto.safekeyboard;

import android.content.Context;
import java.io.File;

/**
 * 安全键盘JNI
 * 
 */
public class NativeJni {
	private static boolean loaded = false;

	public static void loadLibrary(Context context) {
		if (!loaded) {
			System.load(new File(context.getFilesDir(), "safekeyboard.so").getAbsolutePath());
			// The flag is set only after the load succeeds, so a failed load throws and a later
			// call tries again.
			loaded = true;
		}
	}

	/**
	 * 得到随机密钥
	 */

	public static native int[] getRandomKey();

	/**
	 * 加密
	 */
	public static native String encrypt(String data);

}
