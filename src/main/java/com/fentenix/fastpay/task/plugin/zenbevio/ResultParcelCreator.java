/*
 * Parcelable.Creator that rebuilds a ZenbevioPayResultParcel through its Parcel constructor and
 * makes typed arrays of the requested size.
 */
package com.fentenix.fastpay.task.plugin.zenbevio;

import android.os.Parcel;
import android.os.Parcelable;

/** 从 Parcel 读回支付结果 **/
class ResultParcelCreator implements Parcelable.Creator<ZenbevioPayResultParcel> {

	@Override
	public ZenbevioPayResultParcel createFromParcel(Parcel parcel) {
		return new ZenbevioPayResultParcel(parcel);
	}

	@Override
	public ZenbevioPayResultParcel[] newArray(int size) {
		return new ZenbevioPayResultParcel[size];
	}
}
