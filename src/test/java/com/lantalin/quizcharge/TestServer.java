/*
 * Couples the app's REST client to a local QuizChargeServer and lets callers wait on its
 * asynchronous answers. start brings the server up on port 0, publishes its URL in a system
 * property and swaps a counting executor into RestApi's static client. stop and waitFor then run
 * the main looper until no request is unfinished or a condition holds. start must come before the
 * app sends requests, and stop after each test.
 */
package com.lantalin.quizcharge;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lantalin.quizcharge.rest.RestApi;
import com.lantalin.quizcharge.server.QuizChargeServer;
import com.loopj.android.http.AsyncHttpClient;

import java.lang.reflect.Field;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Starts the server stand-in on a free port, points RestApi at it, and waits for responses
 * that the HTTP client delivers on the paused main looper.
 */
public final class TestServer {

    /** Requests of RestApi's client that have not yet posted their answer. */
    private static final AtomicInteger running = new AtomicInteger();

    private TestServer() {
    }

    public static QuizChargeServer start() {
        // Port 0 lets the system choose a free port; baseUrl reports the one in use.
        QuizChargeServer server = QuizChargeServer.start(0);
        System.setProperty("quizcharge.api.url", server.baseUrl());
        try {
            // The client is a static field, read with a null target; a missing field fails the
            // caller through AssertionError.
            Field client = RestApi.class.getDeclaredField("client");
            client.setAccessible(true);
            ((AsyncHttpClient) client.get(null)).setThreadPool(new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                    60, TimeUnit.SECONDS, new SynchronousQueue<>()) {
                @Override
                public void execute(Runnable request) {
                    // Counted before the hand-off, so a request never looks finished before it
                    // starts; the finally lowers the count even when the request throws.
                    running.incrementAndGet();
                    super.execute(() -> {
                        try {
                            request.run();
                        } finally {
                            running.decrementAndGet();
                        }
                    });
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    /**
     * Delivers the answers of requests still running within this test, so that none reaches the
     * next test's main looper, then stops the server.
     */
    public static void stop(QuizChargeServer server) {
        // Both conditions are needed: a zero count alone can leave a posted answer unrun in the
        // looper, and an idle looper alone can come before an answer still on its thread.
        waitFor(() -> running.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        server.stop();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling comes first, so a condition made true by pending messages returns without
            // sleeping; the deadline is checked only after a failed check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the server's response");
            }
            try {
                // The pause gives HTTP threads time to post their answers to the looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
