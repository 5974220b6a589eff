package com.quameza.security.components.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.PrefUtils;

/**
 * The background parts MyApplication sets going: the keep-alive job and the screen receiver, whose
 * screen-on starts the heartbeat.
 */
@RunWith(RobolectricTestRunner.class)
public class PushKeepAliveTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void applicationSchedulesTheKeepAliveJobWhichReschedulesItself() {
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Job 2050 is already pending from application start, before the test does anything.
        assertEquals(JobTaskService.class.getName(), jobs.getPendingJob(2050).getService().getClassName());
        // Cancelled so the next check sees only what onStartJob schedules.
        jobs.cancelAll();

        // onStartJob is given null parameters here.
        Robolectric.buildService(JobTaskService.class).create().get().onStartJob(null);
        assertNotNull(jobs.getPendingJob(2050));
    }

    @Test
    public void screenOnSendsTheHeartbeat() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // The screen receiver runs only once the main looper is idled.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DotService.class.getName(), started.getComponent().getClassName());

        Robolectric.buildService(DotService.class, started).create().startCommand(0, 1);
        // A stored switch time above 0 shows the heartbeat ran.
        assertTrue(PrefUtils.getLong(app, "REPORT_SDK_SWITCH_TIME", 0) > 0);
    }
}
