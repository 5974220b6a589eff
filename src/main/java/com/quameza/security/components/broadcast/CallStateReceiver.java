package com.quameza.security.components.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.quameza.security.components.view.ResultCallViewActivity;

import unnamed.DeviceCapabilities;

/**
 * Follows the phone state (declared in the manifest for PHONE_STATE). When a call ends, ringing
 * then idle is a missed call and off-hook then idle a finished one; while the call assistant is on
 * and permitted, the after-call screen opens with the number, the time the call began and whether
 * it was missed. The state is static because each broadcast gets a new receiver.
 */
public class CallStateReceiver extends BroadcastReceiver {

    /**
     * Starts idle, so the first ringing or off-hook counts as a new call.
     */
    private static String lastState = TelephonyManager.EXTRA_STATE_IDLE;
    private static String callNumber;
    private static long callTime;

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (state == null) {
            return;
        }
        // Newer systems send each state twice, with and without the number.
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        // The call starts at the first ringing, or when leaving idle for an outgoing call. Ringing
        // then off-hook keeps the ringing time.
        if (!state.equals(lastState) && (TelephonyManager.EXTRA_STATE_RINGING.equals(state)
                || TelephonyManager.EXTRA_STATE_IDLE.equals(lastState))) {
            callTime = System.currentTimeMillis();
        }
        // The numberless duplicate must not wipe the number already seen.
        if (number != null) {
            callNumber = number;
        }
        // Only the first idle after another state ends a call. The duplicate idle is skipped.
        if (TelephonyManager.EXTRA_STATE_IDLE.equals(state) && !state.equals(lastState)) {
            showCallResult(context, TelephonyManager.EXTRA_STATE_RINGING.equals(lastState));
            // Cleared so the next call does not show this number if none is sent.
            callNumber = null;
        }
        // Updated last, because the checks above compare against the previous state.
        lastState = state;
    }

    private void showCallResult(Context context, boolean isMissCall) {
        DeviceCapabilities capabilities = DeviceCapabilities.getInstance();
        // When the call assistant is off, nothing happens, not even the report.
        if (!capabilities.isCallEnabled(context)) {
            return;
        }
        capabilities.report("call_end", isMissCall ? 1 : 0);
        Intent intent = new Intent(context, ResultCallViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("IN_CALL_NUM", callNumber);
        intent.putExtra("IN_CALL_TIME", callTime);
        intent.putExtra("IS_MISS_CALL", isMissCall);
        context.startActivity(intent);
    }
}
