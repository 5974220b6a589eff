package com.quameza.security.manager.junk.type;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.util.Collections;

/**
 * An APK file lying in a download folder.
 */
public class ObsoleteApk extends BaseJunkInfo {
    private String packageName;
    private File file;
    private boolean installed;

    public ObsoleteApk(Context context, String label, String packageName, String apkPath, boolean installed, ApplicationInfo appInfo) {
        super(context, label);
        this.packageName = packageName;
        this.file = new File(apkPath);
        this.installed = installed;
        // A null or failing app info leaves the icon null instead of aborting construction. A null
        // appInfo throws here and lands in the catch.
        try {
            this.drawable = appInfo.loadIcon(this.context.getPackageManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public JunkType getJunkType() {
        return JunkType.OBSOLETE_APK;
    }

    @Override
    public long getSize() {
        // Read from disk on each call. It is 0 once the file is gone.
        return file.length();
    }

    @Override
    public void clean() {
        delete(Collections.singletonList(file));
    }
}
