package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.norlevo.at.AtHome;
import com.norlevo.at.AtSplash;
import com.norlevo.constants.Constants;

import org.galsalix.hdmovies.api.BaseRequest;
import org.galsalix.hdmovies.api.RequestListener;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Support for the start harness and the tests: one stand-in server per sandbox, reached through
 * the JVM proxy settings for fixed hosts, the app started on a device, and ways to wait for the
 * app's background work under Robolectric's paused looper.
 */
public final class StandIn {
    private static StandInServer server;

    public static synchronized StandInServer server() throws Exception {
        if (server == null) {
            server = new StandInServer(0, Constants.VERSION_CODE).start();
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

    /**
     * Starts the app's launcher on a device with this id, as its user does, pointed at the
     * stand-in, and returns the home screen it opens.
     */
    public static AtHome start(String deviceId) throws Exception {
        Constants.BASE_URL_SERVER = server().baseUrl();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        final AtSplash splash = Robolectric.buildActivity(AtSplash.class).setup().get();
        until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return started(splash, AtHome.class);
    }

    /** The activity that the given one started last, created as the host does. */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, was " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
