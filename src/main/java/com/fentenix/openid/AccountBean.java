/*
 * Holds one cached account (username, userdc value and timestamp string) and converts it to and
 * from a JSON object whose values are encrypted with AccountCacheHelper.keySeq. toJson puts a
 * 16-character device digest in front of the userdc value. parseJson requires that prefix to match
 * the current device; otherwise it blanks the value and sets tampered, which the caller checks
 * after each parse. keySeq must already be set before either direction runs.
 */
package com.fentenix.openid;

import android.content.Context;
import android.text.TextUtils;

import com.fentenix.pay.mobile.iapppaysecservice.utils.DesLogger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DeviceUtils;

import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缓存用户名和token， 也做了加密处理， 对token部分，做了校验
 */
public class AccountBean {
	private static final String TAG = AccountBean.class.getSimpleName();
	
	private String username;
	private String userDc;
	private String timemillions;
	private Context context;
	
	public AccountBean(Context context) {
		this.context = context;
	}
	
	/**
	 * Set by parseJson when the decrypted userdc is too short or its prefix differs from this
	 * device's digest; AccountCacheHelper then discards every cached account.
	 */
	boolean tampered = false;
	
	public void parseJson(JSONObject obj) throws JSONException{
		if (obj == null) {
			return;
		}
		
		if (!obj.isNull("username")) {
			username = decrypt(obj.getString("username"));
		}
		if (!obj.isNull("userdc")) {
			String tmp = obj.getString("userdc");
			// An empty stored userdc gives an empty userDc without marking the bean tampered.
			if (TextUtils.isEmpty(tmp)) {
				tmp = "";
			} else {
				tmp = decrypt(tmp);
				// the first 16 chars must match the device digest, the rest is the userDc
				if (TextUtils.isEmpty(tmp) || tmp.length() <= 16) {
					tmp = "";
					this.tampered = true;
				} else {
					String digest = getDeviceDigest();
					// For example, a 19-character decrypted value splits into the 16-character
					// prefix compared here and a 3-character userDc kept below; a null digest also
					// counts as tampering.
					String storedDigest = tmp.substring(0, 16);
					if (digest == null || !digest.equals(storedDigest)) {
						tmp = "";
						this.tampered = true;
					} else {
						DesLogger.log("get subString");
						tmp = TextUtils.isEmpty(tmp) ? "" : tmp.length() > 16 ? tmp.substring(16) : "";
					}
				}
			}
			userDc = tmp;
		}
		if (!obj.isNull("timemillions")) {
			timemillions = decrypt(obj.getString("timemillions"));
		}
	}
	
	private String getDeviceDigest() {
		String deviceId = DeviceUtils.getDeviceId(context);
		String macAddr = DeviceUtils.getMacAddress(context);
		
		if (deviceId == null) {
			deviceId = "";
		}
		if (macAddr == null) {
			macAddr = "";
		}
		
		return md5Hex(deviceId + macAddr);
	}
	
	/**
	 * Builds the 32-character hex form, padding bytes below 16 with a zero (byte 5 gives "05",
	 * byte -1 becomes 255 and gives "ff"). It then keeps characters 8 to 23, giving the 16
	 * characters parseJson checks, or returns null if hashing throws.
	 */
	private static String md5Hex(final String text) {
		try {
			MessageDigest md5Dig = MessageDigest.getInstance("MD5");
			md5Dig.update(text.getBytes());
			byte[] md5Digest = md5Dig.digest();
			StringBuilder builder = new StringBuilder();

			for (int i = 0; i < md5Digest.length; i++) {
				int num = md5Digest[i];
				if (num < 0) {
					num += 256;
				}

				if (num < 16) {
					builder.append(0);
				}

				builder.append(Integer.toHexString(num));
			}

			return builder.toString().substring(8, 24);
		} catch (Exception e) {
			DesLogger.log("md5 error " + e.toString());
			return null;
		}
	}
	
	public JSONObject toJson() throws JSONException {
		JSONObject jObj = new JSONObject();
		
		if (!TextUtils.isEmpty(username)) {
			jObj.put("username", encrypt(username));
		}
		
		if (!TextUtils.isEmpty(userDc)) {
			// The current device digest goes in front so that parseJson on the same device can
			// verify it and strip it off.
			jObj.put("userdc", encrypt(getDeviceDigest() + userDc));
		}
		
		if (!TextUtils.isEmpty(timemillions)) {
			jObj.put("timemillions", encrypt(timemillions));
		}
		
		return jObj;
	}
	
	public String getusername() {
		return username;
	}

	public void setusername(String username) {
		this.username = username;
	}

	public String getUserDc() {
		return userDc;
	}

	public void setUserDc(String userDc) {
		this.userDc = userDc;
	}

	public String getTimemillions() {
		return timemillions;
	}

	public void setTimemillions(String timemillions) {
		this.timemillions = timemillions;
	}
	
	private static String encrypt(String cleartext) {
		String encryStr = DesProxy.encryptLocal(cleartext, AccountCacheHelper.keySeq);
		return TextUtils.isEmpty(encryStr) ? cleartext : encryStr;
	}

	/**
	 * If decryption gives an empty result, the input comes back unchanged, as in encrypt, so such
	 * values pass through as they were stored.
	 */
	private static String decrypt(String cipherText) {
		String plainText = DesProxy.decryptLocal(cipherText, AccountCacheHelper.keySeq);
		return TextUtils.isEmpty(plainText) ? cipherText : plainText;
	}
}
