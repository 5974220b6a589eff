package unnamed;

/**
 * Base of the toast pushes (exit and new-install toasts).
 */
public abstract class ToastPushItem {
    /**
     * Unlike PushItem, this carries no threshold or daily-limit fields.
     */
    public int pushId;
    public int priority;
}
