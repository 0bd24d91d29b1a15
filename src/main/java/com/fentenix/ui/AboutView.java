/*
 * Full-screen view that inflates an about layout by resource name, fills in its version text, and
 * sets up a title bar whose back button closes the pay flow through PayManager.
 */
package com.fentenix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentenix.ui.resource.ResourceHelper;
import com.fentenix.ui.widget.TitleBar;

public class AboutView extends LinearLayout {
	public AboutView(Context context) {
		this(context, null);
	}

	public AboutView(Context c, AttributeSet attrs) {
		super(c, attrs);

		setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Layouts and ids are resolved from name strings through ResourceHelper, so these names
		// must match the packaged resources.
		LayoutInflater.from(c).inflate(ResourceHelper.getLayout(c, "aipay_about_layout"), this);

		((TextView) findViewById(ResourceHelper.getId(c, "tv_version_aipay")))
				.setText("samplepay3.2.75");

		// TitleBar wraps the title view that was already inflated, so this must come after the
		// inflate call.
		TitleBar titleBar = new TitleBar(c, findViewById(ResourceHelper.getId(c, "v_title_aipay")));
		titleBar.setOnBackClickListener(new OnClickListener() {
			public final void onClick(View v) {
				PayManager.getInstance().close();
			}
		});
		titleBar.setTitle(ResourceHelper.getString(c, "aipay_about"));
		
	}
}
