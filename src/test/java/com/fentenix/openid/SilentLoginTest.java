package com.fentenix.openid;

import static com.fentenix.testing.TestHosts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fentenix.testing.TestHosts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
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

    @Test
    public void freshDeviceRegistersByTerminal() throws Exception {
        silentLogin();
        assertEquals(0, results.get(0)[0]);
        assertTrue(IpayAccountApi.getInstance().mUserID >= 10001);
        assertEquals("", IpayAccountApi.getInstance().mUserName);
    }
}
