package unnamed;

import java.util.Map;

/**
 * Stand-in for the ad SDK's event callback (SDK not available).
 */
public interface AdEventListener {
    void onEvent(String category, String action, Long value, Map<String, String> networkData, String proId);
}
