package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

/**
 * Memory figures: totals in MB (1000 * 1000 bytes), a process's memory in bytes.
 */
public class MemoryUtils {

    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }

    public static int getTotalMemory(Context context) {
        // Decimal MB: 4,000,000,000 bytes give 4000, not 3814.
        return (int) (getMemoryInfo(context).totalMem / (1000 * 1000));
    }

    public static int getSystemMemory(Context context) {
        ActivityManager.MemoryInfo info = getMemoryInfo(context);
        // Used memory is the total minus the available memory.
        return (int) ((info.totalMem - info.availMem) / (1000 * 1000));
    }

    public static long getProcessMemory(ActivityManager am, RunningProcessInfo process) {
        // An invalid pid or any failure below returns 0 rather than an error.
        if (am == null || process == null || process.pid <= 0) {
            return 0;
        }
        try {
            Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(new int[]{process.pid});
            if (infos == null || infos.length == 0 || infos[0] == null) {
                return 0;
            }
            // getTotalPss is in KB. The long multiply keeps large values intact, e.g. 2,500,000 KB
            // gives 2,560,000,000 bytes, which is past the int range.
            return infos[0].getTotalPss() * 1024L;
        } catch (Exception e) {
            return 0;
        }
    }
}
