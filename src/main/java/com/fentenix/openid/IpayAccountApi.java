/*
 * Keeps one shared instance that runs account login and registration for an Android host. Each
 * public entry point records where the request came from, usually resets the state of the current
 * attempt, stores the Activity in mContext and wraps the caller's callback in mCallback. It then
 * either opens a login or register screen or logs in silently from the cached account. The screens
 * report back through login() and register(), which call userLogin or userRegister. Every path
 * sets fields on the OpenIdSTask singleton (requestType, name, password, dc) before starting its
 * request, and results come back through BegSessionCallback listeners. Because all state sits in
 * one instance, starting a new flow overwrites the context, callbacks and flags of the one before
 * it.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.fentenix.mpay.ifmgr.IAccountCallback;
import com.fentenix.mpay.ifmgr.IAccountExCallback;
import com.fentenix.openid.http.OpenIdManager;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesLogger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.EventReporter;
import com.fentenix.plat.MyApplication;
import com.fentenix.stats.StatsReporter;
import com.fentenix.ui.account.LoginHelper;
import com.fentenix.ui.account.RegisterHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 登录接口实现
 * <p>
 * 提供了登录，注册功能
 */
public class IpayAccountApi implements IOpenIDIF, LoginHelper.OnLoginListener, RegisterHelper.OnRegisterListener {
    final static String TAG = IpayAccountApi.class.getSimpleName();
    /**
     * Created on first use by getInstance and kept for the life of the process.
     */
    private static IpayAccountApi sInstance;

    /**
     * Set to true only after the name-only login that follows a successful registration in
     * RegisterUI4PayHub. resetState sets it back to false.
     */
    public boolean mIsActive = false;

    // 账户余额
    public int mBalance = 0;

    // 登录人的唯一ID
    public long mUserID = -1;

    // 保存上一次登录用户的名字，重新登录使用
    public String mUserName;

    // 密码
    private String userPwd;

    // dc
    String userDc = "";

    // 登陆界面
    private LoginHelper loginHelper;

    // 注册界面
    private RegisterHelper registerHelper;

    /**
     * The last Activity or Context given to an entry point. Every login and register path casts it
     * to Activity, so it must be an Activity before one of them runs.
     */
    Context mContext;

    // 是否强制登录
    private boolean mIsForce = false;

    // 是否执行注册接口
    private boolean mIsRegisterFlow = false;

    // 用于支付模块重新登录时的提示
    private String mReloginTip = "";

    /**
     * Kept so that a cancelled forced registration can reopen the forced login for the same
     * caller.
     */
    private IAccountExCallback mExCallback;

    /**
     * The callback that the screen listeners and userLogin/userRegister report to. Each entry
     * point replaces it, and loginUI can replace it while a register flow is still running.
     */
    private IAccountCallback mCallback;

    /**
     * Each entry point stores one of these values in mLoginFrom before it starts.
     */
    public static enum LOGIN_FROM_TYPE {
        APP, // 应用调用
        PREFETCH, // 支付获取首单活动数据
        START_PAY, // 支付共享登录
        IN_PAY_HUB// 从支付集合头跳转
    }

    public LOGIN_FROM_TYPE mLoginFrom;

    private IpayAccountApi() {
    }

    /**
     * Synchronized, so that calls racing on the first use still get the same instance.
     */
    public static synchronized IpayAccountApi getInstance() {
        if (sInstance == null) {
            sInstance = new IpayAccountApi();
        }
        return sInstance;
    }

    /**
     * 显示登录界面
     *
     * @param activity 父环境
     * @param isForce  是否强制登录
     */
    public void loginUI(final Activity activity, final IAccountExCallback callback, boolean isForce) {
        mLoginFrom = LOGIN_FROM_TYPE.APP;
        resetState();
        this.mExCallback = callback;
        mContext = activity;
        mIsForce = isForce;

        // 如果强制登录，需要提示用户
        if (mIsForce) {
            // The tip is loaded only for a forced login. login() shows it when the user tries to
            // cancel, and register() shows it when a forced registration is cancelled.
            ResourceHelper.init(activity);
            mReloginTip = ResourceHelper.getString("pay_account_relogin");
        }
        // The wrapper ends the OpenIdSTask session and reports an event with the current mUserID.
        // It then forwards code, msg and mUserID to the caller, and last sends a stats report with
        // msg and "2".
        mCallback = new IAccountCallback() {
            @Override
            public void onCallBack(int code, String msg) {
                DesLogger.log("loginUI onCallBack");
                OpenIdSTask.getInstance().endSession(activity);
                HashMap<String, String> events = new HashMap<String, String>();
                events.put("msg", mUserID + "");
                EventReporter.onEvent("12500", events);
                callback.onCallBack(code, msg, mUserID);
                StatsReporter.report(activity, MyApplication.getInstance().AppId, msg, "2");
            }
        };
        showLoginUI();

    }

    /**
     * 支付集合头调用
     */
    public void loginUIInPayHub(final Activity activity, final IAccountExCallback callback) {
        // mIsForce is cleared by resetState and never set here, so this login screen can always be
        // cancelled.
        mLoginFrom = LOGIN_FROM_TYPE.IN_PAY_HUB;
        this.mExCallback = callback;
        mContext = activity;
        resetState();
        // This wrapper forwards the result with mUserID and does none of the session ending or
        // reporting that loginUI does.
        mCallback = new IAccountCallback() {

            @Override
            public void onCallBack(int code, String msg) {
                callback.onCallBack(code, msg, mUserID);
            }
        };
        showLoginUI();
    }

    /**
     * 显示登录界面
     */
    private void showLoginUI() {
        // Clearing the flag here means that a register screen opened later from this login screen
        // is treated as coming from the login screen.
        mIsRegisterFlow = false;
        loginHelper = new LoginHelper(mContext, mIsForce);
        loginHelper.show(this);
    }

    /**
     * 显示注册界面
     *
     * @param isForce  是否强制登录
     */
    public void RegisterUI4PayHub(final Activity activity, boolean isForce, final IAccountCallback callback) {
        mLoginFrom = LOGIN_FROM_TYPE.APP;
        mContext = activity;
        if (!isForce) {
            ResourceHelper.init(mContext);
            mReloginTip = ResourceHelper.getString("pay_account_ledreg_rereg");
        }

        resetState();

        mCallback = new IAccountCallback() {

            @Override
            public void onCallBack(int code, String msg) {
                // A failed registration is forwarded with an empty message. On success the new
                // name is logged in with request type USER_ACTIVE, which sends the name only.
                if (code != 0) {
                    callback.onCallBack(code, "");
                    return;
                }
                OpenIdSTask.getInstance().requestType = OpenIdSTask.USER_ACTIVE;
                OpenIdSTask.getInstance().mUserName = mUserName;

                // The outer callback is passed as the third argument as well as being wrapped.
                // Inside the listener, the caller hears of success only when the code is 0.
                OpenIdSTask.getInstance().userLogin((Activity) mContext, new OpenIdSTask.ProgessOnBegSessionListener(
                        (Activity) mContext, "正在登录中, 请稍候...") {
                    @Override
                    public void onAfterBegSession(int code, String username, String userDc) {
                        super.onAfterBegSession(code, username, userDc);
                        DesLogger.log("登录完成:" + code);
                        if (code == 0) {
                            callback.onCallBack(IAccountCallback.RETCODE_SUCCESS, username);
                            // Set after the caller has been told of the success, so code running
                            // in that callback still sees the earlier value.
                            IpayAccountApi.this.mIsActive = true;
                        }
                    }
                }, callback);
            }
        };
        showRegisterUI(isForce);
    }

    /**
     * 显示注册界面
     *
     * @param isForce  是否强制登录
     */
    public void RegisterUI(Context context, IAccountCallback callback, boolean isForce, boolean isOnlyShowReg) {
        // Unlike the other entry points, this one does not call resetState, so the name, dc and
        // mIsForce of the current attempt carry over. login() calls it with code 1, passing the
        // current mCallback, mIsForce and false.
        mContext = context;
        mCallback = callback;
        mIsForce = isForce;

        // 如果强制登录，需要提示用户
        if (mIsForce) {
            ResourceHelper.init(mContext);
            mReloginTip = ResourceHelper.getString("pay_account_ledreg_rereg");
        }

        // Passing isOnlyShowReg false makes mIsRegisterFlow false, so a forced cancel on this
        // screen goes back to the login screen.
        showRegisterUI(isOnlyShowReg);
    }

    private void showRegisterUI(boolean isOnlyShowReg) {
        // register() reads this flag to decide what a cancelled forced registration does: a
        // register screen opened from the login screen goes back to it. showLoginUI sets it back
        // to false.
        mIsRegisterFlow = isOnlyShowReg;
        registerHelper = new RegisterHelper(mContext, mIsForce, isOnlyShowReg);
        registerHelper.show(this);
    }

    /**
     * 静默登录
     */
    public void Login4PayHub(final Activity activity, final IAccountCallback callback) {
        // Silent login from the first cached account. If that account has a dc, a dc login is
        // tried first. If it fails, the cached dc is dropped for codes 101 and 102, the token id
        // is emptied and a terminal-id login follows. With no cache or an empty dc, the
        // terminal-id login runs at once. All of these steps show a progress dialog.
        mLoginFrom = LOGIN_FROM_TYPE.START_PAY;
        mContext = activity;
        resetState();
        // Only element 0 of the cached list is used. It is read after resetState, so mUserName and
        // userDc come from the cache.
        ArrayList<AccountBean> userInfos = AccountCacheHelper.getInstance().getAcccountList(activity);
        if (userInfos == null || userInfos.isEmpty()) {
            beginSession(new IAccountCallback() {

                @Override
                public void onCallBack(int code, String msg) {
                    if (code == 0) {
                        DesLogger.log("静默成功,进入批价");
                        callback.onCallBack(IAccountCallback.RETCODE_SUCCESS, msg);
                    } else {
                        DesLogger.log("静默失败");
                        callback.onCallBack(IAccountCallback.RETCODE_FAIL, "");
                    }
                }
            }, true);
        } else {
            userDc = userInfos.get(0).getUserDc();
            mUserName = userInfos.get(0).getusername();
            if (!TextUtils.isEmpty(userDc)) {
                loginWithUserDc(userDc, new IAccountCallback() {

                    @Override
                    public void onCallBack(int code, String msg) {
                        if (code == 0) {
                            callback.onCallBack(IAccountCallback.RETCODE_SUCCESS, msg);
                        } else {
                            // Other failure codes keep the cached dc but still fall back to the
                            // terminal-id login below.
                            if (code == 101 || code == 102) {
                                // 从缓存中清除不可用sessionid
                                AccountCacheHelper.getInstance().removeUserDc(activity, userDc);
                            }
                            // The fallback terminal-id login starts with an empty token id.
                            OpenIdManager.getInstance().setTOKEN_ID("");
                            // The final result maps to RETCODE_SUCCESS with the returned name, or
                            // to RETCODE_FAIL with an empty message.
                            IpayAccountApi.this.beginSession(new IAccountCallback() {

                                @Override
                                public void onCallBack(int code, String msg) {
                                    if (code == 0) {
                                        DesLogger.log("静默成功,进入批价");
                                        callback.onCallBack(IAccountCallback.RETCODE_SUCCESS, msg);
                                    } else {
                                        DesLogger.log("静默失败");
                                        callback.onCallBack(IAccountCallback.RETCODE_FAIL, "");
                                    }
                                }
                            }, true);
                        }
                    }
                }, true);
            } else {
                beginSession(new IAccountCallback() {

                    @Override
                    public void onCallBack(int code, String msg) {
                        if (code == 0) {
                            DesLogger.log("静默成功,进入批价");
                            callback.onCallBack(IAccountCallback.RETCODE_SUCCESS, msg);
                        } else {
                            DesLogger.log("静默失败");
                            callback.onCallBack(IAccountCallback.RETCODE_FAIL, "");
                        }
                    }
                }, true);
            }
        }
    }

    /**
     * 预取回接口
     */
    public void Login4PreGettingData(final Activity activity, final IAccountCallback callback) {
        // Follows the same order as Login4PayHub (cached dc login, then terminal-id fallback) but
        // never shows a dialog, so no progress UI appears during the prefetch.
        mLoginFrom = LOGIN_FROM_TYPE.PREFETCH;
        mContext = activity;
        resetState();
        ArrayList<AccountBean> userInfos = AccountCacheHelper.getInstance().getAcccountList(activity);
        if (userInfos == null || userInfos.isEmpty()) {
            beginSession(new IAccountCallback() {

                @Override
                public void onCallBack(int code, String msg) {
                    if (code == 0) {
                        DesLogger.log("静默成功,进入批价");
                        callback.onCallBack(IAccountCallback.RETCODE_SUCCESS, msg);
                    } else {
                        DesLogger.log("静默失败");
                        callback.onCallBack(IAccountCallback.RETCODE_FAIL, "");
                    }
                }
            }, false);
        } else {
            userDc = userInfos.get(0).getUserDc();
            mUserName = userInfos.get(0).getusername();
            if (!TextUtils.isEmpty(userDc)) {
                loginWithUserDc(userDc, new IAccountCallback() {

                    @Override
                    public void onCallBack(int code, String msg) {
                        if (code == 0) {
                            callback.onCallBack(IAccountCallback.RETCODE_SUCCESS, msg);
                        } else {
                            if (code == 101 || code == 102) {
                                // 从缓存中清除不可用sessionid
                                AccountCacheHelper.getInstance().removeUserDc(mContext, userDc);
                            }
                            OpenIdManager.getInstance().setTOKEN_ID("");
                            IpayAccountApi.this.beginSession(new IAccountCallback() {

                                @Override
                                public void onCallBack(int code, String msg) {
                                    if (code == 0) {
                                        DesLogger.log("静默成功,进入批价");
                                        callback.onCallBack(IAccountCallback.RETCODE_SUCCESS, msg);
                                    } else {
                                        DesLogger.log("静默失败");
                                        callback.onCallBack(IAccountCallback.RETCODE_FAIL, "");
                                    }
                                }
                            }, false);
                        }
                    }
                }, false);
            } else {
                beginSession(new IAccountCallback() {

                    @Override
                    public void onCallBack(int code, String msg) {
                        if (code == 0) {
                            DesLogger.log("静默成功,进入批价");
                            callback.onCallBack(IAccountCallback.RETCODE_SUCCESS, msg);
                        } else {
                            DesLogger.log("静默失败");
                            callback.onCallBack(IAccountCallback.RETCODE_FAIL, "");
                        }
                    }
                }, false);
            }
        }
    }

    /**
     * 自动登录
     */
    final void beginSession(IAccountCallback callback, boolean hasDialog) {
        // requestType selects how OpenIdSTask logs in: USER_TERMINALID_LOGIN here, USER_DC_LOGIN
        // for a dc login, USER_PWD_LOGIN for name plus password, USER_ACTIVE for name only.
        // mContext must be an Activity, or the casts below throw ClassCastException.
        OpenIdSTask.getInstance().requestType = OpenIdSTask.USER_TERMINALID_LOGIN;
        // Both listener types call super first, so the OpenIdSTask handling runs before the result
        // and returned name are forwarded. The returned dc is not forwarded.
        OpenIdSTask.BegSessionCallback callback2;
        if (hasDialog) {
            callback2 = new OpenIdSTask.ProgessOnBegSessionListener((Activity) mContext, "正在登录中, 请稍候...") {
                public void onAfterBegSession(int result, String username, String userDc) {
                    super.onAfterBegSession(result, username, userDc);
                    callback.onCallBack(result, username);
                }
            };
        } else {
            callback2 = new OpenIdSTask.NoDialogOnBegSessionListener() {
                public void onAfterBegSession(int result, String username, String userDc) {
                    super.onAfterBegSession(result, username, userDc);
                    callback.onCallBack(result, username);
                }
            };
        }

        // The callback is handed to userLogin alongside the listener, as in every other call to
        // OpenIdSTask.userLogin here.
        OpenIdSTask.getInstance().userLogin((Activity) mContext, callback2, callback);
    }

    /**
     * dc登陆
     */
    private void loginWithUserDc(String sessDc, IAccountCallback callback, boolean hasDialog) {
        // The dc has to be on OpenIdSTask before the request starts, because the USER_DC_LOGIN
        // request takes its dc from that field.
        OpenIdSTask.getInstance().userDc = sessDc;
        OpenIdSTask.getInstance().requestType = OpenIdSTask.USER_DC_LOGIN;
        OpenIdSTask.BegSessionCallback callback2;
        if (hasDialog) {
            callback2 = new OpenIdSTask.ProgessOnBegSessionListener((Activity) mContext, "正在登录, 请稍候...") {
                @Override
                public void onAfterBegSession(int result, String username, String userDc) {
                    super.onAfterBegSession(result, username, userDc);
                    callback.onCallBack(result, username);
                }
            };
        } else {
            callback2 = new OpenIdSTask.NoDialogOnBegSessionListener() {
                public void onAfterBegSession(int result, String username, String userDc) {
                    // This no-dialog branch passes this instance's userDc field to super instead
                    // of the dc that was returned. The dialog branch passes the returned value.
                    super.onAfterBegSession(result, username, IpayAccountApi.this.userDc);
                    callback.onCallBack(result, username);
                }
            };
        }

        OpenIdSTask.getInstance().userLogin((Activity) mContext, callback2, callback);
    }

    /**
     * Clears only the data of the current attempt. Callbacks, mContext, mLoginFrom and mReloginTip
     * are kept, so a tip loaded by an earlier flow stays in place.
     */
    private void resetState() {
        mUserName = "";
        userPwd = "";
        userDc = "";
        mIsActive = false;
        mIsForce = false;
    }


    // ===========================================
    // 回调区域
    // ===========================================

    @Override
    public void register(boolean isSuccess, String name, String pwd) {

        // The name and password are kept on this instance and then handed to userRegister, which
        // reports to mCallback.
        if (isSuccess) {
            mUserName = name;
            userPwd = pwd;
            // 开始注册操作
            userRegister(mUserName, userPwd, mCallback);
        } else {
            // A non-forced cancel closes the screen and reports RETCODE_CANCEL with a null
            // message.
            if (mIsForce == false) {
                registerHelper.dismiss();
                registerHelper.destroy();
                mCallback.onCallBack(IAccountCallback.RETCODE_CANCEL, null);
                return;
            }

            // For a forced cancel, the tip is shown and the forced login is reopened only when
            // the register screen came from it (mIsRegisterFlow false). Otherwise nothing happens
            // and the register screen stays open.
            if (mIsRegisterFlow == false) {
                Toast.makeText(mContext, mReloginTip, Toast.LENGTH_SHORT).show();
                registerHelper.dismiss();
                registerHelper.destroy();
                // loginUI resets state, sets mIsForce back to true and replaces mCallback with a
                // new wrapper around mExCallback. The cancel on the next line therefore goes
                // through that new wrapper: it ends the session and reports to mExCallback, not to
                // the callback the register flow started with.
                loginUI((Activity) mContext, mExCallback, true);
                mCallback.onCallBack(IAccountCallback.RETCODE_CANCEL, null);
            }
        }
    }


    @Override
    public void login(int code, String name, String pwd, boolean isUseDc) {
        // Code 0 submits the entered details, code 1 switches to registration and code 2 cancels.
        // Any other code is ignored.
        if (code == 0) {
            // 开始登录操作
            userLogin(name, pwd, isUseDc, mCallback);
        } else if (code == 1) {
            // 跳转注册
            loginHelper.dismiss();
            // The login screen is destroyed before the register screen opens, so a forced cancel
            // later has to rebuild it through loginUI.
            loginHelper.destroy();

            DesLogger.log("注册调用  ");

            RegisterUI(mContext, mCallback, mIsForce, false);
        } else if (code == 2) {
            // 登录取消
            DesLogger.log("mIsForce:" + mIsForce);
            if (mIsForce == false) {
                loginHelper.dismiss();
                loginHelper.destroy();
                mCallback.onCallBack(IAccountCallback.RETCODE_CANCEL, null);
                return;
            } else {
                // A forced login cannot be cancelled. Only the tip is shown and the login screen
                // stays open.
                Toast.makeText(mContext, mReloginTip, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    /**
     * 执行登录操作
     */
    private void userLogin(final String name, String pwd, boolean isUseDc, final IAccountCallback callback) {
        // isUseDc logs in with the dc cached for this name (USER_DC_LOGIN). Otherwise an empty
        // password means a name-only login (USER_ACTIVE), and a password means USER_PWD_LOGIN.
        if (isUseDc) {
            OpenIdSTask.getInstance().requestType = OpenIdSTask.USER_DC_LOGIN;
            // The dc comes from the cache entry for the typed name, not from the dc stored on this
            // instance.
            OpenIdSTask.getInstance().userDc = AccountCacheHelper.getInstance().getUserDcByUserName((Activity) mContext, name);

        } else {
            if (TextUtils.isEmpty(pwd) == true) {
                OpenIdSTask.getInstance().requestType = OpenIdSTask.USER_ACTIVE;
                OpenIdSTask.getInstance().mUserName = name;
            } else {
                OpenIdSTask.getInstance().requestType = OpenIdSTask.USER_PWD_LOGIN;
                OpenIdSTask.getInstance().mUserName = name;
                OpenIdSTask.getInstance().mUserPwd = pwd;
            }
        }
        OpenIdSTask.getInstance().userLogin((Activity) mContext,
                new OpenIdSTask.ProgessOnBegSessionListener((Activity) mContext, "正在登录中, 请稍候...") {

                    @Override
                    public void onAfterBegSession(int code, String retName, String userDc) {
                        super.onAfterBegSession(code, retName, userDc);
                        DesLogger.log("登录完成:" + code);
                        // The returned dc is stored whether or not the login succeeds.
                        IpayAccountApi.this.userDc = userDc;
                        if (code == 0) {
                            // 上传登录成功事件
                            EventReporter.onEvent("24102", null);
                            // On success the login screen is only dismissed, not destroyed.
                            loginHelper.dismiss();
                            callback.onCallBack(IAccountCallback.RETCODE_SUCCESS, retName);
                        } else {
                            // 登录失败事件
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("retcode", code + "");
                            EventReporter.onEvent("24103", params);
                            // The cached dc for the typed name is cleared only when it was used and
                            // the code is 100, 101, 102 or 998. Other failures keep it.
                            if (isUseDc &&
                                    (code == 100
                                            || code == 101
                                            || code == 102
                                            || code == 998)) {
                                // 清除错误的本地dc
                                AccountCacheHelper.getInstance().clearUserDcByUserName((Activity) mContext, name);
                            }
                        }
                    }
                }, callback);
    }

    /**
     * 注册操作，异步进行
     */
    private void userRegister(final String name, String pwd, final IAccountCallback callback) {
        // The name and password must be on OpenIdSTask before userRegister starts, because the
        // request reads them from there.
        OpenIdSTask.getInstance().mUserName = name;
        OpenIdSTask.getInstance().mUserPwd = pwd;

        OpenIdSTask.getInstance().userRegister((Activity) mContext,
                new OpenIdSTask.ProgessOnBegSessionListener(
                        (Activity) mContext, "正在注册, 请稍候...") {
                    @Override
                    public void onAfterBegSession(int code, String username, String userDc) {
                        super.onAfterBegSession(code, username, userDc);
                        DesLogger.log("注册完成:" + code);
                        // Success needs both code 0 and a non-empty returned dc. For example, code
                        // 0 with an empty dc goes to the else branch: the register screen stays
                        // open and the caller gets RETCODE_FAIL with the name.
                        if (code == 0) {
                            // 注册成功事件
                            EventReporter.onEvent("24108", null);
                            IpayAccountApi.this.userDc = userDc;
                            if (!TextUtils.isEmpty(userDc)) {
                                Toast.makeText(mContext, username + "注册成功！", Toast.LENGTH_SHORT).show();
                                // The caller is told before the screen is dismissed. In
                                // RegisterUI4PayHub this starts the follow-up login while the
                                // register screen is still showing.
                                callback.onCallBack(IAccountCallback.RETCODE_SUCCESS, username);
                                registerHelper.dismiss();
                                registerHelper.destroy();
                            } else {
                                DesLogger.log(username + "注册失败！");
                                AccountCacheHelper.getInstance().removeUserDc(mContext, userDc);
                                callback.onCallBack(IAccountCallback.RETCODE_FAIL, username);
                            }
                        } else {
                            // 注册失败事件
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("retcode", code + "");
                            EventReporter.onEvent("24109", params);
                            // Any non-zero code leaves the register screen open and reports
                            // RETCODE_FAIL with an empty message.
                            callback.onCallBack(IAccountCallback.RETCODE_FAIL, "");
                        }

                    }
                }, callback);

    }


}
