package com.quameza.security.components.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.quameza.security.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppEntry;
import unnamed.DeviceInfoProvider;
import unnamed.HomeCardManager;
import unnamed.PrefUtils;
import unnamed.RunningAppScanner;
import unnamed.BoostAppScanner;
import unnamed.ScanListener;

/** Battery saver: scan of two running apps, the grid and minutes, hibernate, the 5-minute shortcut, the usage-access guide. */
@RunWith(RobolectricTestRunner.class)
public class BatterySaverFlowTest {
    /**
     * The tests that scan expect exactly these two packages: the grid count of 2, the title
     * formatted with 2 and the 10..19 minute range all follow from this list's size.
     */
    static final List<String> APPS = Arrays.asList("com.example.alpha", "com.example.beta");
    private final Application app = RuntimeEnvironment.getApplication();

    /** Two user apps (no usage stats, so RunningProcessLister lists them) and fresh singletons. */
    static void setUpApps(Application app) {
        for (String pkg : APPS) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            info.applicationInfo.processName = pkg;
            // "com.example." is 12 characters, so the labels become "alpha" and "beta".
            info.applicationInfo.nonLocalizedLabel = pkg.substring(12);
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // The "instance" fields are cleared so each test gets new objects from getInstance, and a
        // scanner or card left by an earlier test is not reused.
        for (Class<?> c : new Class<?>[]{RunningAppScanner.class, BoostAppScanner.class, DeviceInfoProvider.class, HomeCardManager.class}) {
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // This polls for up to 500 × 10 ms = 5 s of real time. The final assert turns a timeout
        // into a failure instead of letting the test go on.
        for (int i = 0; i < 500 && !condition.call(); i++) Thread.sleep(10);
        assertTrue(condition.call());
    }

    /**
     * Background sleeps take no time under Robolectric, so a screen's fixed wait would end before the scan:
     * the main queue is held (posts from other threads wait) until the scan has listed both apps.
     */
    static <T> T startWhileScanning(Callable<T> start, Callable<Boolean> scanned) throws Exception {
        synchronized (Looper.getMainLooper().getQueue()) {
            T started = start.call();
            // The wait has to happen inside the lock. Returning first would release the queue
            // before the scan has filled its list.
            waitFor(scanned);
            return started;
        }
    }

    static String killedPackage(Context context) {
        // Robolectric's activity manager shadow records the package last passed to
        // killBackgroundProcesses. Hibernation is checked through that record.
        return shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage();
    }

    @Before
    public void setUp() {
        setUpApps(app);
    }

    private Intent runScan() throws Exception {
        final BatterySaverActivity[] saverRef = new BatterySaverActivity[1];
        // saverRef lets the scan condition read the activity that start assigns. A lambda can only
        // capture effectively final locals.
        BatterySaverActivity saver = startWhileScanning(() -> saverRef[0] = Robolectric.buildActivity(BatterySaverActivity.class).setup().get(), () -> {
            List<?> items = ReflectionHelpers.getField(saverRef[0], "drainingApps");
            return items != null && items.size() == 2;
        });
        ((Thread) ReflectionHelpers.getField(saver, "scanThread")).join(5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(saver.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void scanShowsAppsAndHibernateStopsThem() throws Exception {
        Intent next = runScan();
        assertEquals(BatteryResultActivity.class.getName(), next.getComponent().getClassName());

        BatteryResultActivity result = Robolectric.buildActivity(BatteryResultActivity.class, next).setup().get();
        assertEquals(2, ((GridView) result.findViewById(R.id.grid_view)).getAdapter().getCount());
        assertEquals(app.getString(R.string.battery_progress_title, 2), ((TextView) result.findViewById(R.id.hibernate_text)).getText().toString());
        result.findViewById(R.id.one_touch_battery_saver).performClick();
        // The pref written by the hibernate tap is the same one the five-minute test sets
        // directly.
        assertTrue(PrefUtils.getLong(app, "LAST_BATTERY_CLEAN_TIME", 0) > 0);

        Intent adIntent = shadowOf(app).getNextStartedActivity();
        int minutes = adIntent.getIntExtra("value", 0);
        assertTrue("two apps give 10..19 minutes: " + minutes, minutes >= 10 && minutes < 20);
        BatteryResultAdActivity ad = Robolectric.buildActivity(BatteryResultAdActivity.class, adIntent).setup().get();
        // animThread drives the count-up. Joining it and then idling delivers all its posts before
        // the card is checked.
        ad.animThread.join(5000);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the last killed package is recorded, so either planted app is accepted.
        assertTrue(APPS.contains(killedPackage(app)));
        assertEquals(View.VISIBLE, ad.findViewById(R.id.result_card_root_view).getVisibility());
    }

    /** The main queue is held, so the page is left before its count-up thread posts anything. */
    @Test
    public void leavingTheResultPageStopsItsCountUp() throws Exception {
        ActivityController<BatteryResultAdActivity> page = Robolectric.buildActivity(BatteryResultAdActivity.class,
                new Intent(app, BatteryResultAdActivity.class).putExtra("value", 30));
        synchronized (Looper.getMainLooper().getQueue()) {
            page.setup().pause().stop().destroy();
        }
        BatteryResultAdActivity ad = page.get();
        ad.animThread.join(5000);
        shadowOf(Looper.getMainLooper()).idle();
        // "0 min" against a target of 30 shows the count never advanced. The invisible header
        // shows the end step never ran.
        assertEquals("0 min", ((TextView) ad.findViewById(R.id.result_anim_content)).getText().toString());
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.result_head_view).getVisibility());
    }

    @Test
    public void secondRunWithinFiveMinutesGoesStraightToTheResult() throws Exception {
        // A clean time of now lies inside the five-minute window, so the scan skips the grid.
        PrefUtils.setLong(app, "LAST_BATTERY_CLEAN_TIME", System.currentTimeMillis());
        Intent next = runScan();
        assertEquals(BatteryResultAdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("value", -1));
    }

    @Test
    public void guideOpensUsageAccessAndReturnsToTheSaverOnceGranted() throws Exception {
        // MODE_IGNORED means usage access is not granted, so the guide has to stay open.
        ShadowAppOps.set(app, AppOpsManager.MODE_IGNORED);
        BatteryGuideActivity guide = Robolectric.buildActivity(BatteryGuideActivity.class).setup().get();
        assertTrue(!guide.isFinishing());
        // The grant is set before the click because the poll, not onResume, has to see it in this
        // test.
        ShadowAppOps.set(app, AppOpsManager.MODE_ALLOWED);
        guide.findViewById(R.id.guide_text).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // Idling inside the condition runs the poll's posts on every try, not just once at the
        // end.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return guide.isFinishing();
        });
        assertEquals(BatterySaverActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The user comes back from settings before the poll's next look: onResume finishes first. */
    @Test
    public void grantSeenByOnResumeFirstStillOpensTheSaverOnce() {
        ShadowAppOps.set(app, AppOpsManager.MODE_IGNORED);
        ActivityController<BatteryGuideActivity> controller = Robolectric.buildActivity(BatteryGuideActivity.class).setup();
        BatteryGuideActivity guide = controller.get();
        ShadowAppOps.set(app, AppOpsManager.MODE_ALLOWED);
        // Pausing and resuming runs onResume, which sees the grant and finishes the guide before
        // any poll message is handled.
        controller.pause().resume();
        assertTrue(guide.isFinishing());
        // Two more messages reach finishHandler after the guide has finished. The asserts below
        // allow exactly one saver start.
        guide.finishHandler.sendEmptyMessage(1);
        guide.finishHandler.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BatterySaverActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void scanStartedAgainWhileTheStoppedOneRunsGivesEachListTheTwoAppsOnce() throws Exception {
        // Copy-on-write lists are used because scan threads add entries while the test thread
        // reads them.
        final List<List<AppEntry>> lists = new CopyOnWriteArrayList<>();
        final List<Integer> sizesWhenGiven = new CopyOnWriteArrayList<>();
        ScanListener listener = new ScanListener() {
            @Override
            public void onScanStart() {
            }

            @Override
            public void onScanResult(List<AppEntry> processes) {
                lists.add(processes);
                // The size is recorded at delivery. A list checked only at the end could be
                // changed by the other scan in the meantime.
                sizesWhenGiven.add(processes.size());
            }
        };
        // The user leaves the saver (stop) and opens it again at once.
        RunningAppScanner scanner = RunningAppScanner.getInstance(app);
        scanner.startScan(listener);
        // The field is read again after the restart, so the first thread is kept here to be joined
        // as well.
        Thread first = ReflectionHelpers.getField(scanner, "scanThread");
        scanner.stop();
        scanner.startScan(listener);
        ((Thread) ReflectionHelpers.getField(scanner, "scanThread")).join(5000);
        first.join(5000);

        // At least two deliveries are required. The stopped scan may or may not deliver too, so
        // the count is not exact.
        assertTrue(lists.size() >= 2);
        for (int size : sizesWhenGiven) assertEquals(2, size);
        for (List<AppEntry> list : lists) assertEquals(2, list.size());
    }

    private static class ShadowAppOps {
        static void set(Context context, int mode) {
            // Usage access is the GET_USAGE_STATS app-op for this app's own uid and package name.
            shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE))
                    .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), mode);
        }
    }
}
