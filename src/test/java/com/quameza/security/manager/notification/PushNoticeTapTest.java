package com.quameza.security.manager.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.notification.library.mylibrary.GuidActivity;
import com.quameza.security.components.service.AddShoutCutService;
import com.quameza.security.components.view.BatterySaverActivity;
import com.quameza.security.components.view.BoostActivity;
import com.quameza.security.components.view.CpuActivity;
import com.quameza.security.components.view.JunkFilesActivity;
import com.quameza.security.components.view.VarusSaverActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BatterySaverPush;
import unnamed.CpuCoolPush;
import unnamed.CpuNotice;
import unnamed.JunkCleanPush;
import unnamed.MemoryBoostPush;
import unnamed.NotificationCleanerPush;
import unnamed.PrivacyNotice;
import unnamed.PushItem;
import unnamed.ShortcutNotice;
import unnamed.VirusNotifier;
import unnamed.VirusPush;

/**
 * A tap on each posted notice reaches NotiStatusChangeReceiver, which opens the screen of its push.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNoticeTapTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tappingEachNoticeOpensItsScreen() throws Exception {
        // Each tap takes one intent from the started-activity queue, so a push that opens nothing
        // would make the next check read the wrong intent.
        tap(new CpuCoolPush(75), CpuActivity.class);
        tap(new CpuNotice(), CpuActivity.class);
        tap(new MemoryBoostPush(90), BoostActivity.class);
        // This notice starts a service, not an activity, so no screen is checked; the service is
        // checked on the next line.
        tap(new ShortcutNotice(), null);
        assertEquals(AddShoutCutService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent junk = tap(new JunkCleanPush(800), JunkFilesActivity.class);
        // Only a tap on the junk notice is checked for its "from" extra.
        assertEquals("RunningProcessNotification", junk.getStringExtra("from"));
        tap(new BatterySaverPush(10), BatterySaverActivity.class);
        tap(new VirusPush(app, "Trojan.X", app.getPackageName()), VarusSaverActivity.class);
        tap(new VirusNotifier("Risky", app, app.getPackageName()), VarusSaverActivity.class);
        tap(new PrivacyNotice(), VarusSaverActivity.class);
        tap(new NotificationCleanerPush(), GuidActivity.class);
    }

    private Intent tap(PushItem push, Class<?> screen) throws Exception {
        push.execute();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // pushId is the notification id. If nothing was posted, getNotification gives null and
        // this line throws.
        shadowOf(manager).getNotification(push.pushId).contentIntent.send();
        // Runs the posted broadcast so the receiver starts its screen before the queue is read.
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(app).getNextStartedActivity();
        if (screen != null) {
            // When screen is null, opened may be null and is returned unchecked.
            assertEquals(screen.getName(), opened.getComponent().getClassName());
        }
        return opened;
    }
}
