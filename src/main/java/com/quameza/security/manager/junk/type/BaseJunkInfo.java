package com.quameza.security.manager.junk.type;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.File;
import java.util.List;

import unnamed.FileUtils;
import unnamed.SizedItem;

/**
 * One found junk item: its group, name, icon and size, whether it is checked for cleaning (checked
 * by default), and how to clean it.
 */
public abstract class BaseJunkInfo implements SizedItem {
    protected Context context;
    protected String label;
    protected Drawable drawable;
    private boolean checked = true;

    protected BaseJunkInfo(Context context, String label) {
        // Keeps the application context so a held item does not hold on to an activity. A null
        // context stays null, as RunningAppInfo passes.
        this.context = context == null ? null : context.getApplicationContext();
        this.label = label;
    }

    public abstract JunkType getJunkType();

    @Override
    public abstract long getSize();

    public abstract void clean();

    /**
     * The SizedItem label is the name, so a subclass that overrides getName() changes the label
     * too.
     */
    @Override
    public String getLabel() {
        return getName();
    }

    public String getName() {
        return label;
    }

    public Drawable getIcon() {
        return drawable;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Null for file items. RunningAppInfo overrides it with its process.
     */
    public String getProcessName() {
        return null;
    }

    /**
     * A path from the junk database is relative to the external storage root.
     */
    protected static File storageFile(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /**
     * An empty list gives 0.
     */
    protected static long sizeOf(List<File> files) {
        long size = 0;
        for (File f : files) {
            size += FileUtils.getFileSize(f);
        }
        return size;
    }

    protected static void delete(List<File> files) {
        for (File f : files) {
            FileUtils.deleteFile(f);
        }
    }
}
