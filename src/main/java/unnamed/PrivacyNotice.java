package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.quameza.security.R;
import com.quameza.security.http.result.PojoPush;

/**
 * Reminder to scan for privacy risks (VarusSaverActivity). Config section "privacy_clean_notice": posted when LAST_VARUS_SCAN_TIME is at least threshold hours old, at most
 * push_day_max_times a day. A tap is routed by NotiStatusChangeReceiver (pushId 16).
 */
public class PrivacyNotice extends PushItem {

    public PrivacyNotice() {
        pushId = 16;
        PojoPush push = RemoteConfigManager.getInstance(AppContext.getContext()).getPush();
        priority = push.getPrivacy_clean_notice().priority;
        threshold = push.getPrivacy_clean_notice().threshold;
        maxPushTimes = push.getPrivacy_clean_notice().push_day_max_times;
    }

    @Override
    public boolean canPush() {
        if (hoursSince("LAST_VARUS_SCAN_TIME") < threshold) {
            return false;
        }
        if (!PrefsStore.isUnderDailyLimit("privacy_notice_show_times", maxPushTimes)) {
            return false;
        }
        return PrefsStore.meetsCommonCondition(threshold);
    }

    @Override
    public void execute() {
        super.execute();
        Context context = AppContext.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationHelper.showNotificationWithTag(context, manager, context.getString(R.string.message_scanning_privacy), context.getString(R.string.result_privacy_desc), pushId, null, context.getString(R.string.push_button_fix_now));
        PrefsStore.increaseCount("privacy_notice_show_times");
    }
}
