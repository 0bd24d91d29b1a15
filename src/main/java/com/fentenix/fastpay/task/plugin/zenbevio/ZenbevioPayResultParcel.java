package com.fentenix.fastpay.task.plugin.zenbevio;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ZenbevioPayResultParcel implements Parcelable {
	private JSONObject payData;
	public static final Parcelable.Creator<?> CREATOR = new ResultParcelCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flag) {
		parcel.writeValue(payData);
	}

	/**
	 * Reads back the single value that writeToParcel writes, so the two must stay matched in order
	 * and type.
	 */
	public ZenbevioPayResultParcel(Parcel parcel) {
		payData = (JSONObject) parcel
				.readValue(JSONObject.class.getClassLoader());
	}
}
