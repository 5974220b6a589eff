package unnamed;

import java.util.List;

public interface ScanResultListener {
  /**
   * Called last, with 0 when the memory scan was skipped.
   */
  void onLastCleanScanned(int ramProcessCount);

  void onAdScanned(List<AntiVirusEntry> dangerousList, int trackCount);

  void onCacheScanned(List<AntiVirusEntry> cacheList);
}
