package unnamed;

import android.util.Log;

/**
 * Log lines that are written only while logging is enabled.
 */
public class LogUtils {
    private static final String TAG = "LogUtils";
    /**
     * False by default. It is public, so any code can switch logging on.
     */
    public static boolean enabled;

    public static void debug(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }

    public static void info(String msg) {
        if (enabled) {
            Log.i(TAG, msg);
        }
    }
}
