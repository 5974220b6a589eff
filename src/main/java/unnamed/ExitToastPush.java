/*
 * Shows a toast when the app exits. A count under one preference key caps it per day, and a
 * negative remote threshold switches it off entirely.
 */
package unnamed;

import com.quameza.security.R;

public class ExitToastPush extends ToastPushItem {
    private int maxPushTimes;
    private int threshold;//阀值

    public ExitToastPush() {
        pushId = 1;
        priority = RemoteConfigManager.getInstance(AppContext.getContext()).getPush().getApp_exit_toast().priority;
        maxPushTimes = RemoteConfigManager.getInstance(AppContext.getContext()).getPush().getApp_exit_toast().push_day_max_times;
        threshold = RemoteConfigManager.getInstance(AppContext.getContext()).getPush().getApp_exit_toast().threshold;
    }

    public boolean canPush() {
        int pushTimesToday = PrefsStore.getCount("app_exit_toast_push_day_times_today");
        boolean hasSameDayTimesNotFullfill = pushTimesToday < maxPushTimes;

        // Any negative threshold disables the toast whatever today's count is. Zero or above
        // leaves the result to the count: with a cap of 2, counts 0 and 1 pass.
        if (threshold < 0) {
            DebugLog.logInfo("ExitMainToast", "阈值 小于0 功能弃用");
            return false;
        }

        return hasSameDayTimesNotFullfill;
    }

    public void execute() {
        // The count rises before the toast is shown; the format string receives the app name as
        // its argument.
        PrefsStore.increaseCount("app_exit_toast_push_day_times_today");
        ToastHelper.show(String.format(AppContext.getContext().getString(R.string.push_exit_main_toast_title), AppContext.getContext().getString(R.string.app_name)));
    }

}
