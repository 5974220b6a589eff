package com.quameza.security.components.view;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

import unnamed.AntiVirusEntry;
import unnamed.PrefUtils;
import unnamed.VirusScanner;
import unnamed.AvlVirusScanner;
import unnamed.WhiteListStore;

import static com.quameza.security.components.view.VirusTestSupport.install;
import static com.quameza.security.components.view.VirusTestSupport.packages;
import static com.quameza.security.components.view.VirusTestSupport.waitForStartedActivity;
import static com.quameza.security.components.view.VirusTestSupport.writeVirusDb;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VirusTestSupport.ScaledSleepClock.class)
public class VirusScanTest {

    /** Listed virus and engine-risky app are reported; the clean app and the white-listed risky app are not. */
    @Test
    public void scanReportsTheListedVirusAndTheRiskyAppOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Static scanner state outlives Robolectric's per-test application, so it is reset before
        // each scan.
        VirusTestSupport.resetScanner();
        install(app, "com.test.virus", "Virus App");
        install(app, "com.test.risky", "Risky App");
        install(app, "com.test.clean", "Clean App");
        // The database lists this app as adware, yet the scan must leave it out.
        install(app, "com.whatsapp", "WhatsApp");
        writeVirusDb(app, "com.test.virus|Android.Trojan.Test|1|test trojan",
                "com.test.risky|Android.Adware.Test|2|test adware",
                "com.whatsapp|Android.Adware.Test|2|on the DangerRules white list");

        Robolectric.buildActivity(VarusSaverActivity.class).setup();
        // The scan runs in the background, so this blocks until the next page is started.
        Intent next = waitForStartedActivity(app);

        assertEquals(VarusSaverResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Collections.singletonList("com.test.virus"), packages(WhiteListStore.getWhiteList("SP_SCAN_VIRUS_LIST")));
        assertEquals(Collections.singletonList("com.test.risky"), packages(WhiteListStore.getWhiteList("SP_SCAN_DANGER_LIST")));
    }

    /** A second scan stores each finding once; the risky app carries the engine's description. */
    @Test
    public void secondScanStoresEachFindingOnceWithTheEnginesDescription() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VirusTestSupport.resetScanner();
        install(app, "com.test.virus", "Virus App");
        install(app, "com.test.risky", "Risky App");
        writeVirusDb(app, "com.test.virus|Android.Trojan.Test|1|test trojan",
                "com.test.risky|Android.Adware.Test|2|test adware");

        // Two full scans check that findings already stored are not added again.
        for (int scan = 0; scan < 2; scan++) {
            Robolectric.buildActivity(VarusSaverActivity.class).setup();
            waitForStartedActivity(app);
        }

        assertEquals(Collections.singletonList("com.test.virus"), packages(WhiteListStore.getWhiteList("SP_SCAN_VIRUS_LIST")));
        List<AntiVirusEntry> danger = WhiteListStore.getWhiteList("SP_SCAN_DANGER_LIST");
        assertEquals(Collections.singletonList("com.test.risky"), packages(danger));
        // The description is built as "Name:" + engine name + "\nDescription:" + text.
        assertEquals("Name:Android.Adware.Test\nDescription:test adware", danger.get(0).description);
    }

    /** A scanner given less than two seconds still returns the listed virus. */
    @Test
    public void shortScanStillReturnsTheListedVirus() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VirusTestSupport.resetScanner();
        install(app, "com.test.virus", "Virus App");
        writeVirusDb(app, "com.test.virus|Android.Trojan.Test|1|test trojan");
        AvlVirusScanner.getInstance(app).scanFile("com.test.virus");

        // The 1000 ms budget is under two seconds, and the listed virus must still be returned.
        assertEquals(Collections.singletonList("com.test.virus"), packages(new VirusScanner(app, 1000).scanApps()));
    }

    /** The scan clock, but the one-second pause at 100% takes a real second, so back can land in it. */
    @Implements(SystemClock.class)
    public static class RealLastSecondClock extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {
            try {
                // Only an exact 1000 ms sleep runs in real time. Every other sleep is cut to a
                // fifth, so 500 ms becomes 100 ms.
                Thread.sleep(millis == 1000 ? millis : millis / 5);
            } catch (InterruptedException e) {
                // The interrupt flag is restored so callers can still see the interruption.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Back during the last second at 100% opens no next page and stores no scan. */
    @Test
    @Config(shadows = RealLastSecondClock.class)
    public void backDuringTheFinalPauseOpensNoNextPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VirusTestSupport.resetScanner();
        // With an empty database there are no findings, and the scan simply runs to its end.
        writeVirusDb(app);
        VarusSaverActivity scan = Robolectric.buildActivity(VarusSaverActivity.class).setup().get();
        // This waits for the private progress field to reach 200, polling at most 2000 × 5 ms = 10
        // s.
        for (int i = 0; i < 2000 && (int) ReflectionHelpers.getField(scan, "progress") < 200; i++) {
            Thread.sleep(5);
        }
        // After 300 ms, back lands inside the real one-second pause.
        Thread.sleep(300);
        scan.onBackPressed();
        // 1200 ms outlasts the pause, so anything it would start has been posted before the looper
        // is idled.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // A 0 means the default was returned, so no scan time was stored.
        assertEquals(0L, PrefUtils.getLong(app, "LAST_VARUS_SCAN_TIME", 0L));
    }
}
