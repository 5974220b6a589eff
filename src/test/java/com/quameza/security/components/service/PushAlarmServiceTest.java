package com.quameza.security.components.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.quameza.security.components.view.AppUpgradeActivity;
import com.quameza.security.http.dto.UpgradeDTO;
import com.quameza.security.http.result.PojoPush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import unnamed.DeviceInfoProvider;
import unnamed.LocalConfigStore;
import unnamed.PrefUtils;
import unnamed.PrefsStore;
import unnamed.RemoteConfigManager;

/**
 * AlarmService's periodic run, as MainActivity's alarm starts it: device figures against the
 * thresholds and daily limits of app_config.json, the queue posted by priority two minutes apart.
 */
@RunWith(RobolectricTestRunner.class)
public class PushAlarmServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Thresholds and daily limits are read from the config, so the figures below follow
     * app_config.json.
     */
    private final PojoPush push = RemoteConfigManager.getInstance(app).getPush();

    @Test
    public void mainScreenArmsTheAlarmServiceInTenSeconds() {
        // Taken before setup, so the alarm must be at least ten seconds after the screen opened.
        long now = System.currentTimeMillis();
        Robolectric.buildActivity(com.quameza.security.components.view.MainActivity.class).setup();
        ShadowAlarmManager.ScheduledAlarm armed = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmService.class.getName(), shadowOf(armed.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(armed.triggerAtTime >= now + 10_000);
    }

    @Test
    public void alarmRunPostsTheNoticesWhoseLimitsPass() throws Exception {
        // hot CPU, full memory, large junk
        setDeviceFigures(push.getCpu_cooler().threshold + 20, 95, push.getMemory_junk_clean_notice().threshold + 300);
        // the three reminders were already shown today as often as the config allows
        usedUp("cpu_notice_show_times", push.getScan().push_day_max_times);
        // Each counter is raised to its daily maximum, so that notice is blocked for the rest of
        // the day.
        usedUp("shortcut_notice_show_times", push.getPhone_optimizer_notice().push_day_max_times);
        usedUp("privacy_notice_show_times", push.getPrivacy_clean_notice().push_day_max_times);
        // app start stores the asset config when none is served, with the day's push cap
        LocalConfigStore.loadDefaultConfig();
        // a risky app whose notice waits for the next run
        PrefUtils.setStringSet(app, "pending_virus_notices", Collections.singleton(app.getPackageName()));

        ServiceController<AlarmService> alarm = Robolectric.buildService(AlarmService.class).create();
        // low battery, to the ServiceReceiver that AlarmService registered
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, push.getBattery_saver().threshold - 20).putExtra(BatteryManager.EXTRA_SCALE, 100));
        alarm.startCommand(0, 1); // the first run only marks the service started
        ShadowLooper.idleMainLooper();
        // Nothing is posted by the first run, even with every figure past its threshold.
        assertEquals(0, notifications().getAllNotifications().size());

        alarm.startCommand(0, 2);
        ShadowLooper.idleMainLooper();
        // priority 0 first (CPU), the rest two minutes apart
        assertEquals(1, notifications().getAllNotifications().size());
        // Only id 11 is posted at once; the others wait on the main looper.
        assertNotNull(notifications().getNotification(11));
        // Ten minutes covers the two-minute spacing of everything still queued.
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        // a new user gets two a day (push_new_user_day_max_times): the rest are held back
        assertEquals(new TreeSet<>(Arrays.asList(9, 11)), postedIds());
        // re-armed for the next run in five minutes
        assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().triggerAtTime
                > System.currentTimeMillis() + 4 * 60_000);

        // the next run, within the push intervals, posts nothing new
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        alarm.startCommand(0, 3);
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        assertEquals(0, notifications().getAllNotifications().size());
        // past push_new_user_day the old user's four a day apply
        PrefUtils.setLong(app, "FIRST_INTER_TIME", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4));
        // resetInstallFlags reads FIRST_INTER_TIME again; four days back is past
        // push_new_user_day.
        alarm.get().resetInstallFlags();
        assertFalse(PrefsStore.shouldSkipPush());
    }

    @Test
    public void newerStoredVersionPostsTheUpgradeNotice() throws Exception {
        // 100000 stands above the installed version code, so the stored update counts as newer.
        storeUpgradeAndRunAlarm(100000);
        Notification notice = notifications().getNotification(10000);
        assertNotNull(notice);
        assertEquals("Update", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // "###" in activity_message becomes version_name: "Version ### is ready" gives "Version
        // 9.9 is ready".
        assertEquals("Version 9.9 is ready", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Tapping the notice opens AppUpgradeActivity with the stored update as extra_upgrade.
        notice.contentIntent.send();
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AppUpgradeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("9.9", ((UpgradeDTO) opened.getSerializableExtra("extra_upgrade")).version_name);
    }

    @Test
    public void sameVersionPostsNoUpgradeNotice() throws Exception {
        // A stored version equal to the installed one posts no notice.
        storeUpgradeAndRunAlarm(unnamed.VersionUtils.getVersionCode(app));
        assertNull(notifications().getNotification(10000));
    }

    /** The stored config's update (as LocalConfigStore.saveUpgrade keeps it), then two alarm runs. */
    private void storeUpgradeAndRunAlarm(int versionCode) {
        UpgradeDTO dto = new UpgradeDTO();
        dto.version_code = versionCode;
        dto.version_name = "9.9";
        dto.activity_title = "Update";
        dto.activity_message = "Version ### is ready";
        dto.gp_link = "market://details?id=" + app.getPackageName();
        dto.notic_day_max_time = 3;
        dto.service_notic_time = 20;
        dto.service_request_time = 20;
        // Kept as Gson JSON under config_upgrade, the key the alarm run reads.
        PrefUtils.setString(app, "config_upgrade", new com.google.gson.Gson().toJson(dto));
        ServiceController<AlarmService> alarm = Robolectric.buildService(AlarmService.class).create();
        alarm.startCommand(0, 1);
        // Two runs are needed: the first only marks the service started.
        alarm.startCommand(0, 2);
    }

    private static void usedUp(String key, int max) {
        for (int i = 0; i < max; i++) {
            PrefsStore.increaseCount(key);
        }
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Active notifications as a sorted set, so posting order does not affect the comparison.
     */
    private TreeSet<Integer> postedIds() {
        TreeSet<Integer> ids = new TreeSet<>();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (android.service.notification.StatusBarNotification sbn : manager.getActiveNotifications()) {
            ids.add(sbn.getId());
        }
        return ids;
    }

    /** Sets what DeviceInfoProvider reports, once MyApplication's background refresh is done. */
    static void setDeviceFigures(int cpuTemperature, int memoryUsedPercent, long junkMb) throws Exception {
        // The pause lets the background refresh get going; any thread with a DeviceInfoProvider
        // frame is then joined, so it cannot overwrite the figures set below.
        Thread.sleep(50);
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : e.getValue()) {
                if (frame.getClassName().startsWith(DeviceInfoProvider.class.getName())) {
                    e.getKey().join();
                    // One join per thread is enough, so the frame scan stops at the first match.
                    break;
                }
            }
        }
        DeviceInfoProvider provider = DeviceInfoProvider.getInstance(RuntimeEnvironment.getApplication());
        // 4000 MB in bytes; with 95% used, availMemory = 4000 MB × 5 / 100 = 200 MB.
        provider.totalMemory = 4000L << 20;
        provider.availMemory = provider.totalMemory * (100 - memoryUsedPercent) / 100;
        set(provider, "cpuTemperature", cpuTemperature);
        set(provider, "junkSize", junkMb << 20);
    }

    private static void set(Object target, String name, Object value) throws Exception {
        // getDeclaredField looks only at the class itself, so the field must be declared on
        // DeviceInfoProvider.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
