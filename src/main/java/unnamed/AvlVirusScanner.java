/*
 * Runs virus scans through the AVL engine and keeps flagged apps in two public lists split by
 * danger level: level 1 goes to virusList, level 2 to riskList, and any other level is dropped.
 * scanFile gets one result straight back from the engine and records it through addResult. scanAll
 * empties both lists and hands the engine a listener whose scanSingleEnd sorts each result by the
 * same rule. Callers share one instance through getInstance.
 */
package unnamed;

import android.content.Context;

import com.cyroza.engine.AVLAppInfo;
import com.cyroza.engine.AVLEngine;
import com.cyroza.engine.AVLScanListener;

import java.util.ArrayList;

/**
 * 基于 AVL 引擎的病毒扫描
 */
public class AvlVirusScanner {
  /**
   * Shared instance, created on the first getInstance call.
   */
  private static AvlVirusScanner instance;
  // 危险等级为 1 的扫描结果
  public ArrayList<AntiVirusEntry> virusList = new ArrayList<AntiVirusEntry>();
  // 危险等级为 2 的扫描结果
  public ArrayList<AntiVirusEntry> riskList = new ArrayList<AntiVirusEntry>();
  /**
   * Passed to every AVLEngine call.
   */
  private Context context;

  AvlVirusScanner(Context context) {
    this.context = context;
  }

  /**
   * Only the first call's context is used; contexts passed on later calls are ignored.
   */
  public static AvlVirusScanner getInstance(Context context) {
    if (instance == null) {
      instance = new AvlVirusScanner(context);
    }

    return instance;
  }

  /**
   * Copies the engine result into a new AntiVirusEntry and files it by danger level. A level-1
   * result lands in virusList, level 2 in riskList, and level 0 or any other level is not stored.
   */
  private void addResult(AVLAppInfo appInfo) {
    if (appInfo.getDangerLevel() == 0) {
      return;
    }

    AntiVirusEntry entry = new AntiVirusEntry();
    entry.packageName = appInfo.getPackageName();
    entry.virusName = appInfo.getAppName();
    entry.filePath = appInfo.getVirusName();
    entry.description = appInfo.getPath();
    entry.level = appInfo.getDangerLevel();
    ArrayList<AntiVirusEntry> arrayList;
    if (appInfo.getDangerLevel() == 1) {
      arrayList = virusList;
    } else if (appInfo.getDangerLevel() == 2) {
      arrayList = riskList;
    } else {
      return;
    }
    arrayList.add(entry);
  }

  /**
   * Each call adds a result; only scanAll clears the lists, so repeated scans of one file add
   * repeated entries until then.
   */
  public AVLAppInfo scanFile(String path) {
    // The engine result goes both into the lists and back to the caller.
    AVLAppInfo appInfo = AVLEngine.scan(this.context, path);
    this.addResult(appInfo);
    return appInfo;
  }

  /**
   * synchronized only guards starting the scan; results are added from the engine's callback
   * without locking. Each full scan starts from empty lists.
   */
  public synchronized void scanAll(int scanMode) {
    virusList.clear();
    riskList.clear();
    // scanMode is passed through to the engine unchanged. Of the listener's callbacks, only
    // scanSingleEnd acts; the others are empty.
    AVLEngine.scanAllEx(this.context, new AVLScanListener() {
      @Override
      public void onCrash() {
      }

      @Override
      public void scanCount(int count) {
      }

      @Override
      public void scanFinished() {
      }

      @Override
      public void scanSingleEnd(AVLAppInfo appInfo) {
        // A null result is skipped, so it never reaches the lists.
        if (appInfo == null) {
          return;
        }

        AntiVirusEntry entry = new AntiVirusEntry();
        ArrayList<AntiVirusEntry> arrayList;
        // Same split as addResult: level 1 to virusList, level 2 to riskList, any other level
        // returns without adding.
        if (appInfo.getDangerLevel() == 1) {
          entry.packageName = appInfo.getPackageName();
          entry.virusName = appInfo.getAppName();
          entry.filePath = appInfo.getVirusName();
          entry.description = appInfo.getPath();
          entry.level = appInfo.getDangerLevel();
          arrayList = AvlVirusScanner.this.virusList;
        } else {
          if (appInfo.getDangerLevel() != 2) {
            return;
          }

          entry.packageName = appInfo.getPackageName();
          entry.virusName = appInfo.getAppName();
          entry.filePath = appInfo.getVirusName();
          entry.description = appInfo.getPath();
          entry.level = appInfo.getDangerLevel();
          arrayList = AvlVirusScanner.this.riskList;
        }

        arrayList.add(entry);
      }

      @Override
      public void scanSingleIng(String first, String second, String third) {
      }

      @Override
      public void scanStart() {
      }

      @Override
      public void scanStop() {
      }
    }, scanMode);
  }
}
