package com.core.permission.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.core.permission.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The permission overlays, started as a caller starts them over a settings page; their demo loop
 * waits 400 ms on its own thread, then fades the select row in over 1200 ms.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionOverlayTest {
    private static final List<Class<? extends Activity>> OVERLAYS =
            Arrays.asList(PermissionsOpenActivity.class, PermissionsOpenStorageActivity.class);

    @Before
    public void framesFollowTheClock() {
        // With frames paused, animation advances only as the main looper's clock is idled forward,
        // so play() decides how much of the fade has run.
        ShadowChoreographer.setPaused(true);
    }

    private static ActivityController<? extends Activity> open(Class<? extends Activity> overlay) {
        return Robolectric.buildActivity(overlay, new Intent(RuntimeEnvironment.getApplication(), overlay)).setup();
    }

    /** Lets the loop's wait pass on its thread, then plays ms of animation, a frame at a time. */
    private static void play(long ms) throws InterruptedException {
        // This is real time, not looper time. The 400 ms wait runs on another thread, which idling
        // the main looper cannot hurry.
        Thread.sleep(2000);
        // Each 16 ms step is one frame. 1300 ms covers the 1200 ms fade with 100 ms to spare.
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void backClosesTheOverlayAndEndsTheDemo() throws Exception {
        for (Class<? extends Activity> overlay : OVERLAYS) {
            ActivityController<? extends Activity> screen = open(overlay);
            screen.get().onBackPressed();
            assertTrue(screen.get().isFinishing());
            screen.pause().stop().destroy();
            // Time is played after destroy so that a demo still running would lift the alpha above
            // 0 and fail the check.
            play(1300);
            assertEquals(0f, screen.get().findViewById(R.id.rl_select).getAlpha(), 0f);
        }
    }

    @Test
    public void pauseAndResumeKeepTheOneRunningDemo() throws Exception {
        for (Class<? extends Activity> overlay : OVERLAYS) {
            ActivityController<? extends Activity> screen = open(overlay);
            play(1300);
            View select = screen.get().findViewById(R.id.rl_select);
            assertEquals(1f, select.getAlpha(), 0f);
            // Pause and resume must leave the faded-in row as it is, with no second demo
            // restarting the fade.
            screen.pause().resume();
            assertEquals(1f, select.getAlpha(), 0f);
        }
    }
}
