package com.quameza.security.manager.junk.type;

import android.content.Context;

import java.io.File;
import java.util.Collections;

import unnamed.FileUtils;

/**
 * The gallery's thumbnail folder.
 */
public class GalleryThumbs extends BaseJunkInfo {
    private File folder;

    public GalleryThumbs(Context context, String name, String path) {
        super(context, name);
        // An absolute path, unlike the storage-relative paths of the database items.
        this.folder = new File(path);
    }

    @Override
    public JunkType getJunkType() {
        return JunkType.GALLERY_THUMB;
    }

    @Override
    public long getSize() {
        // Measured again on every call, so it reflects the folder after a clean.
        return FileUtils.getFileSize(folder);
    }

    @Override
    public void clean() {
        delete(Collections.singletonList(folder));
    }
}
