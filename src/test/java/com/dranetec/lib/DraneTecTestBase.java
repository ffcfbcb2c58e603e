/*
 * Shared Robolectric setup for the library tests: one server kept in a static field, a fresh
 * Application context and an initialized DraneTec for every test. server() starts the server
 * lazily and publishes its URL in the dranetec.baseUrl system property, and setUpDraneTec calls it
 * before initialize. Result and await turn the library's callback-based calls into blocking ones.
 * await repeatedly idles the main looper until a condition holds, and Result's accessors use it to
 * wait for a callback. createUser combines the two to hand tests a ready user.
 */
package com.dranetec.lib;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.dranetec.lib.callbacks.DraneTecCallback;
import com.dranetec.lib.models.ErrorResponse;
import com.dranetec.lib.models.SuccessResponse;
import com.dranetec.lib.models.User;
import com.dranetec.lib.models.UserParams;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.concurrent.Callable;

import dranetec.server.DraneTecServer;

/**
 * Starts stubs/dranetec-server once (the app's tests share it), points the library at it and initializes DraneTec.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class DraneTecTestBase {

    /**
     * Static, so all subclasses and tests share one server; it stays null until server() first
     * runs.
     */
    protected static DraneTecServer server;
    protected Application context;

    /** The one stand-in of the test run: the library reads its address once per sandbox. */
    public static DraneTecServer server() throws Exception {
        if (server == null) {
            server = DraneTecServer.start(0);
            // The address is published only on first start, and always before DraneTec.initialize
            // reads it.
            System.setProperty("dranetec.baseUrl", server.url());
        }
        return server;
    }

    @Before
    public void setUpDraneTec() throws Exception {
        // Order matters: the server and its URL must exist before initialize, which is given a
        // test key.
        server();
        context = RuntimeEnvironment.getApplication();
        DraneTec.initialize(context, "pk_test");
    }

    /** Records the one answer a call gives. */
    protected static class Result extends DraneTecCallback {
        public SuccessResponse success;
        public ErrorResponse error;

        @Override
        public void onError(ErrorResponse errorResponse) {
            error = errorResponse;
        }

        @Override
        public void onSuccess(SuccessResponse response) {
            success = response;
        }

        @SuppressWarnings("unchecked")
        public <T> T get() {
            // get fails the test if the call ended in an error, naming that error. Otherwise it
            // casts the response object to whatever T the caller expects, so a wrong T only shows
            // up as a ClassCastException where the value is used.
            await(() -> success != null || error != null);
            assertTrue("expected success, got " + error, success != null);
            return (T) success.getResponseObject();
        }

        public String errorMessage() {
            // The mirror of get: a success fails the test here.
            await(() -> success != null || error != null);
            assertTrue("expected an error", error != null);
            return error.getErrorMessage();
        }
    }

    /** Runs the main looper, where Volley answers, until the condition holds (at most 10 s). */
    protected static void await(Callable<Boolean> condition) {
        try {
            // 1000 rounds of idling with a 10 ms sleep each give the 10 s limit; the sleep gives
            // background work time between rounds.
            for (int i = 0; i < 1000 && !condition.call(); i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(10);
            }
            // The condition is checked once more after the loop, so a condition that never holds
            // ends as a "timed out" failure.
            assertTrue("timed out", condition.call());
        } catch (Exception e) {
            // Exceptions thrown by the condition become AssertionError. The timeout assertion is
            // an Error, not an Exception, so it passes through unchanged.
            throw new AssertionError(e);
        }
    }

    protected static User createUser(String name, String lookupId) {
        Result result = new Result();
        // The lookup id may be null; result.get blocks until the server answers and returns the
        // created or found user.
        DraneTec.getOrCreateUser(new UserParams().setName(name).setLookupId(lookupId), result);
        return result.get();
    }
}
