/*
 * Reports whether both keys held by PayConfigStore are non-empty; after a reset both are empty, so
 * it returns false.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

/** init 下发的密钥是否可用 **/
public class KeySeqChecker {

	public static boolean isLegal() {
		PayConfigStore store = PayConfigStore.getInstance();
		return !StringUtil.isEmpty(store.getSdkKey()) && !StringUtil.isEmpty(store.getServerKey());
	}
}
