/*
 * Builds a memory-usage push configured from remote config. canPush allows it only when the RAM
 * percent is above the threshold and the interval, daily-cap and common checks pass. execute posts
 * a notification that opens the boost screen, then records the count and time under the keys
 * canPush reads.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.quameza.security.R;
import com.quameza.security.components.view.BoostActivity;

public class MemoryBoostPush extends PushItem {
    private int ramPercent;
    private String buttonText;
    private long inspectionInterval;
    private long pushInterval;

    public MemoryBoostPush(int ramPercent) {
        this.ramPercent = ramPercent;
        buttonText = AppContext.getContext().getString(R.string.card_booster_open);
        pushId = 9;
        priority = RemoteConfigManager.getInstance(AppContext.getContext()).getPush().getRam_accelerate_percent().priority;
        threshold = RemoteConfigManager.getInstance(AppContext.getContext()).getPush().getRam_accelerate_percent().threshold;
        maxPushTimes = RemoteConfigManager.getInstance(AppContext.getContext()).getPush().getRam_accelerate_percent().push_day_max_times;
        // 600,000 ms between inspections and 14,400,000 ms between pushes.
        inspectionInterval = 10 * 60 * 1000;//十分钟检查一次
        pushInterval = 4 * 60 * 60 * 1000;//4小时推送一次
    }

    private void showMemoryNotification(int percent) {
        CharSequence mPercent = percent + "%";
        // The memory_use format string receives the percent, e.g. "85%", and that same text is
        // highlighted wherever it lands in the formatted title.
        CharSequence mTitle = AppContext.getContext().getString(R.string.memory_use, mPercent);
        CharSequence mContent = AppContext.getContext().getString(R.string.push_memory_over_sub_title);
        NotificationManager mNotificationManager = (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(AppContext.getContext(), BoostActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(AppContext.getContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationHelper.showNotificationWithTag(AppContext.getContext(), mNotificationManager, NotificationHelper.highlightText(mTitle.toString(), mPercent.toString()), mContent.toString(), pushId, pendingIntent, buttonText);
    }


    public boolean canPush() {
        // An interval failure returns without logging, unlike the later gates.
        if (!PrefsStore.isIntervalReached("pre_key_memory_inspection_last_time", inspectionInterval, "pre_key_memory_push_last_time", pushInterval)) {
            return false;
        }

        // The comparison is strict: with threshold 80, a reading of 80 fails and 81 passes.
        boolean percentValid = ramPercent > threshold;
        if (!percentValid) {
            DebugLog.logInfo("PUSH_LOG", "基础条件不满足");
            return false;
        }

        if (!PrefsStore.isUnderDailyLimit("pre_key_memory_clean_times", maxPushTimes)) {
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
        // The stored ramPercent is passed in, so the notification shows the value that canPush
        // tested.
        showMemoryNotification(ramPercent);
        PrefsStore.increaseCount("pre_key_memory_clean_times");
        PrefsStore.saveCurrentTime("pre_key_memory_push_last_time");
    }
}
