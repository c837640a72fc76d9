package com.evritro.jmt;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evritro.jmt.base.Constant;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Shared by the tests: a server the test answers, and waiting for the io thread's result on the main looper.
 */
public class TestUtil {

    public static MockWebServer startServer() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        Constant.Base_Url = server.url("/").toString();
        return server;
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("condition not reached");
    }
}
