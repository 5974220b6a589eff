package com.cyroza.engine.wifi;

import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Settings of a check. connectTimeout (ms) is each connection's timeout and the whole check's time
 * budget; proxy (null: the system's) carries every request of the check; checkFlags bit 4 turns on
 * the deeper TLS check. Values by key, e.g. "wifi.mitm.rule" (see RedirectRule).
 */
public final class ScanConfig {
    /**
     * Fixed at construction. Only the values map can change afterwards.
     */
    private final int connectTimeout;
    private final int readTimeout;
    private final Proxy proxy;
    private final int checkFlags;
    /**
     * A missing key gives null. Callers cast whatever they read.
     */
    private final Map<String, Object> values = new HashMap<>();

    public ScanConfig(int connectTimeout, int readTimeout, Proxy proxy, int checkFlags) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.proxy = proxy;
        this.checkFlags = checkFlags;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public Proxy getProxy() {
        return proxy;
    }

    public int getCheckFlags() {
        return checkFlags;
    }

    public void setValue(String key, Object value) {
        values.put(key, value);
    }

    public Object getValue(String key) {
        return values.get(key);
    }
}
