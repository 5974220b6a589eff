/*
 * Runs checkSslStripCore once on its own thread and stores the status for checkSslStrip to read
 * after a bounded join. The result is read and written under the object's lock. It keeps its
 * starting value -10086 until run finishes, so a reader that times out sees that value.
 */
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

    private synchronized void setResult(int result) {
        this.result = result;
    }

    public final synchronized int getResult() {
        return this.result;
    }

    @Override
    public final void run() {
        int status;
        try {
            if (this.checkResult == null) {
                status = SslStripChecker.checkSslStripCore(this.cache, this.config, null);
            } else {
                status = SslStripChecker.checkSslStripCore(this.cache, this.config, this.checkResult);
            }
        } catch (Exception e) {
            Logger.debug("SSLStripShield", "catch a exception while scan MITM", e);
            // Any exception is turned into 0, so a failure reads as no finding rather than as the
            // timeout value.
            status = 0;
        }
        setResult(status);
    }
}
