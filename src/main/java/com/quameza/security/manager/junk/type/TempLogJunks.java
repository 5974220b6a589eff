package com.quameza.security.manager.junk.type;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Temporary or log files found on the storage, gathered as one item.
 */
public class TempLogJunks extends BaseJunkInfo {
    private List<File> files = new ArrayList<>();
    private long size;

    public TempLogJunks(Context context, String name, int iconRes) {
        super(context, name);
        this.drawable = context.getResources().getDrawable(iconRes);
    }

    /**
     * Uses file.length(), the size of one file. The same path added twice is listed and counted
     * twice.
     */
    public void addFile(String path) {
        File file = new File(path);
        files.add(file);
        size += file.length();
    }

    @Override
    public JunkType getJunkType() {
        return JunkType.TMP_LOG;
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
