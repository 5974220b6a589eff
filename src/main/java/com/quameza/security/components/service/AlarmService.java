/*
 * Runs the app's periodic background checks. Each start resets install and daily counters, starts
 * InstallService and books the next run five minutes ahead with AlarmManager. It then evaluates
 * notification candidates and reports an alive event when enough time has passed. Candidates whose
 * shouldShow passes are added to the PushScheduler singleton, which is flushed at the end. Limits
 * and timestamps live in PrefUtils keys, and the daily ones are cleared here once per rolling day.
 * The first start of each service instance skips the checks. A battery, headset and screen
 * receiver stays registered while the service lives.
 */
package com.quameza.security.components.service;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.quameza.security.components.broadcast.ServiceReceiver;
import com.quameza.security.http.dto.UpgradeDTO;

import unnamed.AnalyticsReporter;
import unnamed.AppContext;
import unnamed.CpuCoolPush;
import unnamed.CpuNotice;
import unnamed.DebugLog;
import unnamed.DeviceInfoProvider;
import unnamed.GsonProvider;
import unnamed.IntentFactory;
import unnamed.JunkCleanPush;
import unnamed.JunkConfig;
import unnamed.MemoryBoostPush;
import unnamed.NotificationHelper;
import unnamed.PrefUtils;
import unnamed.PrivacyNotice;
import unnamed.PushScheduler;
import unnamed.RemoteConfigManager;
import unnamed.RunningAppScanner;
import unnamed.ShortcutNotice;
import unnamed.VersionUtils;
import unnamed.VirusNotifier;

public class AlarmService extends Service {

    /**
     * Registered in onCreate and unregistered in onDestroy; the pair must stay balanced or
     * unregisterReceiver throws.
     */
    ServiceReceiver receiver;
    /**
     * Per-instance flag, false after each service creation, read and set by runChecks.
     */
    boolean initialized;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new ServiceReceiver();
        // Screen on and off broadcasts are delivered only to receivers registered at run time like
        // this one, not to manifest receivers.
        registerReceiver(receiver, buildBatteryFilter());
        scanner = RunningAppScanner.getInstance(AppContext.getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Counter resets run before runChecks, so the checks in the same pass see the reset
        // values.
        resetInstallFlags();
        resetDailyCounters();

        startService(new Intent(AlarmService.this, InstallService.class));
        // Rescheduling on every start keeps a chain going: each alarm starts this service again,
        // which books the next alarm.
        scheduleAlarm();

        runChecks();
        reportAliveIfDue();

        return super.onStartCommand(intent, flags, startId);
    }

    private void runChecks() {

        // the first run after start only marks the service as initialized
        if (!initialized) {
            initialized = true;
            return;
        }

        // Every candidate is queued before flushPending at the end, so the scheduler sees this
        // pass's items together.
        checkCpuTemperature();
        checkMemoryUsage();
        checkPrivacyNotice();
        checkShortcutNotice();
        checkJunkClean();
        checkServiceNotice();
        checkCpuNotice();
        queuePendingVirusNotices();
        PushScheduler.getInstance().flushPending();
    }

    private void queuePendingVirusNotices() {
        // Delegates to VirusNotifier; unlike the other checks, nothing is added to PushScheduler
        // here directly.
        VirusNotifier.checkPending();

    }

    // 最多每6小时上报一次存活
    private void reportAliveIfDue() {
        // 21600000 ms is 6 × 60 × 60 × 1000. For example, a last report 5 h ago gives 18000000,
        // which is below the limit, so nothing is sent. The time is written only after
        // reportAliveStatus returns.
        long lastReportTime = PrefUtils.getLongOrDefault(AppContext.getContext(), "PRE_KEY_LAST_ALIVE_REPORT_TIME");
        if (System.currentTimeMillis() - lastReportTime < 21600000L) {
            return;
        }
        AnalyticsReporter.getInstance().reportAliveStatus();
        PrefUtils.setLong("PRE_KEY_LAST_ALIVE_REPORT_TIME", System.currentTimeMillis());
    }

    /**
     * 检查是否需要升级，需要时显示升级通知
     */
    private void checkUpgrade() {
        // Works only from the cached JSON and fetches nothing. Its sole caller here is
        // checkServiceNotice, which limits how often it runs.
        String configCache = PrefUtils.getString(AppContext.getContext(), "config_upgrade");
        if (!TextUtils.isEmpty(configCache)) {
            UpgradeDTO dto = new GsonProvider().create().fromJson(configCache, UpgradeDTO.class);
            // Strictly greater: a cached version_code equal to the installed one shows nothing. A
            // null result from Gson is skipped.
            if (dto != null && dto.version_code > VersionUtils.getVersionCode(AppContext.getContext())) {
                //需要升级
                showUpgradeNotification(dto);
            }
        }
    }

    private void checkJunkClean() {
        long fileSize = DeviceInfoProvider.getInstance(this).getJunkSize();
        // threshold is in megabytes and is scaled to bytes for the comparison, for example 200
        // gives 200 × 1024 × 1024 = 209715200.
        long sizeLimit = RemoteConfigManager.getInstance(AppContext.getContext()).getPush().getMemory_junk_clean_notice().threshold * 1024 * 1024;
        if (fileSize > sizeLimit) {
            // Size is passed in whole megabytes, rounded down: 315084800 bytes / 1024 / 1024 gives
            // 300.
            JunkCleanPush junkPush = new JunkCleanPush((int) (fileSize / 1024 / 1024));
            if (junkPush.shouldShow()) {
                PushScheduler.getInstance().addItem(junkPush);
            }
        } else {
            // Only logs; nothing is queued when the size is at or below the limit.
            DebugLog.logInfo("PUSH_LOG", "JunkCleanNotification:基础条件不满足" + "【threshold】" + RemoteConfigManager.getInstance(AppContext.getContext()).getPush().getMemory_junk_clean_notice().threshold + "【size】" + fileSize);
        }
    }

    /**
     * 5分钟检测一次
     */
    private void scheduleAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, AlarmService.class);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending intent for this
        // service, so only the newest alarm stays pending.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        int interval = 1000 * 60 * 5;

        long timeStamp = System.currentTimeMillis() + interval;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, set is inexact and may be batched, so setExact keeps the 300000 ms
            // spacing. RTC does not wake the device, so a due alarm waits until the device is
            // awake.
            alarmManager.setExact(AlarmManager.RTC, timeStamp, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC, timeStamp, pendingIntent);
        }
    }

    private void checkMemoryUsage() {
        // Both values come from fields of the provider singleton. For example, 4096 total and 1024
        // available gives 3072 used, which VersionUtils.getPercent turns into the usage passed on.
        long total = DeviceInfoProvider.getInstance(this).totalMemory;
        long avail = DeviceInfoProvider.getInstance(this).availMemory;
        long used = total - avail;
        int usage = VersionUtils.getPercent(used, total);
        // MemoryBoostPush decides from this usage whether to show; this method only queues it.
        MemoryBoostPush memoryPush = new MemoryBoostPush(usage);
        if (memoryPush.shouldShow()) {
            PushScheduler.getInstance().addItem(memoryPush);
        }
    }

    private void checkCpuTemperature() {
        int temperature = DeviceInfoProvider.getInstance(this).getCpuTemperature();
        CpuCoolPush push = new CpuCoolPush(temperature);
        if (push.shouldShow()) {
            PushScheduler.getInstance().addItem(push);
        }

    }

    private void checkPrivacyNotice() {
        PrivacyNotice notice = new PrivacyNotice();
        if (notice.shouldShow()) {
            PushScheduler.getInstance().addItem(notice);
        }
    }

    private void checkCpuNotice() {
        CpuNotice notice = new CpuNotice();
        if (notice.shouldShow()) {
            PushScheduler.getInstance().addItem(notice);
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void checkShortcutNotice() {
        ShortcutNotice notice = new ShortcutNotice();
        if (notice.shouldShow()) {
            PushScheduler.getInstance().addItem(notice);
        }
    }


    /**
     * Two timers share this method: one spaces out remote config requests, the other spaces out
     * and counts upgrade notices per day. Defaults of 20 minutes, 20 minutes and 3 per day apply
     * unless a cached UpgradeDTO replaces them.
     */
    public void checkServiceNotice() {
        long updateSystemTime = PrefUtils.getLong(AppContext.getContext(), "update_system_time", 0);
        int requestTime = 20;
        int noticeMinutes = 20;
        int maxNoticesPerDay = 3;
        // The first run only records the clock and skips the config request. The notice part below
        // then uses the defaults of 20 minutes and 3 per day.
        if (updateSystemTime == 0) {
            PrefUtils.setLong(AppContext.getContext(), "update_system_time", System.currentTimeMillis());
        } else {
            String configCache = PrefUtils.getString(AppContext.getContext(), "config_upgrade");

            if (!TextUtils.isEmpty(configCache)) {
                UpgradeDTO dto = new GsonProvider().create().fromJson(configCache, UpgradeDTO.class);
                if (dto != null) {
                    requestTime = dto.service_request_time;
                    noticeMinutes = dto.service_notic_time;
                    maxNoticesPerDay = dto.notic_day_max_time;
                }
            }

            // Minutes to milliseconds: the default 20 gives 60 × 1000 × 20 = 1200000 ms.
            int requestIntervalMs = 60 * 1000 * requestTime;
            long currentTime = System.currentTimeMillis();
            updateSystemTime = PrefUtils.getLong(AppContext.getContext(), "update_system_time", 0);
            // The timestamp is saved before the request is made, so the next request waits a full
            // interval however this one ends.
            if (currentTime - updateSystemTime > requestIntervalMs) {
                PrefUtils.setLong(AppContext.getContext(), "update_system_time", System.currentTimeMillis());
                RemoteConfigManager.getInstance(this).requestConfigWithUpgrade();
            }
        }

        int noticeIntervalMs = 60 * 1000 * noticeMinutes;
        long now = System.currentTimeMillis();
        long noticTime = PrefUtils.getLong(AppContext.getContext(), "notic_time", 0);
        // Both gates must pass: more than noticeIntervalMs since the last notice, and fewer than
        // maxNoticesPerDay counted today. notic_time starts at 0, so the first check passes the
        // time gate. With a max of 3 the counter goes 0, 1, 2, 3, and a fourth attempt that day is
        // refused.
        if (now - noticTime > noticeIntervalMs && PrefUtils.getInt("notic_day_max_time", 0) < maxNoticesPerDay) {
            // The counter and time are recorded before checkUpgrade, so an attempt uses one of the
            // day's slots even when no newer version is cached.
            PrefUtils.setInt("notic_day_max_time", PrefUtils.getInt("notic_day_max_time", 0) + 1);
            PrefUtils.setLong(AppContext.getContext(), "notic_time", System.currentTimeMillis());
            checkUpgrade();
        }
    }

    public void resetInstallFlags() {
        //安装超过1天后不再视为新安装、新用户
        long installSystemTime = PrefUtils.getLongOrDefault(AppContext.getContext(), "FIRST_INTER_TIME");
        // After more than one day since FIRST_INTER_TIME both flags are cleared; nothing here sets
        // them back to true.
        if (System.currentTimeMillis() - installSystemTime > JunkConfig.oneDayMs) {
            PrefUtils.setBoolean("init_is_new_install", false);
            PrefUtils.setBoolean("init_is_new_user", false);
        }
        //超过新用户天数后使用老用户的每日推送上限
        int configPushNewUserDay = PrefUtils.getInt(AppContext.getContext(), "config_push_new_user_day");
        // Days to milliseconds; the final factor 1000L makes the product a long. For example, 3
        // days gives 259200000 ms.
        long configPushDayTimesMax = configPushNewUserDay * 24 * 60 * 60 * 1000L;
        if (System.currentTimeMillis() - PrefUtils.getLongOrDefault(AppContext.getContext(), "FIRST_INTER_TIME") > configPushDayTimesMax) {
            // Past the new-user window, the current daily push limit is copied from the old-user
            // value. This repeats on every start, since no flag stops it.
            PrefUtils.setInt("config_push_current_max_day_times", PrefUtils.getInt(AppContext.getContext(), "config_push_old_user_day_max_times"));
        }
    }

    public void resetDailyCounters() {
        // Rolling 24-hour window from the last reset, not a calendar day: after a reset at 23:00,
        // the next reset comes on the first start after 23:00 the next day. The default 0 makes
        // the first run reset everything.
        if (System.currentTimeMillis() - PrefUtils.getLong(AppContext.getContext(), "init_is_new_day", 0) > JunkConfig.oneDayMs) {
            PrefUtils.setLong(AppContext.getContext(), "init_is_new_day", System.currentTimeMillis());
            PrefUtils.setInt(AppContext.getContext(), "cpucooler_push_day_current_times", 0);
            PrefUtils.setInt(AppContext.getContext(), "ramaccelerate_push_day_current_times", 0);
            PrefUtils.setInt(AppContext.getContext(), "scan_push_day_current_times", 0);
            PrefUtils.setInt(AppContext.getContext(), "batterysaver_push_day_current_times", 0);
            PrefUtils.setInt(AppContext.getContext(), "junkclean_push_day_current_times", 0);
            PrefUtils.setInt(AppContext.getContext(), "privacycleannotice_push_day_current_times", 0);
            PrefUtils.setInt(AppContext.getContext(), "memorycleannotice_push_day_current_times", 0);
            PrefUtils.setLong(AppContext.getContext(), "SP_SPLASH_SHOW_LAST_TIME", 0L);
            PrefUtils.setInt(AppContext.getContext(), "SP_SPLASH_SHOW_SUM", 0);
            PrefUtils.setInt(AppContext.getContext(), "config_push_current_day_times", 0);
            //重置每天升级更新检测次数
            PrefUtils.setInt("update_day_times_max", 0);
            //每日通知的总数 用于通知次数限制
            PrefUtils.setInt("notic_day_max_time", 0);
        }
        // The default of 1 means a first run with a higher version code resets
        // current_version_times_max. After that it resets only when the installed version code
        // grows.
        if (PrefUtils.getInt("version_code", 1) < VersionUtils.getCurrentVersionCode(AppContext.getContext())) {
            //重置当前版本通知最大次数
            PrefUtils.setInt("current_version_times_max", 0);
            PrefUtils.setInt("version_code", VersionUtils.getCurrentVersionCode(AppContext.getContext()));
        }
    }

    /**
     * Covers battery, headset plug and screen on/off actions for ServiceReceiver.
     * ACTION_BATTERY_CHANGED is sticky, so the current battery state is delivered as soon as
     * registration happens.
     */
    private IntentFilter buildBatteryFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_BATTERY_LOW);
        filter.addAction(Intent.ACTION_BATTERY_OKAY);
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        return filter;
    }

    private RunningAppScanner scanner;


    /**
     * Title and message come from the cached config, with ### in the message replaced by
     * version_name: "Version ### is out" with 1.2 becomes "Version 1.2 is out". The tap action is
     * chosen in order: a non-empty gp_link opens in an activity, otherwise a non-empty
     * download_url starts DownloadApkService, otherwise IntentFactory's intent is started as a
     * service.
     */
    private void showUpgradeNotification(UpgradeDTO dto) {
        NotificationManager manager = (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        String title = dto.activity_title;
        String content = dto.activity_message.replace("###", dto.version_name);
        PendingIntent pendingIntent = null;
        if (TextUtils.isEmpty(dto.gp_link)) {
            if (!TextUtils.isEmpty(dto.download_url)) {
                Intent intent = new Intent(AppContext.getContext(), DownloadApkService.class);
                intent.putExtra("url", dto.download_url);
                // The url extra is set here, but DownloadApkService reads the address from the
                // cached config itself.
                pendingIntent = PendingIntent.getService(AppContext.getContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            } else {
                Intent intent = IntentFactory.createIntent(AppContext.getContext());
                pendingIntent = PendingIntent.getService(AppContext.getContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            }
        } else {
            Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(dto.gp_link));

            pendingIntent = PendingIntent.getActivity(AppContext.getContext(), 0, launchIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        NotificationHelper.showNotification(this, manager, title, content, 10000, pendingIntent);
    }
}
