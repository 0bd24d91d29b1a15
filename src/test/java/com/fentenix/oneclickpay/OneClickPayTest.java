/*
 * Robolectric tests of the one-click card payment that PayUtil.pay starts. A splash screen checks
 * the order, InputCardActivity takes the card number, LLUnbindCardActivity takes the details that
 * the card type needs, and SmsVerifyActivity confirms with a texted code. A OneClickPayServer
 * holds order states, card funds and sent codes. results records each IPayCallBack call as a
 * string such as "failed <code> <msg>". The helpers drive the screens the way a user would,
 * including the on-screen password keyboard and the credit card's expiry and CVV2 dialogs.
 */
package com.fentenix.oneclickpay;

import static com.fentenix.testing.TestHosts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fentenix.fastpay.task.plugin.zenbevio.ZenbevioPayResultParcel;
import com.fentenix.mpay.tools.PayRequest;
import com.fentenix.testing.TestHosts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.NativeCrypto;
import stubs.OneClickPayServer;

@RunWith(RobolectricTestRunner.class)
public class OneClickPayTest {
    static final String KEY = android.util.Base64.encodeToString("appPri+appMod".getBytes(), android.util.Base64.NO_WRAP);
    /**
     * DEBIT brings up the debit-card fields and CREDIT the credit-card fields, as the tests below
     * check.
     */
    static final String DEBIT = "6222021234567890";
    static final String CREDIT = "6225751234567890";
    static final String PHONE = "13800138000";

    OneClickPayServer server;
    Activity host;
    final List<String> results = new ArrayList<>();
    final IPayCallBack callBack = new IPayCallBack() {
        public void paysucess() {
            results.add("success");
        }

        public void payfailed(int code, String msg) {
            results.add("failed " + code + " " + msg);
        }

        public void paycancel() {
            results.add("cancel");
        }
    };

    @Before
    public void setUp() throws Exception {
        server = TestHosts.oneClick();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // lastSendSmsTime is static and shared by every payment, so without this reset a test
        // could start inside the 60-second SMS gap left by the one before.
        java.lang.reflect.Field last = com.zenbevio.pay.sdk.AbstractPayment.class.getDeclaredField("lastSendSmsTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What a host app does: an order signed by PayRequest, handed to PayUtil.pay. */
    static String order(String exorderno, int price) {
        PayRequest order = new PayRequest();
        order.addParam("appid", "1001");
        order.addParam("waresid", 3);
        order.addParam("exorderno", exorderno);
        order.addParam("price", price);
        // Only appid, waresid, exorderno and price are set. An exorderno that PayRequest refuses
        // makes this return null.
        return order.genSignedOrdingParams(KEY);
    }

    /** The next screen that activity starts, which must be a screenClass. */
    static <T extends Activity> T next(Activity activity, Class<T> screenClass) throws Exception {
        // Screens start asynchronously here, so the helper waits until one is queued. The class
        // check fails the test if a different screen came next.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screenClass.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screenClass, intent).setup().get();
    }

    static <T extends View> T view(Activity activity, String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    /**
     * Depth-first search for the first Button whose text equals text; returns null when none
     * matches.
     */
    static Button button(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
            return (Button) root;
        }
        // The loop condition also tests instanceof, so a leaf view skips the loop and falls
        // through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            Button found = button(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    InputCardActivity cardScreen(String orderString) throws Exception {
        new PayUtil().pay(host, orderString, callBack);
        // The splash screen checks the order first, and it starts the card screen itself.
        Activity checking = next(host, SplashActivity.class);
        return next(checking, InputCardActivity.class);
    }

    LLUnbindCardActivity detailsScreen(String cardNo, int price) throws Exception {
        // Each card gets its own order number, order-<cardNo>, so server.state can look the order
        // up by card.
        InputCardActivity input = cardScreen(order("order-" + cardNo, price));
        input.cardNumberInput.setText(cardNo);
        input.nextStepButton.performClick();
        return next(input, LLUnbindCardActivity.class);
    }

    static void typeOnSafeKeyboard(BaseUnbindCardActivity details, String digits) {
        // A down and then an up touch on the password field opens the keyboard dialog, which is
        // then taken as the latest dialog.
        details.cardPasswordEdit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        details.cardPasswordEdit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        View keyboard = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (char digit : digits.toCharArray()) {
            // Each digit has a button labelled with that digit; the 确定 button ends the input.
            button(keyboard, String.valueOf(digit)).performClick();
        }
        button(keyboard, "确定").performClick();
    }

    void fillDebit(LLUnbindCardActivity details, String name, String identity, String phone) {
        details.ownerNameEdit.setText(name);
        details.identifyNumberEdit.setText(identity);
        details.phoneEdit.setText(phone);
        // Every debit fill uses the same six-digit password.
        typeOnSafeKeyboard(details, "123456");
    }

    void fillCredit(LLUnbindCardActivity details, String cvv2) throws Exception {
        // Expiry comes from a date picker and CVV2 from an alert dialog holding an EditText, and
        // each is confirmed with its positive button.
        details.validateView.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2028, 6, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        details.cvv2View.performClick();
        AlertDialog cvv2Dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(cvv2Dialog).getView()).setText(cvv2);
        cvv2Dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        details.phoneEdit.setText(PHONE);
        // A code exists only after the SMS button is tapped, so the test waits for the server to
        // record one and then types it back.
        details.smsCodeButton.performClick();
        await(() -> server.sentCode(PHONE) != null);
        details.smsCodeEdit.setText(server.sentCode(PHONE));
    }

    @Test
    public void payReachesTheCardScreenWithTheOrdersAmount() throws Exception {
        InputCardActivity input = cardScreen(order("order-1", 1999));
        assertEquals("order-1", input.cardPresenter.order.orderId);
        assertEquals(1999, input.cardPresenter.order.amount.intValue());
        // Next stays disabled until a full card number is entered.
        assertFalse(input.nextStepButton.isEnabled());
    }

    @Test
    public void emptyOrInvalidOrderFails() throws Exception {
        new PayUtil().pay(host, "", callBack);
        // An empty order fails at once inside PayUtil, and no screen is started.
        assertEquals("failed " + PayUtil.ONEKEY_PAY_ORDER_ERROR + " orderID 不能为空", results.get(0));
        assertNull(shadowOf(host).getNextStartedActivity());

        // An order with an empty exorderno still reaches the splash screen, which reports the
        // order as invalid and finishes.
        new PayUtil().pay(host, "exorderno=&price=1", callBack);
        Activity checking = next(host, SplashActivity.class);
        await(() -> results.size() == 2);
        assertEquals("failed " + PayUtil.ONEKEY_PAY_ORDER_ERROR + " 订单无效", results.get(1));
        assertTrue(checking.isFinishing());
    }

    @Test
    public void cardNumberIsGroupedAndNextShowsTheBanksInfo() throws Exception {
        InputCardActivity input = cardScreen(order("order-2", 500));
        input.cardNumberInput.setText("622202123456");
        // Digits are grouped in fours with a space: 12 digits give three groups. Twelve digits are
        // not enough to enable next, while sixteen are.
        assertEquals("6222 0212 3456", input.cardNumberInput.getText().toString());
        assertFalse(input.nextStepButton.isEnabled());
        assertEquals(View.VISIBLE, input.clearButton.getVisibility());
        input.cardNumberInput.setText("6222021234567890");
        assertEquals("6222 0212 3456 7890", input.cardNumberInput.getText().toString());
        assertTrue(input.nextStepButton.isEnabled());

        input.nextStepButton.performClick();
        LLUnbindCardActivity details = next(input, LLUnbindCardActivity.class);
        assertEquals("工商银行", ((TextView) view(details, "bank_name")).getText().toString());
        assertEquals("储蓄卡", ((TextView) view(details, "bank_card_type")).getText().toString());
        // Only the last four digits are shown, after three masked groups.
        assertEquals("****  ****  ****  7890", ((TextView) view(details, "bank_card_number")).getText().toString());
        // 500 is shown as 5.00, so the amount is divided by 100 and shown with two decimals.
        assertEquals("支付金额：5.00元", ((TextView) view(details, "pay_amount")).getText().toString());

        input.clearButton.performClick();
        // A number with no known bank ends in a toast instead of the details screen.
        input.cardNumberInput.setText("4000000000000000");
        input.nextStepButton.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂不支持该银行卡", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backThenExitCancelsThePay() throws Exception {
        InputCardActivity input = cardScreen(order("order-3", 100));
        // Back asks for confirmation. The negative button keeps the card screen open. The positive
        // button reports cancel, finishes the screen and leaves the order cancelled on the server.
        input.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(input.isFinishing());

        input.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !results.isEmpty());
        assertEquals("cancel", results.get(0));
        assertTrue(input.isFinishing());
        assertEquals("cancelled", server.state("order-3"));
    }

    @Test
    public void callWaitingQueryAnswersTheOrdersState() throws Exception {
        cardScreen(order("order-4", 100));
        // CallWaitingActivity is opened directly, with the order id in its extras.
        Intent intent = new Intent(host, CallWaitingActivity.class).putExtra("order", "order-4");
        CallWaitingActivity waiting = Robolectric.buildActivity(CallWaitingActivity.class, intent).setup().get();
        ((TextView) view(waiting, "query")).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // Query only shows the state and leaves the screen open. Confirm on an unpaid order
        // reports a query error with the state as its message, then finishes.
        assertEquals("订单状态：unpaid", ShadowToast.getTextOfLatestToast());
        assertFalse(waiting.isFinishing());

        ((Button) view(waiting, "confirm")).performClick();
        await(() -> !results.isEmpty());
        assertEquals("failed " + PayUtil.ONEKEY_PAY_QUERY_PAY_ERROR + " unpaid", results.get(0));
        assertTrue(waiting.isFinishing());
    }

    @Test
    public void agreementOpensAndCloses() throws Exception {
        LLUnbindCardActivity details = detailsScreen(DEBIT, 100);
        ((TextView) view(details, "agree")).performClick();
        AgreementActivity agreement = next(details, AgreementActivity.class);
        WebView page = view(agreement, "wv");
        // The agreement page is a bundled asset.
        assertEquals("file:///android_asset/oneclickpay_agreement.html", shadowOf(page).getLastLoadedUrl());
        view(agreement, "close_protel").performClick();
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void detailsShowOnlyRequiredGroupsAndPayEnablesWhenFilled() throws Exception {
        LLUnbindCardActivity debit = detailsScreen(DEBIT, 100);
        // A debit card asks for name, identity number, phone and password. A credit card asks for
        // expiry, CVV2, phone and an SMS code.
        assertEquals(View.VISIBLE, debit.nameLayout.getVisibility());
        assertEquals(View.VISIBLE, debit.identifyLayout.getVisibility());
        assertEquals(View.VISIBLE, debit.phoneLayout.getVisibility());
        assertEquals(View.VISIBLE, debit.passwordLayout.getVisibility());
        assertEquals(View.GONE, debit.creditCardInfoLayout.getVisibility());
        assertEquals(View.GONE, debit.smsLayout.getVisibility());
        Button pay = view(debit, "payButton");
        debit.ownerNameEdit.setText("张三");
        debit.identifyNumberEdit.setText("11010519491231002X");
        // This 11-digit number differs from PHONE only in its first digit, and it keeps pay
        // disabled even with every other field filled.
        debit.phoneEdit.setText("23800138000");
        typeOnSafeKeyboard(debit, "123456");
        assertFalse(pay.isEnabled());
        debit.phoneEdit.setText(PHONE);
        assertTrue(pay.isEnabled());
        // The protocol box is checked at this point, since pay was enabled; unchecking it disables
        // pay again.
        debit.protocolCheckBox.setChecked(false);
        assertFalse(pay.isEnabled());

        LLUnbindCardActivity credit = detailsScreen(CREDIT, 100);
        assertEquals(View.VISIBLE, credit.creditCardInfoLayout.getVisibility());
        assertEquals(View.VISIBLE, credit.smsLayout.getVisibility());
        assertEquals(View.GONE, credit.nameLayout.getVisibility());
        assertEquals(View.GONE, credit.passwordLayout.getVisibility());
        assertFalse(credit.smsCodeButton.isEnabled());
        fillCredit(credit, "123");
        assertTrue(((Button) view(credit, "payButton")).isEnabled());
    }

    @Test
    public void wrongDetailsShowTheirTipAndPayNothing() throws Exception {
        LLUnbindCardActivity credit = detailsScreen(CREDIT, 100);
        // A two-digit CVV2 brings up the CVV2 error once pay is clicked.
        fillCredit(credit, "12");
        ((Button) view(credit, "payButton")).performClick();
        assertEquals(View.VISIBLE, credit.cvv2ErrLayout.getVisibility());
        // CREDIT with each '0' turned into '1' is another credit card. Its fields are set directly
        // without tapping the SMS button, so no code was requested for it.
        LLUnbindCardActivity noCodeAsked = detailsScreen(CREDIT.replace('0', '1'), 100);
        noCodeAsked.expireMonth = "07";
        noCodeAsked.expireYear = "2028";
        noCodeAsked.cvv2View.setText("123");
        noCodeAsked.phoneEdit.setText(PHONE);
        noCodeAsked.smsCodeEdit.setText("123456");
        ((Button) view(noCodeAsked, "payButton")).performClick();
        assertEquals("请获取短信验证码!", ShadowToast.getTextOfLatestToast());
        // A second pay click must leave paramList the same size, so nothing is added while no code
        // has been requested.
        int params = noCodeAsked.paramList.size();
        ((Button) view(noCodeAsked, "payButton")).performClick();
        assertEquals(params, noCodeAsked.paramList.size());

        LLUnbindCardActivity debit = detailsScreen(DEBIT, 100);
        Button pay = view(debit, "payButton");
        // A Latin-letter name fails the name check. Typing a Chinese-character name hides the tip
        // again without another click.
        fillDebit(debit, "Zhang", "11010519491231002X", PHONE);
        pay.performClick();
        assertEquals(View.VISIBLE, debit.nameErrTip.getVisibility());
        debit.ownerNameEdit.setText("张三");
        assertEquals(View.GONE, debit.nameErrTip.getVisibility());
        // Sixteen characters, two short of the 18 in the valid identity number, bring up the
        // identity tip.
        debit.identifyNumberEdit.setText("1101051949123100");
        pay.performClick();
        assertEquals(View.VISIBLE, debit.identifyErrTip.getVisibility());
        debit.identifyNumberEdit.setText("11010519491231002X");
        // A 10-digit phone number is refused with a length toast.
        debit.phoneEdit.setText("1380013800");
        pay.performClick();
        assertEquals("手机号码长度必须为11位", ShadowToast.getTextOfLatestToast());
        // None of the failed checks sent anything: there is no callback, and both orders are still
        // unpaid on the server.
        assertTrue(results.isEmpty());
        assertEquals("unpaid", server.state("order-" + DEBIT));
        assertEquals("unpaid", server.state("order-" + CREDIT));
    }

    @Test
    public void payResultParcelCarriesItsJson() {
        Parcel in = Parcel.obtain();
        // The parcel carries the JSON as a single string, and writing it back returns the same
        // text.
        in.writeString("{\"ret_code\":\"0000\"}");
        in.setDataPosition(0);
        Parcel out = Parcel.obtain();
        ((ZenbevioPayResultParcel) ZenbevioPayResultParcel.CREATOR.createFromParcel(in)).writeToParcel(out, 0);
        out.setDataPosition(0);
        assertEquals("{\"ret_code\":\"0000\"}", out.readString());
    }

    @Test
    public void fundedCardPaysThroughTheSmsStep() throws Exception {
        // The card's funds exactly cover the 1000 price.
        server.fundCard(DEBIT, 1000);
        LLUnbindCardActivity details = detailsScreen(DEBIT, 1000);
        fillDebit(details, "张三", "11010519491231002X", PHONE);
        ((Button) view(details, "payButton")).performClick();
        SmsVerifyActivity sms = next(details, SmsVerifyActivity.class);
        assertTrue(details.isFinishing());
        // The phone number is masked down to its first three and last four digits.
        assertEquals("验证码已发送至手机 138****8000", ((TextView) view(sms, "oneclickpay_verify_tips")).getText().toString());
        assertFalse(sms.confirmButton.isEnabled());

        String code = server.sentCode(PHONE);
        // Picks a code that differs from the one sent, even if the server happened to send 000000.
        sms.smsCodeInput.setText(code.equals("000000") ? "111111" : "000000");
        sms.confirmButton.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // A wrong code gives a toast and no result, so the code can be retried on the same screen.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());

        sms.smsCodeInput.setText(code);
        sms.confirmButton.performClick();
        await(() -> !results.isEmpty());
        assertEquals("success", results.get(0));
        assertEquals("paid", server.state("order-" + DEBIT));
    }

    @Test
    public void noNewSmsCodeWithinAMinuteOfTheLast() throws Exception {
        LLUnbindCardActivity first = detailsScreen(DEBIT, 100);
        fillDebit(first, "张三", "11010519491231002X", PHONE);
        ((Button) view(first, "payButton")).performClick();
        // The first pay sends a code with a countdown of 60. The second pay, within the gap, sends
        // none and gets the remaining whole seconds, below 60.
        assertEquals(60, next(first, SmsVerifyActivity.class).verifyInfo.countdown);
        String code = server.sentCode(PHONE);

        LLUnbindCardActivity second = detailsScreen("6217001234567890", 100);
        fillDebit(second, "张三", "11010519491231002X", PHONE);
        ((Button) view(second, "payButton")).performClick();
        int countdown = next(second, SmsVerifyActivity.class).verifyInfo.countdown;
        assertTrue(countdown > 0 && countdown < 60);
        // Reference equality: the server still holds the very same code object, so no new code was
        // sent to PHONE.
        assertTrue(code == server.sentCode(PHONE));
    }

    @Test
    public void unfundedCardFails() throws Exception {
        LLUnbindCardActivity credit = detailsScreen(CREDIT, 100);
        fillCredit(credit, "123");
        ((Button) view(credit, "payButton")).performClick();
        await(() -> !results.isEmpty());
        // A card with no funds fails at pay with the server's message, and the order is marked
        // failed.
        assertEquals("failed " + PayUtil.ONEKEY_PAY_PAY_ERROR + " 余额不足", results.get(0));
        assertEquals("failed", server.state("order-" + CREDIT));
    }

    @Test
    public void safeKeyboardFillsOneStarADigit() throws Exception {
        LLUnbindCardActivity details = detailsScreen(DEBIT, 100);
        typeOnSafeKeyboard(details, "2580");
        // Each digit shows as one star. The real digits are kept encrypted in cardPassword and
        // open with the keyboard key.
        assertEquals("****", details.cardPasswordEdit.getText().toString());
        assertEquals("2580", NativeCrypto.open(details.cardPassword, NativeCrypto.KEYBOARD_KEY));
        // Confirming an empty entry leaves the earlier stars in place.
        typeOnSafeKeyboard(details, "");
        assertEquals("****", details.cardPasswordEdit.getText().toString());
    }
}
