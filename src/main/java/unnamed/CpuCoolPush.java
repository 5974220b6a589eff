/*
 * Builds a high-CPU-temperature push configured from remote config at construction. canPush gates
 * it on the two intervals, the temperature, the daily cap and the common condition, and logs which
 * gate failed. execute posts a notification that opens the CPU screen. It then stores the count
 * and time under the same keys that canPush reads.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.quameza.security.R;
import com.quameza.security.components.view.CpuActivity;

public class CpuCoolPush extends PushItem {
    private String openButtonText;
    private final String contentText;
    private int cpuTemp;
    private long inspectionInterval;
    private long pushInterval;

    public CpuCoolPush(int cpuTemp) {
        this.cpuTemp = cpuTemp;
        pushId = 11;
        openButtonText = AppContext.getContext().getString(R.string.card_power_open);
        priority = RemoteConfigManager.getInstance(AppContext.getContext()).getPush().getCpu_cooler().priority;
        threshold = RemoteConfigManager.getInstance(AppContext.getContext()).getPush().getCpu_cooler().threshold;
        contentText = AppContext.getContext().getString(R.string.cpu_cool_push_tap);
        maxPushTimes = RemoteConfigManager.getInstance(AppContext.getContext()).getPush().getCpu_cooler().push_day_max_times;
        inspectionInterval = 10 * 60 * 1000;//十分钟检查一次
        // 3 * 60 * 60 * 1000 = 10,800,000 ms, shorter than the 14,400,000 ms used by the battery
        // and memory pushes.
        pushInterval = 3 * 60 * 60 * 1000;//三小时推送一次
    }

    private void showCpuNotification(int temperature) {
        // A reading of 45 gives the title "45℃-" followed by the card title, and the "45℃" prefix
        // at index 0 is the highlighted part.
        CharSequence temperatureStr = temperature + "℃";
        CharSequence title = temperatureStr + "-" + AppContext.getContext().getString(R.string.card_cpu_title);
        NotificationManager mNotificationManager = (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(AppContext.getContext(), CpuActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(AppContext.getContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationHelper.showNotificationWithTag(AppContext.getContext(), mNotificationManager, NotificationHelper.highlightText(title.toString(), temperatureStr.toString()), contentText, pushId, pendingIntent, openButtonText);
    }


    /**
     * Each gate returns on failure, so the later gates are never evaluated once an earlier one
     * fails.
     */
    public boolean canPush() {
        //检测间隔不满足
        if (!PrefsStore.isIntervalReached("pre_key_cpu_cool_inspection_last_time", inspectionInterval, "pre_key_cpu_cool_push_last_time", pushInterval)) {
            DebugLog.logInfo("PUSH_LOG", "间隔不满足条件");
            return false;
        }
        //cpu温度需超过阈值
        boolean cpuTempOver = cpuTemp > threshold;
        // The comparison is strict: with threshold 70, a reading of 70 fails and 71 passes.
        if (!cpuTempOver) {
            DebugLog.logInfo("PUSH_LOG", "基础条件不满足");
            return false;
        }

        if (!PrefsStore.isUnderDailyLimit("pre_key_cpu_cool_show_times", maxPushTimes)) {
            DebugLog.logInfo("PUSH_LOG", "当天次数不满足要求");
            return false;
        }

        if (!PrefsStore.meetsCommonCondition(threshold)) {
            DebugLog.logInfo("PUSH_LOG", "通用条件不满足");
            return false;
        }
        return true;
    }

    @Override
    public void execute() {
        super.execute();
        // Unlike BatterySaverPush, the notification is posted first, so an exception while posting
        // leaves neither the count nor the time recorded.
        showCpuNotification(cpuTemp);
        PrefsStore.increaseCount("pre_key_cpu_cool_show_times");
        PrefsStore.saveCurrentTime("pre_key_cpu_cool_push_last_time");
    }
}
