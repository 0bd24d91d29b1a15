/*
 * Unbind-card screen that supplies a presenter built at construction and, for the activity's
 * lifetime, registers an LLPayHelper whose callback reports back to this activity.
 */
package com.fentenix.oneclickpay;

import android.os.Bundle;
import android.os.Handler;

import com.fentenix.fastpay.util.LLPayHelper;

public class LLUnbindCardActivity extends BaseUnbindCardActivity{
    Handler handler = new LLUnbindHandler(this);
    UnbindPresenterImpl unbindPresenter = new UnbindPresenterImpl(this,handler);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        llPayHelper = new LLPayHelper(new LLPayCallback(this));
        llPayHelper.register(this);
    }

    @Override
    protected final UnbindPresenter createPresenter() {
        // Returns the single instance made by the field initialiser, so every call yields the same
        // presenter.
        return unbindPresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check covers an activity destroyed before onCreate assigned the helper.
        if(llPayHelper != null){
            llPayHelper.unregister(this);
        }
    }


    private LLPayHelper llPayHelper;
}
