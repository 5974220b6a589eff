package com.quameza.security.manager.junk.type;

import android.content.Context;

import com.quameza.security.R;

import java.io.File;
import java.util.Collections;
import java.util.List;

import unnamed.FileUtils;

/**
 * A folder left behind by an app that is no longer installed (path relative to the external
 * storage root).
 */
public class ResidualJunk extends BaseJunkInfo {
    public List<String> packageNames;
    public String appName;
    private File folder;
    private long size = -1;

    public ResidualJunk(Context context, List<String> packageNames, String appName, String path) {
        super(context, appName);
        this.packageNames = packageNames;
        this.appName = appName;
        this.folder = storageFile(path);
        // Every residual folder gets the same generic icon.
        this.drawable = context.getResources().getDrawable(R.drawable.icon_junk);
    }

    @Override
    public JunkType getJunkType() {
        return JunkType.APP_RESIDUAL;
    }

    @Override
    public long getSize() {
        // Measured once and cached, so after clean() it still reports the old size.
        if (size < 0) {
            size = FileUtils.getFileSize(folder);
        }
        return size;
    }

    @Override
    public void clean() {
        delete(Collections.singletonList(folder));
    }
}
