/*
 * Wraps a title bar view: the constructor finds the title text and the back button inside bar by
 * id name once, and the setters write to those cached views.
 */
package com.fentenix.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fentenix.ui.resource.ResourceHelper;

/** 标题栏：标题和返回按钮 **/
public class TitleBar {
	private final TextView titleView;
	private final View backView;

	public TitleBar(Context context, View bar) {
		// Both lookups search only inside bar, so a bar lacking either view leaves that field
		// null.
		titleView = (TextView) bar.findViewById(ResourceHelper.getId(context, "tv_title_aipay"));
		backView = bar.findViewById(ResourceHelper.getId(context, "btn_back_aipay"));
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setOnBackClickListener(View.OnClickListener listener) {
		backView.setOnClickListener(listener);
	}
}
