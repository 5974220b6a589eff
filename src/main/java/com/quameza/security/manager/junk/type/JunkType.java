package com.quameza.security.manager.junk.type;

/**
 * The junk groups a scan reports, and the two clean stages.
 */
public enum JunkType {
    /**
     * CLEAN_JUNK and CLEAN_MEMORY are the clean stages, not groups of found items.
     */
    APP_CACHE, AD_CACHE, APP_RESIDUAL, OBSOLETE_APK, TMP_LOG, GALLERY_THUMB, RAM_JUNK, CLEAN_JUNK, CLEAN_MEMORY
}
