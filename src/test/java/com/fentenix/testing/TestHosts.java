package com.fentenix.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fentenix.openid.http.OpenIdManager;
import com.fentenix.pay.mobile.iapppaysecservice.utils.PayConfigStore;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import stubs.OneClickPayServer;
import stubs.PassportServer;

/** Starts the stand-in servers for a test and lets the SDK's background work finish. */
public final class TestHosts {
    private TestHosts() {
    }

    /** A fresh passport stand-in, with the SDK pointed at it and its client state cleared. */
    public static PassportServer passport() throws Exception {
        PassportServer server = new PassportServer();
        System.setProperty("fentenix.server.url", server.start());
        PayConfigStore.getInstance().reset();
        OpenIdManager.getInstance().setTOKEN_ID("");
        OpenIdManager.getInstance().setRANDOM_KEY("");
        return server;
    }

    /** A fresh one-click pay stand-in, with the SDK pointed at it and the safe keyboard's library in the app's files. */
    public static OneClickPayServer oneClick() throws Exception {
        Files.copy(Paths.get(System.getProperty("java.library.path"), "libsafekeyboard.so"),
                new File(RuntimeEnvironment.getApplication().getFilesDir(), "safekeyboard.so").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        OneClickPayServer server = new OneClickPayServer();
        System.setProperty("fentenix.oneclick.url", server.start());
        return server;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
