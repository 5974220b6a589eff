/*
 * Receives, in turn, the virus list, the danger list with a history count, and the memory result.
 */
package unnamed;

import java.util.List;

public interface ScanResultListener {
  void onMemoryScanned(int memoryMb);

  void onDangerScanned(List<AntiVirusEntry> dangerousList, int historyCount);

  void onVirusScanned(List<AntiVirusEntry> virusList);
}
