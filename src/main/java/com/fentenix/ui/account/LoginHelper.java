/*
 * Shows the login dialog and reports each user action as one OnLoginListener call with a code: 0
 * with the typed name, the password and a UserDc flag, 1 for the register link, 2 for cancel or
 * back. Cached accounts fill a list, and picking one copies its name into the name field and
 * clears the password. The picked account then decides whether a login may use its UserDc. The
 * dialog stays open after every callback, so closing it is left to the listener through dismiss or
 * destroy.
 */
package com.fentenix.ui.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fentenix.openid.AccountBean;
import com.fentenix.openid.AccountCacheHelper;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/** 登录对话框：账号、密码和缓存的账号；登录 0，注册 1，取消或返回 2 **/
public class LoginHelper extends AccountDialog {

	public interface OnLoginListener {
		void login(int code, String name, String pwd, boolean isUseDc);
	}

	private final boolean isForce;
	/**
	 * Account last picked from the list; null until a row is clicked, and cleared by destroy but
	 * not by show.
	 */
	private AccountBean picked;

	public LoginHelper(Context context, boolean isForce) {
		super(context);
		this.isForce = isForce;
	}

	public void show(final OnLoginListener listener) {
		// The title names relogin when isForce is set and plain login otherwise.
		create("fentenix_account_login", isForce ? "pay_account_relogin" : "pay_login", new Runnable() {
			@Override
			public void run() {
				listener.login(2, null, null, false);
			}
		});
		final EditText nameView = (EditText) find("et_login_name");
		final EditText pwdView = (EditText) find("et_login_pwd");
		pwdView.setHint(ResourceHelper.getString("pay_please_input_pwd"));

		// A copy taken at show time, so a clicked row position keeps matching the same entry even
		// if the cached list changes later.
		final List<AccountBean> accounts = new ArrayList<AccountBean>(
				AccountCacheHelper.getInstance().getAcccountList(context));
		List<String> names = new ArrayList<String>();
		for (AccountBean account : accounts) {
			names.add(account.getusername());
		}
		ListView accountList = (ListView) find("lv_login_accounts");
		accountList.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
		accountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				picked = accounts.get(position);
				nameView.setText(picked.getusername());
				// Clearing the password is what lets the login button below set the UserDc flag
				// for this account.
				pwdView.setText("");
			}
		});

		TextView loginButton = (TextView) find("btn_login");
		loginButton.setText(ResourceHelper.getString("pay_account_relogin"));
		loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the name is trimmed; the password is passed on exactly as typed.
				String name = nameView.getText().toString().trim();
				String pwd = pwdView.getText().toString();
				if (TextUtils.isEmpty(name)) {
					Toast.makeText(context, ResourceHelper.getString("input_user_info"), Toast.LENGTH_SHORT).show();
					return;
				}
				// True only when the name still equals the picked account's, the password is empty
				// and that account has a non-empty UserDc. For example, pick "a", leave the
				// password blank and tap login: the call is login(0, "a", "", true). Typing any
				// password or editing the name gives false.
				boolean useDc = picked != null && name.equals(picked.getusername()) && TextUtils.isEmpty(pwd)
						&& !TextUtils.isEmpty(picked.getUserDc());
				listener.login(0, name, pwd, useDc);
			}
		});
		TextView registerLink = (TextView) find("tv_login_register");
		registerLink.setText(ResourceHelper.getString("pay_active_reg"));
		registerLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.login(1, null, null, false);
			}
		});
		TextView cancelButton = (TextView) find("btn_login_cancel");
		cancelButton.setText(ResourceHelper.getString("pay_btn_cancel"));
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.login(2, null, null, false);
			}
		});
		dialog.show();
	}

	@Override
	public void destroy() {
		// super.destroy dismisses and drops the dialog; picked is cleared as well, so a later show
		// starts with no pick.
		super.destroy();
		picked = null;
	}
}
