package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

/**
 * Remote config as the app runs it: the first getConfig() (app start) and AlarmService's
 * requestConfigWithUpgrade(), against the URL of R.string.config_app_full on 127.0.0.1:8765.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigRemoteFetchTest {
    private Application app;
    private HttpServer server;
    /**
     * Written on the server's thread and read on the test thread.
     */
    private volatile String requestedPath;

    /** The manager is a process-wide singleton: each test (and the tests after these) starts afresh. */
    private static void resetManager() throws Exception {
        Field instance = RemoteConfigManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        // Cleared after AppContext.init, so the next getInstance builds a manager for this test's
        // application.
        resetManager();
    }

    @After
    public void tearDown() throws Exception {
        // stop(0) frees port 8765 at once for the next test. server is still null in a test that
        // never calls serve.
        if (server != null) {
            server.stop(0);
        }
        resetManager();
    }

    private void serve(final String json) throws IOException {
        // The port must match the URL in R.string.config_app_full. A backlog of 0 means the system
        // default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Keeps only the path of the last request.
                requestedPath = exchange.getRequestURI().getPath();
                byte[] body = json.getBytes("UTF-8");
                // The length sent is the byte count of the UTF-8 body, not the number of
                // characters.
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    /**
     * Returns quietly after 10 s even if the condition never held; the assertions that follow then
     * fail.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
    }

    private String pref(String key) {
        return PrefUtils.getString(app, key);
    }

    @Test
    public void servedConfigChangesPushThresholdsAndNewerVersionRaisesUpgradeNotice() throws Exception {
        // version_code 11 must be above the app's own version code for the upgrade notice to
        // appear.
        serve("{\"version\":7,\"push\":{\"cpu_cooler\":{\"priority\":1,\"threshold\":61,\"push_day_max_times\":3},"
                + "\"battery_saver\":{\"priority\":1,\"threshold\":15,\"push_day_max_times\":1}},"
                + "\"update\":{\"version_code\":11,\"version_name\":\"1.1.0\",\"activity_title\":\"Update ready\","
                + "\"activity_message\":\"Version ### is here\",\"gp_link\":\"market://details?id=com.quameza.security\"}}");
        final RemoteConfigManager manager = RemoteConfigManager.getInstance(app);
        // 45 is the asset value, read before the served config arrives.
        assertEquals(45, manager.getPush().getCpu_cooler().threshold);

        manager.requestConfigWithUpgrade();
        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // 10000 is the notification id checked for the upgrade notice.
                return shadowOf(nm).getNotification(10000) != null;
            }
        });

        // The path is "/config" followed by the app's version code, for example "/config5" for
        // version 5.
        assertEquals("/config" + VersionUtils.getVersionCode(app), requestedPath);
        assertEquals(61, manager.getPush().getCpu_cooler().threshold);
        assertEquals(15, manager.getPush().getBattery_saver().threshold);
        assertTrue(pref("config_push").contains("\"threshold\":61"));
        Notification notice = shadowOf(nm).getNotification(10000);
        assertEquals("Update ready", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // "###" in activity_message is replaced by version_name: "Version ### is here" becomes
        // "Version 1.1.0 is here".
        assertEquals("Version 1.1.0 is here", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void noAnswerLeavesTheAssetValues() throws Exception {
        // Nothing listens on 8765 in this test, so the request gets no answer.
        RemoteConfigManager manager = RemoteConfigManager.getInstance(app);
        assertEquals(1, manager.getConfig().version);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // config_push is stored even when the request gets no answer; its presence shows
                // that the fetch has finished.
                return pref("config_push") != null;
            }
        });

        assertEquals(45, manager.getPush().getCpu_cooler().threshold);
        assertEquals(75, manager.getPush().getRam_accelerate_percent().threshold);
        assertEquals(300, RemoteConfigManager.getInstance(app).getPush().getMemory_junk_clean_notice().threshold);
        assertTrue(pref("config_push").contains("\"threshold\":45"));
        assertEquals(3000, PrefUtils.getInt(app, "show_splash_time"));
    }

    @Test
    public void configWithoutUpdateStoresNullAndRaisesNoNotice() throws Exception {
        // An array so the handler can write to it. It catches a crash on a background thread,
        // which would otherwise not fail the test.
        final Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) {
                crash[0] = e;
            }
        });
        try {
            serve("{\"version\":8}");
            RemoteConfigManager.getInstance(app).requestConfigWithUpgrade();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    // notic_time is set while the answer is handled. The 500 ms sleep that follows
                    // lets a later crash on the worker thread reach the handler.
                    return PrefUtils.getLong(app, "notic_time", 0) != 0;
                }
            });
            Thread.sleep(500);
        } finally {
            // Puts back the previous handler so later tests are not affected.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }

        // Compares against the four-letter text "null", not a missing value.
        assertEquals("null", pref("config_upgrade"));
        assertNull(crash[0]);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(nm).getNotification(10000));
    }
}
