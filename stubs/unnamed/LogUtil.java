package unnamed;

import android.util.Log;

/**
 * Stand-in for the ad SDK's log helper (SDK not available): writes to the Android log.
 */
public class LogUtil {
    public static final String TAG = "AdSdk";
    public static final String EVENT_TAG = "AdSdkEvent";

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        Log.w(tag, msg);
    }
}
