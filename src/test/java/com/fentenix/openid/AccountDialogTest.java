package com.fentenix.openid;

import static com.fentenix.testing.TestHosts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.String_List;
import com.fentenix.testing.TestHosts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.PassportServer;

@RunWith(RobolectricTestRunner.class)
public class AccountDialogTest {
    PassportServer server;
    Activity activity;
    final List<Object[]> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestHosts.passport();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    View view(String id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    void type(String id, String text) {
        ((EditText) view(id)).setText(text);
    }

    void register(String name, String pwd) throws Exception {
        type("et_reg_name", name);
        type("et_reg_pwd", pwd);
        ((CheckBox) view("cb_reg_agree")).setChecked(true);
        view("btn_reg_submit").performClick();
    }

    void loginUI(boolean force) {
        IpayAccountApi.getInstance().loginUI(activity, (code, msg, id) -> results.add(new Object[] { code, msg, id }), force);
    }

    /** Registers a name through the register dialog reached from the login dialog. */
    void registerFromLogin(String name, String pwd) throws Exception {
        loginUI(false);
        view("tv_login_register").performClick();
        register(name, pwd);
        await(() -> !results.isEmpty());
    }

    @Test
    public void loginDialogToRegistrationAndBackLoggedIn() throws Exception {
        registerFromLogin("erin", "secret5");
        assertEquals(0, results.get(0)[0]);
        assertEquals("erin", results.get(0)[1]);
        assertEquals(server.user("erin").id, results.get(0)[2]);
        assertEquals("erin", AccountCacheHelper.getInstance().getAcccountList(activity).get(0).getusername());
    }

    @Test
    public void loginWithNameAndPasswordAndWithPickedAccount() throws Exception {
        registerFromLogin("frank", "secret6");
        results.clear();
        loginUI(false);
        type("et_login_name", "frank");
        type("et_login_pwd", "secret6");
        view("btn_login").performClick();
        await(() -> !results.isEmpty());
        assertEquals(0, results.get(0)[0]);
        assertEquals("frank", results.get(0)[1]);

        // the cached account picked from the list logs in with its dc
        results.clear();
        loginWithPickedAccount();
        await(() -> !results.isEmpty());
        assertEquals(0, results.get(0)[0]);
        assertEquals("frank", results.get(0)[1]);
        assertEquals(server.user("frank").id, results.get(0)[2]);
    }

    /** Opens the pay hub's login, picks the first cached account and logs in with its dc. */
    void loginWithPickedAccount() {
        IpayAccountApi.getInstance().loginUIInPayHub(activity, (code, msg, id) -> results.add(new Object[] { code, msg, id }));
        ListView accounts = (ListView) view("lv_login_accounts");
        shadowOfList(accounts);
        accounts.performItemClick(accounts.getChildAt(0), 0, 0);
        view("btn_login").performClick();
    }

    static void shadowOfList(ListView list) {
        list.measure(0, 0);
        list.layout(0, 0, 400, 400);
    }

    @Test
    public void cancelAnswersCodeTwoUnlessForced() throws Exception {
        loginUI(false);
        view("btn_login_cancel").performClick();
        assertEquals(1, results.size());
        assertEquals(2, results.get(0)[0]);

        results.clear();
        loginUI(true);
        Dialog forced = ShadowDialog.getLatestDialog();
        view("btn_login_cancel").performClick();
        assertTrue(forced.isShowing());
        assertEquals(String_List.pay_account_relogin, ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());

        // cancelling the register screen opened from the forced login goes back to a login screen
        view("tv_login_register").performClick();
        Dialog register = ShadowDialog.getLatestDialog();
        view("btn_reg_cancel").performClick();
        assertFalse(register.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(view("btn_login"));
    }

    @Test
    public void refusedDcLoginClearsTheTypedNamesDc() throws Exception {
        registerFromLogin("ivan", "secret9");
        server.revokeDcs();
        loginWithPickedAccount();
        await(() -> "登录凭证已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AccountCacheHelper.getInstance().getUserDcByUserName(activity, "ivan"));
    }

    @Test
    public void registerUI4PayHubRegistersAndLogsNewNameIn() throws Exception {
        IpayAccountApi.getInstance().RegisterUI4PayHub(activity, false, (code, msg) -> results.add(new Object[] { code, msg }));
        register("grace", "secret7");
        await(() -> !results.isEmpty());
        assertEquals(0, results.get(0)[0]);
        assertEquals("grace", results.get(0)[1]);
        assertEquals(server.user("grace").id, IpayAccountApi.getInstance().mUserID);
    }

    @Test
    public void registerDialogRefusesIncompleteInput() throws Exception {
        IpayAccountApi.getInstance().RegisterUI4PayHub(activity, false, (code, msg) -> results.add(new Object[] { code, msg }));
        Dialog dialog = ShadowDialog.getLatestDialog();
        type("et_reg_name", "heidi");
        view("btn_reg_submit").performClick();
        assertEquals(String_List.input_user_info, ShadowToast.getTextOfLatestToast());
        type("et_reg_pwd", "secret8");
        view("btn_reg_submit").performClick();
        assertEquals(String_List.unagreen, ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
    }
}
