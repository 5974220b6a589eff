package unnamed;

/**
 * Base of the notification pushes queued in PushScheduler.
 */
public abstract class PushItem {
    public int pushId;
    public int priority;
    /**
     * A negative threshold turns the push off through meetsCommonCondition.
     */
    public int threshold;
    /**
     * Negative means no daily limit.
     */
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
}
