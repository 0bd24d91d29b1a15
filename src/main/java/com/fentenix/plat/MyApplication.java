/*
 * Holds process-wide payment session state in one lazily created instance. It carries public
 * fields for the app id, order, price, payment type and cached server responses, plus the
 * application context and channel behind accessors.
 */
package com.fentenix.plat;

import android.content.Context;

import com.fentenix.pay.mobile.protocol.response.ChargeListResponse;
import com.fentenix.pay.mobile.protocol.response.PricingMessageResponse;

public class MyApplication {
	private static MyApplication instance;
	public String AppId = "";
	public String acid = "";
	public int WaresId;
	public int Quantity;
	public String exOrderNo;
	public int price;

	public String mTransID;
	public String mAppUserID;
	public String signValue;
	public String notifyUrl;
	public int mFinalPrice;
	public int mPayType;
	public int mFeeType;
	public String cpPrivateInfo;
	public String HelpVersion;
	public boolean isSupportWallet = false;
	public boolean isFastpaySuccesWithCardBinded = false;
	public String mAccessToken;
	private String channel;
	private Context context;

	/**
	 * Creates the object on the first call. Later calls return that same object until
	 * recycleInstance clears it.
	 */
	public static MyApplication getInstance() {
		if (instance == null) {
			synchronized (MyApplication.class) {
				if (instance == null) {
					instance = new MyApplication();
				}
			}
		}
		return instance;
	}

	public static void recycleInstance() {
		// The next getInstance then builds a fresh object with every field at its default, so
		// AppId, the context and all order data set earlier are lost.
		instance = null;
	}

	public PricingMessageResponse mPricingMessageResponse;
	public ChargeListResponse mGetChargeListMsgResponse;

	public int mConfirmFrom = 0;
	public int mCurPayType = 0;
	public boolean mIsCharge = true;

	/**
	 * Returns a fixed unit character; it reads no state.
	 */
	public String getUnit() {
		return "币";
	}

	public String getBfbYEUnit() {
		return "元";
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * PayProxy.init stores the application context here, not the activity.
	 */
	public void initContext(Context context) {
		this.context = context;
	}
}
