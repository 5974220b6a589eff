package com.quameza.security.components.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.quameza.security.R;
import com.quameza.security.components.view.ResultCallViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DeviceCapabilities;
import unnamed.EventCallback;

@RunWith(RobolectricTestRunner.class)
public class SettingsCallStateReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void assistantOnAndPermitted() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        DeviceCapabilities.getInstance().setCallEnabled(app, true);
    }

    private void phoneState(String state, String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intent.putExtra(TelephonyManager.EXTRA_STATE, state);
        intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        app.sendBroadcast(intent);
        // Idles so the receiver's work for one state is done before the next state arrives.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void missedCallOpensTheScreenWithItsNumberAndTime() {
        final List<String> reports = new ArrayList<>();
        // Records only events that carry a value; plain events are ignored.
        DeviceCapabilities.getInstance().init(app, new EventCallback() {
            @Override
            public void onEvent(String name) {
            }

            @Override
            public void onEventWithValue(String category, int value) {
                reports.add(category + "=" + value);
            }
        });
        long before = System.currentTimeMillis();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5550101");
        // A second ringing broadcast without a number must not wipe the number already received.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, null);
        // Ringing straight to idle, with no off-hook in between, is a missed call.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);

        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(ResultCallViewActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("5550101", screen.getStringExtra("IN_CALL_NUM"));
        // The default is false, so a missing extra fails.
        assertTrue(screen.getBooleanExtra("IS_MISS_CALL", false));
        long time = screen.getLongExtra("IN_CALL_TIME", 0);
        // The time must lie between just before the first broadcast and now.
        assertTrue(time >= before && time <= System.currentTimeMillis());
        // A second idle opens nothing and adds no report, because one call ends only once.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertNull(shadowOf(app).getNextStartedActivity());
        // Exactly one valued report for the whole call.
        assertEquals(Arrays.asList("call_end=1"), reports);

        ResultCallViewActivity activity = Robolectric.buildActivity(ResultCallViewActivity.class, screen).setup().get();
        assertEquals(app.getString(R.string.calllib_result_title_miss_text),
                ((TextView) activity.findViewById(R.id.iv_content1)).getText().toString());
        assertEquals("5550101", ((TextView) activity.findViewById(R.id.iv_content2)).getText().toString());
        activity.findViewById(R.id.iv_dial).performClick();
        // The dial intent is read from the activity's shadow and carries the number as a tel: URI.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550101", dial.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void answeredCallOpensTheScreenAsFinished() {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5550102");
        // Off-hook between ringing and idle marks the call as answered.
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);

        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals("5550102", screen.getStringExtra("IN_CALL_NUM"));
        // The default is true, so a missing extra fails.
        assertFalse(screen.getBooleanExtra("IS_MISS_CALL", true));

        ResultCallViewActivity activity = Robolectric.buildActivity(ResultCallViewActivity.class, screen).setup().get();
        assertEquals(app.getString(R.string.calllib_result_title_end_text),
                ((TextView) activity.findViewById(R.id.iv_content1)).getText().toString());
        // The RAM card's button on the call screen leads to BoostActivity, which is named here by
        // string.
        activity.findViewById(R.id.home_card_device_view_ram).findViewById(R.id.device_btn).performClick();
        Intent boost = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.quameza.security.components.view.BoostActivity", boost.getComponent().getClassName());
        assertEquals(5, boost.getIntExtra("flag", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nothingOpensWithTheSwitchOff() {
        // Overrides the switch set in the @Before method.
        DeviceCapabilities.getInstance().setCallEnabled(app, false);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5550103");
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
