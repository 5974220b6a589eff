package com.notification.library.mylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.core.permission.view.PermissionsGuideActivity;
import com.core.permission.view.PermissionsOpenActivity;
import com.core.permission.view.PermissionsOpenStorageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import orca.notification.library.mylibrary.R;
import unnamed.ExitHelper;

/**
 * The notification guide flow through Settings, with the overlay tip, and the ad and permission
 * pages each closing when tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifGuideTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void guideOpensAccessSettingsWithOverlayAndGoesOnToHistoryOnceGranted() throws Exception {
        // The helper is called from a bare activity, so its started intent is read from that
        // activity's shadow.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ExitHelper.openNotificationCleaner(home);
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals(GuidActivity.class.getName(), start.getComponent().getClassName());
        ActivityController<GuidActivity> guide = Robolectric.buildActivity(GuidActivity.class, start).setup();
        guide.get().findViewById(R.id.guide_text).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        Intent overlay = null;
        // The overlay tip comes after the settings screen, so this polls up to 40 times 50 ms,
        // about 2 s, idling the main looper each time. If it never comes, overlay stays null and
        // the next line throws.
        for (int i = 0; i < 40 && overlay == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            overlay = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(PermissionsGuideActivity.class.getName(), overlay.getComponent().getClassName());
        PermissionsGuideActivity tip = Robolectric.buildActivity(PermissionsGuideActivity.class, overlay).setup().get();
        tip.findViewById(com.core.permission.R.id.tv_ok).performClick();
        assertTrue(tip.isFinishing());

        // Grants listener access the way Android records it: the listener's flattened component
        // name in this secure setting.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationMonitor.class).flattenToString());
        // Coming back from Settings is played as pause then resume. With access now granted, the
        // guide must move on to HistoryActivity and finish.
        guide.pause().resume();
        assertEquals(HistoryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.get().isFinishing());
    }

    @Test
    public void adPageAndPermissionDemosCloseAsTheirCodeSays() {
        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        ad.findViewById(R.id.notification_setting).performClick();
        assertEquals(NotificationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ad.isFinishing());

        PermissionsOpenActivity open = Robolectric.buildActivity(PermissionsOpenActivity.class).setup().get();
        // Two seconds of main-looper time pass before the background is tapped, so anything the
        // page posts in that time has already run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        open.findViewById(com.core.permission.R.id.rl_bg).performClick();
        assertTrue(open.isFinishing());
        PermissionsOpenStorageActivity storage = Robolectric.buildActivity(PermissionsOpenStorageActivity.class).setup().get();
        storage.findViewById(com.core.permission.R.id.tv_got_it).performClick();
        assertTrue(storage.isFinishing());
    }
}
