package unnamed;

/**
 * Receives every event the notification cleaner reports through NotifySdk.
 */
public interface NotifySdkCallback {
    /**
     * value may be null, and extra may end with options appended after a space.
     */
    void onEvent(String name, String value, String extra);
}
