/*
 * Base for tests that need the app's API. Each test gets its own ApiServer from Start.startApi
 * before it runs, and that server is stopped afterwards, so members one test saves never reach the
 * next. Helpers let tests cut the network or wait for background work.
 */
package com.pribevik.pribevik;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import apiserver.ApiServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs each test against a fresh stand-in API server, reached through the proxy setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = Start.startApi();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** No active network, as ConnectionDetector sees it. */
    static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric then reports a null active network, which is what offline means here.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A false result from Start.idleUntil fails the test with "timed out".
        assertTrue("timed out", Start.idleUntil(condition));
    }
}
