package com.quameza.security.manager.junk.type;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * An installed app's cache folders named by the junk database (paths relative to the external
 * storage root).
 */
public class AppCache extends BaseJunkInfo {
    public String packageName;
    /**
     * Filled by the caller after construction. Each path is resolved against the external storage
     * root every time files() runs.
     */
    public List<String> cachePaths = new ArrayList<>();
    private boolean hasReg;
    /**
     * Cached on the first getSize(). Paths added later are left out of the size but are still
     * deleted by clean().
     */
    private long size = -1;

    public AppCache(Context context, String packageName, String appName, int unused, boolean hasReg) {
        super(context, appName);
        this.packageName = packageName;
        this.hasReg = hasReg;
    }

    /**
     * Replaces the database name and icon with the installed app's label and icon.
     */
    public void setAppInfo(ApplicationInfo appInfo) {
        PackageManager pm = context.getPackageManager();
        this.drawable = appInfo.loadIcon(pm);
        this.label = appInfo.loadLabel(pm).toString();
    }

    private List<File> files() {
        List<File> files = new ArrayList<>();
        for (String path : cachePaths) {
            files.add(storageFile(path));
        }
        return files;
    }

    @Override
    public JunkType getJunkType() {
        return JunkType.APP_CACHE;
    }

    @Override
    public long getSize() {
        if (size < 0) {
            size = sizeOf(files());
        }
        return size;
    }

    @Override
    public void clean() {
        delete(files());
    }
}
