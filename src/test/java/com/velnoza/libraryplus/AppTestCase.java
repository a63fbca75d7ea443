/*
 * Base class for the app tests. It gives them a local backend, a way to drive Robolectric's main
 * looper in real time, and helpers that sign users in and start or find screens. The backend is
 * started once per JVM, because the static field keeps its value across test classes. waitUntil
 * and runFor advance the paused main looper together with the wall clock, while stepUntil runs
 * single tasks instead. Activities started through launch are recorded and destroyed after each
 * test.
 */
package com.velnoza.libraryplus;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnoza.backend.BackendServer;
import com.velnoza.libraryplus.module.UserBean;
import com.velnoza.libraryplus.net.ApiService;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.ui.activity.MainActivity;
import com.velnoza.libraryplus.ui.fragment.main.MainFragment;
import com.velnoza.libraryplus.utils.AccountUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in on 127.0.0.1, which it starts before
 * HttpManager is first used and points the app at through the "libraryplus.host" setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static BackendServer backend;
    /**
     * Controllers from launch, kept until closeLaunched destroys them after each test. The list is
     * static, so all tests in the JVM share it.
     */
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        // Null only for the first test class run; later classes reuse the same server and the same
        // system properties.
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
        // Fifteen seconds of wall time. The condition is checked before each 20 ms step, so a
        // condition that already holds costs nothing.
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
        // idleFor advances the looper's clock and runs whatever falls due. The sleep then lets
        // work on other threads progress in real time, so the two clocks stay in step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper one task at a time until the condition holds, so an answer that follows is still queued. */
    public static void stepUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out stepping the main looper", System.currentTimeMillis() < end);
            // An idle looper has nothing queued, so a 1 ms sleep gives other threads time to post
            // work instead of spinning.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(1);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    /** Runs the steps and fails if the main thread had an uncaught exception, which ends the app on a device. */
    public static void assertNoCrash(Callable<?> steps) throws Exception {
        Throwable[] crash = new Throwable[1];
        // Keeps the last uncaught exception instead of letting it end the run. The handler is
        // cleared in finally, so later code gets the default handling back.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            steps.call();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertNull(crash[0]);
    }

    /** The app's own API client, as HttpManager makes it. */
    public static ApiService api() {
        // getInstance is called first so the client exists before the static getApiService returns
        // it.
        HttpManager.getInstance();
        return HttpManager.getApiService();
    }

    /**
     * Signs a user of library 1 in as the phone login does (a code, then Login_Phone_Regist), binds
     * the reader account when one is given, and stores the user as the app does.
     */
    public static UserBean signIn(String phone, String reader, String password) {
        ApiService api = api();
        api.SendCode(phone).blockingFirst();
        // lastCode reads back the code the backend produced for SendCode, so the send must have
        // finished, which blockingFirst ensures.
        UserBean user = api.Login_Phone_Regist(1, phone, backend.lastCode(phone), "android").blockingFirst().getData();
        if (reader != null) {
            // Binding answers with the updated user, which replaces the phone-only user before it
            // is stored.
            user = api.bind_Auth(1, reader, password, user.getId()).blockingFirst().getData();
        }
        AccountUtils.writeLoginMember(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    /** Starts an activity as the system does for the intent; it is destroyed after the test. */
    public static <A extends Activity> A launch(Class<A> screen, Intent intent) {
        // setup runs create, start, resume and visible, so the returned activity is already on
        // screen.
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    /**
     * Destroys the test's activities, so that they let go of the app's listeners and their late
     * network answers cannot reach the next test's screens.
     */
    @After
    public void closeLaunched() {
        for (ActivityController<?> controller : launched) {
            // Skips activities already destroyed during the test, so each one is destroyed only
            // once.
            if (!controller.get().isDestroyed()) {
                controller.destroy();
            }
        }
        launched.clear();
    }

    /** Starts MainActivity as the splash does, and waits for the main tabs of a stored user. */
    public static MainActivity startMain() {
        MainActivity main = launch(MainActivity.class, null);
        // Fails after the waitUntil timeout if the current fragment never becomes MainFragment.
        waitUntil("the main tabs", () -> main.getCurrentFragment() instanceof MainFragment);
        return main;
    }

    /** The shown view whose text is the given one, or null. */
    public static TextView text(View view, String text) {
        // Depth-first search in child order that returns the first match. The text must match
        // exactly, and hidden views are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
