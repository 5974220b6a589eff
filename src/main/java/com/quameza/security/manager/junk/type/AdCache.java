package com.quameza.security.manager.junk.type;

import android.content.Context;

import com.quameza.security.R;

import java.io.File;
import java.util.Collections;

import unnamed.FileUtils;

/**
 * An ad SDK's cache folder named by the junk database.
 */
public class AdCache extends BaseJunkInfo {
    private File file;
    /**
     * -1 means not measured yet. The first getSize() walks the folder and keeps the result, and
     * clean() does not reset it.
     */
    private long size = -1;

    public AdCache(Context context, String adName, String adPath) {
        super(context, adName);
        this.file = storageFile(adPath);
        this.drawable = context.getResources().getDrawable(R.mipmap.ic_junk_ad_files);
    }

    @Override
    public JunkType getJunkType() {
        return JunkType.AD_CACHE;
    }

    @Override
    public long getSize() {
        if (size < 0) {
            size = FileUtils.getFileSize(file);
        }
        return size;
    }

    @Override
    public void clean() {
        delete(Collections.singletonList(file));
    }
}
