package unnamed;

import android.util.Log;

/**
 * Log output of the notification cleaner, under the tag "NotifySdk".
 */
public class Logger {
    private static final String TAG = "NotifySdk";

    /**
     * d and debug write the same debug line. This class has no switch, so lines are always
     * written.
     */
    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
