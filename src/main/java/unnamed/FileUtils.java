package unnamed;

import java.io.File;
import java.util.Locale;

/**
 * File sizes and their display, and deleting files.
 */
public class FileUtils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * Splits a size into its number and its unit, e.g. {"1.5", "MB"}.
     */
    public static String[] formatSizeParts(long size) {
        // Under 1 KB the count is shown whole. A negative size shows as "0" bytes.
        if (size < 1024) {
            return new String[]{String.valueOf(Math.max(size, 0)), UNITS[0]};
        }
        double value = size;
        int unit = 0;
        // Divides by 1024 per step and stops at TB. For example, 1536 gives {"1.5", "KB"}, and
        // 2^52 bytes stay at {"4096.0", "TB"}.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps a dot as the decimal separator on every device.
        return new String[]{String.format(Locale.US, "%.1f", value), UNITS[unit]};
    }

    public static String formatSize(long size) {
        String[] parts = formatSizeParts(size);
        return parts[0] + parts[1];
    }

    /**
     * Size of a file, or of everything under a folder.
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for an unreadable folder, which then counts as 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFileSize(f);
            }
        }
        return size;
    }

    /**
     * Deletes a file, or a folder with everything under it.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children go first, because a folder is deleted only when it is empty. A failed delete is
        // not reported.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteFile(f);
            }
        }
        file.delete();
    }
}
