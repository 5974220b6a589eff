package unnamed;

import android.content.Context;

/**
 * Settings kept in the "pref_utils" store: the chosen language, the real-time protection switch
 * and the virus scan state flags.
 */
public class LanguageManager {

    /**
     * Stored when the system language is kept. LocaleRefresher compares against this exact value.
     */
    public static final String DEFAULT_LANGUAGE = "default";

    private static final String KEY_LANGUAGE = "setting_language";
    private static final String KEY_PROTECTION = "real_protect_enabled";
    private static final String KEY_NEED_SCAN = "problem_need_scan";
    private static final String KEY_SCAN_COMPLETED = "varus_scan_completed";

    public static void setLanguage(Context context, String language) {
        PrefUtils.setString(context, KEY_LANGUAGE, language);
    }

    public static String getLanguage(Context context) {
        // Returns "default" until a language is chosen.
        return PrefUtils.getString(context, KEY_LANGUAGE, DEFAULT_LANGUAGE);
    }

    public static boolean isProtectionEnabled(Context context) {
        return PrefUtils.getBoolean(context, KEY_PROTECTION, false);
    }

    public static void setProtectionEnabled(Context context, boolean enabled) {
        PrefUtils.setBoolean(context, KEY_PROTECTION, enabled);
    }

    public static long getLastScanTime(Context context) {
        // Stored under a literal key that no method here writes. 0 means no scan time is recorded.
        return PrefUtils.getLong(context, "LAST_VARUS_SCAN_TIME", 0);
    }

    /**
     * False until setNeedScan(true) has been called.
     */
    public static boolean isScanForced(Context context) {
        return PrefUtils.getBoolean(context, KEY_NEED_SCAN, false);
    }

    public static void setNeedScan(Context context, boolean needScan) {
        PrefUtils.setBoolean(context, KEY_NEED_SCAN, needScan);
    }

    public static void setScanCompleted(Context context, boolean completed) {
        PrefUtils.setBoolean(context, KEY_SCAN_COMPLETED, completed);
    }
}
