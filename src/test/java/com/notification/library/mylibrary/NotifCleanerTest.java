package com.notification.library.mylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.time.Duration;
import java.util.Arrays;

import orca.notification.library.mylibrary.R;
import unnamed.NotificationBuilder;
import unnamed.NotifySdk;

/**
 * The notification cleaner with notification access granted: notifications of two apps, "Chat" on
 * the block list and "Maps" not.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifCleanerTest {
    private Application app;
    private SharedPreferences prefs;
    private NotificationMonitor monitor;
    private ShadowNotificationListenerService shade;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        install("com.chat", "Chat");
        install("com.maps", "Maps");
        // Listing the monitor as an enabled listener grants notification access.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationMonitor.class).flattenToString());
        prefs = app.getSharedPreferences("notificationapp", Context.MODE_PRIVATE);
        // Setting isFirstStartApp to false skips the first-start fill. The block list is a
        // comma-separated string of labels, with Chat on it and Maps not.
        prefs.edit().putBoolean("isFirstStartApp", false).putString("appname", "aa,aa,Chat").commit();
        monitor = Robolectric.setupService(NotificationMonitor.class);
        shade = Shadow.extract(monitor);
    }

    @After
    public void tearDown() {
        // history and promotedPackages are static and outlive each test, so they are emptied here.
        NotificationMonitor.history.clear();
        NotifySdk.promotedPackages.clear();
    }

    static void install(String pkg, CharSequence label) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        // This label is the name the cleaner matches against the block list.
        pi.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = pi.applicationInfo;
        // The launcher entry makes the app launchable, which the first-start fill depends on.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
    }

    /** Posts a notification of pkg to the shade and hands it to the listener, as the system does. */
    private StatusBarNotification post(String pkg, int id, String title, long postTime) {
        Notification n = new Notification.Builder(app, "c").setContentTitle(title).setContentText(title + " text")
                .setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentIntent(PendingIntent.getActivity(app, id, new Intent("open." + title).setPackage(pkg), 0))
                .build();
        // postTime orders the history, newest first.
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, id, null, 0, 0, 0, n, Process.myUserHandle(), postTime);
        // The monitor can only take off what the shade holds, so the notification goes on the
        // shade before the callback.
        shade.addActiveNotification(sbn);
        monitor.onNotificationPosted(sbn);
        // This runs whatever the monitor posted to the main thread before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return sbn;
    }

    private void captureThree() {
        // Post times 1000, 1500 and 2000: two Chat notifications with one Maps notification
        // between them.
        post("com.chat", 1, "old", 1000);
        post("com.maps", 5, "route", 1500);
        post("com.chat", 2, "new", 2000);
    }

    private NotificationManager nm() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * All events share one down time, with the move at 50 ms and the up at 100 ms. Equal from and
     * to values make a tap with no move.
     */
    private static void touch(View v, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        if (fromX != toX) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyBlockedAppsNotificationsAreCapturedAndTakenOffTheShade() {
        captureThree();

        assertEquals(2, NotificationMonitor.history.size());
        assertEquals("new", NotificationMonitor.history.get(0).title);
        assertEquals("old", NotificationMonitor.history.get(1).title);
        assertEquals("Chat", NotificationMonitor.history.get(0).name);
        StatusBarNotification[] left = monitor.getActiveNotifications();
        assertEquals(1, left.length);
        assertEquals("com.maps", left[0].getPackageName());
        // 1111 is the id under which the cleaner posts its summary.
        Notification summary = shadowOf(nm()).getNotification(1111);
        assertNotNull(summary);
        Intent open = shadowOf(summary.contentIntent).getSavedIntent();
        assertEquals(HistoryActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("notification_click", open.getStringExtra("from"));
    }

    @Test
    public void twoBlockedAppsWithTheSameIdKeepTwoRows() {
        // Both apps use id 1, so rows must be told apart by package too, or one would replace the
        // other.
        prefs.edit().putString("appname", "aa,aa,Chat,Maps").commit();
        post("com.chat", 1, "hi", 1000);
        post("com.maps", 1, "turn left", 2000);

        assertEquals(2, NotificationMonitor.history.size());
        assertEquals("Maps", NotificationMonitor.history.get(0).name);
        assertEquals("Chat", NotificationMonitor.history.get(1).name);
    }

    @Test
    public void aNotificationOfAnAppThePackageManagerCannotFindIsLeftOnTheShade() {
        // com.gone is never installed.
        post("com.gone", 1, "bye", 1000);

        assertTrue(NotificationMonitor.history.isEmpty());
        assertEquals(1, monitor.getActiveNotifications().length);
    }

    @Test
    public void cleanerStepsAsideWhileAPriorityPackageIsInstalled() {
        // Maps is installed, so the priority list matches. blockStatus goes to -1 and nothing is
        // captured.
        NotifySdk.getInstance().setPriorityList(Arrays.asList("com.maps"));
        post("com.chat", 1, "hi", 1000);

        assertTrue(NotificationMonitor.history.isEmpty());
        assertEquals(-1, NotificationMonitor.blockStatus);
        assertEquals(1, monitor.getActiveNotifications().length);
    }

    @Test
    public void historyListsNewestFirstOpensSwipesAndClears() throws Exception {
        captureThree();
        Intent fromSummary = shadowOf(shadowOf(nm()).getNotification(1111).contentIntent).getSavedIntent();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, fromSummary).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = history.findViewById(R.id.history_listview);
        // Header views count in the adapter and in child indexes, so they are subtracted.
        int head = list.getHeaderViewsCount();
        assertEquals(2, list.getAdapter().getCount() - head);
        View first = list.getChildAt(head);
        assertEquals("new", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());

        // tap: the notification's own intent fires, the row goes, the monitor drops it too
        touch(first, 20, 20);
        assertEquals("open.new", shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(1, NotificationMonitor.history.size());
        assertEquals("old", NotificationMonitor.history.get(0).title);

        // swipe deletes the remaining row and the summary notification goes
        View row = list.getChildAt(head);
        // A move across 80% of the row's width deletes it.
        touch(row, 10, row.getWidth() * 0.8f);
        assertEquals(0, list.getAdapter().getCount() - head);
        assertTrue(NotificationMonitor.history.isEmpty());
        // Once no rows are left, the summary notification is cancelled.
        assertNull(shadowOf(nm()).getNotification(1111));

        // new captures, more than fit on screen, show up in the open list; "clear all" empties it
        // and shows the result
        for (int i = 0; i < 12; i++) {
            post("com.chat", 10 + i, "again " + i, 3000 + i);
        }
        assertEquals(12, list.getAdapter().getCount() - head);
        // With fewer children than rows, the list has recycled views and only visible rows exist.
        assertTrue(list.getChildCount() < 12 + head);
        history.findViewById(R.id.clear_all_button).performClick();
        // the result sequence is posted from its own thread, so real time passes too
        for (int i = 0; i < 100 && history.findViewById(R.id.clean_result_head_view).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(NotificationMonitor.history.isEmpty());
        assertEquals(0, list.getAdapter().getCount() - head);
        assertEquals(View.VISIBLE, history.findViewById(R.id.clean_result_head_view).getVisibility());
        assertTrue(NotificationBuilder.getLastNotificationCleanTime(app) > 0);
    }

    @Test
    public void unblockingAnAppRemovesItsRowsAndStopsCapturingIt() throws Exception {
        captureThree();
        Intent settings = new Intent(app, NotificationActivity.class);
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, settings).setup().get();
        ListView list = activity.findViewById(R.id.notification_listview);
        // The adapter fills off the main thread. This waits up to about 2.5 s for both rows.
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getChildCount() < 2); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View chatRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("Chat".equals(((TextView) row.findViewById(R.id.app_name)).getText().toString())) {
                chatRow = row;
            }
        }
        chatRow.findViewById(R.id.app_stop).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(NotificationMonitor.history.isEmpty());
        // Unblocking removes the label from the stored list.
        assertFalse(Arrays.asList(prefs.getString("appname", "").split(",")).contains("Chat"));
        post("com.chat", 4, "later", 4000);
        assertTrue(NotificationMonitor.history.isEmpty());

        // master switch off: the summary goes and nothing more is captured
        prefs.edit().putString("appname", "aa,aa,Chat").commit();
        post("com.chat", 6, "on", 5000);
        assertNotNull(shadowOf(nm()).getNotification(1111));
        activity.findViewById(R.id.toggle).performClick();
        assertFalse(prefs.getBoolean("notification_toggle", true));
        assertNull(shadowOf(nm()).getNotification(1111));
        post("com.chat", 7, "off", 6000);
        // Only the "on" row remains; nothing was captured with the toggle off.
        assertEquals(1, NotificationMonitor.history.size());
    }

    @Test
    public void aNewlyInstalledAppLandsOnTheBlockList() {
        // The label is styled, so the stored name must come out as the plain text "Fresh".
        install("com.fresh", Html.fromHtml("<b>Fresh</b>"));  // a styled label
        // This is the broadcast the system sends on install.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.fresh")));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Arrays.asList(prefs.getString("appname", "").split(",")).contains("Fresh"));
        post("com.fresh", 1, "welcome", 1000);
        assertEquals("Fresh", NotificationMonitor.history.get(0).name);
    }

    @Test
    public void firstStartPutsEveryLaunchableAppOnTheBlockList() {
        // Cleared prefs mean a first start. A new service then fills the list from launchable
        // apps.
        prefs.edit().clear().commit();
        Robolectric.setupService(NotificationMonitor.class);

        assertFalse(prefs.getBoolean("isFirstStartApp", true));
        assertTrue(Arrays.asList(prefs.getString("appname", "").split(",")).containsAll(Arrays.asList("Chat", "Maps")));
    }
}
