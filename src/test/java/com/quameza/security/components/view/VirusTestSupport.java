package com.quameza.security.components.view;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AntiVirusEntry;
import unnamed.AvlVirusScanner;
import unnamed.WhiteListStore;

import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the virus tests: installed apps, the engine's list, a clock whose sleeps really wait. */
public class VirusTestSupport {

    /** SystemClock.sleep waits a fifth of the time for real, so the scan threads keep their order. */
    @Implements(SystemClock.class)
    public static class ScaledSleepClock extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {
            try {
                // Blocks for a fifth of the asked time, so sleep(1000) waits 200 ms of real time.
                // The paused clock is not advanced by this override, because super is never
                // called.
                Thread.sleep(millis / 5);
            } catch (InterruptedException e) {
                // Sets the interrupt flag again so the caller can still see it; the sleep just
                // ends early.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Registers the package with Robolectric's package manager: version 1.0, install time 1000,
     * the permissions SEND_SMS and INTERNET, and an apk path that need not exist on disk.
     * nonLocalizedLabel is what the package manager returns as the app label.
     */
    public static void install(Application app, String packageName, String label) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = packageName;
        pi.versionName = "1.0";
        pi.firstInstallTime = 1000L;
        pi.requestedPermissions = new String[]{"android.permission.SEND_SMS", "android.permission.INTERNET"};
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = packageName;
        ai.name = label;
        ai.nonLocalizedLabel = label;
        ai.sourceDir = "/data/app/" + packageName + ".apk";
        pi.applicationInfo = ai;
        shadowOf(app.getPackageManager()).installPackage(pi);
        // Gives the package an icon, so code that loads app icons gets a drawable and not an
        // exception.
        shadowOf(app.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(0xFF2E7CF6));
    }

    /** Installs com.test.risky and stores it as the risky list that a scan leaves. */
    public static void storeRiskyApp(Application app) {
        install(app, "com.test.risky", "Risky App");
        AntiVirusEntry entry = new AntiVirusEntry();
        entry.packageName = "com.test.risky";
        // Only the package name is set; every other field of the entry keeps its default.
        WhiteListStore.saveWhiteList(Collections.singletonList(entry), "SP_SCAN_DANGER_LIST");
    }

    /** AvlVirusScanner keeps the context of the first test's application; each test starts a new one. */
    public static void resetScanner() throws Exception {
        // Goes by the field name "instance"; renaming that field makes this throw
        // NoSuchFieldException.
        Field instance = AvlVirusScanner.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Writes the AV engine stand-in's list, files/viruses.db. */
    public static void writeVirusDb(Application app, String... lines) throws Exception {
        // AVLEngine.getVirusDatabaseVersion returns the text after "# version:", here "test". Each
        // line should read package|VirusName|level|description.
        StringBuilder sb = new StringBuilder("# version: test\n");
        for (String line : lines) {
            sb.append(line).append('\n');
        }
        // Replaces any list already in the files directory.
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "viruses.db"))) {
            out.write(sb.toString().getBytes("UTF-8"));
        }
    }

    /** Runs the main looper until an activity is started (or 30 s pass). */
    public static Intent waitForStartedActivity(Application app) throws InterruptedException {
        // Uses a wall-clock deadline because the scan threads run in real time. Returns null once
        // 30 s have passed with no activity started.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // Real pause that gives the worker threads time to post to the main looper.
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Keeps the order of the entries, and keeps duplicates.
     */
    public static List<String> packages(List<AntiVirusEntry> entries) {
        List<String> names = new ArrayList<>();
        for (AntiVirusEntry entry : entries) {
            names.add(entry.packageName);
        }
        return names;
    }
}
