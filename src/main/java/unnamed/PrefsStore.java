package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Push counters and times, kept in the "push_store" file. Counts are per day: each count key
 * carries the day it was last raised, and a count from an earlier day reads as 0.
 */
public class PrefsStore {

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("push_store", Context.MODE_PRIVATE);
    }

    private static String today() {
        // The day as eight digits in the device's time zone; Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static int getCount(String key) {
        SharedPreferences sp = prefs();
        // A key raised on an earlier day, or never raised, reads as 0.
        if (!today().equals(sp.getString(key + "_day", ""))) {
            return 0;
        }
        return sp.getInt(key, 0);
    }

    public static void increaseCount(String key) {
        int count = getCount(key) + 1;
        // Day and count are written together, so the first raise on a new day stores 1.
        prefs().edit().putString(key + "_day", today()).putInt(key, count).commit();
    }

    public static void saveCurrentTime(String key) {
        prefs().edit().putLong(key, System.currentTimeMillis()).commit();
    }

    /**
     * A negative max means no daily limit.
     */
    public static boolean isUnderDailyLimit(String key, int max) {
        return max < 0 || getCount(key) < max;
    }

    /**
     * True when inspectMs has passed since the last inspection (which is then recorded as now) and
     * pushMs since the last push.
     */
    public static boolean isIntervalReached(String inspectKey, long inspectMs, String pushKey, long pushMs) {
        long now = System.currentTimeMillis();
        // With no stored inspection time the default 0 makes the gap the whole current time, so
        // the first check passes.
        if (now - prefs().getLong(inspectKey, 0) < inspectMs) {
            return false;
        }
        // The inspection is recorded even when the push interval then fails, so the next pass
        // waits inspectMs again.
        prefs().edit().putLong(inspectKey, now).commit();
        return now - prefs().getLong(pushKey, 0) >= pushMs;
    }

    /**
     * A negative threshold turns the push type off; otherwise the day's total must be under the cap.
     */
    public static boolean meetsCommonCondition(int threshold) {
        return threshold >= 0 && !shouldSkipPush();
    }

    /**
     * True when today's pushes have reached the cap AlarmService stores in
     * "config_push_current_max_day_times" (missing or negative: no cap).
     */
    public static boolean shouldSkipPush() {
        int max = PrefUtils.getInt(AppContext.getContext(), "config_push_current_max_day_times");
        return max >= 0 && getCount("config_push_current_day_times") >= max;
    }
}
