package com.fentenix.fastpay.task.plugin.zenbevio;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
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
		parcel.writeString(payData == null ? null : payData.toString());
	}

	/**
	 * Reads back the single value that writeToParcel writes (the JSON text), so the two must stay
	 * matched in order and type.
	 */
	public ZenbevioPayResultParcel(Parcel parcel) {
		String data = parcel.readString();
		try {
			payData = data == null ? null : new JSONObject(data);
		} catch (JSONException e) {
			payData = null;
		}
	}
}
