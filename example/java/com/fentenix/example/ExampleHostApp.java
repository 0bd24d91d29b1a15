/*
 * Drives two payment flows inside Robolectric's simulated Android and prints what each screen
 * shows and what the SDK calls back. Each flow starts its server, publishes the server's URL as a
 * system property before any activity is built, and stops the server in finally. The flows share
 * four helpers. next turns the latest started intent into a built activity. idle runs the main
 * looper and then sleeps so that background request threads can post their results. find and text
 * look views up by resource name. run waits on a field of the host activity and oneClick waits on
 * a one-element array, and each loops until its callback fills that value.
 */
package com.fentenix.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fentenix.mpay.ifmgr.PayManagerActivity;
import com.fentenix.mpay.ifmgr.SDKApi;
import com.fentenix.mpay.tools.PayRequest;
import com.fentenix.oneclickpay.IPayCallBack;
import com.fentenix.oneclickpay.PayUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.OneClickPayServer;
import stubs.PassportServer;

/**
 * The start: a short example host app, run under Robolectric with the stand-in passport server.
 * Its activity does what a host app does (SDKApi.init, then startpay with an order signed by
 * PayRequest) and prints what the SDK shows and calls back; then it starts a one-click card pay
 * (PayUtil.pay) against the stand-in one-click server, up to the card details, and leaves it.
 * It is not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHostApp {
    static final String APP_ID = "1001";
    /**
     * Base64 without line breaks. PayRequest signs both orders with it, and the passport server
     * registers it under APP_ID.
     */
    static final String APP_KEY = android.util.Base64.encodeToString("examplePri+exampleMod".getBytes(),
            android.util.Base64.NO_WRAP);

    /** The host's activity. */
    public static class HostActivity extends Activity {
        /**
         * Filled only by the pay callback. run polls it until it is non-null, so it is the only
         * sign that the flow has ended.
         */
        String result;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The two-argument init passes the app id and the static publish mode to PayProxy
            // before startpay builds the order.
            SDKApi.getInstance().init(this, APP_ID);
            PayRequest order = new PayRequest();
            order.addParam("appid", APP_ID);
            order.addParam("waresid", 1);
            // Adds the current time so that repeated runs don't reuse the same order number.
            order.addParam("exorderno", "example-" + System.currentTimeMillis());
            order.addParam("price", 100);
            order.addParam("appuserid", "host-user");
            // startpay stores the callback in SDKApi.mPayResultCallback, copies the parsed
            // parameters into MyApplication and starts PayManagerActivity. Robolectric only
            // records that start, so run picks up the intent itself.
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
            // Takes the intent that startpay recorded, which is the one for PayManagerActivity.
            Intent intent = shadowOf(host).getNextStartedActivity();
            Activity pay = Robolectric.buildActivity(PayManagerActivity.class, intent).setup().get();
            // find returns null until the layout containing tv_pay_price is in place. The
            // isFinishing check ends the wait if the SDK closes the screen instead.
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

    @Test
    public void oneClick() throws Exception {
        OneClickPayServer server = new OneClickPayServer();
        System.setProperty("fentenix.oneclick.url", server.start());
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            PayRequest order = new PayRequest();
            order.addParam("appid", APP_ID);
            order.addParam("waresid", 1);
            order.addParam("exorderno", "example-oneclick-" + System.currentTimeMillis());
            order.addParam("price", 1999);
            // Uses a one-element array because the anonymous callback can only write to captured
            // variables through an object; a local variable it captures must be effectively final.
            String[] result = new String[1];
            new PayUtil().pay(host, order.genSignedOrdingParams(APP_KEY), new IPayCallBack() {
                public void paysucess() {
                    result[0] = "paysucess()";
                }

                public void payfailed(int code, String msg) {
                    result[0] = "payfailed(" + code + ", \"" + msg + "\")";
                }

                public void paycancel() {
                    result[0] = "paycancel()";
                }
            });
            // The card number screen is the second activity started after the host, so next is
            // applied twice.
            Activity input = next(next(host));
            ((EditText) find(input, "cardNumberEditText")).setText("6222021234567890");
            System.out.println("user types the card number: " + text(input, "cardNumberEditText"));
            // The next step button starts the details screen, and the following next waits for it.
            find(input, "nextStepButton").performClick();
            Activity details = next(input);
            System.out.println("SDK shows: " + text(details, "bank_name") + " | " + text(details, "bank_card_type")
                    + " | " + text(details, "bank_card_number") + " | " + text(details, "pay_amount"));
            System.out.println("user presses back and exits");
            // Pressing back on the details screen opens a confirmation dialog. Its positive button
            // leaves the flow, and the loop below then waits for the callback.
            details.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            while (result[0] == null) {
                idle();
            }
            System.out.println("SDK calls back: " + result[0]);
        } finally {
            server.stop();
        }
    }

    /** The screen that activity starts next. */
    static Activity next(Activity activity) throws Exception {
        // peek does not consume the intent, so polling can repeat without losing it.
        // getNextStartedActivity then takes the intent.
        while (shadowOf(activity).peekNextStartedActivity() == null) {
            idle();
        }
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Loads the class named by the intent's component. asSubclass throws ClassCastException if
        // that class is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void idle() throws InterruptedException {
        // Runs the tasks posted to the main looper, such as RequestSender's onResult. The 10 ms
        // sleep gives worker threads time to post before the caller idles again.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }

    static View find(Activity activity, String id) {
        // getIdentifier yields 0 for an unknown name and no view carries that id, which is why the
        // wait loop in run sees null until tv_pay_price is inflated.
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    static String text(Activity activity, String id) {
        // Throws ClassCastException for a view that is not a TextView. EditText is a TextView, so
        // the card number field works here.
        return ((TextView) find(activity, id)).getText().toString();
    }
}
