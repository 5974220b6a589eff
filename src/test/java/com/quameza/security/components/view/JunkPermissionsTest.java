package com.quameza.security.components.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.quameza.security.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

/** The storage-permission step before the junk scan: the new-user guide, a grant, a refusal. */
@RunWith(RobolectricTestRunner.class)
public class JunkPermissionsTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opened as ExitHelper opens it while the storage permission is missing. */
    private JunkPermissionsActivity open(int flag) {
        Intent intent = new Intent(app, JunkPermissionsActivity.class).putExtra("flag", flag)
                .putIntegerArrayListExtra("permission_list", new ArrayList<>(Collections.singletonList(101)));
        return Robolectric.buildActivity(JunkPermissionsActivity.class, intent).setup().get();
    }

    @Test
    public void newUserGuideAsksForStorageAndGoesOnToTheScan() throws Exception {
        JunkPermissionsActivity activity = open(1);
        // With flag 1 the new-user guide shows, and the permission layout stays hidden.
        assertEquals("1.5GB", ((TextView) activity.findViewById(R.id.guide_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.junk_permission_layout).getVisibility());

        // The user allows access in the system dialog (set first: the screen polls for it).
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, STORAGE);
        activity.findViewById(R.id.junk_permission_btn).performClick();
        // The request code is 1, the same code passed to onRequestPermissionsResult in the refusal
        // test.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        Intent next = null;
        // This waits for up to 100 × 20 ms = 2 s for the poll to open the scan.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(JunkFilesActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusalOpensTheAppSettingsOnlyWhenAndroidWillNotAskAgain() {
        JunkPermissionsActivity activity = open(0);
        activity.findViewById(R.id.junk_permission_btn).performClick();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // The recorded dialog intent is consumed here, so the later null check sees only what the
        // refusal starts.
        shadowOf(activity).getNextStartedActivity(); // the system's permission dialog
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

        // Rationale true means Android may still ask again, so no settings page opens.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        activity.onRequestPermissionsResult(1, asked, denied);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Rationale false after a denial means Android will not ask again, so the app details page
        // opens.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, false);
        activity.onRequestPermissionsResult(1, asked, denied);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // The screen stays open behind the settings page.
        assertFalse(activity.isFinishing());
    }

    /** Each tap starts a poll for the grant; the grant still opens the scan once. */
    @Test
    @Config(shadows = VirusTestSupport.ScaledSleepClock.class)
    public void twoTapsBeforeTheGrantOpenTheScanOnce() throws Exception {
        JunkPermissionsActivity activity = open(0);
        activity.findViewById(R.id.junk_permission_btn).performClick();
        activity.findViewById(R.id.junk_permission_btn).performClick();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, STORAGE);
        // Both polls get one second to see the grant. Only one of them may open the scan.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        int scans = 0;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && JunkFilesActivity.class.getName().equals(next.getComponent().getClassName())) scans++;
        }
        assertEquals(1, scans);
    }

    /** Closing the new-user guide before the grant ends the poll that the tap started. */
    @Test
    @Config(shadows = VirusTestSupport.ScaledSleepClock.class)
    public void closingTheGuideEndsItsPollForTheGrant() throws Exception {
        JunkPermissionsActivity activity = open(1);
        activity.findViewById(R.id.junk_permission_btn).performClick();
        activity.findViewById(R.id.junk_guide_close).performClick();
        // The poll gets up to 10 × 100 ms = 1 s to end after the close.
        for (int i = 0; i < 10 && polling(); i++) {
            Thread.sleep(100);
        }
        assertFalse(polling());
    }

    /**
     * A poll counts as running if any live thread has a frame from a nested or anonymous class of
     * JunkPermissionsActivity.
     */
    private static boolean polling() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(JunkPermissionsActivity.class.getName() + "$")) return true;
            }
        }
        return false;
    }
}
