package com.fentenix.openid;

import static com.fentenix.testing.TestHosts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fentenix.openid.http.OpenIdManager;
import com.fentenix.pay.mobile.iapppaysecservice.callback.HelpInfoCallback;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.String_List;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ConfigPrefs;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DeviceUtils;
import com.fentenix.pay.mobile.protocol.request.GetHelpInfoRequest;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.protocol.response.GetHelpInfoResponse;
import com.fentenix.testing.TestHosts;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.PassportServer;

@RunWith(RobolectricTestRunner.class)
public class SilentLoginTest {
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

    void silentLogin() throws Exception {
        results.clear();
        IpayAccountApi.getInstance().Login4PayHub(activity, (code, msg) -> results.add(new Object[] { code, msg }));
        await(() -> !results.isEmpty());
    }

    /** Runs one OpenIdSTask flow of the given request type and answers its code. */
    int task(int requestType, String name, String pwd) throws Exception {
        List<Integer> codes = new ArrayList<>();
        OpenIdSTask task = OpenIdSTask.getInstance();
        task.requestType = requestType;
        task.mUserName = name;
        task.mUserPwd = pwd;
        OpenIdSTask.BegSessionCallback callback = (code, userName, dc) -> codes.add(code);
        if (requestType == OpenIdSTask.USER_PWD_REGIST) {
            task.userRegister(activity, callback, null);
        } else {
            task.userLogin(activity, callback, null);
        }
        await(() -> !codes.isEmpty());
        return codes.get(0);
    }

    @Test
    public void freshDeviceRegistersByTerminal() throws Exception {
        silentLogin();
        assertEquals(0, results.get(0)[0]);
        assertTrue(IpayAccountApi.getInstance().mUserID >= 10001);
        assertEquals("", IpayAccountApi.getInstance().mUserName);
    }

    @Test
    public void registeredAccountIsCachedAndLogsInByDc() throws Exception {
        assertEquals(0, task(OpenIdSTask.USER_PWD_REGIST, "alice", "secret1"));
        // read back from the encrypted file, as after a restart
        List<AccountBean> accounts = AccountCacheHelper.getInstance().getAcccountList(activity);
        assertEquals(1, accounts.size());
        assertEquals("alice", accounts.get(0).getusername());
        assertFalse(cacheFile().isEmpty() || cacheFile().contains("alice"));

        OpenIdManager.getInstance().setTOKEN_ID("");
        silentLogin();
        assertEquals(0, results.get(0)[0]);
        assertEquals("alice", results.get(0)[1]);
        assertEquals(server.user("alice").id, IpayAccountApi.getInstance().mUserID);
    }

    @Test
    public void staleDcLeavesTheCacheAndFallsBackToNewSession() throws Exception {
        task(OpenIdSTask.USER_PWD_REGIST, "bob", "secret2");
        server.revokeDcs();
        OpenIdManager.getInstance().setTOKEN_ID("");
        silentLogin();
        assertEquals(0, results.get(0)[0]);
        assertNull(AccountCacheHelper.getInstance().getUserDcByUserName(activity, "bob"));
        assertEquals("", IpayAccountApi.getInstance().mUserName);
    }

    @Test
    public void passwordLoginAcceptsRightAndRefusesWrongPassword() throws Exception {
        task(OpenIdSTask.USER_PWD_REGIST, "carol", "secret3");
        assertEquals(0, task(OpenIdSTask.USER_PWD_LOGIN, "carol", "secret3"));
        assertEquals("carol", IpayAccountApi.getInstance().mUserName);
        assertEquals(101, task(OpenIdSTask.USER_PWD_LOGIN, "carol", "wrong"));
        assertEquals(100, task(OpenIdSTask.USER_PWD_LOGIN, "nobody", "secret3"));
        assertEquals(103, task(OpenIdSTask.USER_PWD_REGIST, "carol", "other"));
    }

    @Test
    public void tamperedCacheFileIsCleared() throws Exception {
        task(OpenIdSTask.USER_PWD_REGIST, "dave", "secret4");
        File file = cacheFileHandle();
        String json = com.fentenix.openid.utils.Base64.decode(new String(Files.readAllBytes(file.toPath())));
        String dc = new org.json.JSONObject(json).getJSONArray("key_account_list").getJSONObject(0).getString("userdc");
        String tampered = json.replace(dc, dc.substring(0, dc.length() - 2) + (dc.endsWith("00") ? "11" : "00"));
        Files.write(file.toPath(), com.fentenix.openid.utils.Base64.encode(tampered).getBytes());

        assertTrue(AccountCacheHelper.getInstance().getAcccountList(activity).isEmpty());
        assertFalse(file.exists());
    }

    @Test
    public void newConfigVersionIsStored() throws Exception {
        server.setConfig("2.0", Collections.singletonMap("pay_notice", "new notice"));
        silentLogin();
        ConfigPrefs prefs = new ConfigPrefs(activity);
        assertEquals("2.0", prefs.getString("CfgVersion", ""));
        assertEquals("new notice", prefs.getString("pay_notice", ""));

        // a new version with an empty map still lets the login go on
        server.setConfig("3.0", Collections.emptyMap());
        OpenIdManager.getInstance().setTOKEN_ID("");
        silentLogin();
        assertEquals(0, results.get(0)[0]);
        assertEquals("3.0", prefs.getString("CfgVersion", ""));
    }

    @Test
    public void cacheEncodingIsBase64OfUtf8() {
        String text = "Zoë 张三";
        assertEquals(java.util.Base64.getEncoder().encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                com.fentenix.openid.utils.Base64.encode(text));
        assertEquals(text, com.fentenix.openid.utils.Base64.decode(com.fentenix.openid.utils.Base64.encode(text)));
    }

    @Test
    public void offlineRequestAnswersOnceWithoutReachingTheServer() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        List<BaseResponse> offline = new ArrayList<>();
        OpenIdManager.getInstance().getHelpInfo(activity, new GetHelpInfoRequest(), offline::add);
        assertEquals(1, offline.size());
        assertEquals(-2, offline.get(0).getResultCode());

        // a later request runs after the offline one on the same serial executor
        shadowOf(connectivity).setActiveNetworkInfo(network);
        List<BaseResponse> online = new ArrayList<>();
        OpenIdManager.getInstance().getHelpInfo(activity, new GetHelpInfoRequest(), online::add);
        await(() -> !online.isEmpty());
        assertEquals(1, offline.size());
    }

    @Test
    public void endSessionClearsTokenAndHelpInfoAnswersFaq() throws Exception {
        silentLogin();
        assertTrue(OpenIdManager.getInstance().isTokenValid());
        List<BaseResponse> help = new ArrayList<>();
        OpenIdManager.getInstance().getHelpInfo(activity, new GetHelpInfoRequest(), new HelpInfoCallback() {
            @Override
            public void onResult(BaseResponse response) {
                help.add(response);
            }
        });
        await(() -> !help.isEmpty());
        assertEquals(0, help.get(0).getResultCode());
        assertEquals(2, ((GetHelpInfoResponse) help.get(0)).faqItems.size());

        OpenIdSTask.getInstance().endSession(activity);
        assertEquals("", OpenIdManager.getInstance().getTOKEN_ID());
        assertFalse(OpenIdManager.getInstance().isTokenValid());
    }

    @Test
    public void silentLoginRecoversAfterTheServerLosesTheSession() throws Exception {
        silentLogin();
        server.stop();
        server = new PassportServer();
        System.setProperty("fentenix.server.url", server.start());
        silentLogin();
        assertEquals(0, results.get(0)[0]);
        assertEquals(server.terminalUser(DeviceUtils.getDeviceId(activity)).id, IpayAccountApi.getInstance().mUserID);
    }

    @Test
    public void unreachableServerFailsWithNetworkMessage() throws Exception {
        server.stop();
        silentLogin();
        assertEquals(1, results.get(0)[0]);
        assertEquals(String_List.pay_network_unconnent, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badReplySignAnswers996() throws Exception {
        silentLogin();
        HttpServer forged = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        forged.createContext("/passport", exchange -> {
            byte[] body = "{\"CommandID\":32775,\"RetCode\":0}".getBytes();
            exchange.getResponseHeaders().add("Body-Sign", "forged");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        forged.start();
        System.setProperty("fentenix.server.url", "http://127.0.0.1:" + forged.getAddress().getPort() + "/");
        List<BaseResponse> help = new ArrayList<>();
        OpenIdManager.getInstance().getHelpInfo(activity, new GetHelpInfoRequest(), help::add);
        await(() -> !help.isEmpty());
        forged.stop(0);
        assertEquals(996, help.get(0).getResultCode());
    }

    @Test
    public void tokenExpiryAndMessageIdWrap() {
        OpenIdManager manager = OpenIdManager.getInstance();
        manager.setTOKEN_ID("token");
        assertTrue(manager.isTokenValid());
        manager.setTOKEN_ID("");
        assertFalse(manager.isTokenValid());

        while (OpenIdManager.getIncrementMsgID() != 10000) {
            // count up to the last id
        }
        assertEquals(1, OpenIdManager.getIncrementMsgID());
    }

    File cacheFileHandle() {
        File external = new File(android.os.Environment.getExternalStorageDirectory(), ".fentenix/.openid");
        return external.exists() ? external : activity.getFileStreamPath(".openid");
    }

    String cacheFile() throws Exception {
        return com.fentenix.openid.utils.Base64.decode(new String(Files.readAllBytes(cacheFileHandle().toPath())));
    }
}
