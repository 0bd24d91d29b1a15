/*
 * Shows the register dialog, with a title that switches when isForce or isOnlyShowReg is set.
 * Submit reports only when both fields are filled and the agreement box is checked; otherwise it
 * shows a toast and the dialog stays up. The dialog is left open after either callback, for the
 * listener to dismiss.
 */
package com.fentenix.ui.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;

/** 注册对话框：账号、密码和服务协议；注册 (true, name, pwd)，取消或返回 (false, null, null) **/
public class RegisterHelper extends AccountDialog {

	public interface OnRegisterListener {
		void register(boolean isSuccess, String name, String pwd);
	}

	private final boolean isForce;
	private final boolean isOnlyShowReg;

	public RegisterHelper(Context context, boolean isForce, boolean isOnlyShowReg) {
		super(context);
		this.isForce = isForce;
		this.isOnlyShowReg = isOnlyShowReg;
	}

	public void show(final OnRegisterListener listener) {
		// Either flag picks the pay_account_ledreg_rereg title; with both false the title is plain
		// pay_active_reg.
		create("fentenix_account_register", isForce || isOnlyShowReg ? "pay_account_ledreg_rereg" : "pay_active_reg", new Runnable() {
			@Override
			public void run() {
				listener.register(false, null, null);
			}
		});
		final EditText nameView = (EditText) find("et_reg_name");
		final EditText pwdView = (EditText) find("et_reg_pwd");
		pwdView.setHint(ResourceHelper.getString("pay_please_input_pwd"));
		final CheckBox agreeView = (CheckBox) find("cb_reg_agree");
		agreeView.setText(ResourceHelper.getString("unagreen_title"));

		TextView submit = (TextView) find("btn_reg_submit");
		submit.setText(ResourceHelper.getString("pay_active_reg"));
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The name is trimmed, so a name made only of spaces counts as empty. The password
				// is checked as typed, so a password made only of spaces passes.
				String name = nameView.getText().toString().trim();
				String pwd = pwdView.getText().toString();
				// Empty fields are checked before the agreement box, so with both missing the user
				// first sees the input toast.
				if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
					Toast.makeText(context, ResourceHelper.getString("input_user_info"), Toast.LENGTH_SHORT).show();
				} else if (!agreeView.isChecked()) {
					Toast.makeText(context, ResourceHelper.getString("unagreen"), Toast.LENGTH_SHORT).show();
				} else {
					listener.register(true, name, pwd);
				}
			}
		});
		TextView cancel = (TextView) find("btn_reg_cancel");
		cancel.setText(ResourceHelper.getString("pay_btn_cancel"));
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.register(false, null, null);
			}
		});
		dialog.show();
	}
}
