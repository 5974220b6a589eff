package com.quameza.security.manager.junk.type;

import android.graphics.drawable.Drawable;

/**
 * A running app and the memory it holds; cleaning it is stopping it (CleanMemoryTask).
 */
public class RunningAppInfo extends BaseJunkInfo {
    public String processName;
    public String packageName;
    public int pid;
    public int uid;
    public boolean isSystemApp;
    public boolean noAppInfo;
    public Drawable icon;
    public String appName;
    public long size;
    public long memorySize;

    public RunningAppInfo(String processName, int pid, int uid) {
        // No context is passed. The label starts as the process name, and packageName also equals
        // it unless it is set later.
        super(null, processName);
        this.processName = processName;
        this.packageName = processName;
        this.pid = pid;
        this.uid = uid;
    }

    @Override
    public JunkType getJunkType() {
        return JunkType.RAM_JUNK;
    }

    @Override
    public String getName() {
        return appName;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    /**
     * Reports size, while BoostActivity shows and sums memorySize. The two fields are set apart.
     */
    @Override
    public long getSize() {
        return size;
    }

    @Override
    public String getProcessName() {
        return processName;
    }

    /**
     * Deletes nothing. Stopping the app happens outside this class.
     */
    @Override
    public void clean() {
    }
}
