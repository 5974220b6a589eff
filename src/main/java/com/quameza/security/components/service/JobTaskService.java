/*
 * Keeps one JobScheduler job, id 2050, that points back at this service and reschedules itself
 * each time it runs. scheduleJob first cancels any job with that id, then books a persisted job
 * that requires charging. From Android N on it is a one-shot job timed at 15 minutes; before N it
 * is a periodic job every 15 minutes.
 */
package com.quameza.security.components.service;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class JobTaskService extends JobService {
    public static void scheduleJob(Context context) {
        int jobId = 2050;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            // Cancelling before scheduling drops any pending run of the old job.
            jobScheduler.cancel(jobId);
            JobInfo.Builder builder = new JobInfo.Builder(jobId, new ComponentName(context, JobTaskService.class));

            // A deadline equal to the minimum latency makes the job run at about 15 minutes even
            // when not charging, because the deadline overrides the other constraints.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //最早15分钟
                builder.setMinimumLatency(15 * 60 * 1000);
                //最晚15分钟
                builder.setOverrideDeadline(15 * 60 * 1000);
                //失败后线性退避重试
                builder.setBackoffCriteria(15 * 60 * 1000, JobInfo.BACKOFF_POLICY_LINEAR);

            } else {
                //7.0以下使用周期任务
                builder.setPeriodic(15 * 60 * 1000);
            }

            // Persisting across reboot requires the RECEIVE_BOOT_COMPLETED permission; without it,
            // schedule throws.
            builder.setPersisted(true);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE);
            builder.setRequiresCharging(true);
            jobScheduler.schedule(builder.build());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return START_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // Rescheduling here turns the one-shot job into a chain. For a pre-N periodic job it
        // replaces the job and restarts its period.
        scheduleJob(getApplicationContext());
        // The work is done synchronously, so jobFinished with false reports completion without
        // asking for a retry.
        jobFinished(params, false);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // false: a job stopped by the system is not rescheduled from here.
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
