package com.evnezo.hookup.bdsm;

import android.os.Looper;

import java.util.concurrent.Callable;

import stubs.server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in once for the test run, at the app's app.server setting, and waits for results. */
public final class TestSupport {
    private static boolean started;

    private TestSupport() {
    }

    public static synchronized void startServer() throws Exception {
        if (!started) {
            StubServer.start(System.getProperty("app.server"));
            started = true;
        }
    }

    /** Lets the answers to the calls a test left going arrive while its screens still exist (an answer that
     *  came in the next test would reach screens of a finished one): runs the main looper until the server
     *  has been quiet for a moment. */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        long quiet = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quiet < 300) {
            shadowOf(Looper.getMainLooper()).idle();
            if (StubServer.busy.get() > 0) {
                quiet = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void until(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("Timed out waiting for " + what);
    }
}
