/*
 * Builds a junk-clean push configured from remote config. Unlike the battery, CPU and memory
 * pushes, canPush never compares junkSizeMb with threshold. The size only appears in the
 * notification text, and the threshold goes only to the common condition. execute posts a
 * notification that opens the junk files screen, then stores the count and time that canPush
 * reads.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.quameza.security.R;
import com.quameza.security.components.view.JunkFilesActivity;

public class JunkCleanPush extends PushItem {
    private final int junkSizeMb;
    private final String buttonText;
    private long inspectionInterval;
    private long pushInterval;

    public JunkCleanPush(int junkSizeMb) {
        buttonText = AppContext.getContext().getString(R.string.clean_button_clean);
        pushId = 8;
        this.junkSizeMb = junkSizeMb;
        //垃圾清理push优先级设置
        priority = RemoteConfigManager.getInstance(AppContext.getContext()).getPush().getMemory_junk_clean_notice().priority;
        threshold = RemoteConfigManager.getInstance(AppContext.getContext()).getPush().getMemory_junk_clean_notice().threshold;
        maxPushTimes = RemoteConfigManager.getInstance(AppContext.getContext()).getPush().getMemory_junk_clean_notice().push_day_max_times;
        // 20 * 60 * 1000 = 1,200,000 ms between inspections, and 4 * 60 * 60 * 1000 = 14,400,000
        // ms between pushes.
        inspectionInterval = 20 * 60 * 1000;//20分钟检查一次
        pushInterval = 4 * 60 * 60 * 1000;//4小时推送一次
    }


    private void showJunkNotification() {
        CharSequence junkStr = junkSizeMb + "MB";
        CharSequence title = junkSizeMb + AppContext.getContext().getString(R.string.running_process_notification_title);
        CharSequence content = AppContext.getContext().getString(R.string.running_process_notification_body);
        NotificationManager mNotificationManager = (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(AppContext.getContext(), JunkFilesActivity.class);
        intent.putExtra("from", "RunningProcessNotification");
        // With FLAG_CANCEL_CURRENT, any earlier PendingIntent matching this request code and
        // intent is canceled and replaced, so the new one carries the current extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(AppContext.getContext(), 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationHelper.showNotificationWithTag(AppContext.getContext(), mNotificationManager, NotificationHelper.highlightText(title.toString(), junkStr.toString()), content.toString(), pushId, pendingIntent, buttonText);
    }

    /**
     * The gates run in order and stop at the first failure: intervals, then the daily cap, then
     * the common condition.
     */
    public boolean canPush() {
        if (!PrefsStore.isIntervalReached("junk_clean_inspection_last_time", inspectionInterval, "junk_clean_push_last_time", pushInterval)) {
            DebugLog.logInfo("PUSH_LOG", "JunkCleanNotification:间隔不满足条件");
            return false;
        }

        if (!PrefsStore.isUnderDailyLimit("junk_clean_push_times", maxPushTimes)) {
            DebugLog.logInfo("PUSH_LOG", "JunkCleanNotification：当天次数不满足要求");

            return false;
        }

        if (!PrefsStore.meetsCommonCondition(threshold)) {
            DebugLog.logInfo("PUSH_LOG", "JunkCleanNotification:通用条件不满足");
            return false;
        }
        return true;
    }

    @Override
    public void execute() {
        super.execute();
        showJunkNotification();
        // These keys have no pre_key_ prefix, unlike the other pushes, and must stay identical to
        // the ones canPush checks.
        PrefsStore.increaseCount("junk_clean_push_times");
        PrefsStore.saveCurrentTime("junk_clean_push_last_time");
    }
}
