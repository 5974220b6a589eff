package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.quameza.security.R;
import com.quameza.security.http.result.PojoPush;

/**
 * Reminder to cool the CPU (CpuActivity). Config section "scan": posted when LAST_CPU_CLEAN_TIME is at least threshold hours old, at most
 * push_day_max_times a day. A tap is routed by NotiStatusChangeReceiver (pushId 13).
 */
public class CpuNotice extends PushItem {

    public CpuNotice() {
        pushId = 13;
        PojoPush push = RemoteConfigManager.getInstance(AppContext.getContext()).getPush();
        priority = push.getScan().priority;
        threshold = push.getScan().threshold;
        maxPushTimes = push.getScan().push_day_max_times;
    }

    @Override
    public boolean canPush() {
        if (hoursSince("LAST_CPU_CLEAN_TIME") < threshold) {
            return false;
        }
        if (!PrefsStore.isUnderDailyLimit("cpu_notice_show_times", maxPushTimes)) {
            return false;
        }
        return PrefsStore.meetsCommonCondition(threshold);
    }

    @Override
    public void execute() {
        super.execute();
        Context context = AppContext.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationHelper.showNotificationWithTag(context, manager, context.getString(R.string.card_cpu_title), context.getString(R.string.cpu_cool_push_tap), pushId, null, context.getString(R.string.card_power_open));
        PrefsStore.increaseCount("cpu_notice_show_times");
    }
}
