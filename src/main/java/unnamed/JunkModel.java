/*
 * Coordinates a junk scan and the clean that follows it. startScan cancels any earlier tasks,
 * resets the per-category done flags and starts four scan tasks on the shared thread pool. Those
 * tasks report back through onJunkFound and onCategoryDone, which file items into six per-category
 * lists, push running totals to the JunkViewListener, and call onScanPhaseEnd once all six flags
 * are set. startClean moves the checked items into a file list and a memory list, empties the
 * category lists and starts the two clean tasks. onStageChanged marks each clean stage, and
 * onCleanedSize fires after both. The listener must be set by startScan before any callback
 * arrives, since every callback uses it without a null check.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;

import com.quameza.security.manager.junk.type.BaseJunkInfo;
import com.quameza.security.manager.junk.type.JunkType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 垃圾扫描的模型～(´きω)`づ=⊃)´っω´)
 */
public class JunkModel implements ProgressListener, JunkScanListener {
  /**
   * Shared instance, created on the first getInstance call.
   */
  private static JunkModel instance;
  /**
   * Sum of the checked RAM items, computed in startClean.
   */
  private long selectedRamSize;
  /**
   * Receives all scan and clean events. Set by startScan.
   */
  private JunkViewListener listener;
  private AppCacheScanTask appCacheScanTask;
  private ResidualJunkScanTask residualScanTask;
  private AdCachesScanTask adCachesScanTask;
  private RunningAppScanTask runningAppScanTask;
  private CleanJunkTask cleanTask;
  private CleanMemoryTask ramCleanTask;
  private boolean scanning = false;
  /**
   * Guards against a nested onSizeUpdate if the listener's handling leads back into onJunkFound on
   * the same thread.
   */
  private boolean notifying = false;
  // 是否完成扫描的标记
  private boolean appCacheDone = false;
  /**
   * Each flag is cleared by startScan, set by onCategoryDone, and read together by allTasksDone.
   */
  private boolean residualDone = false;
  private boolean obsoleteDone = false;
  private boolean adCacheDone = false;
  private boolean tmpLogDone = false;
  private boolean ramDone = false;
  // 所有的装的应用
  private List<PackageInfo> installedPackages = new ArrayList<>();
  // 各种扫描到的缓存垃圾
  private List<BaseJunkInfo> appCacheJunk =
      Collections.synchronizedList(new ArrayList<BaseJunkInfo>());
  private List<BaseJunkInfo> residualJunk =
      Collections.synchronizedList(new ArrayList<BaseJunkInfo>());
  private List<BaseJunkInfo> obsoleteApkJunk =
      Collections.synchronizedList(new ArrayList<BaseJunkInfo>());
  private List<BaseJunkInfo> adCacheJunk =
      Collections.synchronizedList(new ArrayList<BaseJunkInfo>());
  private List<BaseJunkInfo> tmpLogJunk =
      Collections.synchronizedList(new ArrayList<BaseJunkInfo>());
  private List<BaseJunkInfo> ramJunk = Collections.synchronizedList(new ArrayList<BaseJunkInfo>());
  /**
   * Both flags are cleared by startClean and set by onStageChanged. notifyCleanFinished waits for
   * both.
   */
  private boolean cleanJunkDone = false;
  private boolean cleanMemoryDone = false;
  // 选中的文件的大小
  private long selectedFileSize = 0L;
  // 开始清理时选中的文件垃圾大小
  private long totalFileSize = 0L;
  /**
   * Copy of selectedRamSize taken when the clean starts. It is reported, together with
   * totalFileSize, by onCleanedSize.
   */
  private long totalRamSize = 0L;
  private Context context;

  public JunkModel(Context context) {
    // Only the application context is kept, so the long-lived instance holds no activity.
    this.context = context.getApplicationContext();
  }

  public static JunkModel getInstance(Context context) {
    if (instance == null) {
      instance = new JunkModel(context);
    }

    return instance;
  }

  /**
   * Every list is emptied before any task starts, so results from the previous scan never mix with
   * new ones. Each task gets this model as its listener and runs in parallel on the shared pool.
   */
  private synchronized void startScanningTasks() {
    DebugLog.logDebug("JunkModel", "startScanningTasks()");
    appCacheJunk.clear();
    residualJunk.clear();
    obsoleteApkJunk.clear();
    adCacheJunk.clear();
    tmpLogJunk.clear();
    ramJunk.clear();
    // 开启多任务扫描
    appCacheScanTask = new AppCacheScanTask(this, context);
    appCacheScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

    adCachesScanTask = new AdCachesScanTask(this, context);
    adCachesScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

    residualScanTask = new ResidualJunkScanTask(this, context);
    residualScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

    runningAppScanTask = new RunningAppScanTask(this, context);
    runningAppScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
  }

  private void notifyCleanFinished() {
    // Fires only after both clean stages. For example, 40 of RAM plus 350 of files reports 390.
    if (this.cleanJunkDone && this.cleanMemoryDone) {
      this.listener.onCleanedSize(this.totalRamSize + this.totalFileSize);
    }
  }

  /**
   * Sums getSize over the list; an empty list gives 0.
   */
  public long totalSize(List<BaseJunkInfo> list) {
    long size = 0L;

    for (SizedItem item : list) {
      size += item.getSize();
    }

    return size;
  }

  @Override
  public synchronized void onReset() {
  }

  @Override
  public void onSizeUpdate(long size) {
  }

  @Override
  public synchronized void onJunkFound(BaseJunkInfo info) {
    JunkType type = info.getJunkType();
    // Items of size 5 or less are not stored or counted, but they still reach onItemScanned below.
    if (info.getSize() > 5L) {
      if (type == JunkType.AD_CACHE) {
        // After each add, the category total is summed again over the whole list and sent to the
        // listener.
        this.adCacheJunk.add(info);
        this.listener.onAdSize(this.totalSize(this.adCacheJunk));
      } else if (type == JunkType.TMP_LOG) {
        this.tmpLogJunk.add(info);
      } else if (type == JunkType.APP_RESIDUAL) {
        this.residualJunk.add(info);
        this.listener.onJunkSize(this.totalSize(this.residualJunk));
      } else if (type == JunkType.APP_CACHE) {
        this.appCacheJunk.add(info);
        this.listener.onSystemCacheSize(this.totalSize(this.appCacheJunk));
      } else if (type == JunkType.GALLERY_THUMB) {
        this.tmpLogJunk.add(info);
      } else if (type == JunkType.OBSOLETE_APK) {
        this.obsoleteApkJunk.add(info);
        this.listener.onApkSize(this.totalSize(this.obsoleteApkJunk));
      } else if (type == JunkType.RAM_JUNK) {
        this.ramJunk.add(info);
        long ramSize = this.totalSize(this.ramJunk);
        this.listener.onRamSize(ramSize);
      }

      if (!this.notifying) {
        this.notifying = true;
        this.listener.onSizeUpdate(0L);
        this.notifying = false;
      }
    }

    // Sent for every item, including small ones and unknown types.
    this.listener.onItemScanned(info);
  }

  @Override
  public void onStageChanged(JunkType junkType) {
    // Only CLEAN_JUNK and CLEAN_MEMORY count. Any other stage returns before notifyCleanFinished.
    if (junkType == JunkType.CLEAN_JUNK) {
      this.listener.onCleanJunkFinished();
      this.cleanJunkDone = true;
    } else {
      if (junkType != JunkType.CLEAN_MEMORY) {
        return;
      }

      this.listener.onCleanMemoryFinished();
      this.cleanMemoryDone = true;
    }

    this.notifyCleanFinished();
  }

  @Override
  public void onProgress(JunkType junkType, long progress, long max) {
  }

  /**
   * The listener is set first, so callbacks from the new tasks have a target. stopScan runs before
   * the lists are cleared and the new tasks start, so the old tasks are asked to cancel first.
   */
  public synchronized void startScan(JunkViewListener gui) {
    this.listener = gui;
    this.stopScan();
    this.scanning = true;
    this.appCacheDone = false;
    this.residualDone = false;
    this.obsoleteDone = false;
    this.adCacheDone = false;
    this.tmpLogDone = false;
    this.ramDone = false;
    // Emptying the cache makes getInstalledPackages reload the app list on the next call.
    this.installedPackages.clear();
    this.startScanningTasks();
  }

  /**
   * Each task is asked to cancel and then dropped. A second call finds only nulls and changes
   * nothing more.
   */
  public void stopScan() {
    DebugLog.logDebug("JunkModel", "stopScan()");
    if (this.appCacheScanTask != null) {
      this.appCacheScanTask.cancelTask();
      this.appCacheScanTask = null;
    }

    if (this.residualScanTask != null) {
      this.residualScanTask.cancelTask();
      this.residualScanTask = null;
    }

    if (this.adCachesScanTask != null) {
      this.adCachesScanTask.cancelTask();
      this.adCachesScanTask = null;
    }

    if (this.runningAppScanTask != null) {
      this.runningAppScanTask.cancelTask();
      this.runningAppScanTask = null;
    }

    this.scanning = false;
  }

  /**
   * Each category list is emptied whenever it had any items, checked or not. Unchecked items are
   * dropped without being cleaned. For example, with three app-cache items and one checked,
   * fileJunk gets one item and all three leave appCacheJunk.
   */
  public void startClean(Context context) {
    this.cleanJunkDone = false;
    this.cleanMemoryDone = false;
    List<BaseJunkInfo> fileJunk = new ArrayList<>();
    List<BaseJunkInfo> memoryJunk = new ArrayList<>();

    boolean hasAppCache = false;
    // The has-flags only record whether the list had any items before it is cleared.
    for (BaseJunkInfo info : this.appCacheJunk) {
      if (info.isChecked()) {
        fileJunk.add(info);
      }

      hasAppCache = true;
    }

    boolean hasResidual = false;
    for (BaseJunkInfo info : this.residualJunk) {
      if (info.isChecked()) {
        fileJunk.add(info);
      }

      hasResidual = true;
    }

    boolean hasObsoleteApk = false;
    for (BaseJunkInfo info : this.obsoleteApkJunk) {
      if (info.isChecked()) {
        fileJunk.add(info);
      }

      hasObsoleteApk = true;
    }

    boolean hasAdCache = false;
    for (BaseJunkInfo info : this.adCacheJunk) {
      if (info.isChecked()) {
        fileJunk.add(info);
      }

      hasAdCache = true;
    }

    boolean hasTmpLog = false;
    for (BaseJunkInfo info : this.tmpLogJunk) {
      if (info.isChecked()) {
        fileJunk.add(info);
      }

      hasTmpLog = true;
    }

    boolean hasRam = false;
    for (BaseJunkInfo info : this.ramJunk) {
      if (info.isChecked()) {
        memoryJunk.add(info);
      }

      hasRam = true;
    }

    if (hasAppCache) {
      this.appCacheJunk.clear();
    }

    if (hasResidual) {
      this.residualJunk.clear();
    }

    if (hasObsoleteApk) {
      this.obsoleteApkJunk.clear();
    }

    if (hasAdCache) {
      this.adCacheJunk.clear();
    }

    if (hasTmpLog) {
      this.tmpLogJunk.clear();
    }

    if (hasRam) {
      this.ramJunk.clear();
    }

    // An earlier file-clean task is asked to stop without interrupting its thread.
    if (this.cleanTask != null) {
      this.cleanTask.cancel(false);
    }

    // For example, checked files of 100 and 250 and one RAM item of 40 give a totalFileSize of 350
    // and a totalRamSize of 40.
    this.selectedFileSize = 0L;
    this.selectedRamSize = 0L;

    for (BaseJunkInfo info : memoryJunk) {
      this.selectedRamSize += info.getSize();
    }

    for (BaseJunkInfo info : fileJunk) {
      this.selectedFileSize += info.getSize();
    }

    this.totalRamSize = this.selectedRamSize;
    this.totalFileSize = this.selectedFileSize;
    // File and memory cleaning run as two parallel tasks, each handed this model.
    this.cleanTask = new CleanJunkTask(fileJunk, this, context);
    this.cleanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

    this.ramCleanTask = new CleanMemoryTask(memoryJunk, this, context);
    this.ramCleanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
  }

  @Override
  public synchronized void onCategoryDone(JunkType type) {
    if (type == JunkType.AD_CACHE) {
      this.adCacheDone = true;
      this.listener.onAdCacheFinished();
      if (!this.tmpLogDone) {
        return;
      }
    } else if (type == JunkType.TMP_LOG) {
      this.listener.onTmpLogFinished();
      this.tmpLogDone = true;
      if (!this.adCacheDone) {
        return;
      }
    } else if (type == JunkType.APP_RESIDUAL) {
      this.listener.onResidualFinished();
      this.residualDone = true;
    } else if (type == JunkType.APP_CACHE) {
      this.listener.onAppCacheFinished();
      this.appCacheDone = true;
    } else if (type == JunkType.OBSOLETE_APK) {
      this.listener.onApkFinished();
      this.obsoleteDone = true;
    } else {
      if (type != JunkType.RAM_JUNK) {
        return;
      }

      this.ramDone = true;
      this.listener.onRamFinished();
    }

    this.checkAllDone();
  }

  /**
   * Reports the end of the scan phase only when all six categories are marked done.
   */
  public void checkAllDone() {
    if (this.allTasksDone()) {
      this.listener.onScanPhaseEnd();
    }
  }

  public boolean allTasksDone() {
    return this.appCacheDone && this.residualDone && this.obsoleteDone && this.adCacheDone && this.tmpLogDone &&
        this.ramDone;
  }

  /**
   * The cache loads only while it is empty. An empty or null result, or an exception, leaves it
   * empty, so the next call tries again. Callers get a copy, so changing it leaves the cache
   * untouched.
   */
  public synchronized List<PackageInfo> getInstalledPackages() {
    try {
      if (this.installedPackages.size() == 0) {
        List<PackageInfo> packages = this.context.getPackageManager().getInstalledPackages(0);
        if (packages != null && packages.size() > 0) {
          this.installedPackages.addAll(packages);
        }
      }
    } catch (Exception e) {
    }

    return new ArrayList<>(this.installedPackages);
  }

  /**
   * These getters return the live lists, so a caller's changes reach the model.
   */
  public List<BaseJunkInfo> getAppCacheJunk() {
    return this.appCacheJunk;
  }

  public List<BaseJunkInfo> getAppResidualJunk() {
    return this.residualJunk;
  }

  public List<BaseJunkInfo> getAdCacheJunk() {
    return this.adCacheJunk;
  }

  public List<BaseJunkInfo> getObsoleteApkJunk() {
    return this.obsoleteApkJunk;
  }

  public List<BaseJunkInfo> getRamJunk() {
    return this.ramJunk;
  }

  /**
   * Holds this model's lock while it totals all six categories, RAM included.
   */
  public synchronized long getTotalJunkSize() {
    long size = 0L;

    for (SizedItem item : this.appCacheJunk) {
      size += item.getSize();
    }

    for (SizedItem item : this.residualJunk) {
      size += item.getSize();
    }

    for (SizedItem item : this.obsoleteApkJunk) {
      size += item.getSize();
    }

    for (SizedItem item : this.adCacheJunk) {
      size += item.getSize();
    }

    for (SizedItem item : this.tmpLogJunk) {
      size += item.getSize();
    }

    for (SizedItem item : this.ramJunk) {
      size += item.getSize();
    }

    return size;
  }

  /**
   * Same total as getTotalJunkSize, taken without the model's lock.
   */
  public long getAllJunkSize() {
    long size = 0L;

    for (BaseJunkInfo j : this.appCacheJunk) {
      size += j.getSize();
    }

    for (BaseJunkInfo j : this.residualJunk) {
      size += j.getSize();
    }

    for (BaseJunkInfo j : this.obsoleteApkJunk) {
      size += j.getSize();
    }

    for (BaseJunkInfo j : this.adCacheJunk) {
      size += j.getSize();
    }

    for (BaseJunkInfo j : this.tmpLogJunk) {
      size += j.getSize();
    }

    for (BaseJunkInfo j : this.ramJunk) {
      size += j.getSize();
    }

    return size;
  }

  /**
   * Totals only the checked items across all six lists, RAM included.
   */
  public long getSelectedJunkSize() {
    long size = 0L;

    for (BaseJunkInfo j : this.appCacheJunk) {
      if (j.isChecked()) {
        size += j.getSize();
      }
    }

    for (BaseJunkInfo j : this.residualJunk) {
      if (j.isChecked()) {
        size += j.getSize();
      }
    }

    for (BaseJunkInfo j : this.obsoleteApkJunk) {
      if (j.isChecked()) {
        size += j.getSize();
      }
    }

    for (BaseJunkInfo j : this.adCacheJunk) {
      if (j.isChecked()) {
        size += j.getSize();
      }
    }

    for (BaseJunkInfo j : this.tmpLogJunk) {
      if (j.isChecked()) {
        size += j.getSize();
      }
    }

    for (BaseJunkInfo j : this.ramJunk) {
      if (j.isChecked()) {
        size += j.getSize();
      }
    }

    return size;
  }
}
