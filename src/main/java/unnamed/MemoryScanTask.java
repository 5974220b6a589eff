/*
 * Adds up the memory of running processes in megabytes and stops early once a timer thread,
 * started by the constructor, sets a volatile flag after the given timeout. Unlike the danger
 * scan, scanMemory starts looping at once without waiting first. If the total comes out as zero,
 * it falls back to MemoryUtils.getSystemMemory.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;

import java.util.List;

public class MemoryScanTask {

    private Context context;

    public MemoryScanTask(Context context, int timeout) {
        this.context = context;
        startSleepTimer(timeout);
    }

    /**
     * Written by the timer thread and read by the scanning loop.
     */
    volatile boolean sleepFinished = false;

    private void startSleepTimer(final int timeout) {
        DebugLog.logDebug("demo","扫描内存总时间：" + timeout);
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(timeout);
                sleepFinished = true;
            }
        }).start();
    }

    public int scanMemory() {
        int processMemorySum = 0;
        List<RunningProcessInfo> runningProcesses = RunningProcessLister.getRunningProcesses(context);
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (RunningProcessInfo runningProcess : runningProcesses) {
            if (sleepFinished) {
                break;
            }
            // Each process value is divided by 1,000,000 before it is added, so the sum is in
            // decimal megabytes. A value of 2,500,000 adds 2, and any process under 1,000,000 adds
            // 0.
            processMemorySum += MemoryUtils.getProcessMemory(mActivityManager, runningProcess) / (1000 * 1000);
        }
        // A zero total also comes from an empty process list or from the timer firing before the
        // first process, not only from failed reads.
        if (processMemorySum == 0) {
            // 未获取到进程内存时，改为获取系统运行内存
            processMemorySum = MemoryUtils.getSystemMemory(context);
        }
        return processMemorySum;
    }
}
