/*
 * Base for the pay screens: it catches the back key to ask whether to abandon the unfinished
 * payment, reports pause and resume to PayStartupReporter, and lets subclasses post the one-click
 * pay request. The three empty hooks run around the exit dialog so subclasses can record each
 * step.
 */
package com.fentenix.oneclickpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.fentenix.common.report.PayStartupReporter;
import com.fentenix.fastpay.config.PayConfig;
import com.fentenix.fastpay.task.request.RequestSender;

public class BaseEndSessionActivity extends Activity{
    public final void postOneClickPay(){
        RequestSender.post(this, PayConfig.ONE_CLICK_PAY_URL, new PostOneClickPayCallback(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	// The hook runs before the dialog appears, so the back press is recorded whether or
        	// not the user then exits; the dialog cannot be cancelled, so one of its two buttons
        	// must be chosen.
        	onBackFrom();
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false)
					.setTitle("提示")
					.setMessage("支付未完成，是否退出?")
					.setNegativeButton("取消", new ExitCancelListener(this))
					.setPositiveButton("确定", new ExitSureListener(this)).show();
			return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    public void onBackFrom(){}
    
    public void onExitSure(){}
    
    public void onExitCancel(){}

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        PayStartupReporter.reportPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PayStartupReporter.reportResume();
    }

    @Override
    public void startActivity(Intent intent) {
        // FLAG_ACTIVITY_NO_USER_ACTION stops onUserLeaveHint from firing when this screen opens
        // another one, so reportPause is sent only when the user leaves, for example by pressing
        // Home.
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        super.startActivityForResult(intent, requestCode);
    }
}
