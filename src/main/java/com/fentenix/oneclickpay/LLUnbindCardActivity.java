package com.fentenix.oneclickpay;

import android.os.Bundle;
import android.os.Handler;

public class LLUnbindCardActivity extends BaseUnbindCardActivity{
    Handler handler = new LLUnbindHandler(this);
    UnbindPresenterImpl unbindPresenter = new UnbindPresenterImpl(this,handler);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        llPayHelper = new com.fentenix.fastpay.util.LLPayHelper(new LLPayCallback(this));
        llPayHelper.register(this);
    }

    @Override
    protected final UnbindPresenter createPresenter() {
        return unbindPresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(llPayHelper != null){
            llPayHelper.unregister(this);
        }
    }


    private com.fentenix.fastpay.util.LLPayHelper llPayHelper;
}
