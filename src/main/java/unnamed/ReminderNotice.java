package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.quameza.security.bean.NotificationConfigBean;

/**
 * Base of CpuNotice, ShortcutNotice and PrivacyNotice: a reminder posted when a feature's last use
 * (the time stored under lastUseKey in PrefUtils) is at least threshold hours old, at most
 * push_day_max_times a day. A tap is routed by NotiStatusChangeReceiver by pushId.
 */
public abstract class ReminderNotice extends PushItem {
    private final String lastUseKey;
    private final String countKey;
    private final int titleRes;
    private final int contentRes;
    private final int buttonRes;

    protected ReminderNotice(int pushId, NotificationConfigBean config, String lastUseKey, String countKey, int titleRes, int contentRes, int buttonRes) {
        this.pushId = pushId;
        priority = config.priority;
        threshold = config.threshold;
        maxPushTimes = config.push_day_max_times;
        this.lastUseKey = lastUseKey;
        this.countKey = countKey;
        this.titleRes = titleRes;
        this.contentRes = contentRes;
        this.buttonRes = buttonRes;
    }

    @Override
    public boolean canPush() {
        // Whole hours, rounded down, so 90 minutes gives 1. With no stored time the default 0
        // makes the gap huge, so this check passes.
        long hoursSinceLastUse = (System.currentTimeMillis() - PrefUtils.getLong(AppContext.getContext(), lastUseKey, 0)) / (60 * 60 * 1000L);
        if (hoursSinceLastUse < threshold) {
            return false;
        }
        if (!PrefsStore.isUnderDailyLimit(countKey, maxPushTimes)) {
            return false;
        }
        // A negative threshold passes the hour check above but is rejected here.
        return PrefsStore.meetsCommonCondition(threshold);
    }

    @Override
    public void execute() {
        // Counts into the day's total first, then shows the notice and raises its own count.
        super.execute();
        Context context = AppContext.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationHelper.showNotificationWithTag(context, manager, context.getString(titleRes), context.getString(contentRes), pushId, null, context.getString(buttonRes));
        PrefsStore.increaseCount(countKey);
    }
}
