package com.quameza.security.components.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quameza.security.components.service.DotService;

/**
 * Screen on/off, registered by MyApplication. Each screen-on sends the heartbeat (DotService).
 */
public class StateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            // Starts the service on every screen-on, not just once.
            context.startService(new Intent(context, DotService.class));
        }
    }
}
