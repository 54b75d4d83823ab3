package com.ixvolio.test;

import android.os.Looper;

import org.robolectric.Shadows;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * The stand-in back end for the tests: one server per class loader, with the app's api clients
 * pointed at it, and a wait that runs the main looper while answers come in.
 */
public final class Backend {

    private static StubServer server;

    private Backend() {
    }

    public static synchronized StubServer server() {
        try {
            if (server == null) {
                server = StubServer.start(0);
            }
            // The property is the JVM's, and each sandbox (e.g. a native graphics test's) has its own server.
            System.setProperty("apiUrl", server.baseUrl());
            server.reset();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
