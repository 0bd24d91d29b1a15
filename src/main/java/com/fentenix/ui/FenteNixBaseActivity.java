/*
 * Base activity that reports leave and resume events to PayStartupReporter and adds
 * FLAG_ACTIVITY_NO_USER_ACTION to every intent it starts.
 */
package com.fentenix.ui;

import android.app.Activity;
import android.content.Intent;

import com.fentenix.stats.report.PayStartupReporter;

/**
 * Activity基类
 * 
 */
public class FenteNixBaseActivity extends Activity{

	
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		PayStartupReporter.onLeave();
	};
	
	
	@Override
	protected void onResume() {
		super.onResume();
		PayStartupReporter.onResume();
	}

	@Override
	public void startActivity(Intent intent) {
		// The flag is ORed in so existing flags are kept. It stops onUserLeaveHint from firing for
		// launches this activity makes itself, so only a user-initiated departure reaches onLeave.
		intent.setFlags(intent.getFlags()| Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		super.startActivity(intent);
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		intent.setFlags(intent.getFlags()| Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		super.startActivityForResult(intent, requestCode);
	}
}
