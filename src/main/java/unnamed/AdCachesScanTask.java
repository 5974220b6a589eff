/*
 * Scans external storage for junk in three stages, reporting each found item to the listener and
 * marking each stage done in turn. Ad cache entries come from a database map and are kept when
 * their size is positive. Next, APK files in database-listed directories are parsed and flagged as
 * installed or not against installedPackages, which scanJunk fills just before that stage. Last, a
 * gallery thumbnail folder and a depth-limited walk for .log, .tmp and .temp files complete the
 * final stage. Every item found goes into junks.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.quameza.security.R;
import com.quameza.security.manager.junk.type.AdCache;
import com.quameza.security.manager.junk.type.BaseJunkInfo;
import com.quameza.security.manager.junk.type.GalleryThumbs;
import com.quameza.security.manager.junk.type.JunkType;
import com.quameza.security.manager.junk.type.ObsoleteApk;
import com.quameza.security.manager.junk.type.TempLogJunks;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdCachesScanTask extends BaseScanTask {
    /**
     * Read once at class load; database APK roots are joined to it by plain string concatenation,
     * so a root "/Download" becomes storageRoot + "/Download".
     */
    private static final String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    private List<BaseJunkInfo> junks = new ArrayList();
    /**
     * The storage root is depth 0, so files are collected at depths 0 through 4, and directories
     * are entered only while depth is below 4.
     */
    private final int maxDepth = 4;
    /**
     * Both groups are created lazily on the first matching file, so each stays null when no such
     * file exists and is then not added to junks.
     */
    private TempLogJunks tmpJunks;
    private TempLogJunks logJunks;
    private Set<String> installedPackages = new HashSet();

    public AdCachesScanTask(JunkScanListener listener, Context context) {
        super(listener, context);
    }

    /**
     * getPackageArchiveInfo parses the archive without installing it and returns null when parsing
     * fails; such files are skipped. Any exception is printed and only that file is skipped.
     */
    private void checkApk(PackageManager pm, File apkFile) {
        DebugLog.logDebug("AdCachesScanTask", "checkApk " + apkFile.getAbsolutePath());
        try {
            PackageInfo pi = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_META_DATA);
            if (pi != null) {
                // Pointing both source paths at the archive lets loadLabel read the label from the
                // file's own resources.
                pi.applicationInfo.sourceDir = apkFile.getAbsolutePath();
                pi.applicationInfo.publicSourceDir = apkFile.getAbsolutePath();
                // The boolean is true when a package with the same name is installed, so
                // installedPackages must already be filled when this runs.
                ObsoleteApk junk = new ObsoleteApk(this.context, pi.applicationInfo.loadLabel(pm).toString(), pi.packageName, apkFile.getAbsolutePath(), this.installedPackages.contains(pi.packageName), pi.applicationInfo);
                this.junks.add(junk);
                reportJunk(junk);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recursion stops on a null or missing file or once depth exceeds maxDepth. Unreadable or
     * empty directories are skipped. A cancel check runs for each entry and returns only from the
     * current level, but every outer level checks again on its next entry.
     */
    private void scanDirectory(File file, int depth) {
        if (file != null && file.exists() && depth <= maxDepth) {
            File[] files = file.listFiles();
            if (files != null && files.length != 0) {
                for (File f : files) {
                    if (isCancelled()) {
                        DebugLog.logDebug("SEAN", "OverallScanTask 1 cancel task!!!!");
                        return;
                    } else if (f.isFile()) {
                        String name = f.getName();
                        // Suffix matching is case-sensitive, so a file named "a.LOG" is not
                        // collected.
                        if (name.endsWith(".log")) {
                            if (this.logJunks == null) {
                                this.logJunks = new TempLogJunks(this.context, this.context.getString(R.string.log_clean), R.mipmap.ic_launcher);
                            }
                            this.logJunks.addFile(f.getAbsolutePath());
                        } else if (name.endsWith(".tmp") || name.endsWith(".temp")) {
                            if (this.tmpJunks == null) {
                                this.tmpJunks = new TempLogJunks(this.context, this.context.getString(R.string.tmp_clean), R.mipmap.ic_launcher);
                            }
                            this.tmpJunks.addFile(f.getAbsolutePath());
                        }
                    } else if (depth < maxDepth) {
                        scanDirectory(f, depth + 1);
                    }
                }
            }
        }
    }

    protected Void scanJunk(Void... params) {
        // Resets the listener before the first item is reported.
        reportStart();
        JunkDbHelper dbHelper = new JunkDbHelper(this.context);
        Map<String, String> adFiles = null;
        try {
            // A failure to read the map is swallowed and leaves adFiles null, so the ad stage
            // reports done with nothing found.
            adFiles = dbHelper.queryAdCaches();
        } catch (Exception e) {
        }
        if (adFiles != null) {
            Iterator<Map.Entry<String, String>> it = adFiles.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Map.Entry<String, String> en = it.next();
                if (isCancelled()) {
                    break;
                }
                try {
                    // The map value and key are passed in that order. Entries whose computed size
                    // is zero are dropped, and an exception skips just that entry.
                    AdCache cache = new AdCache(this.context, en.getValue(), en.getKey());
                    if (cache.getSize() > 0) {
                        this.junks.add(cache);
                        reportJunk(cache);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Still called after cancellation, but BaseScanTask.reportStage ignores it once the task
        // is cancelled.
        reportStage(JunkType.AD_CACHE);
        PackageManager pm = this.context.getPackageManager();
        // Cleared and refilled here, before any checkApk call, so the installed flag reflects the
        // current package list.
        this.installedPackages.clear();
        for (PackageInfo pi : JunkModel.getInstance(this.context).getInstalledPackages()) {
            this.installedPackages.add(pi.packageName);
        }
        long startTime = System.currentTimeMillis();
        try {
            List<String> apkRoots = dbHelper.queryApkPaths();
            if (apkRoots != null) {
                DebugLog.logDebug("AdCachesScanTask", "read apk from db, cost:" + (System.currentTimeMillis() - startTime) + "ms");
                DebugLog.logDebug("AdCachesScanTask", "apk list size:" + apkRoots.size());
                for (String root : apkRoots) {
                    if (isCancelled()) {
                        break;
                    }
                    try {
                        File file = new File(storageRoot + root);
                        if (file.exists() && file.isDirectory()) {
                            // Only direct children of each root are checked; subdirectories are
                            // not searched for APKs.
                            for (File f : file.listFiles()) {
                                // This break leaves only the inner loop; the outer loop's own
                                // check then ends the stage.
                                if (isCancelled()) {
                                    break;
                                }
                                if (f.exists() && !f.isDirectory() && f.getName().endsWith(".apk")) {
                                    checkApk(pm, f);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
        }
        reportStage(JunkType.OBSOLETE_APK);
        File thumbsDir = new File(Environment.getExternalStorageDirectory(), "DCIM/.thumbnails");
        if (thumbsDir.exists()) {
            boolean addFolder = false;
            // The thumbnail folder is added only when its total size is positive. It goes into
            // junks without a reportJunk call.
            if (FileUtils.getFileSize(thumbsDir) > 0) {
                addFolder = true;
            }
            if (addFolder) {
                GalleryThumbs junk = new GalleryThumbs(this.context, "Thumbnails", thumbsDir.getAbsolutePath());
                this.junks.add(junk);
            }
        }
        File externalRoot = Environment.getExternalStorageDirectory();
        if (externalRoot != null) {
            // The walk starts at depth 0 and fills tmpJunks and logJunks as a side effect.
            scanDirectory(externalRoot, 0);
        }
        // The temp and log groups are appended after the walk and are not passed to reportJunk.
        if (this.tmpJunks != null) {
            this.junks.add(this.tmpJunks);
        }
        if (this.logJunks != null) {
            this.junks.add(this.logJunks);
        }
        reportStage(JunkType.TMP_LOG);
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Runs on the AsyncTask worker thread and delegates the whole scan to scanJunk.
        return scanJunk(( Void[]) params);
    }
}
