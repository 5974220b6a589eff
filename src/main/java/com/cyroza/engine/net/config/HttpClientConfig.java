package com.cyroza.engine.net.config;

import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Options for HttpClientImpl: "CONNECT_TIMEOUT" and "READ_TIMEOUT" (int ms), a proxy (null: the
 * system's) and whether redirects are followed.
 */
public final class HttpClientConfig {
    /**
     * Values are untyped. HttpClientImpl reads the timeouts only as Number, and anything else
     * counts as 0.
     */
    private final Map<String, Object> options = new HashMap<>();
    private Proxy proxy;
    /**
     * Redirects are followed unless this is turned off.
     */
    private boolean followRedirects = true;

    public void setOption(String key, Object value) {
        options.put(key, value);
    }

    public Object getOption(String key) {
        return options.get(key);
    }

    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    public Proxy getProxy() {
        return proxy;
    }

    public void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    public boolean isFollowRedirects() {
        return followRedirects;
    }
}
