/*
 * RunningAppScanner calls both methods on background threads, and onScanResult can arrive twice
 * per scan.
 */
package unnamed;

import java.util.List;

public interface ScanListener {
    void onScanStart();

    void onScanResult(List<AppEntry> processes);
}
