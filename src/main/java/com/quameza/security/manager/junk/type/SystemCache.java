package com.quameza.security.manager.junk.type;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.Collections;

/**
 * An app's cache as the package manager sizes it; cleaning deletes what this app may reach, the
 * app's external cache folder.
 */
public class SystemCache extends BaseJunkInfo {
    private String packageName;
    private long cacheSize;

    public SystemCache(Context context, String label, String packageName, long cacheSize, Drawable icon, ApplicationInfo appInfo) {
        super(context, label);
        this.packageName = packageName;
        this.cacheSize = cacheSize;
        this.drawable = icon;
        // The app info's icon is used only when no icon is given.
        if (icon == null && appInfo != null) {
            PackageManager pm = this.context.getPackageManager();
            this.drawable = appInfo.loadIcon(pm);
        }
    }

    public void finish() {
    }

    @Override
    public JunkType getJunkType() {
        return JunkType.APP_CACHE;
    }

    @Override
    public long getSize() {
        return cacheSize;
    }

    @Override
    public void clean() {
        // Deletes Android/data/<package>/cache under the external storage root. What cacheSize
        // counts beyond that folder stays, so getSize() can exceed what is freed.
        delete(Collections.singletonList(storageFile("Android/data/" + packageName + "/cache")));
    }
}
