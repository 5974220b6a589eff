package unnamed;

import android.content.Context;

import com.quameza.security.bean.BrowsInfo;

import java.util.List;

/**
 * Thread running the scans one after another and passing each result to the listener.
 */
public class VirusScanThread extends Thread {
  // Time budget for all scans in milliseconds
  private int timeoutMs = 10 * 1000;

  private ScanResultListener callback;

  private Context appContext;

  /**
   * Constructor
   *
   * @param context  The context; its application context is kept
   * @param callback The callback to use for updates
   * @param timeout  The time budget for all scans in milliseconds
   */
  public VirusScanThread(Context context, ScanResultListener callback, int timeout) {
    this.callback = callback;
    // Keeps the application context so the thread does not hold on to an activity.
    this.appContext = context.getApplicationContext();
    this.timeoutMs = timeout;
  }

  @Override
  public void run() {
    // The budget is split into shares of 1/2, 3/10 and 2/10, each less 200 ms; with 10000 ms that
    // gives 4800, 2800 and 1800 ms.
    List<AntiVirusEntry> list = new VirusScanner(appContext, timeoutMs / 2 - 200).scanApps();
    // Callbacks run on this scan thread, always in the order virus, danger, memory.
    callback.onVirusScanned(list);
    List<AntiVirusEntry> dangerousApps =
        new DangerScanTask(appContext, timeoutMs * 3 / 10 - 200).scanDangerApps();
    List<BrowsInfo> infos = BrowserHistoryLoader.loadHistory(appContext);
    // A null history counts as zero.
    int historyCount = infos == null ? 0 : infos.size();
    callback.onDangerScanned(dangerousApps, historyCount);
    // Stays 0 when the memory scan is skipped, and is still reported.
    int memoryMb = 0;
    // The memory scan runs only when more than varusCleanIntervalMs (5 minutes) have passed since the
    // stored clean time.
    if (System.currentTimeMillis() - PrefUtils.getLongOrDefault(appContext,
            "LAST_VARUS_CLEAN_TIME") >
        JunkConfig.varusCleanIntervalMs) {
      memoryMb = new MemoryScanTask(appContext, timeoutMs * 2 / 10 - 200).scanMemory();
    }
    callback.onMemoryScanned(memoryMb);
  }
}
