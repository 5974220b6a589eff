/*
 * Clears running apps, browser history and clipboard contents by handing the work to
 * ProcessKiller, BrowserHistoryLoader and ClipboardCleaner. cleanAll runs the three steps in that
 * fixed order. killRunningApps walks the running-process list and asks ProcessKiller to kill each
 * package other than this app's own, skipping null entries and empty package names.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

/**
 * 清理运行软件
 */

public class SafeCleaner {
    /**
     * 清理运行应用、浏览记录和剪贴板
     */
    public static void cleanAll(Context context) {
        killRunningApps(context);
        clearBrowserHistory(context);
        clearClipboard(context);
    }

    /**
     * 清理运行应用。
     */
    public static void killRunningApps(Context context) {
        List<RunningProcessInfo> runningProcesses = RunningProcessLister.getRunningProcesses(context);
        // A null or empty list returns without killing anything.
        if (runningProcesses == null || runningProcesses.size() == 0) {
            return;
        }
        for (RunningProcessInfo info : runningProcesses) {
            if (info == null) {
                continue;
            }
            String packageName = info.packageName;
            if (TextUtils.isEmpty(packageName)) {
                continue;
            }
            if (packageName.equals(context.getPackageName())) {
                // 不清理自身
                continue;
            }
            // Called once per process entry, so a package listed with several processes is passed
            // more than once.
            ProcessKiller.killProcess(context, packageName);
        }
    }


    /**
     * 清理浏览历史记录
     */
    public static void clearBrowserHistory(Context context) {
        BrowserHistoryLoader.clearHistory(context);
    }

    /**
     * 清理剪贴板内容
     */
    public static void clearClipboard(Context context) {
        ClipboardCleaner.clearHistory(context);
    }
}
