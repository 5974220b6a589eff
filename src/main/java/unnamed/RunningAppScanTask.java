/*
 * Lists running processes and reports each one as a RunningAppInfo with name, icon, system flag
 * and memory size, then reports RAM_JUNK as done. Name and icon come from the app whose package
 * name equals the process name. A "pkg:suffix" sub-process falls back to the app whose process
 * name is the prefix. Memory falls back to an even share of total memory when the reading is zero.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.quameza.security.R;
import com.quameza.security.manager.junk.type.JunkType;
import com.quameza.security.manager.junk.type.RunningAppInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RunningAppScanTask extends BaseScanTask {
    private static final String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    ActivityManager activityManager = null;
    /**
     * The original context is kept for the process list, total memory and resource lookups.
     */
    Context callerContext;
    PackageManager packageManager = null;
    private List<RunningAppInfo> runningApps = new ArrayList();
    private Set<String> processNames = new HashSet();

    public RunningAppScanTask(JunkScanListener listener, Context context) {
        super(listener, context);
        this.callerContext = context;
        try {
            this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            this.packageManager = context.getApplicationContext().getPackageManager();
        } catch (Exception e) {
        }
    }

    /**
     * Matches on ApplicationInfo.processName, not on package name; MATCH_UNINSTALLED_PACKAGES also
     * includes apps uninstalled with their data kept.
     */
    public ApplicationInfo findAppByProcess(String processName) {
        if (processName == null) {
            return null;
        }
        // Each call lists every app, so this costs one full query per unmatched process.
        for (ApplicationInfo info : this.packageManager.getInstalledApplications(PackageManager.MATCH_UNINSTALLED_PACKAGES)) {
            if (processName.equals(info.processName)) {
                return info;
            }
        }
        return null;
    }

    protected Void scanRunningApps(Void... params) {
        reportStart();
        List<RunningProcessInfo> allProcesses = RunningProcessLister.getRunningProcesses(this.callerContext);
        // Integer share of total memory per process.
        int averageMemory = MemoryUtils.getTotalMemory(this.callerContext) / Math.max(1, allProcesses.size());
        for (RunningProcessInfo process : allProcesses) {
            RunningAppInfo app = new RunningAppInfo(process.processName, process.pid, process.uid);
            Drawable appIcon = null;
            String appName = null;
            try {
                // Succeeds only when the process name is also a package name, typically an app's
                // main process; other names go to the catch block.
                ApplicationInfo appInfo = this.packageManager.getApplicationInfo(process.processName, 0);
                app.isSystemApp = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                appIcon = appInfo.loadIcon(this.packageManager);
                appName = appInfo.loadLabel(this.packageManager).toString();
            } catch (PackageManager.NameNotFoundException e) {
                ApplicationInfo parentAppInfo = null;
                if (process.processName.indexOf(":") != -1) {
                    // Only the part before the first colon is used for the lookup.
                    parentAppInfo = findAppByProcess(process.processName.split(":")[0]);
                }
                if (parentAppInfo != null) {
                    appIcon = parentAppInfo.loadIcon(this.packageManager);
                } else {
                    appIcon = this.callerContext.getResources().getDrawable(R.mipmap.ic_junk_ad_files);
                }
                // Unresolved processes are flagged as system apps; a sub-process takes its app's flag.
                app.isSystemApp = parentAppInfo == null || (parentAppInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                appName = process.processName;
            }
            app.icon = appIcon;
            app.appName = appName;
            long size = MemoryUtils.getProcessMemory(this.activityManager,process);
            if (size == 0) {
                //获取不到进程内存时按总内存均分
                size = averageMemory * 1000L * 1000;
            }
            app.size = size;
            this.runningApps.add(app);
            // Each process is reported as soon as it is built; the list is also kept in
            // runningApps.
            reportJunk(app);
        }
        reportStage(JunkType.RAM_JUNK);
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return scanRunningApps(( Void[]) params);
    }
}
