/*
 * SMS verification step: it masks the phone number from the VerifyInfo extra, listens for incoming
 * SMS when the manifest requests RECEIVE_SMS, runs a countdown on the time-counter view and starts
 * with confirm disabled. submitPay sends a handler message, then starts SmsPayTask with
 * PayContext.payInfo, which reports through SmsPayCallback. The countdown begins with a delayed
 * CountdownRunnable; startTimerThread later runs countdownTask on a worker thread, which
 * stopCountdown ends. Back press and exit choices send analytics events tagged with the channel
 * type.
 */
package com.fentenix.oneclickpay;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import com.fentenix.fastpay.config.AppConfig;
import com.fentenix.fastpay.config.PayContext;
import com.fentenix.fastpay.log.LogUtil;
import com.fentenix.fastpay.model.bean.VerifyInfo;
import com.fentenix.fastpay.resource.ResourceHelper;
import com.fentenix.fastpay.task.pay.sms.SmsPayTask;

import java.util.HashMap;

public class SmsVerifyActivity extends BaseEndSessionActivity {

    private TextView tipsView;
    EditText smsCodeInput;
    TextView confirmButton;
    TextView timeCounter;
    VerifyInfo verifyInfo;
    boolean codeSent = false;
    static final String TAG = SmsVerifyActivity.class.getSimpleName();
    /**
     * Worker thread running countdownTask; null until startTimerThread is first called.
     */
    Thread smsTimerThread = null;
    Handler handler = new SmsHandler(this);
	Runnable countdownTask = new CountdownTask(this);
    /**
     * Volatile so that a change made on the UI thread in stopCountdown is visible to the timer
     * thread.
     */
    volatile boolean running = true;
	int countdown = 0;
    private SmsReceiver smsReceiver = null;

    @Override
    protected Dialog onCreateDialog(int id) {
        switch(id){
            case 1000:
            	ProgressDialog pd = new ProgressDialog(this);
                pd.setCancelable(false);
                pd.setMessage("正在支付...");
                return pd;
            default:
                return new ProgressDialog(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        verifyInfo = (VerifyInfo)getIntent().getSerializableExtra("verify_info");

        registerSmsReceiver();

        setContentView(ResourceHelper.getLayout(this,
                "fentenix_oneclickpay_layout_smsverify"));
        tipsView = (TextView) findViewById(ResourceHelper.getId(this,"oneclickpay_verify_tips"));
        // Keeps the first three and the eighth to eleventh characters, so "12345678901" becomes
        // "123****8901"; a phone string shorter than 11 characters makes substring throw
        // StringIndexOutOfBoundsException.
        String phoneNumber = verifyInfo.phone.substring(0,3)+"****"+verifyInfo.phone.substring(7,11);
        tipsView.setText(getString(ResourceHelper.getString(this,"sms_verify_tips"),phoneNumber));
        timeCounter = (TextView) findViewById(ResourceHelper.getId(this,"oneclickpay_timecounter"));
        timeCounter.setOnClickListener(new TimeCounterClickListener(this));

        confirmButton = (TextView) findViewById(ResourceHelper.getId(this,"onclickpay_confirm"));
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        smsCodeInput = (EditText) findViewById(ResourceHelper.getId(this,"oneclickpay_smscode"));
        smsCodeInput.addTextChangedListener(new SmsCodeWatcher(this));
        smsCodeInput.setKeyListener(new SmsKeyListener(this));

        startCountdown();

        // 自定义事件------短信页面展示
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("payChannelType", AppConfig.payChannelType+ "");
		Analytics.trackEvent("22520", map);
		LogUtil.log("statistics", "onclickpay -------------> [" + AppConfig.payChannelType + "] pv_OCP3Pay");
    }

    @Override
    protected void onDestroy() {
        // Undoes the receiver registration from onCreate and ends any timer thread still alive.
        super.onDestroy();
        unregisterSmsReceiver();
        stopCountdown();
    }

    final void startCountdown() {
    	// Each start reloads the full count from verifyInfo, so a restart begins again from the
    	// top rather than from where the last run stopped.
    	countdown = verifyInfo.countdown;
        timeCounter.setText(getString(
                ResourceHelper.getString(this, "get_verify_code"), countdown));
        timeCounter.setEnabled(false);
        // The first tick is scheduled one second ahead on the handler, not on the worker thread.
        handler.postDelayed(new CountdownRunnable(this), 1000);
    }

	final void stopCountdown() {
        timeCounter.setEnabled(true);
        // Only a live thread is signalled; running is cleared as well as interrupting, because an
        // interrupt alone only sets a flag unless the thread is blocked in a call that checks it.
        if (smsTimerThread != null && smsTimerThread.isAlive()) {
            running = false;
            smsTimerThread.interrupt();
        }
    }

    final void registerSmsReceiver() {
        // The null check stops a second registration; priority 1000 asks for this receiver to be
        // offered the SMS broadcast before lower-priority receivers.
        if (hasSmsPermission() && smsReceiver == null) {
            smsReceiver = new SmsReceiver(this);
            IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            filter.setPriority(1000);
            registerReceiver(smsReceiver, filter);
            LogUtil.log(TAG, "registerReceive");
        }
    }

    final void unregisterSmsReceiver() {
        // Nulling the field after unregistering makes a repeated call do nothing, since
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        if (smsReceiver != null) {
            LogUtil.log(TAG, "unRegisterReceive");
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    /**
     * Checks only whether the manifest requests RECEIVE_SMS, not whether the permission was
     * granted at runtime; a NameNotFoundException leaves the result false.
     */
    private boolean hasSmsPermission() {
        String packageName;
        boolean pesmission = false;
        packageName = this.getPackageName();
        PackageManager pm = this.getPackageManager();
        PackageInfo mPackageInfo = null;
        try {
            // The first lookup only reads the package name back; the second asks for the
            // requested-permissions list.
            mPackageInfo = pm.getPackageInfo(packageName, 0);
            packageName = mPackageInfo.packageName;
            mPackageInfo = pm.getPackageInfo(packageName,
                    PackageManager.GET_PERMISSIONS);
            String[] permissionStrings = mPackageInfo.requestedPermissions;
            int length = permissionStrings.length;
            for (int i = 0; i < length; i++) {
                if (android.Manifest.permission.RECEIVE_SMS
                        .equals(permissionStrings[i])) {
                    pesmission = true;
                    break;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        LogUtil.log(TAG, "isOwnPesmisson:" + pesmission);
        return pesmission;
    }

    @Override
	public final void onBackFrom() {
		super.onBackFrom();
		// 自定义事件------短信页面返回键点击
		HashMap<String, String> map = new HashMap<String, String>();
        map.put("payChannelType", AppConfig.payChannelType+ "");
		Analytics.trackEvent("22522", map);
		LogUtil.log("statistics", "onclickpay -------------> [" + AppConfig.payChannelType + "] backFromOCP3");
	}

	@Override
	public final void onExitCancel() {
		super.onExitCancel();
		// 自定义事件------短信页面退出取消
		HashMap<String, String> map = new HashMap<String, String>();
        map.put("payChannelType", AppConfig.payChannelType+ "");
		Analytics.trackEvent("22523", map);
		LogUtil.log("statistics", "onclickpay -------------> [" + AppConfig.payChannelType + "] cancelToEscOCP3");
	}

	@Override
	public final void onExitSure() {
		super.onExitSure();
		// 自定义事件------短信页面退出确定
		HashMap<String, String> map = new HashMap<String, String>();
        map.put("payChannelType", AppConfig.payChannelType+ "");
		Analytics.trackEvent("22524", map);
		LogUtil.log("statistics", "onclickpay -------------> [" + AppConfig.payChannelType + "] sureToEscOCP3");
	}

	// 通知界面后提交短信验证支付
	static void submitPay(SmsVerifyActivity activity) {
		// Takes the activity as a parameter so callers outside the instance can start payment; the
		// handler message is queued before SmsPayTask starts.
		activity.handler.sendMessage(activity.handler.obtainMessage(2, 2, 0));
		new SmsPayTask(activity, PayContext.payInfo).start(new SmsPayCallback(activity));
	}

	// 启动计时线程
	static void startTimerThread(SmsVerifyActivity activity) {
		activity.running = true;
		// Each call wraps the same countdownTask in a new Thread, because a Java Thread cannot be
		// started twice.
		activity.smsTimerThread = new Thread(activity.countdownTask);
		activity.smsTimerThread.start();
	}
}
