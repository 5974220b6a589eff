/*
 * Builds a low-battery push whose priority, threshold and daily cap come from remote config.
 * canPush decides whether it may show, and execute records the show and posts a notification that
 * opens the battery saver screen. Both methods use the same preference keys: execute writes the
 * daily count and last push time that canPush reads on later checks. A key renamed in one method
 * must therefore be renamed in the other.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.quameza.security.R;
import com.quameza.security.components.view.BatterySaverActivity;

public class BatterySaverPush extends PushItem {
    private final String buttonText;
    private final int batteryPercent;
    private final long inspectionInterval;
    private final long pushInterval;

    public BatterySaverPush(int batteryPercent) {
        buttonText = AppContext.getContext().getString(R.string.clean_button_clean);
        pushId = 12;
        priority = RemoteConfigManager.getInstance(AppContext.getContext()).getPush().getBattery_saver().priority;
        threshold = RemoteConfigManager.getInstance(AppContext.getContext()).getPush().getBattery_saver().threshold;
        maxPushTimes = RemoteConfigManager.getInstance(AppContext.getContext()).getPush().getBattery_saver().push_day_max_times;
        // 10 * 60 * 1000 = 600,000 ms between inspections, and 4 * 60 * 60 * 1000 = 14,400,000 ms
        // between pushes, which still fits in int.
        inspectionInterval = 10 * 60 * 1000;//十分钟检查一次
        pushInterval = 4 * 60 * 60 * 1000;//4小时推送一次
        this.batteryPercent = batteryPercent;
    }

    private void showBatteryNotification() {
        // The percent text, e.g. "15%", is put at the start of the title and passed as the
        // highlight, so the span covers index 0 to 3.
        CharSequence batteryStr = batteryPercent + "%";
        CharSequence title = batteryStr + AppContext.getContext().getString(R.string.battery_temp_notification_title);
        CharSequence content = AppContext.getContext().getString(R.string.battery_temp_notification_body);

        NotificationManager mNotificationManager = (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(AppContext.getContext(), BatterySaverActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(AppContext.getContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationHelper.showNotificationWithTag(AppContext.getContext(), mNotificationManager, NotificationHelper.highlightText(title.toString(), batteryStr.toString()), content.toString(), pushId, pendingIntent, buttonText);
    }

    /**
     * Checks run in a fixed order and stop at the first failure: the two intervals, then the
     * battery level, then the daily cap, then the common condition keyed on the same threshold.
     */
    public boolean canPush() {
        //检测间隔不满足
        if (!PrefsStore.isIntervalReached("pre_key_battery_save_inspection_last_time", inspectionInterval, "pre_key_battery_save_push_last_time", pushInterval)) {
            return false;
        }

        // The comparison is strict: with threshold 20, a reading of 20 is rejected and 19 passes.
        boolean batteryValid = batteryPercent < threshold;
        if (!batteryValid) {
            return false;
        }

        if (!PrefsStore.isUnderDailyLimit("pre_key_battery_save_show_times", maxPushTimes)) {
            return false;
        }

        if (!PrefsStore.meetsCommonCondition(threshold)) {
            return false;
        }
        return true;
    }

    @Override
    public void execute() {
        super.execute();
        // The count and time are stored before the notification is posted.
        PrefsStore.increaseCount("pre_key_battery_save_show_times");
        PrefsStore.saveCurrentTime("pre_key_battery_save_push_last_time");
        showBatteryNotification();
    }
}
