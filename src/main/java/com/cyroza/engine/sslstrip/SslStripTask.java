package com.cyroza.engine.sslstrip;

import com.cyroza.engine.util.Logger;
import com.cyroza.engine.mitm.result.CheckResult;
import com.cyroza.engine.wifi.CheckCache;
import com.cyroza.engine.wifi.ScanConfig;

final class SslStripTask implements Runnable {
    private final CheckCache cache;
    private final ScanConfig config;
    private final CheckResult checkResult;
    private int result = -10086;

    SslStripTask(CheckCache checkCache, ScanConfig scanConfig, CheckResult checkResult) {
        this.cache = checkCache;
        this.config = scanConfig;
        this.checkResult = checkResult;
    }

    private synchronized void setResult(int i) {
        this.result = i;
    }

    public final synchronized int getResult() {
        return this.result;
    }

    @Override
    public final void run() {
        int checkSslStripCore;
        try {
            if (this.checkResult == null) {
                checkSslStripCore = SslStripChecker.checkSslStripCore(this.cache, this.config, null);
            } else {
                checkSslStripCore = SslStripChecker.checkSslStripCore(this.cache, this.config, this.checkResult);
            }
        } catch (Exception e) {
            Logger.debug("SSLStripShield", "catch a exception while scan MITM", e);
            checkSslStripCore = 0;
        }
        setResult(checkSslStripCore);
    }
}
