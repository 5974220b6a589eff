package com.quameza.security.components.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import unnamed.BatterySaverPush;
import unnamed.PushScheduler;

/**
 * Registered by AlarmService for battery, headset and screen broadcasts. A battery change queues
 * the battery saver push when its limits pass; AlarmService's next run posts it.
 */
public class ServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // Guards the division. For example, level 45 of scale 50 gives 90 percent.
            if (level < 0 || scale <= 0) {
                return;
            }
            // Integer division rounds down, so 1 of 3 gives 33.
            BatterySaverPush push = new BatterySaverPush(level * 100 / scale);
            // Only queued here. Posting waits for AlarmService's next run.
            if (push.canPush()) {
                PushScheduler.getInstance().addItem(push);
            }
        }
    }
}
