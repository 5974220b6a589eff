package com.quameza.security.components.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.quameza.security.R;
import com.quameza.security.components.view.UninstallActivity;
import com.quameza.security.components.view.VirusTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashSet;

import unnamed.BubbleSpUtils;
import unnamed.LanguageManager;
import unnamed.PushScheduler;

import static com.quameza.security.components.view.VirusTestSupport.install;
import static com.quameza.security.components.view.VirusTestSupport.waitForStartedActivity;
import static com.quameza.security.components.view.VirusTestSupport.writeVirusDb;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VirusTestSupport.ScaledSleepClock.class)
public class VirusInstallScanTest {

    /** Installing a listed app while protection is on raises the virus notice and the uninstall prompt. */
    @Test
    public void installOfAListedAppRaisesNoticeAndUninstallPrompt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each test resets the scanner before writing its own database.
        VirusTestSupport.resetScanner();
        // Entries are pipe-separated, package first; the third field is the risk level, 1 here and
        // 2 for the risky app.
        writeVirusDb(app, "com.test.virus|Android.Trojan.Test|1|test trojan");
        // Starting InstallService registers the receiver for package installs.
        Robolectric.buildService(InstallService.class).create().startCommand(0, 1);
        install(app, "com.test.virus", "Virus App");
        // The same intent is sent twice, protection off and then on, to show the switch alone
        // decides.
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.test.virus"));

        LanguageManager.setProtectionEnabled(app, false);
        app.sendBroadcast(added);
        shadowOf(Looper.getMainLooper()).idle();
        // With protection off, no scan is started.
        assertNull(shadowOf(app).getNextStartedService());

        LanguageManager.setProtectionEnabled(app, true);
        app.sendBroadcast(added);
        shadowOf(Looper.getMainLooper()).idle();
        Intent scan = shadowOf(app).getNextStartedService();
        assertEquals(AntAppScanService.class.getName(), scan.getComponent().getClassName());
        // The package name is taken from the "package:" data URI.
        assertEquals("com.test.virus", scan.getStringExtra("package_name"));

        Robolectric.buildService(AntAppScanService.class, scan).create().startCommand(0, 1);
        // The verdict comes from another thread, so the prompt is waited for.
        Intent prompt = waitForStartedActivity(app);
        assertEquals(UninstallActivity.class.getName(), prompt.getComponent().getClassName());
        assertEquals("com.test.virus", prompt.getStringExtra("name"));
        assertTrue(LanguageManager.isScanForced(app));

        // The notice is queued, not posted; flushing makes notice 3 appear now.
        PushScheduler.getInstance().flushPending();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(3));
    }

    /** A listed app of risk level 2 gets the virus notice, titled with its name. */
    @Test
    public void installOfARiskyAppRaisesTheVirusNotice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VirusTestSupport.resetScanner();
        writeVirusDb(app, "com.test.risky|Android.Riskware.Test|2|test riskware");
        Robolectric.buildService(InstallService.class).create().startCommand(0, 1);
        install(app, "com.test.risky", "Risky App");
        LanguageManager.setProtectionEnabled(app, true);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.test.risky")));
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildService(AntAppScanService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notice 4 is posted off the test thread: up to 200 × 20 ms = 4 s, idling the main looper
        // each time.
        for (int i = 0; i < 200 && shadowOf(nm).getNotification(4) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The title is the app label, a space, then the notice title string.
        assertEquals("Risky App " + app.getString(R.string.virus_notification_title),
                shadowOf(nm).getNotification(4).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    /** Two apps installed a moment apart, scanned by one service: each gets its own verdict. */
    @Test
    public void twoInstallsScannedTogetherEachGetTheirOwnVerdict() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VirusTestSupport.resetScanner();
        writeVirusDb(app, "com.test.virus|Android.Trojan.Test|1|test trojan",
                "com.test.risky|Android.Riskware.Test|2|test riskware");
        install(app, "com.test.virus", "Virus App");
        install(app, "com.test.risky", "Risky App");
        AntAppScanService.startScan(app, "com.test.virus");
        AntAppScanService.startScan(app, "com.test.risky");
        Robolectric.buildService(AntAppScanService.class, shadowOf(app).getNextStartedService()).create()
                .startCommand(0, 1).withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);

        // Level 1 gets the uninstall prompt and level 2 gets notice 4; swapped verdicts would fail
        // one of these.
        assertEquals("com.test.virus", waitForStartedActivity(app).getStringExtra("name"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 200 && shadowOf(nm).getNotification(4) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Risky App " + app.getString(R.string.virus_notification_title),
                shadowOf(nm).getNotification(4).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    /** Cancel on the uninstall prompt keeps the app on the ignore list, written to disk. */
    @Test
    public void cancelKeepsTheAppOnTheIgnoreListAcrossRestarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The existing entry shows that cancel adds to the list rather than replacing it.
        BubbleSpUtils.saveStringSet(app, "SP_VIRUS_APP_IGNORE_LIST", new HashSet<>(Collections.singleton("com.test.old")));
        UninstallActivity prompt = Robolectric.buildActivity(UninstallActivity.class,
                new Intent().putExtra("name", "com.test.virus")).setup().get();
        prompt.findViewById(R.id.tv_cancle).performClick();

        // The prefs file is read from disk, so the write must have reached disk, not just memory.
        String onDisk = new String(Files.readAllBytes(new File(app.getDataDir(), "shared_prefs/BUBBLE_SP.xml").toPath()), "UTF-8");
        assertTrue(onDisk.contains("com.test.old"));
        assertTrue(onDisk.contains("com.test.virus"));
        assertTrue(prompt.isFinishing());
    }
}
