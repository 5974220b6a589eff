/*
 * Builds a push promoting the notification cleaner, with a fixed title and subtitle, configured
 * from remote config. The notification opens the guide activity, and execute records the show
 * under two preference stores.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.quameza.security.R;
import com.notification.library.mylibrary.GuidActivity;

public class NotificationCleanerPush extends PushItem {
    private String buttonText;
    private long pushInterval;
    private long inspectionInterval;

    public NotificationCleanerPush() {
        buttonText = AppContext.getContext().getString(R.string.card_junk_open);
        pushId = 15;
        priority = RemoteConfigManager.getInstance(AppContext.getContext()).getPush().getNotification_cleaner().priority;
        threshold = RemoteConfigManager.getInstance(AppContext.getContext()).getPush().getNotification_cleaner().threshold;
        maxPushTimes = RemoteConfigManager.getInstance(AppContext.getContext()).getPush().getNotification_cleaner().push_day_max_times;
        // 2 * 60 * 60 * 1000 = 7,200,000 ms; the push interval below is 0.
        inspectionInterval = 2 * 60 * 60 * 1000;//2小时
        pushInterval = 0 * 60 * 60 * 1000;
    }

    private void showCleanNotification() {
        CharSequence title = AppContext.getContext().getString(R.string.push_clean_function_title);
        CharSequence content = AppContext.getContext().getString(R.string.push_clean_function_subtitle);

        NotificationManager mNotificationManager = (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(AppContext.getContext(), GuidActivity.class);
        // Request code 1 matches JunkCleanPush's, but the intents target different activities, so
        // neither PendingIntent replaces the other.
        PendingIntent pendingIntent = PendingIntent.getActivity(AppContext.getContext(), 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationHelper.showNotificationWithTag(AppContext.getContext(), mNotificationManager, title, content.toString(), pushId, pendingIntent, buttonText);
    }

    @Override
    public void execute() {
        super.execute();
        showCleanNotification();
        // This key is bumped twice: once through PrefsStore and once through PrefUtils, which keep
        // separate files.
        PrefsStore.increaseCount("pre_key_noti_clean_show_times");
        // Stores the last push time under the noti_clean key, next to the count above.
        PrefsStore.saveCurrentTime("pre_key_noti_clean_push_last_time");
        PrefUtils.setInt("pre_key_noti_clean_show_times", PrefUtils.getInt("pre_key_noti_clean_show_times", 0) + 1);
    }
}
