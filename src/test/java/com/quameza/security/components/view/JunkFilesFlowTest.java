package com.quameza.security.components.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.quameza.security.R;
import com.quameza.security.manager.junk.type.BaseJunkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;

import unnamed.AdCachesScanTask;
import unnamed.AppCacheScanTask;
import unnamed.FileUtils;
import unnamed.JunkModel;
import unnamed.PrefUtils;

/**
 * Junk scan (opened from the Home tab) and clean over planted files: app caches, an ad cache, an APK in a download folder, the
 * folder of an uninstalled app, and two installed apps in memory. Paths follow the junk database.
 */
@RunWith(RobolectricTestRunner.class)
public class JunkFilesFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File appCache, otherCache, otherData, adCache, residual, apk;

    /**
     * Each file is filled with zero bytes, so its length is exactly the count given. The asserted
     * sizes are sums of these counts.
     */
    private static File plant(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    private static void install(Application app, String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.processName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        // addPackage with PackageStats and FLAG_INSTALLED makes the package manager list the app
        // as installed. The leftover check relies on this.
        shadowOf(app.getPackageManager()).addPackage(info, new PackageStats(pkg));
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // This polls for up to 600 × 50 ms = 30 s. Each step also moves the main looper clock by
        // 50 ms, so delayed posts fire as well.
        for (int i = 0; i < 600 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertTrue(done.call());
    }

    @Before
    public void plantJunk() throws Exception {
        // JunkModel is cleared so selections and sizes from an earlier test do not carry over.
        ReflectionHelpers.setStaticField(JunkModel.class, "instance", null);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4000 × 1000 × 1000 = 4,000,000,000 exceeds the int maximum of 2,147,483,647. The leading
        // 4000L keeps the product in long.
        memory.totalMem = 4000L * 1000 * 1000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // WhatsApp is installed, so its folder counts as cache and not as a leftover. Telegram is
        // not, so its folder does.
        install(app, "com.whatsapp", "WhatsApp");
        install(app, "com.example.alpha", "Alpha");

        File root = Environment.getExternalStorageDirectory();
        appCache = plant(new File(root, "WhatsApp/.Shared/s1.bin"), 1000);
        adCache = plant(new File(root, ".adcache/ad1.bin"), 2000);
        residual = plant(new File(root, "Telegram/t.bin"), 4000);
        String cacheRoot = AppCacheScanTask.getCacheRootPath(app);
        // These 300 bytes plus appCache's 1000 give the 1300 asserted for the cache group.
        otherCache = plant(new File(cacheRoot, "com.example.game/cache/c.bin"), 300);
        // This file lies outside the app's cache folder, so the clean must leave it in place.
        otherData = plant(new File(cacheRoot, "com.example.game/files/keep.bin"), 5000);
        // An APK: the resource package this build made for the app.
        Properties config = new Properties();
        // Copying a real APK gives the scan an archive it can read. A zero-filled file would not
        // be a valid one.
        try (InputStream in = getClass().getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        // The APK is placed under the root that AdCachesScanTask holds, so it lands where that
        // task looks.
        String storageRoot = ReflectionHelpers.getStaticField(AdCachesScanTask.class, "storageRoot");
        apk = new File(storageRoot, "Download/old.apk");
        apk.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(config.getProperty("android_resource_apk"));
             OutputStream out = new FileOutputStream(apk)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
    }

    /** From the Home tab's junk card, as the user starts it. */
    private JunkFilesActivity scan() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_main_card_junk_layout).performClick();
        Intent open;
        // MainActivity may start other pages before the junk scan, so intents are skipped until
        // the scan's own appears.
        do {
            open = shadowOf(main).getNextStartedActivity();
        } while (!JunkFilesActivity.class.getName().equals(open.getComponent().getClassName()));
        final JunkFilesActivity activity = Robolectric.buildActivity(JunkFilesActivity.class, open).setup().get();
        // The list becomes visible only when the scan is done.
        waitFor(() -> activity.findViewById(R.id.expand_listview) != null
                && activity.findViewById(R.id.expand_listview).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static String names(ExpandableListAdapter adapter, int group) {
        String[] names = new String[adapter.getChildrenCount(group)];
        for (int i = 0; i < names.length; i++) names[i] = ((BaseJunkInfo) adapter.getChild(group, i)).getName();
        // Sorting makes the assert independent of the order the scan finds items in.
        Arrays.sort(names);
        return Arrays.toString(names);
    }

    @Test
    public void scanFindsAndSizesThePlantedJunkInItsGroups() throws Exception {
        JunkFilesActivity activity = scan();
        ExpandableListAdapter groups = ((ExpandableListView) activity.findViewById(R.id.expand_listview)).getExpandableListAdapter();

        // Cache: the database's WhatsApp cache and other apps' cache folders (not their other data).
        assertEquals("[" + app.getString(R.string.clean_title_cache) + ", WhatsApp]", names(groups, 0));
        assertEquals(FileUtils.formatSize(1300), ((TextView) activity.findViewById(R.id.junk_list_system_cache)
                .findViewById(R.id.junk_item_size_cache)).getText().toString());
        assertEquals("[Ad cache]", names(groups, 1));
        assertEquals("[Quameza Security]", names(groups, 2));
        // The listed size must equal the copied file's length in bytes.
        assertEquals(apk.length(), ((BaseJunkInfo) groups.getChild(2, 0)).getSize());
        // Leftovers: Telegram is not installed; WhatsApp's folder belongs to an installed app.
        assertEquals("[Telegram]", names(groups, 3));
        assertEquals(FileUtils.formatSize(4000), ((TextView) activity.findViewById(R.id.junk_list_junk_cache)
                .findViewById(R.id.junk_item_size_cache)).getText().toString());
        // Group 4 holds the two installed apps in memory.
        assertEquals(2, groups.getChildrenCount(4));
        for (int g = 0; g < 5; g++) {
            for (int c = 0; c < groups.getChildrenCount(g); c++) assertTrue(((BaseJunkInfo) groups.getChild(g, c)).isChecked());
        }
    }

    @Test
    public void cleanDeletesExactlyTheCheckedItemsAndOpensTheResultPage() throws Exception {
        JunkFilesActivity activity = scan();
        ExpandableListView list = activity.findViewById(R.id.expand_listview);
        // Untick the leftover folder in its row.
        list.getExpandableListAdapter().getChildView(3, 0, false, null, list).findViewById(R.id.img_check).performClick();
        // This is read after the untick, so the expected total leaves out the 4000-byte leftover.
        final long selected = JunkModel.getInstance(app).getSelectedJunkSize();

        activity.findViewById(R.id.tv_junk_clean).performClick();
        final Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so the first one found is kept
        // across later polls.
        waitFor(() -> (next[0] = next[0] != null ? next[0] : shadowOf(activity).getNextStartedActivity()) != null
                && !appCache.exists() && !adCache.exists() && !apk.exists() && !otherCache.exists());

        assertEquals(JunkAdActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(selected, next[0].getLongExtra("content", 0));
        // The unticked leftover must survive the clean.
        assertTrue(residual.exists());
        assertTrue(otherData.exists());
        // Only the last killed package is recorded, so either installed app is accepted.
        assertTrue(Arrays.asList("com.whatsapp", "com.example.alpha").contains(
                shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage()));
        assertTrue(PrefUtils.getLong(app, "LAST_JUNK_CLEAN_TIME", 0) > 0);
    }

    @Test
    public void scanOpenedAgainGetsNoAppsFromTheRunningAppTaskOfTheScanBefore() throws Exception {
        // The user leaves the screen at once; its scan tasks only run after the new scan is done.
        List<Runnable> late = new ArrayList<>();
        // Every AsyncTask the first screen starts is parked in late instead of running.
        ShadowPausedAsyncTask.overrideExecutor(late::add);
        Robolectric.buildActivity(JunkFilesActivity.class).setup().destroy();
        // The normal executor is restored so the new scan runs as usual.
        ShadowPausedAsyncTask.reset();
        JunkFilesActivity activity = scan();
        // The old tasks run on their own thread only after the new scan is shown, as late
        // background work would.
        Thread old = new Thread(() -> late.forEach(Runnable::run));
        old.start();
        old.join();
        shadowOf(Looper.getMainLooper()).idle();

        ExpandableListView list = activity.findViewById(R.id.expand_listview);
        // The count stays at 2: the old running-app task adds nothing to the new list.
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(4));
    }

    /** A finger tap, which (unlike performClick) a view that takes no clicks ignores. */
    private static void tap(View view) {
        // Down and up share one time, so the two events make a tap, not a long press.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A second tap while the rows slide out starts no second clean. */
    @Test
    public void twoQuickTapsOnCleanOpenOneResultPage() throws Exception {
        JunkFilesActivity activity = scan();
        tap(activity.findViewById(R.id.tv_junk_clean));
        tap(activity.findViewById(R.id.tv_junk_clean));
        waitFor(activity::isFinishing);
        // Three seconds of looper time lets a second clean's delayed start fire if one was queued.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        int results = 0;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && JunkAdActivity.class.getName().equals(next.getComponent().getClassName())) results++;
        }
        assertEquals(1, results);
    }
}
