package com.fentenix.ui.account;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;

/** 注册对话框：账号、密码和服务协议；注册 (true, name, pwd)，取消或返回 (false, null, null) **/
public class RegisterHelper {

	public interface OnRegisterListener {
		void register(boolean isSuccess, String name, String pwd);
	}

	private final Context context;
	private final boolean isForce;
	private final boolean isOnlyShowReg;
	private Dialog dialog;

	public RegisterHelper(Context context, boolean isForce, boolean isOnlyShowReg) {
		this.context = context;
		this.isForce = isForce;
		this.isOnlyShowReg = isOnlyShowReg;
	}

	public void show(final OnRegisterListener listener) {
		ResourceHelper.loadResources(context);
		dialog = new Dialog(context);
		dialog.setContentView(com.fentenix.ui.resource.ResourceHelper.getLayout(context, "fentenix_account_register"));
		dialog.setTitle(ResourceHelper.getString(isForce || isOnlyShowReg ? "pay_account_ledreg_rereg" : "pay_active_reg"));
		dialog.setCancelable(false);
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
				String name = nameView.getText().toString().trim();
				String pwd = pwdView.getText().toString();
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
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
					listener.register(false, null, null);
					return true;
				}
				return false;
			}
		});
		dialog.show();
	}

	private View find(String id) {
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
