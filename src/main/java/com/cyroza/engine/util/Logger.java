package com.cyroza.engine.util;

import android.util.Log;

import java.util.Locale;

/**
 * The engine's logger: a thin wrapper over android.util.Log. {@link #log(String)} writes under the
 * engine's own tag.
 */
public final class Logger {
    /**
     * The tag used by log(String). The other methods take the caller's tag.
     */
    private static final String TAG = "CyrozaEngine";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warn(String tag, String format, Object... args) {
        // Locale.US keeps numbers formatted the same whatever the device locale is.
        Log.w(tag, String.format(Locale.US, format, args));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
