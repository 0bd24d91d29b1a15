/*
 * Shows the user agreement from a local HTML asset in a WebView with JavaScript on, and wires the
 * close image to a CloseListener built with this activity. The layout is set before both
 * findViewById lookups, which need it to return the views.
 */
package com.fentenix.oneclickpay;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.fentenix.fastpay.resource.ResourceHelper;

/**
 * 用户协议界面
 */

public class AgreementActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		int layout = ResourceHelper.getLayout(this, "fentenix_oneclickpay_layout_pay_agreement");
		setContentView(layout);
		super.onCreate(savedInstanceState);
		WebView wv = (WebView) this.findViewById(ResourceHelper.getId(this, "wv"));
		// 开启javascript
		wv.getSettings().setJavaScriptEnabled(true);
		
		ImageView close = (ImageView) findViewById(ResourceHelper.getId(this, "close_protel"));
		close.setOnClickListener(new CloseListener(this));
		// 访问本地asset中的网页
		wv.loadUrl("file:///android_asset/oneclickpay_agreement.html");
	}
}
