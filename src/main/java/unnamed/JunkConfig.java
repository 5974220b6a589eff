/*
 * Holds app-wide tuning values: intervals in milliseconds, a cache limit in bytes and percentage
 * thresholds, each built from the unit constants at the top.
 */
package unnamed;

public class JunkConfig {
    /**
     * The unit fields must stay above their users. Static fields initialize in source order, so a
     * use placed earlier would read 0.
     */
    private static int msPerSecond = 1000;
    private static int msPerMinute = 60 * msPerSecond;
    private static int msPerHour = 60 * msPerMinute;
    /**
     * 86,400,000 ms. Even a week (604,800,000) still fits in an int.
     */
    private static int msPerDay = 24 * msPerHour;
    private static int msPerWeek = 7 * msPerDay;
    private static long bytesPerKb = 1024;
    private static long bytesPerMb = 1024 * bytesPerKb;
    private static long bytesPerGb = 1024 * bytesPerMb;
    private static long bytesPerTb = 1024 * bytesPerGb;

    // 一天的间隔时间
    public static int oneDayMs = msPerDay;
    public static int boostCleanIntervalMs = 5 * msPerMinute;
    public static int cpuCoolIntervalMs = 5 * msPerMinute;
    public static int batteryCleanIntervalMs = 5 * msPerMinute;
    public static int junkCleanIntervalMs = 5 * msPerMinute;
    public static int varusCleanIntervalMs = 5 * msPerMinute;
    public static int varusScanIntervalMs = 5 * msPerMinute;
    public static int cleanupIntervalMs = msPerDay;
    // 一周的间隔时间
    public static long weekIntervalMs = 7 * msPerDay;
    /**
     * 500 * 1,048,576 = 524,288,000 bytes.
     */
    public static long maxCacheBytes = 500 * bytesPerMb;

    public static int cpuAlertPercent = 50;
    /**
     * warnPercent and memoryAlertPercent are both 70.
     */
    public static int warnPercent = 70;
    public static int memoryAlertPercent = 70;

    /**
     * 8 * 3,600,000 = 28,800,000 ms.
     */
    public static long resultCardIntervalMs = 8 * msPerHour;
}
