package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Cached device figures (storage, RAM, CPU, junk size, open threats), read from what Android reports.
 * init() refreshes them now; start() refreshes them on a worker thread.
 */
public class DeviceInfoProvider {

    private static DeviceInfoProvider instance;

    private final Context context;
    public long totalStorage, usedStorage, totalRam, usedRam, totalMemory, availMemory;
    public int virusCount;
    private long junkSize;
    private int cpuTemperature, cpuUsagePercent;

    private DeviceInfoProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DeviceInfoProvider getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfoProvider(context);
            // The first call reads the figures on the caller's thread; the junk size stays 0 until
            // start() runs.
            instance.init();
        }
        return instance;
    }

    public void start() {
        // Each call starts a new thread; init runs first, then the junk size is recomputed from
        // the folders.
        new Thread(new Runnable() {
            @Override
            public void run() {
                init();
                junkSize = dirSize(new File(Environment.getExternalStorageDirectory(), "Android/data"), true)
                        + dirSize(context.getCacheDir(), false);
            }
        }).start();
    }

    public void init() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        totalStorage = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
        // Used is total minus available blocks, so reserved blocks count as used.
        usedStorage = totalStorage - statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // totalMemory and totalRam always hold the same value.
        totalMemory = totalRam = memoryInfo.totalMem;
        availMemory = memoryInfo.availMem;
        usedRam = totalRam - availMemory;
        cpuTemperature = readCpuTemperature();
        cpuUsagePercent = readCpuUsage();
    }

    /** Bytes of cache folders: under Android/data only the "cache" folders of each app count. */
    private static long dirSize(File dir, boolean cachesOnly) {
        // A null folder, or one that cannot be listed, counts as 0 bytes.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return 0;
        long size = 0;
        for (File file : files) {
            if (cachesOnly) {
                // Each child of Android/data adds only its cache subfolder; below that, folders
                // are summed in full.
                size += dirSize(new File(file, "cache"), false);
            } else {
                size += file.isDirectory() ? dirSize(file, false) : file.length();
            }
        }
        return size;
    }

    private int readCpuTemperature() {
        // Tries the first ten thermal zones; the first positive reading wins.
        for (int i = 0; i < 10; i++) {
            String line = readLine("/sys/class/thermal/thermal_zone" + i + "/temp");
            if (line != null) {
                try {
                    int value = Integer.parseInt(line.trim());
                    // Readings above 1000 are taken as millidegrees, so 45000 becomes 45; smaller
                    // ones as degrees.
                    if (value > 0) return value > 1000 ? value / 1000 : value;
                } catch (NumberFormatException ignored) {
                }
            }
        }
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Battery temperature is in tenths of a degree, so 312 becomes 31; 0 when no sticky
        // battery broadcast exists.
        return battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
    }

    private int readCpuUsage() {
        String line = readLine("/proc/stat");
        if (line == null || !line.startsWith("cpu ")) return 0;
        // The first line reads "cpu user nice system idle ...", so parts[4] is idle; values count
        // since boot, so this is an average since boot.
        String[] parts = line.trim().split("\\s+");
        long total = 0;
        for (int i = 1; i < parts.length; i++) total += Long.parseLong(parts[i]);
        long idle = Long.parseLong(parts[4]);
        // For example user 100, nice 0, system 100, idle 800 gives a total of 1000 and 20 percent.
        return total == 0 ? 0 : (int) ((total - idle) * 100 / total);
    }

    private static String readLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine();
        } catch (Exception e) {
            return null;
        }
    }

    public long getJunkSize() {
        return junkSize;
    }

    public int getVirusCount() {
        return virusCount;
    }

    public int getCpuTemperature() {
        return cpuTemperature;
    }

    public int getCpuUsagePercent() {
        return cpuUsagePercent;
    }

    public int getStoragePercent() {
        return totalStorage == 0 ? 0 : (int) (usedStorage * 100 / totalStorage);
    }

    public int getRamPercent() {
        return totalRam == 0 ? 0 : (int) (usedRam * 100 / totalRam);
    }

    public int getMemoryUsagePercent() {
        return getRamPercent();
    }

    /** After a junk clean: the cleaned bytes leave the junk size, the freed memory returns to RAM. */
    public void recordCleanup(long cleanedBytes, long freedMemory) {
        // Clamped so the junk size never drops below 0 and free memory never exceeds the total.
        junkSize = Math.max(0, junkSize - cleanedBytes);
        availMemory = Math.min(totalRam, availMemory + freedMemory);
        usedRam = totalRam - availMemory;
    }

    public void onCleanFinished() {
        virusCount = 0;
    }
}
