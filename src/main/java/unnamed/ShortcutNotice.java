package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.quameza.security.R;
import com.quameza.security.http.result.PojoPush;

/**
 * Reminder of the one-tap boost (BoostActivity). Config section "phone_optimizer_notice": posted when LAST_BOOST_CLEAN_TIME is at least threshold hours old, at most
 * push_day_max_times a day. A tap is routed by NotiStatusChangeReceiver (pushId 14).
 */
public class ShortcutNotice extends PushItem {

    public ShortcutNotice() {
        pushId = 14;
        PojoPush push = RemoteConfigManager.getInstance(AppContext.getContext()).getPush();
        priority = push.getPhone_optimizer_notice().priority;
        threshold = push.getPhone_optimizer_notice().threshold;
        maxPushTimes = push.getPhone_optimizer_notice().push_day_max_times;
    }

    @Override
    public boolean canPush() {
        if (hoursSince("LAST_BOOST_CLEAN_TIME") < threshold) {
            return false;
        }
        if (!PrefsStore.isUnderDailyLimit("shortcut_notice_show_times", maxPushTimes)) {
            return false;
        }
        return PrefsStore.meetsCommonCondition(threshold);
    }

    @Override
    public void execute() {
        super.execute();
        Context context = AppContext.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationHelper.showNotificationWithTag(context, manager, context.getString(R.string.one_tap_name), context.getString(R.string.push_memory_over_sub_title), pushId, null, context.getString(R.string.card_booster_open));
        PrefsStore.increaseCount("shortcut_notice_show_times");
    }
}
