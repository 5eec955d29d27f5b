/*
 * Shared helpers for the UI tests: a once-per-JVM server start, a polling wait that also drains
 * the main looper, a location grant, registration of a fresh user on the server, and assertions on
 * the next started activity. The static serverStarted flag is the only state, and it is shared by
 * every test class.
 */
package com.norvivex.hasng19b92.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.norvivex.hasng19b92.net.HttpManager;

import common.base.core.util.PermissionHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import server.SignInServer;

final class TestSupport {
    /**
     * Read and set only under the class lock in startServer, so the server port is bound only
     * once.
     */
    private static boolean serverStarted;

    /** The sign-in stand-in, at the address of the server_url setting, once for all tests. */
    static synchronized void startServer() throws IOException {
        if (!serverStarted) {
            SignInServer.start(SignInServer.PORT);
            serverStarted = true;
        }
    }

    /** Runs the main looper until the condition holds: server answers come from worker threads. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about five seconds, each followed by running the queued
        // main-looper tasks so posted callbacks can change the condition; the final assert fails
        // the test if the condition never held.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static void grantLocation() {
        // Grants the application every permission in PermissionHelper.PERMISSIONS, so the
        // activities' permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.PERMISSIONS);
    }

    /** Registers a new user, password "pw", on the server and returns the name. */
    static String register() throws InterruptedException {
        String userName = "user" + System.nanoTime();
        AtomicReference<String> result = new AtomicReference<>();
        // The callback stores the name it is given; if no name arrives, await fails after its
        // timeout, and a different name fails the assert.
        HttpManager.regis(userName, "pw", (name, message) -> result.set(name));
        await(() -> result.get() != null);
        assertEquals(userName, result.get());
        return userName;
    }

    /** Asserts that the activity started the screen, and returns its intent. */
    static Intent assertStarted(Class<?> screen, Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // start; if nothing was started it returns null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Asserts that the activity started the screen, and opens it. */
    static <T extends Activity> T opened(Class<T> screen, Activity from) {
        // The screen is built with the started intent itself, so its extras reach init.
        return Robolectric.buildActivity(screen, assertStarted(screen, from)).setup().get();
    }
}
