package com.quameza.security.components.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import unnamed.LanguageManager;
import unnamed.NewInstallPush;

/**
 * Started by AlarmService. Listens for newly added packages (a runtime receiver, registered once)
 * and, while real-time protection is on, has AntAppScanService scan each one.
 */
public class InstallService extends Service {
    private BroadcastReceiver installReceiver;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The null check keeps a single receiver however often onStartCommand runs again,
        // including the restarts that START_STICKY asks for.
        if (installReceiver == null) {
            installReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The package-added broadcast carries a "package:" URI, and its
                    // scheme-specific part is the bare package name. Nothing happens while
                    // protection is off.
                    if (intent.getData() != null && LanguageManager.isProtectionEnabled(context)) {
                        new NewInstallPush(intent.getData().getSchemeSpecificPart()).show();
                        AntAppScanService.startScan(context, intent.getData().getSchemeSpecificPart());
                    }
                }
            };
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            // Without the package scheme, the filter matches no package broadcasts, because those
            // broadcasts carry data.
            filter.addDataScheme("package");
            registerReceiver(installReceiver, filter);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (installReceiver != null) {
            unregisterReceiver(installReceiver);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
