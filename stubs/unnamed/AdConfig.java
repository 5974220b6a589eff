package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad SDK's served ad settings (SDK not available): no cache expiry is set, so
 * callers use their own default.
 */
public class AdConfig {
    private static final AdConfig instance = new AdConfig();

    public static AdConfig getInstance(Context context) {
        return instance;
    }

    public long getCacheExpireTime() {
        return 0;
    }
}
