/*
 * Decides whether the current Wi-Fi connection shows signs of SSL stripping. It returns -1 when
 * Wi-Fi is off or disconnected, 0 when nothing is found, and 2 for a risk. checkSslStrip runs
 * checkSslStripCore on a background SslStripTask, bounded by the remaining connect timeout, and
 * reports a positive result to the callback. The core works from a redirect-probe result. For
 * suspect responses it then checks the server Date header and finally opens HTTPS connections,
 * reading a certificate failure from the exception message.
 */
package com.cyroza.engine.sslstrip;

import android.os.Build;
import android.text.TextUtils;

import com.cyroza.engine.core.ScanContext;
import com.cyroza.engine.util.Logger;
import com.cyroza.engine.mitm.result.CheckResult;
import com.cyroza.engine.net.request.HttpRequest;
import com.cyroza.engine.net.response.HttpResponse;
import com.cyroza.engine.mitm.log.MitmLogger;
import com.cyroza.engine.mitm.probe.RedirectProbe;
import com.cyroza.engine.wifi.CheckCache;
import com.cyroza.engine.wifi.ResultCallback;
import com.cyroza.engine.wifi.ScanConfig;

import java.io.IOException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public final class SslStripChecker {
    public static int checkSslStrip(ScanContext scanContext, ScanConfig scanConfig, ResultCallback resultCallback, CheckResult checkResult) {
        CheckCache checkCache = new CheckCache(scanContext.getContext());
        if (checkCache.isWifiEnabled() && checkCache.isWifiConnected()) {
            checkCache.prepare();
            // The budget is the connect timeout minus time already spent by a result passed in.
            // For example 5000 - 3200 leaves 1800 ms, while 5000 - 6000 skips the check.
            long timeout = scanConfig.getConnectTimeout() - (checkResult == null ? 0 : checkResult.getElapsedTime());
            int result;
            if (timeout > 0) {
                SslStripTask sslStripTask = new SslStripTask(checkCache, scanConfig, checkResult);
                Thread thread = new Thread(sslStripTask);
                thread.start();
                try {
                    thread.join(timeout);
                } catch (InterruptedException e) {
                    Logger.debug("SSLStripShield", "SSLStripCheckRunnable", e);
                }
                // The interrupt is only a request. The result is read at this moment, so a task
                // that finishes later is not seen.
                thread.interrupt();
                result = sslStripTask.getResult();
            } else {
                result = -10086;
            }
            // -10086 means the check produced no result in time
            if (result == -10086) {
                result = 0;
            }
            // The core returns only -1, 0 or 2, so only 2 marks the cache and notifies the
            // callback.
            if (resultCallback != null && result > 0) {
                checkCache.markRisk();
                resultCallback.onRiskDetected(checkCache.getWifiInfo());
            }
            return result;
        }
        Logger.info("SSLStripShield", "wifi not enabled when check SSLStrip without cache");
        return -1;
    }

    /**
     * Connects to a fixed HTTPS host through a TLS context built on PlatformTrustManager. If that
     * context cannot be built, the default socket factory is used. Returns 2 when the IOException
     * message contains "certification", 404 when it contains "reflectException", and 0 otherwise.
     */
    private static int probeSslStripTls(ScanConfig scanConfig) {
        int status = 0;
        HttpsURLConnection httpsURLConnection = null;
        try {
            SSLSocketFactory socketFactory = null;
            URL url = new URL("https://www.baidu.com");
            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{new PlatformTrustManager()}, null);
                socketFactory = sslContext.getSocketFactory();
            } catch (Exception e) {
            }
            // Uses the scan's proxy when one is configured.
            httpsURLConnection = (HttpsURLConnection) (scanConfig.getProxy() == null ? url.openConnection() : url.openConnection(scanConfig.getProxy()));
            if (socketFactory != null) {
                httpsURLConnection.setSSLSocketFactory(socketFactory);
            }
            httpsURLConnection.setRequestProperty("Connection", "Close");
            httpsURLConnection.connect();
            if (httpsURLConnection != null) {
                try {
                    httpsURLConnection.getInputStream().close();
                    httpsURLConnection.disconnect();
                } catch (IOException ignored) {
                }
            }
        } catch (IOException e) {
            Logger.debug("SSLStripShield", "catch a IOException", e);
            String message = e.getMessage();
            MitmLogger.logMitmId(3, message);
            if (!TextUtils.isEmpty(message)) {
                if (message.contains("certification")) {
                    status = 2;
                } else if (message.contains("reflectException")) {
                    status = 404;
                }
            }
            if (httpsURLConnection != null) {
                try {
                    httpsURLConnection.getInputStream().close();
                    httpsURLConnection.disconnect();
                } catch (IOException ignored) {
                }
            }
        } catch (Throwable th) {
            if (httpsURLConnection != null) {
                try {
                    httpsURLConnection.getInputStream().close();
                    httpsURLConnection.disconnect();
                } catch (IOException ignored) {
                }
            }
            throw th;
        }
        return status;
    }

    /**
     * Fallback that reaches the same host through the shared HTTP client. It returns 2 only when
     * the IOException message contains "certification".
     */
    private static int checkCertificateError(ScanConfig scanConfig) {
        try {
            RedirectProbe.createHttpClient(scanConfig).execute(new HttpRequest("https://www.baidu.com")).close();
            return 0;
        } catch (IOException e) {
            Logger.debug("SSLStripShield", "catch a IOException", e);
            MitmLogger.logMitmId(2, e.getMessage());
            if (e.getMessage().contains("certification")) {
                return 2;
            }
            return 0;
        }
    }

    /**
     * A missing Date header passes and an unparsable one fails. A parsed date must be within one
     * minute either way of the device clock: 30 s behind passes, 90 s fails.
     */
    private static boolean isServerTimeValid(String dateHeader) {
        if (TextUtils.isEmpty(dateHeader)) {
            return true;
        }
        Date date;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss ZZZZ", Locale.US);
        try {
            date = simpleDateFormat.parse(dateHeader);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        if (date != null) {
            long time = System.currentTimeMillis() - date.getTime();
            if (time > -60000 && time < 60000) {
                return true;
            }
            return false;
        }
        Logger.log("can't get valid date from server");
        return false;
    }

    /**
     * Does network I/O and blocks, so it is run from SslStripTask. The Wi-Fi state is checked
     * again before the later stages, so a drop there returns -1.
     */
    static int checkSslStripCore(CheckCache checkCache, ScanConfig scanConfig, CheckResult checkResult) {
        if (!checkCache.isWifiEnabled() || !checkCache.isWifiConnected()) {
            Logger.info("SSLStripShield", "wifi not enabled when core check SSLStrip");
            return -1;
        }
        try {
            if (checkCache.isWifiEnabled() && checkCache.isWifiConnected()) {
                CheckResult probeResult;
                if (checkResult == null) {
                    probeResult = RedirectProbe.detectRedirect(scanConfig, "SSLStripShield");
                } else {
                    probeResult = checkResult;
                }
                HttpResponse response = probeResult.getResponse();
                // State 2 from the probe is returned as 2 at once, without the later checks.
                if (probeResult.getState() == 2) {
                    MitmLogger.logMitmResult(probeResult);
                    return 2;
                }
                if (checkCache.isWifiEnabled() && checkCache.isWifiConnected()) {
                    // When bit 4 of the check flags is clear, the check stops after logging the
                    // probe result.
                    if ((scanConfig.getCheckFlags() & 4) == 0) {
                        MitmLogger.logMitmResult(probeResult);
                        return 0;
                    }
                    int responseCode = probeResult.getResponseCode();
                    boolean contentMatched = probeResult.isContentMatched();
                    boolean httpsRedirect = probeResult.isHttpsRedirect();
                    String headerValue = RedirectProbe.getHeaderValue(response, null);
                    // Continues only for a 200 whose content matched or whose header holds the
                    // marker text, for a 400, or for another code with an https redirect.
                    if ((responseCode == 200 && !contentMatched
                            && (TextUtils.isEmpty(headerValue) || !headerValue.contains("This buggy server did not return headers")))
                            || (responseCode != 200 && responseCode != 400 && !httpsRedirect)) {
                        MitmLogger.logMitmResult(probeResult);
                        return 0;
                    }
                    // The date flag is set before logging, so the logged number includes 8192.
                    probeResult.markDateChecked();
                    String dateHeader = RedirectProbe.getHeaderValue(response, "Date");
                    MitmLogger.logMitmResult(probeResult);
                    if (!isServerTimeValid(dateHeader)) {
                        return 0;
                    }
                    // The TLS probe runs only on API levels above N_MR1. A 404 from it falls
                    // through to the client-based check.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                        int status = probeSslStripTls(scanConfig);
                        if (status != 404) {
                            return status;
                        }
                    }
                    return checkCertificateError(scanConfig);
                }
            }
            return -1;
        } catch (IOException e) {
            Logger.debug("SSLStripShield", "meets Exception: ", e);
            MitmLogger.logMitmResult(null);
            return 0;
        }
    }
}
