/*
 * Finds app cache junk from up to three sources and reports it through the BaseScanTask listener.
 * On API 23 and up it first groups other apps' external cache folders into one SystemCache23 item.
 * It then uses a database-derived map of per-app caches. Finally it asks PackageManager, through a
 * reflective getPackageSizeInfo call, for the cache sizes of the remaining packages; those results
 * arrive asynchronously on PackageSizeObserver. The APP_CACHE stage is reported only once both
 * appScanned and systemScanned are true, which happens either in scanCaches or in the last size
 * callback.
 */
package unnamed;

import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.RemoteException;
import android.support.annotation.MainThread;
import android.text.TextUtils;

import com.quameza.security.manager.junk.type.AppCache;
import com.quameza.security.manager.junk.type.BaseJunkInfo;
import com.quameza.security.manager.junk.type.JunkType;
import com.quameza.security.manager.junk.type.SystemCache;
import com.quameza.security.manager.junk.type.SystemCache23;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AppCacheScanTask extends BaseScanTask {
    /**
     * Synchronized because size callbacks add items from binder threads as well as from the worker
     * thread.
     */
    private List<BaseJunkInfo> junkInfos = Collections.synchronizedList(new ArrayList<BaseJunkInfo>());
    private PackageManager packageManager;
    /**
     * Set once all size callbacks have arrived, when there is nothing to query, or on API 26 and
     * up.
     */
    private boolean systemScanned = false;
    /**
     * Set after the database-driven pass finishes.
     */
    private boolean appScanned = false;

    /**
     * Number of size queries planned. completedCount counts callbacks against it.
     */
    private int totalCount;

    private int completedCount;

    public AppCacheScanTask(JunkScanListener listener, Context context) {
        super( listener, context);
    }

    /**
     * Cuts this app's external cache path at the first occurrence of its package name to get the
     * shared parent folder. Example: "/storage/emulated/0/Android/data/pkg/cache" with package
     * "pkg" yields "/storage/emulated/0/Android/data/". Returns "" when there is no external cache
     * directory.
     */
    public static String getCacheRootPath(Context context) {
        File file = context.getExternalCacheDir();
        String str = null;
        if (file != null) {
            str = file.getAbsolutePath();
        }
        if (TextUtils.isEmpty( str)) {
            return "";
        }
        return str.substring( 0,  str.indexOf( context.getPackageName()));
    }

    /**
     * Linear scan for a plain AppCache with this package name, excluding SystemCache23. Packages
     * found here were already covered by the database pass and are not queried again.
     */
    private boolean hasAppCache(String packageName) {
        for (BaseJunkInfo item : this.junkInfos) {
            if (!(item instanceof SystemCache23) && (item instanceof AppCache)) {
                AppCache appCache = (AppCache) item;
                if (appCache.packageName.equals( packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reached from both the worker thread and size callbacks; the stage is reported only when both
     * flags are set.
     */
    private void publishIfDone() {
        if (this.systemScanned && this.appScanned) {
            reportStage(JunkType.APP_CACHE);
        }
    }

    /**
     * Synchronized so concurrent callbacks increment completedCount without losing updates.
     * Example: with totalCount 3, the third callback makes completedCount 3, sets systemScanned,
     * and publishes the stage if appScanned is already true.
     */
    private synchronized void onStatCompleted() {
        DebugLog.logDebug("AppCacheScanTask" , "onGetPackageStat completedCount:" + completedCount + ", totalCount:" + totalCount);
        this.completedCount++;
        // On API 26 and up the scan itself has already marked the stage done and reported it.
        if (this.totalCount == this.completedCount && !this.systemScanned) {
            this.systemScanned = true;
            publishIfDone();
        }
    }

    PackageManager getPackageManager() {
        // Cached after the first lookup; used by the worker thread and by querySize.
        if (this.packageManager == null) {
            this.packageManager = this.context.getPackageManager();
        }
        return this.packageManager;
    }

    protected Void scanCaches(Void... params) {
        reportStart();
        // From API 23, other apps' cache folders are gathered under one item before the per-app
        // passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String root = getCacheRootPath(this.context);
            File[] dirs = new File(root).listFiles();
            if (dirs != null && dirs.length > 0) {
                SystemCache23 junk = new SystemCache23(this.context);
                for (File f : dirs) {
                    if (isCancelled()) {
                        break;
                    } else if (!f.getAbsolutePath().contains(this.context.getPackageName())) {
                        File cache = new File(f, "cache");
                        if (cache.exists()) {
                            junk.addPath(cache.getAbsolutePath());
                        }
                    }
                }
                // The grouped item is added and reported whenever the root listed at least one
                // entry, even if no path was added.
                this.junkInfos.add(junk);
                reportJunk(junk);
                junk.finish();
            }
        }
        long start = System.currentTimeMillis();
        List<PackageInfo> pkgsInfo = JunkModel.getInstance(this.context).getInstalledPackages();
        // Map keyed by package name, built from the installed package list.
        Map<String, AppCache> appCaches = new JunkDbHelper(this.context).queryAppCaches(pkgsInfo);
        DebugLog.logDebug("AppCacheScanTask", "read app cache from db, cost:" + (System.currentTimeMillis() - start) + "ms");
        for (PackageInfo info : pkgsInfo) {
            if (isCancelled()) {
                break;
            }
            AppCache cache = appCaches.get(info.packageName);
            if (cache != null) {
                // Only caches with a positive size are kept. If the application info lookup fails,
                // that is printed and the cache is still added.
                if (cache.getSize() > 0) {
                    try {
                        cache.setAppInfo(getPackageManager().getApplicationInfo(cache.packageName, 0));
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    this.junkInfos.add(cache);
                    reportJunk(cache);
                }
            }
        }
        // Set before the size queries are sent, so the stage then depends only on systemScanned.
        this.appScanned = true;
        List<PackageInfo> packageInfos = new ArrayList<>();
        // Size queries exclude this app, the listed vendor and platform package prefixes,
        // "com.svox.pico", and any package already covered by a database AppCache.
        for (PackageInfo info : pkgsInfo) {
            if (!info.packageName.equals(this.context.getPackageName())) {
                if(info.packageName.startsWith("com.android.")){
                    continue;
                }
                if(info.packageName.startsWith("com.qualcomm.")){
                    continue;
                }
                if(info.packageName.startsWith("com.oppo.")){
                    continue;
                }
                if(info.packageName.startsWith("com.huawei.")){
                    continue;
                }
                if(info.packageName.startsWith("com.htc.")){
                    continue;
                }
                if(info.packageName.equals("com.svox.pico")){
                    continue;
                }
                if(info.packageName.startsWith("com.sec.")){
                    continue;
                }
                if(info.packageName.startsWith("com.miui.")){
                    continue;
                }
                if(info.packageName.startsWith("com.yulong.")){
                    continue;
                }
                if(info.packageName.startsWith("com.google.android.")){
                    continue;
                }
                if(!hasAppCache(info.packageName)){
                    packageInfos.add( info );
                }
            }
        }


        // The total is set before any query starts, so onStatCompleted can compare counts. With
        // zero packages no callback comes, so the stage counts as done at once.
        totalCount=  packageInfos.size();
        completedCount=0;
        if (totalCount == 0) systemScanned = true;
        for (PackageInfo info : packageInfos) {
            if (isCancelled()) {
                break;
            }
            DebugLog.logDebug("AppCacheScanTask","pkgName:" + info.packageName);
            // Each query gets its own observer, which holds the PackageInfo used for the label and
            // application info.
            querySize(info.packageName, new PackageSizeObserver(info, getPackageManager()));
        }
        // From API 26 the stage does not wait for size callbacks, so publishIfDone below can
        // report it immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.systemScanned = true;
        }
        publishIfDone();
        return null;
    }

    /**
     * getPackageSizeInfo is looked up by reflection on the runtime PackageManager class. Any
     * failure is printed and swallowed, and no callback then arrives for that package.
     */
    public void querySize(String pkgName, IPackageStatsObserver.Stub packageStateObserver) {
        try {
            DebugLog.logDebug("AppCacheScanTask", "getPackageInfo packageName:" + pkgName);
            PackageManager packageManager = getPackageManager();
            packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class).invoke( packageManager,  pkgName,  packageStateObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty so finishing doInBackground does not drop the listener; size callbacks that
     * arrive later can still report items.
     */
    @Override
    @MainThread
    protected void clearListener(Void result) {
    }

    class PackageSizeObserver extends IPackageStatsObserver.Stub {
        PackageInfo packageInfo;
        private PackageManager pm;

        PackageSizeObserver(PackageInfo packageInfo, PackageManager pm) {
            this.packageInfo = packageInfo;
            this.pm = pm;
        }

        @Override
        public void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) throws RemoteException {
            DebugLog.logDebug("AppCacheScanTask", "packageStats pkg:" + packageStats.packageName + "," + " succeeded:" + succeeded);
            if (succeeded) {
                // Internal and external cache sizes are summed: 1200 + 800 gives 2000 bytes and
                // produces an item. A zero total or a failed query produces no item.
                long cacheSize = packageStats.cacheSize +   packageStats.externalCacheSize;
                DebugLog.logDebug("AppCacheScanTask", "packageStats pkg:" + packageStats.packageName + ", c size:" + packageStats.cacheSize + ", ext csize:" + packageStats.externalCacheSize);

                if (cacheSize > 0) {
                    SystemCache junk = new SystemCache(AppCacheScanTask.this.context, this.packageInfo.applicationInfo.loadLabel(this.pm).toString(), packageStats.packageName, cacheSize, null, this.packageInfo.applicationInfo);
                    AppCacheScanTask.this.junkInfos.add(junk);
                    AppCacheScanTask.this.reportJunk(junk);
                    junk.finish();
                }
            }
            // Runs for every callback, successful or not, so completion counting depends only on
            // callbacks arriving.
            onStatCompleted();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return scanCaches(( Void[]) params);
    }

    @Override
    @MainThread
    protected void onPostExecute(Object result) {
        // Calls the empty override above, so the listener survives past doInBackground.
        clearListener(( Void) result);
    }
}
