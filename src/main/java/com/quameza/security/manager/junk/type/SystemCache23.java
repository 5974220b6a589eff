package com.quameza.security.manager.junk.type;

import android.content.Context;

import com.quameza.security.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.FileUtils;

/**
 * Other apps' external cache folders, listed together as one item.
 */
public class SystemCache23 extends BaseJunkInfo {
    private List<File> files = new ArrayList<>();
    private long size;

    public SystemCache23(Context context) {
        super(context, context.getString(R.string.clean_title_cache));
        this.drawable = context.getResources().getDrawable(R.drawable.icon_cache);
    }

    /**
     * Each folder is measured when added, so getSize() is the running sum: folders of 3 MB and 5
     * MB give 8 MB. The same path added twice is counted twice.
     */
    public void addPath(String path) {
        File file = new File(path);
        files.add(file);
        size += FileUtils.getFileSize(file);
    }

    public void finish() {
    }

    @Override
    public JunkType getJunkType() {
        return JunkType.APP_CACHE;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public void clean() {
        delete(files);
    }
}
