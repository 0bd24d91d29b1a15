/*
 * Keeps a process-wide singleton list of AccountBean entries mirrored in one file:
 * .fentenix/.openid on external storage, or the app-private .openid when external storage is
 * unavailable. Each account operation first reloads the list through getAcccountList, and those
 * that change an account then call persist, which rewrites the whole file under a newly generated
 * key sequence. The file holds Base64 of a JSON object with the key sequence, an encrypted marker
 * and the account array. A failed check on load deletes the file and yields an empty list. The
 * static keySeq ties this class to AccountBean's encryption.
 */
package com.fentenix.openid;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.fentenix.openid.utils.Base64;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesLogger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DeviceUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 包含和AccountBean对应的相关的操作
 */
public class AccountCacheHelper {

	private static final String TAG = AccountCacheHelper.class.getSimpleName();
	
	private static AccountCacheHelper instance = null;
	/**
	 * Refreshed at the start of each load and persist; chooses between the external file and the
	 * private file.
	 */
	private boolean useExternalStorage = true;
	
	/**
	 * The one list handed back to callers; every load clears and refills it in place, so a
	 * reference obtained earlier changes on the next call.
	 */
	ArrayList<AccountBean> accountList = new ArrayList<AccountBean>();

	private static String keySeqKey = "keyseq";
	private static String cacheFlagKey = "key_cache_flag";
	private static String accountListKey = "key_account_list";
	/**
	 * Read from the file's keyseq entry or produced by DesProxy.initKeys in persist; AccountBean
	 * encrypts and decrypts with it, so it must be set before beans are parsed or serialized. It
	 * keeps its last value between calls.
	 */
	static int keySeq = -1;
	
	private AccountCacheHelper() {
		
	}
	
	public static synchronized AccountCacheHelper getInstance() {
		if (instance == null) {
			instance = new AccountCacheHelper();
		}
		return instance;
	}
	
	public ArrayList<AccountBean> getAcccountList(Context context) {
		try {
			accountList.clear();
			
			useExternalStorage = DeviceUtils.isExternalStorageAvailable();
			String content;
			if (useExternalStorage) {
				content = readSdCardFile();
			} else {
				content = readCacheFile(context);
			}

			// A missing or empty file gives an empty list without deleting anything.
			if (content == null || content.equals("")) {
				return accountList;
			}

			try {
				String json = Base64.decode(content);
				DesLogger.log("json " + json);
				JSONObject infoObj = new JSONObject(json);
				if (!infoObj.isNull(keySeqKey)) {
					keySeq = infoObj.getInt(keySeqKey);
					DesLogger.log("key seq " + keySeq);
				}

				// Reached when the file has no keyseq and none has been read or generated yet in
				// this process.
				if (keySeq == -1) {
					clearCache(context);
					return accountList;
				}

				if (!infoObj.isNull(cacheFlagKey)) {
					String encryptedFlag = infoObj.getString(cacheFlagKey);
					DesLogger.log("keyCache flag " + encryptedFlag + " key_seq " + keySeq);
					String cacheFlag = DesProxy.decryptLocal(encryptedFlag, keySeq);
					DesLogger.log("keyCache flags " + cacheFlag);
					// The stored flag must decrypt back to the literal text key_cache_flag under
					// the stored keySeq; if the entry is absent, this check is skipped.
					if (!cacheFlagKey.equals(cacheFlag)) {
						DesLogger.log("发生变化, 清空");
						clearCache(context);
						return accountList;
					}
				}

				if (infoObj.isNull(accountListKey)) {
					DesLogger.log("账号为空");
					return accountList;
				}

				JSONArray jArray = infoObj.getJSONArray(accountListKey);
				DesLogger.log("账号数量 " + jArray.length());
				if (jArray.length() > 0) {
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject obj = jArray.getJSONObject(i);
						if (obj != null) {
							AccountBean accountBean = new AccountBean(context);
							accountBean.parseJson(obj);
							
							// One bean with a mismatched device prefix discards all accounts, not
							// just that one.
							if (accountBean.tampered) {
								DesLogger.log("发生变化, 清空");
								accountList.clear();
								clearCache(context);
								return accountList;
							}
							
							accountList.add(accountBean);
						}
					}
					Collections.sort(accountList, new AccountTimeComparator());
					for(int i = 0; i < accountList.size(); i++) {
						DesLogger.log(accountList.get(i).getTimemillions());
					}

					
					return accountList;
				}
			} catch (Exception e) {
				// A malformed file is deleted from the same storage it was read from, and the list
				// is emptied.
				DesLogger.log("json account cache error" + e.toString());
				if (useExternalStorage) {
					cleanFileFromSDCard();
				} else {
					cleanFileFromCache(context);
				}
				accountList.clear();
			}
		} catch (Exception e) {
			// Failures outside JSON handling also delete the cache, through clearCache, which
			// checks storage availability again.
			DesLogger.log("getAccountList " + e.toString());
			accountList.clear();
			clearCache(context);
			return accountList;
		}

		return accountList;
	}
	
	private static void clearCache(Context context) {
		if (DeviceUtils.isExternalStorageAvailable()) {
			cleanFileFromSDCard();
		} else {
			cleanFileFromCache(context);
		}
	}
	
	static final class AccountTimeComparator implements Comparator {

		public final int compare(Object left, Object right) {
			return compareByTime((AccountBean) left,
					(AccountBean) right);
		}

		/**
		 * 按时间先后顺序排序
		 */
		private static int compareByTime(AccountBean left,
				AccountBean right) {
			long leftDate;
			try {
				leftDate = Long.parseLong(left.getTimemillions());
			} catch (Exception e) {
				leftDate = 0;
			}

			long rightDate;
			try {
				rightDate = Long.parseLong(right.getTimemillions());
			} catch (Exception e) {
				rightDate = 0;
			}

			// Arguments are reversed so larger timestamps come first. For times 200 and 100 this
			// gives Long.compare(100, 200) = -1, placing 200 earlier. Unparseable or null times
			// count as 0 and so follow any positive time.
			return Long.compare(rightDate, leftDate);
		}
	}
	
	/**
	 * 更新缓存的账号时间
	 */
	final void updateAccountTime(Context context, String openId) {
		// Reloads from disk before searching, so in-memory edits not yet persisted are dropped;
		// the match gets the current time and the whole list is rewritten.
		getAcccountList(context);
		for (AccountBean account : accountList) {
			if (account.getusername().equals(openId)) {
				DesLogger.log("updateAccounTime");
				account.setTimemillions(new Date().getTime() + "");
				persist(context);
				return;
			}
		}
	}
	
	/**
	 * Updates the userDc and time of the account with this username, or appends a new account if
	 * none matches; either way the file is rewritten under a fresh key sequence.
	 */
	final void saveAccount(Context context, String openId, String userDc) {
		getAcccountList(context);
		for (AccountBean account : accountList) {
			if (account.getusername().equals(openId)) {
				account.setUserDc(userDc);
				account.setTimemillions(new Date().getTime() + "");
				persist(context);
				return;
			}
		}

		AccountBean account = new AccountBean(context);
		account.setusername(openId);
		account.setUserDc(userDc);
		account.setTimemillions(new Date().getTime() + "");
		accountList.add(account);
		persist(context);
	}
	
	/**
	 * The index refers to the reloaded list in its newest-first order, so it must come from a list
	 * returned by getAcccountList with no write in between; an index outside the list makes
	 * ArrayList.remove throw.
	 */
	public void deleteAccount(Context context, int index) {
		getAcccountList(context);
		accountList.remove(index);
		persist(context);
	}
	
	/**
	 * 根据用户名获取userDc
	 */
	public String getUserDcByUserName(Context context, String openId) {
		// Returns null when no account has that username.
		getAcccountList(context);
		for (AccountBean account : accountList) {
			if (!TextUtils.isEmpty(account.getusername())
					&& account.getusername().equals(openId)) {
				return account.getUserDc();
			}
		}
		return null;
	}
	
	/**
	 * Clears only the first account holding that userDc and writes only if one matched; toJson
	 * then leaves out the userdc entry for that account.
	 */
	public void removeUserDc(Context context, String userDc) {
		getAcccountList(context);
		boolean needPersist = false;
		for (AccountBean account : accountList) {
			if (!TextUtils.isEmpty(account.getUserDc())
					&& account.getUserDc().equals(userDc)) {
				account.setUserDc(null);
				needPersist = true;
				break;
			}
		}
		if (needPersist) {
			persist(context);
		}
	}
	
	/**
	 * Does nothing when openId is empty; otherwise clears the first matching account's userDc and
	 * persists.
	 */
	final void clearUserDcByUserName(Context context, String openId) {
		getAcccountList(context);
		boolean needPersist = false;
		for (AccountBean account : accountList) {
			if (!TextUtils.isEmpty(openId)
					&& account.getusername().equals(openId)) {
				account.setUserDc(null);
				needPersist = true;
				break;
			}
		}
		if (needPersist) {
			persist(context);
		}
	}
	
	/**
	 * Generates keySeq anew before serializing, because each bean's toJson encrypts with it and
	 * the same value is stored as keyseq for the next load. The encrypted key_cache_flag written
	 * here is what getAcccountList later verifies. A bean that fails to serialize is skipped.
	 */
	private void persist(Context context) {
		useExternalStorage = DeviceUtils.isExternalStorageAvailable();
		JSONObject root = new JSONObject();
		keySeq = DesProxy.initKeys();
		if (accountList != null) {
			JSONArray array = new JSONArray();
			for (AccountBean accountBean : accountList) {
				try {
					JSONObject obj = accountBean.toJson();
					array.put(obj);
				} catch (Exception e) {
					DesLogger.log("account item " + e.toString());
				}
			}
			try {
				root.put(accountListKey, array);
				root.put(keySeqKey, keySeq);
				root.put(cacheFlagKey,
						DesProxy.encryptLocal(cacheFlagKey, keySeq));
			} catch (Exception e) {
				DesLogger.log("account list " + e.toString());
			}
			String content = Base64.encode(root.toString());
			if (useExternalStorage) {
				// When external storage is selected but not mounted, nothing is written.
				if (Environment.getExternalStorageState()
						.equals(Environment.MEDIA_MOUNTED)) {
					try {
						File sdCardDir = Environment.getExternalStorageDirectory();
						File cacheDir = new File(sdCardDir.getAbsolutePath()
								+ File.separator + ".fentenix");
						File cacheFile = new File(sdCardDir.getAbsolutePath()
								+ File.separator + ".fentenix" + File.separator + ".openid");
						if (!cacheDir.exists()) {
							cacheDir.mkdir();
							cacheFile.createNewFile();
						} else if (!cacheFile.exists()) {
							cacheFile.createNewFile();
						}
						try (FileOutputStream os = new FileOutputStream(cacheFile)) {
							os.write(content.getBytes());
						}

					} catch (Exception e) {
						DesLogger.log(e.toString());
					}
				}
			} else {
				try (FileOutputStream os = context.openFileOutput(".openid",
							Context.MODE_PRIVATE)) {
					os.write(content.getBytes());
				} catch (Exception e) {
					DesLogger.log(e.toString());
				}
			}
		}
	}

	/**
	 * Deletes the external cache file only when storage is mounted and the file exists.
	 */
	public static void cleanFileFromSDCard() {
		File file = null;
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			File sdCardDir = Environment.getExternalStorageDirectory();
			file = new File(sdCardDir.getAbsolutePath() + File.separator + ".fentenix"
					+ File.separator + ".openid");

			if (file.exists()) {
				file.delete();
			}
		}
	}

	public static void cleanFileFromCache(Context context) {
		// the same file that openFileOutput(".openid") writes
		File file = context.getFileStreamPath(".openid");
		if(file != null && file.exists()) {
			file.delete();
		}
	}

	/**
	 * Returns the whole private file as text, or null if it is missing or unreadable.
	 */
	private static String readCacheFile(Context context) {
		try (FileInputStream input = context.openFileInput(".openid")) {
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len = 0;
			while ((len = input.read(buf)) != -1) {
				output.write(buf, 0, len);
			}

			output.close();
			return output.toString();
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Joins the file's non-blank lines without separators, which suits the single Base64 string
	 * persist writes. Returns null when storage is not mounted, the file is missing or reading
	 * fails.
	 */
	private static String readSdCardFile() {
		String state = Environment.getExternalStorageState();
		StringBuffer cache = null;
		String line = "";
		if (state.equals(Environment.MEDIA_MOUNTED)) {

			File sdCardDir = Environment.getExternalStorageDirectory();
			File f = new File(sdCardDir.getAbsolutePath() + File.separator + ".fentenix"
					+ File.separator + ".openid");
			if (!f.exists()) {
				return null;
			}
			try (FileInputStream fileInput = new FileInputStream(f)) {
				InputStreamReader inputStreamReader = new InputStreamReader(
						fileInput);
				BufferedReader input = new BufferedReader(inputStreamReader);
				cache = new StringBuffer();
				while ((line = input.readLine()) != null) {
					if (line.trim().length() > 0) {
						cache.append(line);
					}
				}

			} catch (Exception e) {
				DesLogger.log(e.toString());
				return null;
			}
			return cache.toString();
		}
		return null;
	}
}
