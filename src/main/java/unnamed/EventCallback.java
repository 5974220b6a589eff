package unnamed;

/**
 * Receives the call assistant's own analytics events (set through DeviceCapabilities.init).
 */
public interface EventCallback {

    /**
     * DeviceCapabilities.report only calls onEventWithValue.
     */
    void onEvent(String name);

    void onEventWithValue(String category, int value);
}
