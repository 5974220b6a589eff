package com.quameza.security.components.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AnalyticsReporter;

/**
 * Called back by the launcher once the one-tap boost shortcut (ShortcutHelper) has been pinned.
 */
public class SystemShoutCutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Reported on every callback. The launcher's intent is not read.
        AnalyticsReporter.getInstance().reportEvent("", "one_tap_shortcut_added");
    }
}
