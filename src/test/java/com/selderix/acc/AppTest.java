package com.selderix.acc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

/**
 * Base of the app's tests: the stand-in backend runs on this machine, and the app's own host
 * setting ("userInputUrl", "HOST_DOMAIN") points at it before the app makes a call.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer server;
    protected static String host;

    @BeforeClass
    public static void startBackend() {
        if (server == null) {
            server = BackendServer.start(0);
            host = "http://127.0.0.1:" + server.port();
        }
    }

    @Before
    public void pointHostAtBackend() {
        // blankj's Utils keeps the application of the first test unless it is given this one.
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().put("userInputUrl", host);
        SPUtils.getInstance().put("HOST_DOMAIN", host);
    }

    /** Runs the main looper until the condition holds; false after timeoutMs. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        return runLooperUntil(condition, timeoutMs, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    /** Like waitFor, but the main looper's clock moves along too, so delayed posts run. */
    public static boolean await(BooleanSupplier condition, long timeoutMs) {
        return runLooperUntil(condition, timeoutMs, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)));
    }

    private static boolean runLooperUntil(BooleanSupplier condition, long timeoutMs, Runnable step) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            step.run();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }
}
