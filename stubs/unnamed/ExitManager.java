package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad SDK's app-open / exit interstitial manager (SDK not available). It shows
 * nothing.
 */
public class ExitManager {
    private static final ExitManager instance = new ExitManager();

    public static ExitManager getInstance(Context context) {
        return instance;
    }

    public void show() {
    }

    public void exit() {
    }

    public void clear() {
    }
}
