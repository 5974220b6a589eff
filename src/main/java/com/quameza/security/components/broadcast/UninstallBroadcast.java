package com.quameza.security.components.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

/**
 * Runtime receiver for removed packages; one per registering Context (a second register of the
 * same Context keeps the first).
 */
public class UninstallBroadcast extends BroadcastReceiver {
    /**
     * Holds each Context strongly until unregister removes it, so every register needs a matching
     * unregister.
     */
    private static final Map<Context, UninstallBroadcast> receivers = new HashMap<>();
    private final OnUninstallListener listener;

    private UninstallBroadcast(OnUninstallListener listener) {
        this.listener = listener;
    }

    public interface OnUninstallListener {
        void onPackageUninstalled(String packageName);
    }

    public static void register(Context context, OnUninstallListener listener) {
        // A second register keeps the first listener, and the new one is dropped.
        if (receivers.containsKey(context)) {
            return;
        }
        UninstallBroadcast receiver = new UninstallBroadcast(listener);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry "package:" data, so without this scheme the filter matches
        // nothing.
        filter.addDataScheme("package");
        context.registerReceiver(receiver, filter);
        receivers.put(context, receiver);
    }

    public static void unregister(Context context) {
        UninstallBroadcast receiver = receivers.remove(context);
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Skips removals that are part of an update, where the package is installed again.
        if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false) || intent.getData() == null) {
            return;
        }
        // For example, "package:a.b" gives "a.b".
        listener.onPackageUninstalled(intent.getData().getSchemeSpecificPart());
    }
}
