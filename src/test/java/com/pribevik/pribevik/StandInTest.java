package com.pribevik.pribevik;

import static org.junit.Assert.assertTrue;

import apiserver.ApiServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue("timed out", Start.idleUntil(condition));
    }
}
