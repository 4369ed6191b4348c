package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.galsalix.hdmovies.api.BaseRequest;
import org.galsalix.hdmovies.api.RequestListener;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Test support: one stand-in server per sandbox, reached through the JVM proxy settings for fixed
 * hosts, and ways to wait for the app's background work under Robolectric's paused looper.
 */
public final class StandIn {
    private static StandInServer server;

    public static synchronized StandInServer server() throws Exception {
        if (server == null) {
            server = new StandInServer(0, 10).start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        return server;
    }

    /** A listener that keeps the answer. */
    public static class Result implements RequestListener {
        public String value;
        public boolean done;

        @Override
        public void onRequestStart(int requestType, BaseRequest request) {}

        @Override
        public void onRequestComplete(int requestType, String result, long requestId) {
            value = result;
            done = true;
        }

        @Override
        public boolean checkRequestId(long requestId) {
            return true;
        }
    }

    /** Runs the request and hands its answer to the listener on the main looper. */
    public static void run(BaseRequest request, Object... params) throws Exception {
        request.execute(params);
        request.get(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on, 100 ms at a time, until the condition holds. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out waiting");
        }
    }
}
