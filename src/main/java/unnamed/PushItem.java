package unnamed;

/**
 * Base of the notification pushes queued in PushScheduler.
 */
public abstract class PushItem {
    public int pushId;
    public int priority;
    public int threshold;
    public int maxPushTimes;

    public boolean canPush() {
        return true;
    }

    public boolean shouldShow() {
        return canPush();
    }

    /**
     * Counts the push into the day's total; subclasses show it.
     */
    public void execute() {
        PrefsStore.increaseCount("config_push_current_day_times");
    }

    /**
     * Hours since the time stored under key in PrefUtils (a feature's last use; never used: since 1970).
     */
    protected static long hoursSince(String key) {
        return (System.currentTimeMillis() - PrefUtils.getLong2(AppContext.getContext(), key, 0)) / (60 * 60 * 1000L);
    }
}
