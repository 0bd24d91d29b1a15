/*
 * Singleton that links the current activity and PayController: show replaces the activity's
 * content view and close cancels the payment through the controller. attach must come before show,
 * since show uses the stored activity.
 */
package com.fentenix.ui;

import android.app.Activity;
import android.view.View;

/** 在支付界面中切换视图；close 结束整个支付 **/
public class PayManager {
	private static final PayManager instance = new PayManager();

	private Activity activity;
	private PayController controller;

	public static PayManager getInstance() {
		return instance;
	}

	void attach(Activity activity, PayController controller) {
		this.activity = activity;
		this.controller = controller;
	}

	public void show(View view) {
		activity.setContentView(view);
	}

	public void close() {
		// Before any controller is attached, close does nothing.
		if (controller != null) {
			controller.cancel();
		}
	}
}
