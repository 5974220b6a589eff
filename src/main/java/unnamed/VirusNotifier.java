package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.quameza.security.R;

import java.util.HashSet;
import java.util.Set;

/**
 * Notice for a risky (danger level 2) new install; config section "new_install_danger_notice".
 * One the limits hold back stays pending (pref "pending_virus_notices") until an alarm run lets it
 * through. A tap is routed by NotiStatusChangeReceiver (pushId 4) to the virus scan.
 */
public class VirusNotifier extends PushItem {
    private final String appName;
    /**
     * Used for strings and the notification service; checkPending passes the application context.
     */
    private final Context context;
    private final String packageName;

    public VirusNotifier(String appName, Context context, String packageName) {
        this.appName = appName;
        this.context = context;
        this.packageName = packageName;
        pushId = 4;
        priority = RemoteConfigManager.getInstance(AppContext.getContext()).getPush().getNew_install_danger_notice().priority;
        threshold = RemoteConfigManager.getInstance(AppContext.getContext()).getPush().getNew_install_danger_notice().threshold;
        maxPushTimes = RemoteConfigManager.getInstance(AppContext.getContext()).getPush().getNew_install_danger_notice().push_day_max_times;
    }

    @Override
    public boolean canPush() {
        // Its own daily count under new_install_danger_notice_times, plus the shared threshold and
        // day-total checks.
        return PrefsStore.isUnderDailyLimit("new_install_danger_notice_times", maxPushTimes) && PrefsStore.meetsCommonCondition(threshold);
    }

    public void show() {
        if (canPush()) {
            execute();
        } else {
            // The pending set stores each package only once, however often it is held back.
            Set<String> pending = pendingPackages();
            pending.add(packageName);
            // Writes the edited copy back, since pendingPackages never hands out the stored set
            // itself.
            PrefUtils.setStringSet(AppContext.getContext(), "pending_virus_notices", pending);
        }
    }

    /**
     * Queues the pending notices whose app is still installed and whose limits now pass.
     */
    public static void checkPending() {
        Set<String> pending = pendingPackages();
        // Only packages still held back are written back; queued and uninstalled ones drop out.
        Set<String> left = new HashSet<>();
        PackageManager pm = AppContext.getContext().getPackageManager();
        for (String pkg : pending) {
            try {
                // Only package names are stored, so the label is loaded again here.
                String label = pm.getApplicationInfo(pkg, 0).loadLabel(pm).toString();
                VirusNotifier notifier = new VirusNotifier(label, AppContext.getContext(), pkg);
                if (notifier.canPush()) {
                    // The notice is queued to PushScheduler rather than shown here.
                    PushScheduler.getInstance().addItem(notifier);
                } else {
                    left.add(pkg);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // uninstalled meanwhile: nothing to warn about
            }
        }
        PrefUtils.setStringSet(AppContext.getContext(), "pending_virus_notices", left);
    }

    private static Set<String> pendingPackages() {
        Set<String> stored = PrefUtils.getStringSet(AppContext.getContext(), "pending_virus_notices");
        // A copy, so changes to the returned set never touch the stored one; a missing pref gives
        // an empty set.
        return stored == null ? new HashSet<String>() : new HashSet<>(stored);
    }

    @Override
    public void execute() {
        // Counts into the day's total before this notice's own count.
        super.execute();
        PrefsStore.increaseCount("new_install_danger_notice_times");
        // The app name comes before the title and is highlighted within it.
        String title = appName + " " + context.getString(R.string.virus_notification_title);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationHelper.showNotificationFull(context, manager, NotificationHelper.highlightText(title, appName), context.getString(R.string.virus_notification_body), pushId, null, context.getString(R.string.push_button_fix_now), packageName, true);
    }
}
