package com.calraro.qscm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Starts the backend stand-in once, in-process, and points the settings at it before the code
 * under test reads them.
 */
public final class Backend {
    private static BackendServer server;

    public static synchronized BackendServer get() throws IOException {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("qscm.domain", server.base() + BackendServer.BACKEND);
            System.setProperty("bfb.select_url_wx", server.base() + BackendServer.BFB_APP_ID + "?");
            System.setProperty("dlpay.gateway", server.base() + BackendServer.DLPAY);
        }
        return server;
    }

    /** Stops the stand-in, so that the backend can't be reached, until {@link #restart()}. */
    public static void stop() throws IOException {
        server.stop();
    }

    public static void restart() throws IOException {
        server = BackendServer.start(server.server.getAddress().getPort());
    }

    /** Answers path with text until the returned context is removed. */
    public static void answer(String path, final String text) {
        server.server.createContext(path, exchange -> {
            byte[] bytes = text.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    public static void removeAnswer(String path) {
        server.server.removeContext(path);
    }

    public static String lastRequest() {
        return server.requests.get(server.requests.size() - 1);
    }

    /**
     * Runs the main looper until done is true, giving background threads time to post; the clock
     * moves on too, for background loopers' delayed work (Picasso batches its replies).
     */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
