package com.fentenix.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fentenix.mpay.ifmgr.PayManagerActivity;
import com.fentenix.mpay.ifmgr.SDKApi;
import com.fentenix.mpay.tools.PayRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.PassportServer;

/**
 * The start: a short example host app, run under Robolectric with the stand-in passport server.
 * Its activity does what a host app does (SDKApi.init, then startpay with an order signed by
 * PayRequest) and prints what the SDK shows and calls back. It is not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHostApp {
    static final String APP_ID = "1001";
    static final String APP_KEY = android.util.Base64.encodeToString("examplePri+exampleMod".getBytes(),
            android.util.Base64.NO_WRAP);

    /** The host's activity. */
    public static class HostActivity extends Activity {
        String result;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            SDKApi.getInstance().init(this, APP_ID);
            PayRequest order = new PayRequest();
            order.addParam("appid", APP_ID);
            order.addParam("waresid", 1);
            order.addParam("exorderno", "example-" + System.currentTimeMillis());
            order.addParam("price", 100);
            order.addParam("appuserid", "host-user");
            SDKApi.getInstance().startpay(this, order.genSignedOrdingParams(APP_KEY),
                    (code, sign, info) -> result = "onPayResult(" + code + ", \"" + sign + "\", \"" + info + "\")");
        }
    }

    @Test
    public void run() throws Exception {
        PassportServer server = new PassportServer();
        System.setProperty("fentenix.server.url", server.start());
        server.registerApp(APP_ID, APP_KEY);
        try {
            HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
            Intent intent = shadowOf(host).getNextStartedActivity();
            Activity pay = Robolectric.buildActivity(PayManagerActivity.class, intent).setup().get();
            while (find(pay, "tv_pay_price") == null && !pay.isFinishing()) {
                idle();
            }
            System.out.println("SDK shows: " + text(pay, "tv_pay_wares") + " | " + text(pay, "tv_pay_price") + " | "
                    + text(pay, "tv_pay_balance"));
            System.out.println("user taps pay");
            find(pay, "btn_pay").performClick();
            while (host.result == null) {
                idle();
            }
            System.out.println("SDK calls back: " + host.result);
        } finally {
            server.stop();
        }
    }

    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }

    static View find(Activity activity, String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    static String text(Activity activity, String id) {
        return ((TextView) find(activity, id)).getText().toString();
    }
}
