package com.lantalin.quizcharge;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lantalin.quizcharge.server.QuizChargeServer;

import java.util.function.BooleanSupplier;

/**
 * Starts the server stand-in on a free port, points RestApi at it, and waits for responses
 * that the HTTP client delivers on the paused main looper.
 */
public final class TestServer {

    private TestServer() {
    }

    public static QuizChargeServer start() {
        QuizChargeServer server = QuizChargeServer.start(0);
        System.setProperty("quizcharge.api.url", server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the server's response");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
