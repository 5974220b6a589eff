/*
 * Gates Android logging behind one static switch: each method joins tag and message under a single
 * fixed log tag, and nothing is written while enabled is false.
 */
package unnamed;

import android.util.Log;

public class DebugLog {

    public static boolean enabled;

    public static void logInfo(String tag, Object msg) {
        if (enabled) Log.i("mega", tag + " " + msg);
    }

    public static void logDebug(String tag, Object msg) {
        if (enabled) Log.d("mega", tag + " " + msg);
    }

    public static void logError(String tag, Object msg) {
        if (enabled) Log.e("mega", tag + " " + msg);
    }

    public static void logWarn(String tag, Object msg) {
        if (enabled) Log.w("mega", tag + " " + msg);
    }

}
