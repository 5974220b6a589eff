package com.quameza.security.components.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.quameza.security.R;
import com.quameza.security.manager.junk.type.RunningAppInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;
import java.util.TreeSet;

import unnamed.DeviceInfoProvider;
import unnamed.FileUtils;
import unnamed.HomeCardManager;
import unnamed.PrefUtils;
import unnamed.BoostAppScanner;

/** Memory boost and CPU cooler on two running apps, and the Home card before and after. */
@RunWith(RobolectricTestRunner.class)
public class BatteryBoostCpuTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The running apps are set up the same way as in BatterySaverFlowTest.
        BatterySaverFlowTest.setUpApps(app);
        // The card ids asserted below hold for an old user whose junk clean and virus scan are
        // current.
        PrefUtils.setBoolean(app, "NEW_USER", false);
        PrefUtils.setLong(app, "LAST_JUNK_CLEAN_TIME", System.currentTimeMillis());
        PrefUtils.setLong(app, "LAST_VARUS_SCAN_TIME", System.currentTimeMillis());
    }

    private void setRamUsedPercent(int percent) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = 8000L * 1000 * 1000; // 4000 MB an app: the estimate must not overflow int
        // At 80% used, availMem = 8,000,000,000 × 20 / 100 = 1,600,000,000 bytes; the screen shows
        // "80%".
        info.availMem = info.totalMem * (100 - percent) / 100;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    private int homeCardId() {
        // Refreshed first, so the card reflects the figures just set.
        HomeCardManager.getInstance(app).refreshCardType();
        return HomeCardManager.getInstance(app).getCard().cardId;
    }

    private BoostActivity startBoost(int flag) throws Exception {
        // The activity is built while the scan runs, and counts as ready once both apps are found.
        BoostActivity boost = BatterySaverFlowTest.startWhileScanning(
                () -> Robolectric.buildActivity(BoostActivity.class, new Intent(app, BoostActivity.class).putExtra("flag", flag)).setup().get(),
                () -> BoostAppScanner.getInstance(app).getRunningApps().size() == 2);
        ((Thread) ReflectionHelpers.getField(boost, "waitThread")).join(5000);
        shadowOf(Looper.getMainLooper()).idle();
        return boost;
    }

    @Test
    public void boostListsAppsWithMemoryStopsThemAndChangesTheHomeCard() throws Exception {
        setRamUsedPercent(80);
        // 80% RAM gives card 1003; after the boost it must be another.
        assertEquals(1003, homeCardId());

        // Flag 1 lists the apps and waits for a tap; flag 0 boosts at once, as the shortcut does.
        BoostActivity boost = startBoost(1);
        long total = 0;
        for (RunningAppInfo info : BoostAppScanner.getInstance(app).getRunningApps()) total += info.memorySize;
        assertTrue(total > 0);
        assertEquals(app.getString(R.string.memory_use, "80%"), ((TextView) boost.findViewById(R.id.boost_memory_text)).getText().toString());
        assertEquals(2, ((ListView) boost.findViewById(R.id.boost_list)).getAdapter().getCount());
        assertEquals(FileUtils.formatSize(total), ((TextView) boost.findViewById(R.id.boost_total_text)).getText().toString());

        boost.findViewById(R.id.boost_button).performClick();
        assertTrue(BatterySaverFlowTest.APPS.contains(BatterySaverFlowTest.killedPackage(app)));
        assertTrue(PrefUtils.getLong(app, "LAST_BOOST_CLEAN_TIME", 0) > 0);
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(JunkAdActivity.class.getName(), result.getComponent().getClassName());
        // The result screen gets the freed total, the sum of the listed apps' memory.
        assertEquals(total, result.getLongExtra("content", 0));
        assertNotEquals(1003, homeCardId());
    }

    @Test
    public void oneTapShortcutFlagBoostsWithoutATap() throws Exception {
        BoostActivity boost = startBoost(0);
        assertTrue(boost.isFinishing());
        assertTrue(PrefUtils.getLong(app, "LAST_BOOST_CLEAN_TIME", 0) > 0);
        assertEquals(JunkAdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cpuCoolerShowsTemperatureStopsAppsAndChangesTheHomeCard() {
        setRamUsedPercent(50);
        DeviceInfoProvider info = DeviceInfoProvider.getInstance(app);
        ReflectionHelpers.setField(info, "cpuUsagePercent", 80);
        ReflectionHelpers.setField(info, "cpuTemperature", 47);
        // 50% RAM with 80% CPU use and 47 degrees gives card 1004.
        assertEquals(1004, homeCardId());

        CpuActivity cpu = Robolectric.buildActivity(CpuActivity.class).setup().get();
        assertEquals("47℃", ((TextView) cpu.findViewById(R.id.cpu_temperature_text)).getText().toString());
        cpu.findViewById(R.id.cpu_cool_button).performClick();
        assertTrue(BatterySaverFlowTest.APPS.contains(BatterySaverFlowTest.killedPackage(app)));
        assertTrue(PrefUtils.getLong(app, "LAST_CPU_CLEAN_TIME", 0) > 0);
        assertEquals(JunkAdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        ReflectionHelpers.setField(info, "cpuUsagePercent", 80);
        // With usage back at 80 after the cool, card 1001 is chosen instead of 1004.
        assertEquals(1001, homeCardId());
    }

    @Test
    public void boostListNamesTheAppsByTheirLabels() throws Exception {
        ListView list = startBoost(1).findViewById(R.id.boost_list);
        Set<String> names = new TreeSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.boost_app_name)).getText().toString());
        }
        // The TreeSet sorts the labels, so list order does not matter.
        assertEquals("[alpha, beta]", names.toString());
    }

    @Test
    public void refreshKeepsTheListedAppsReadableUntilTheNewListIsReady() throws Exception {
        BoostAppScanner scanner = BoostAppScanner.getInstance(app);
        scanner.refreshAsync();
        BatterySaverFlowTest.waitFor(() -> scanner.getRunningApps().size() == 2);
        scanner.refreshAsync();
        // For 0.5 s during a second refresh, the old list of two must stay readable and never be
        // empty or partial.
        for (long end = System.nanoTime() + 500_000_000L; System.nanoTime() < end; Thread.yield()) {
            assertEquals(2, scanner.getRunningApps().size());
        }
    }
}
