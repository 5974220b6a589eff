/*
 * Builds the list of apps treated as running and picks a source by API level: ActivityManager's
 * running processes up to Lollipop, ProcessLister on the next versions up to M, and above M usage
 * stats when PermissionChecker allows, otherwise installed user apps. An empty result from any
 * source is replaced by the installed non-system apps, so callers such as ProcessKiller get a list
 * even when nothing running is found. Sources that lack a pid or uid put 0.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RunningProcessLister {
    public static List<RunningProcessInfo> getRunningProcesses(Context context) {

        List<RunningProcessInfo> processInfoList = new ArrayList<RunningProcessInfo>();

        // VERSION_CODES.LOLLIPOP is API 21, so 21 and below take this branch.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context
                    .ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processList = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo r : processList) {
                // Each entry is wrapped so one failing entry is logged and skipped instead of
                // ending the loop.
                try {
                    processInfoList.add(new RunningProcessInfo(r.processName, r.pid, r.uid, r
                            .importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            // Lollipop MR1 through M read processes from /proc (ProcessLister).
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                List<AndroidAppProcess> processes = ProcessLister.listProcesses();
                for (AndroidAppProcess p : processes) {
                    processInfoList.add(new RunningProcessInfo(p.getPackageName(), p.pid, p.uid, p.foreground));
                }
            } else {
                if (PermissionChecker.hasUsageStatsPermission(context)) {
                    processInfoList = getUsageStatsApps(context);
                } else {
                    processInfoList = getInstalledUserApps(context);
                }
            }
        }
        // An empty list becomes the installed user apps, so the usage-stats path with no recent
        // use also returns them.
        return processInfoList.size() == 0 ? getInstalledUserApps(context) : processInfoList;
    }

    /**
     * Returns non-system packages other than this app, with each app's processName, pid 0 and
     * foreground false, since no process data is read.
     */
    public static List<RunningProcessInfo> getInstalledUserApps(Context context) {
        List<RunningProcessInfo> userInstalledApps = new ArrayList<RunningProcessInfo>();

        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo == null) return userInstalledApps;
        for (PackageInfo packageInfo : pinfo) {
            // A clear FLAG_SYSTEM bit marks a user-installed app.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                String packageName = packageInfo.packageName;
                if (!TextUtils.isEmpty(packageName) && !packageName.equals(context
                        .getPackageName()))
                    userInstalledApps.add(new RunningProcessInfo(packageInfo.applicationInfo
                            .processName, 0, packageInfo.applicationInfo.uid, false));
            }
        }
        return userInstalledApps;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static List<RunningProcessInfo> getUsageStatsApps(Context c) {

        List<RunningProcessInfo> result = new ArrayList<RunningProcessInfo>();
        Set<String> added = new HashSet<String>();

        final PackageManager pm = c.getPackageManager();
        final UsageStatsManager usage = (UsageStatsManager) c.getSystemService(Context.USAGE_STATS_SERVICE);

        // A null manager gives an empty list, which getRunningProcesses then replaces with
        // installed user apps.
        if (usage == null) return result;
        long end = System.currentTimeMillis();
        // 1000 * 60 * 30 = 1800000 ms, an int product well within range.
        long begin = end - 1000 * 60 * 30;// last 30 minutes

        // The daily interval can return buckets that start before begin, and two buckets when the
        // window crosses midnight, so only apps last used since begin are kept, each once.
        List<UsageStats> stats = usage.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, begin,
                end);

        if (stats != null) {
            for (UsageStats stat : stats) {
                try {
                    String packageName = stat.getPackageName();
                    // The set is added to last, so only packages passing the other checks are
                    // recorded, and add returning false drops repeats.
                    if (!TextUtils.isEmpty(packageName) && !packageName.equals(c.getPackageName())
                            && stat.getLastTimeUsed() >= begin && added.add(packageName)) {
                        // An uninstalled package throws NameNotFoundException, which skips that
                        // entry.
                        PackageInfo info = pm.getPackageInfo(stat.getPackageName(), 0);
                        if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {

                            // pid and uid are 0 because usage stats carry neither; recently used
                            // apps are marked foreground.
                            result.add(new RunningProcessInfo(packageName, 0, 0, true));
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }
}
