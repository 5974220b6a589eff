package com.quameza.security.bean;

/**
 * One browser history entry.
 */
public class BrowsInfo {
    /**
     * Public fields, null until set. Either one may be missing.
     */
    public String title;
    public String url;
}
