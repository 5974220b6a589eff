/*
 * Lists running processes on a background thread and turns each one into an AppEntry with a name,
 * icon, system flag and memory size. startScan launches ScanTask together with a second thread
 * that reports the published list after two seconds, and ScanTask also reports its own result when
 * it finishes. scanning and processes are volatile fields shared by the calling thread, the worker
 * and the delayed reporter.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class RunningAppScanner {

    private static RunningAppScanner instance;

    public static RunningAppScanner getInstance(Context context) {
        if (instance == null) {
            // The first caller's context is the one kept; context arguments on later calls are
            // ignored.
            instance = new RunningAppScanner(context);
        }

        return instance;
    }

    private Context context;
    private Thread scanThread = null;
    volatile List<AppEntry> processes = null;

    /**
     * Filled in by the constructor; if getSystemService throws, they stay null.
     */
    ActivityManager activityManager = null;
    PackageManager packageManager = null;

    volatile boolean scanning = false;

    public RunningAppScanner(Context context) {
        this.context = context.getApplicationContext();
        initSystemServices(context);
    }

    private void initSystemServices(Context context) {
        try {
            activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            packageManager = context.getApplicationContext()
                    .getPackageManager();
        } catch (Exception e) {
        }
    }

    public ApplicationInfo findAppByProcess(String name) {
        if (name == null) {
            return null;
        }

        // Goes through the whole installed list on every call and returns the first app whose
        // process name equals name.
        List<ApplicationInfo> apps = packageManager.getInstalledApplications(
                PackageManager.GET_UNINSTALLED_PACKAGES);
        for (ApplicationInfo app : apps) {
            if (name.equals(app.processName))
                return app;
        }
        return null;
    }

    public void stop() {
        // Does nothing if no scan was started; otherwise it interrupts the worker and clears the
        // flag so startScan can run again.
        if (scanThread != null) {
            scanThread.interrupt();
            scanning = false;
        }
    }

    /**
     * The scanning flag is set before the worker starts, so a second call while it runs is ignored.
     */
    public void startScan(final ScanListener listener) {
        if (!scanning) {
            scanning = true;
            scanThread = new Thread(new ScanTask(listener));
            scanThread.start();

            // Reports the list after 2 s if a scan has finished by then; each scan fills a list of
            // its own and publishes it only when done, and also reports it itself.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(2000);
                    if (processes != null && processes.size() > 0) {
                        listener.onScanResult(processes);
                    }
                }
            }).start();
        }
    }

    public class ScanTask implements Runnable {
        private final ScanListener listener;

        public ScanTask(ScanListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.onScanStart();
            // Reset to a new empty list at the start, so the delayed reporter, which skips empty
            // lists, reports nothing until this scan publishes found.
            processes = new ArrayList<>();
            List<AppEntry> found = new ArrayList<>();
            List<RunningProcessInfo> tmpProcesses = new ArrayList<>();
            List<RunningProcessInfo> infos = RunningProcessLister.getRunningProcesses(context);

            // 平均内存
            int totalMem = MemoryUtils.getTotalMemory(context);//获取总内存, 为计算平均内存准备
            // Reports the empty list and returns.
            if (infos == null || infos.size() == 0) {
                scanning = false;
                listener.onScanResult(found);
                return;
            }
            // Integer division spreads total memory evenly: 3000 over 7 processes gives 428, and
            // the remainder is dropped.
            int average = totalMem / infos.size();//暂按平均分配算

            PackageManager pm = context.getPackageManager();
            for (RunningProcessInfo info : infos) {//遍历运行的所有的进程
                try {
                    tmpProcesses.add(info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            AppEntry process;
            Drawable drawable;
            for (RunningProcessInfo info : tmpProcesses) { //根据包名获取进程的名字, APP大小等信息
                process = new AppEntry(info.processName, info.pid, info.uid);
                try {
                    // The process name is looked up as a package name; a sub-process such as
                    // "com.x:remote" is not a package and lands in the catch below.
                    ApplicationInfo applicationInfo = pm.getApplicationInfo(info.processName, 0);
                    if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        process.isSystemApp = true;
                    } else {
                        process.isSystemApp = false;
                    }
                    drawable = applicationInfo.loadIcon(pm);
                    String appName = applicationInfo.loadLabel(pm)
                            .toString();
                    process.icon = drawable;
                    process.appName = appName;

                } catch (PackageManager.NameNotFoundException e) {
                    // Names without a colon that are not packages are left out of the result.
                    if (info.processName.indexOf(":") == -1) {
                        continue;
                    }
                    // The part before the first colon is matched against the process names of
                    // installed apps; if nothing matches, the entry is left out too.
                    String name = info.processName.split(":")[0];
                    ApplicationInfo app = findAppByProcess(name);
                    if ((app) == null) {
                        continue;
                    }
                    drawable = app.loadIcon(pm);
                    process.icon = drawable;
                    // Sub-processes found this way take the system flag of their app.
                    process.isSystemApp = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                    // The full process name, colon part included, becomes the label.
                    process.appName = info.processName;
                }
                long processMemory = MemoryUtils.getProcessMemory(activityManager, info);
                // A reading of 0 falls back to the average multiplied by 1000 × 1000: an average
                // of 428 gives 428,000,000.
                if (processMemory == 0) {// 取不到进程内存时按平均值估算
                    processMemory = 1000L * 1000 * average;
                }
                process.size = processMemory;
                found.add(process);
            }
            // Published before the flag is cleared and the callback runs, so the delayed reporter
            // and later readers see the finished list.
            processes = found;
            scanning = false;
            listener.onScanResult(found);

        }
    }
}
