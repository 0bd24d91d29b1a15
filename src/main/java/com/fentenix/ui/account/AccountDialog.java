/*
 * Shared base for the login and register dialogs: create builds a non-cancelable Dialog from a
 * layout name and a title string name and sends the back key to a caller Runnable, and find looks
 * up child views by id name. Subclasses must call create before find or show, since dialog stays
 * null until then.
 */
package com.fentenix.ui.account;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;

/** 登录和注册对话框共用的部分：布局、返回键、关闭 **/
abstract class AccountDialog {
	protected final Context context;
	/**
	 * Null before create and again after destroy; dismiss checks for null, so it may be called at
	 * any time.
	 */
	protected Dialog dialog;

	AccountDialog(Context context) {
		this.context = context;
	}

	/** 以布局和标题建对话框；返回键交给 onBack，由监听者决定是否关闭 **/
	protected void create(String layout, String title, final Runnable onBack) {
		// Runs before the title lookup below, which reads through this same helper.
		ResourceHelper.loadResources(context);
		dialog = new Dialog(context);
		dialog.setContentView(com.fentenix.ui.resource.ResourceHelper.getLayout(context, layout));
		dialog.setTitle(ResourceHelper.getString(title));
		// With the dialog not cancelable, back does not close it on its own; only the key listener
		// reacts to it.
		dialog.setCancelable(false);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
				// Acting only on ACTION_UP runs onBack once per press instead of on both the down
				// and the up event; the down event returns false, but with the dialog not
				// cancelable it closes nothing.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
					onBack.run();
					return true;
				}
				return false;
			}
		});
	}

	protected View find(String id) {
		return dialog.findViewById(com.fentenix.ui.resource.ResourceHelper.getId(context, id));
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public void destroy() {
		dismiss();
		dialog = null;
	}
}
