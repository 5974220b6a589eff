/*
 * Each start reports a HEART_RATE_DOT event under this class's simple name. At most once per 24
 * hours it also calls cleanSdkSwitch and clearDotCache, logs, and records the time in
 * REPORT_SDK_SWITCH_TIME.
 */
package com.quameza.security.components.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import unnamed.AnalyticsReporter;
import unnamed.DebugLog;
import unnamed.PrefUtils;

public class DotService extends Service {
    /**
     * getClass() is the runtime class, so a subclass reports under its own name.
     */
    protected final String tag = getClass().getSimpleName();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AnalyticsReporter.getInstance().reportEvent(tag, "HEART_RATE_DOT");
        long reportSdkSwitchTime = PrefUtils.getLong(this, "REPORT_SDK_SWITCH_TIME",0L);
        long currentTimeMillis = System.currentTimeMillis();
        long oneDay = 24*60*60*1000L;
        // The default 0 lets the first start after install pass. The time is saved after the work,
        // so a run at hour 10 blocks the next one until just after hour 34.
        if (currentTimeMillis-reportSdkSwitchTime> oneDay){
            cleanSdkSwitch();
            DebugLog.logDebug("DotService", "DotService:dotCleanSdkSwitch");
            clearDotCache();
            PrefUtils.setLong(this, "REPORT_SDK_SWITCH_TIME", currentTimeMillis);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void cleanSdkSwitch() {
    }

    private void clearDotCache(){
    }
}
