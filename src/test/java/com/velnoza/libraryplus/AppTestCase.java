package com.velnoza.libraryplus;

import android.os.Looper;

import com.velnoza.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in on 127.0.0.1, which it starts before
 * HttpManager is first used and points the app at through the "libraryplus.host" setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            backend = new BackendServer().start(0);
            System.setProperty("libraryplus.host", backend.baseUrl());
            System.setProperty("libraryplus.weixin.host", backend.baseUrl());
        }
    }

    /**
     * Runs the main looper, where the app observes its network results, until the condition holds;
     * its clock goes on with the real one, so the app's animations and delays run their course.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            runFor(20);
        }
    }

    /** Runs the main looper for the given time, its clock in step with the real one. */
    public static void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
