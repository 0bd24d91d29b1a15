/*
 * Robolectric tests of the host-app flow through SDKApi: init with an app id, then startpay with
 * an order signed by PayRequest, then checks on the PayManagerActivity that startpay launches.
 * Before each test a PassportServer registers app 1001 with KEY, and it is stopped after each
 * test. results collects every callback as {code, sign, info}. Views are found by resource name,
 * so the tests depend on the layout id names.
 */
package com.fentenix.mpay.ifmgr;

import static com.fentenix.testing.TestHosts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fentenix.mpay.tools.PayRequest;
import com.fentenix.openid.IpayAccountApi;
import com.fentenix.plat.PayProxy;
import com.fentenix.plat.PayResult;
import com.fentenix.testing.TestHosts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.PassportServer;

@RunWith(RobolectricTestRunner.class)
public class SDKApiTest {
    /**
     * Base64 of pri and mod joined by '+'. The same string registers the app on the server, signs
     * orders and checks result signs.
     */
    static final String KEY = android.util.Base64.encodeToString("appPri+appMod".getBytes(), android.util.Base64.NO_WRAP);

    PassportServer server;
    Activity host;
    Activity pay;
    final List<Object[]> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestHosts.passport();
        server.registerApp("1001", KEY);
        // A bare Activity acts as the host, so the intent that startpay launches can be read from
        // its shadow.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What a host app does: init, then startpay with an order signed by PayRequest. */
    void startpay(boolean init) throws Exception {
        if (init) {
            SDKApi.getInstance().init(host, "1001");
        }
        PayRequest order = new PayRequest();
        order.addParam("appid", "1001");
        order.addParam("waresid", 3);
        order.addParam("exorderno", "order-7");
        order.addParam("price", 250);
        // The lambda records every callback, so the tests read the outcome from results.get(0).
        SDKApi.getInstance().startpay(host, order.genSignedOrdingParams(KEY),
                (code, sign, info) -> results.add(new Object[] { code, sign, info }));
        // Robolectric does not really start activities, so the next started intent is taken from
        // the host's shadow and the pay screen is built from it.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PayManagerActivity.class.getName(), next.getComponent().getClassName());
        pay = Robolectric.buildActivity(PayManagerActivity.class, next).setup().get();
        // Waits for the price view only after init; without init that view never appears (see the
        // last test), so the wait would never end.
        if (init) {
            await(() -> view("tv_pay_price") != null);
        }
    }

    View view(String id) {
        return pay.findViewById(pay.getResources().getIdentifier(id, "id", pay.getPackageName()));
    }

    String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void startpayShowsThePricedOrder() throws Exception {
        startpay(true);
        assertEquals("商品3", text("tv_pay_wares"));
        // Price 250 is shown as 2.5, so the screen divides the order price by 100. The first
        // argument prints the actual text if the check fails.
        assertTrue(text("tv_pay_price"), text("tv_pay_price").contains("2.5"));
        // A fresh account has no balance, hence 0.0.
        assertTrue(text("tv_pay_balance"), text("tv_pay_balance").contains("0.0"));
    }

    @Test
    public void payWithBalanceSucceedsWithServerSign() throws Exception {
        startpay(true);
        // 300 covers the 250 price, credited to the user id that IpayAccountApi holds after init.
        server.fund(IpayAccountApi.getInstance().mUserID, 300);
        view("btn_pay").performClick();
        await(() -> !results.isEmpty());
        assertEquals(PayResult.PAY_SUCCESS, results.get(0)[0]);
        // The result sign must verify against KEY, and isLegalSign also relies on the exorderno
        // that PayRequest kept from this order.
        assertTrue(PayRequest.isLegalSign((String) results.get(0)[1], KEY));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void payWithoutBalanceFails() throws Exception {
        startpay(true);
        // No fund call here, so the zero balance cannot cover 250.
        view("btn_pay").performClick();
        await(() -> !results.isEmpty());
        assertEquals(PayResult.PAY_FAIL, results.get(0)[0]);
        assertEquals("钱包余额不足，请选择其它支付方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backCancelsThePay() throws Exception {
        startpay(true);
        // Only the key-down event is sent, and the cancel result is expected at once, with no
        // await.
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(PayResult.PAY_CANCEL, results.get(0)[0]);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void serviceCenterShowsPhoneAndExpandsFaq() throws Exception {
        startpay(true);
        // The server returns two FAQ entries. Answers start collapsed, and a click on the question
        // row expands the answer.
        view("tv_pay_service").performClick();
        assertEquals("400-800-0000", text("tv_phone_aipay"));
        ListView faq = (ListView) view("faq_list");
        await(() -> faq.getAdapter() != null && faq.getAdapter().getCount() == 2);
        View row = faq.getAdapter().getView(0, null, faq);
        assertEquals(View.GONE, row.findViewById(pay.getResources().getIdentifier("faq_answer_linear", "id",
                pay.getPackageName())).getVisibility());
        row.findViewById(pay.getResources().getIdentifier("faq_question_linear", "id", pay.getPackageName())).performClick();
        // getView is called again with the same row as convertView, to check that the expanded
        // state survives rebinding.
        View rebound = faq.getAdapter().getView(0, row, faq);
        assertEquals(View.VISIBLE, rebound.findViewById(pay.getResources().getIdentifier("faq_answer_linear", "id",
                pay.getPackageName())).getVisibility());
    }

    @Test
    public void aboutShowsVersionAndItsBackCancels() throws Exception {
        startpay(true);
        view("tv_pay_about").performClick();
        assertEquals("samplepay3.2.75", text("tv_version_aipay"));
        // The about page's back button cancels the whole pay, not only the about page.
        view("btn_back_aipay").performClick();
        assertEquals(PayResult.PAY_CANCEL, results.get(0)[0]);
    }

    @Test
    public void preGettingDataLogsInSilently() throws Exception {
        // -1 means no user, so the await below passes only once preGettingData has set a positive
        // user id.
        IpayAccountApi.getInstance().mUserID = -1;
        SDKApi.getInstance().init(host, "1001");
        SDKApi.getInstance().preGettingData(host, "");
        await(() -> IpayAccountApi.getInstance().mUserID > 0);
    }

    @Test
    public void startpayBeforeInitFinishesWithoutPaying() throws Exception {
        // PayProxy's static flag may already be set by earlier tests in the same process, so it is
        // reset through reflection.
        java.lang.reflect.Field initialized = PayProxy.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        // startpay(false) skips both init and the wait for the price.
        startpay(false);
        assertTrue(pay.isFinishing());
        assertTrue(results.isEmpty());
        // With no price view, the pay screen finished without ever showing the order.
        assertNull(view("tv_pay_price"));
    }
}
