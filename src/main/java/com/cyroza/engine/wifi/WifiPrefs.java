/*
 * Wraps the app-private shared preferences file named wifi, reading strings with a caller-supplied
 * default and writing one key per edit.
 */
package com.cyroza.engine.wifi;

import android.content.Context;
import android.content.SharedPreferences;

public final class WifiPrefs {

    private final SharedPreferences prefs;

    public WifiPrefs(final Context context) {
        prefs = context.getSharedPreferences("wifi", Context.MODE_PRIVATE);
    }

    public final String getString(final String key, final String def) {
        return prefs.getString(key, def);
    }

    /**
     * commit writes synchronously and returns whether the write succeeded.
     */
    public final boolean putString(final String key, final String value) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        return editor.commit();
    }
}
