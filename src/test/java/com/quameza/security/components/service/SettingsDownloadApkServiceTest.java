package com.quameza.security.components.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import unnamed.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingsDownloadApkServiceTest {

    @Test
    public void downloadsTheStoredUpgradeAndOpensTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The notice text comes from this stored config; its message shows up below with "###" as
        // "...".
        PrefUtils.setString(app, "config_upgrade", "{\"download_url\":\"http://127.0.0.1/app.apk\","
                + "\"title\":{\"en\":\"Update\"},\"message\":{\"en\":\"Version ###\"}}");
        Robolectric.buildService(DownloadApkService.class, new Intent().putExtra("url", "http://127.0.0.1/app.apk"))
                .create().startCommand(0, 1);

        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(manager);
        // The request may be enqueued off the test thread, so it is polled up to 100 × 50 ms = 5
        // s.
        for (int i = 0; i < 100 && shadow.getRequestCount() == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(1, shadow.getRequestCount());
        // With no filter the query returns the single request; its row gives the id used below.
        Cursor cursor = manager.query(new DownloadManager.Query());
        cursor.moveToFirst();
        long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadow.getRequest(id));
        assertEquals("http://127.0.0.1/app.apk", request.getUri().toString());
        // The APK goes to SuperFastBooster.apk under the external files dir.
        assertEquals(new File(app.getExternalFilesDir(null), "SuperFastBooster.apk").getPath(), request.getDestination().getPath());
        assertEquals("Version ...", request.getDescription().toString());

        // Marked successful first, so the completion receiver sees a finished download.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // The receiver only runs once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer opens the download by its id, the last path segment of the data URI.
        assertTrue(install.getDataString().endsWith("/" + id));
    }

    /** Old devices fetch the APK in the service: into app storage the installer may read; a failed fetch gives no file. */
    @Test
    public void ownDownloadKeepsTheApkInAppStorageAndGivesNoFileOnFailure() throws Exception {
        final byte[] apk = "apk".getBytes("UTF-8");
        // Port 0 takes any free port; the real one is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        try {
            DownloadApkService service = Robolectric.buildService(DownloadApkService.class).create().get();
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            File file = service.downloadApk(base + "/app.apk");
            // The file goes straight into the service's files dir, not external storage.
            assertEquals(service.getFilesDir(), file.getParentFile());
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
            // Other-read on the file lets the installer, a separate process, open it.
            assertTrue(Files.getPosixFilePermissions(file.toPath()).contains(PosixFilePermission.OTHERS_READ));
            // An unregistered path gets an error reply, and that fetch returns null.
            assertNull(service.downloadApk(base + "/missing.apk"));
        } finally {
            // Stopped in finally, so the port is freed even when an assertion fails.
            server.stop(0);
        }
    }
}
