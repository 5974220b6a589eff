package unnamed;

import com.quameza.security.manager.junk.type.BaseJunkInfo;

/**
 * What the junk screen hears from JunkModel: sizes per group, items found, groups finished and the
 * clean stages. Called from worker threads.
 */
public interface JunkViewListener {
    /**
     * Since the callers are worker threads, implementations must move any view change to the main
     * thread.
     */
    void onSizeUpdate(long size);

    void onItemScanned(BaseJunkInfo info);

    void onSystemCacheSize(long size);

    void onJunkSize(long size);

    void onAdSize(long size);

    void onApkSize(long size);

    void onRamSize(long size);

    void onCleanedSize(long size);

    void onAppCacheFinished();

    void onResidualFinished();

    void onAdCacheFinished();

    void onApkFinished();

    void onTmpLogFinished();

    void onRamFinished();

    void onCleanJunkFinished();

    void onCleanMemoryFinished();

    void onScanPhaseEnd();
}
