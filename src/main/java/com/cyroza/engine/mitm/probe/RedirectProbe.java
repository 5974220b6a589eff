/*
 * Checks whether plain-HTTP traffic on the current network is redirected or rewritten.
 * detectRedirect requests the test URL of a RedirectRule built from the "wifi.mitm.rule" config
 * value, and followRedirects sorts the response. A 200 that matches the rule header ends with
 * state 2, a redirect that stays on the test URL is followed once, and other outcomes fall back to
 * testSubstituteUrl, which probes a fixed substitute host. Every step updates one shared
 * CheckResult with the response, code, flags and passed verdict, and each HttpResponse opened here
 * is closed in a finally block.
 */
package com.cyroza.engine.mitm.probe;

import android.text.TextUtils;

import com.cyroza.engine.net.client.HttpClient;
import com.cyroza.engine.net.client.HttpClientImpl;
import com.cyroza.engine.net.request.HttpRequest;
import com.cyroza.engine.net.config.HttpClientConfig;
import com.cyroza.engine.net.response.HttpHeader;
import com.cyroza.engine.net.response.HttpResponse;
import com.cyroza.engine.util.Logger;
import com.cyroza.engine.mitm.result.CheckResult;
import com.cyroza.engine.mitm.result.RedirectRule;
import com.cyroza.engine.wifi.ScanConfig;

import java.io.IOException;
import java.util.List;

public final class RedirectProbe {
    /**
     * Redirects are turned off so that a 3xx comes back as is and its Location header can be read.
     * Each call builds a new client from the config's timeouts and proxy.
     */
    public static HttpClient createHttpClient(ScanConfig scanConfig) {
        HttpClientConfig httpClientConfig = new HttpClientConfig();
        httpClientConfig.setOption("CONNECT_TIMEOUT", scanConfig.getConnectTimeout());
        httpClientConfig.setOption("READ_TIMEOUT", scanConfig.getReadTimeout());
        httpClientConfig.setProxy(scanConfig.getProxy());
        httpClientConfig.setFollowRedirects(false);
        return new HttpClientImpl(httpClientConfig);
    }

    /**
     * Requests the fixed substitute URL and overwrites the response and code on the shared result.
     * Passed stays true for a 200 with the expected Content-MD5 and for a 400. Any other code
     * passes only when Location is an https URL on the substitute host: a 302 there passes, a 302
     * elsewhere fails.
     */
    private static CheckResult testSubstituteUrl(CheckResult checkResult, ScanConfig scanConfig, String tag) throws IOException {
        checkResult.markSubstituteTested();
        HttpResponse httpResponse = null;
        boolean passed;
        try {
            boolean httpsRedirect;
            HttpRequest httpRequest = new HttpRequest("http://pingtest.example");
            HttpClient httpClient = createHttpClient(scanConfig);
            httpResponse = httpClient.execute(httpRequest);
            checkResult.setResponse(httpResponse);
            int responseCode = checkResult.getResponseCode();
            try {
                // A failure to read the code is printed and rethrown, so the IOException reaches
                // the caller and setTestPassed is skipped.
                responseCode = httpResponse.getResponseCode();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
            checkResult.setResponseCode(responseCode);
            String location = getHeaderValue(httpResponse, "Location");
            passed = true;
            if (TextUtils.isEmpty(location) || !location.startsWith("https://pingtest.example")) {
                httpsRedirect = false;
            } else {
                httpsRedirect = true;
            }
            checkResult.setHttpsRedirect(httpsRedirect);
            // State is reset to 0 before sorting. Only the 200 case with a matching digest raises
            // it to 2.
            checkResult.setState(0);
            if (responseCode == 200) {
                String contentMd5 = getHeaderValue(httpResponse, "Content-MD5");
                // Only an exact match with the fixed expected digest counts as unaltered content.
                if ("35EfAVH57wIdQQtL5QYJcg==".equals(contentMd5)) {
                    Logger.info(tag, "no redirection!");
                    checkResult.setState(2);
                    checkResult.setContentMatched(true);
                } else {
                    checkResult.setState(0);
                    checkResult.setContentMatched(false);
                    Logger.warn(tag, "testSubstituteUrl, but no redirection");
                    passed = httpsRedirect;
                }
            } else if (responseCode != 400) {
                passed = httpsRedirect;
                if (!httpsRedirect) {
                    Logger.warn(tag, "testSubstituteUrl responseCode = %s", responseCode);
                }
            }
            recordResponse(httpResponse, tag);
        } finally {
            if (httpResponse != null) {
                httpResponse.close();
            }
        }
        // Reached only when no exception was thrown.
        checkResult.setTestPassed(passed);
        return checkResult;
    }

    public static CheckResult detectRedirect(ScanConfig scanConfig, String tag) throws IOException {
        // Starts with a fresh CheckResult and allows one redirect hop.
        return followRedirects(scanConfig, tag, true, null, new RedirectRule((String) scanConfig.getValue("wifi.mitm.rule")));
    }

    /**
     * Recursive, but allowRedirect is true only on the first call and false on the follow-up, so
     * the depth is at most two. testPassed starts from the verdict already in the result, so a
     * pass from an earlier hop carries over.
     */
    private static CheckResult followRedirects(ScanConfig scanConfig, String tag, boolean allowRedirect, CheckResult checkResult, RedirectRule redirectRule) throws IOException {
        if (checkResult == null) {
            checkResult = new CheckResult();
        }
        boolean testPassed = checkResult.isTestPassed();
        String testUrl = redirectRule.getTestUrl();
        String httpsUrl = redirectRule.getHttpsUrl();
        HttpRequest httpRequest = new HttpRequest(testUrl);
        HttpClient httpClient = createHttpClient(scanConfig);
        HttpResponse httpResponse = null;
        boolean passed;
        try {
            httpResponse = httpClient.execute(httpRequest);
            checkResult.setResponse(httpResponse);
            int responseCode = httpResponse.getResponseCode();
            checkResult.setResponseCode(responseCode);
            String location = getHeaderValue(httpResponse, "Location");
            boolean httpsRedirect = checkResult.isHttpsRedirect();
            passed = true;
            // A Location that starts with the rule's https URL or with the test URL sets both
            // flags. Otherwise httpsRedirect keeps the value from an earlier hop.
            if (!TextUtils.isEmpty(location) && (location.startsWith(httpsUrl) || location.startsWith(testUrl))) {
                httpsRedirect = true;
                testPassed = true;
            }
            checkResult.setHttpsRedirect(httpsRedirect);
            checkResult.setState(0);
            recordResponse(httpResponse, tag);
            if (responseCode == 200) {
                boolean matched = false;
                if (httpResponse != null) {
                    String ruleHeader = redirectRule.getHeaderName();
                    String ruleValue = redirectRule.getHeaderValue();
                    // Without both a rule header and a rule value, matched stays false and the
                    // substitute test runs.
                    if (!TextUtils.isEmpty(ruleHeader) && !TextUtils.isEmpty(ruleValue)) {
                        String[] values;
                        if (httpResponse == null || TextUtils.isEmpty(ruleHeader)) {
                            values = new String[0];
                        } else {
                            List<HttpHeader> headers = httpResponse.getHeaders(ruleHeader);
                            if (headers.isEmpty()) {
                                values = new String[0];
                            } else {
                                int size = headers.size();
                                values = new String[size];
                                for (int i = 0; i < size; i++) {
                                    values[i] = headers.get(i).getValue();
                                }
                            }
                        }
                        // Mode 1 is contains, 2 is prefix, 3 is suffix and 4 is exact. Any other
                        // mode never matches. The first matching header value ends the scan.
                        int matchMode = redirectRule.getMatchMode();
                        for (int i = 0; i < values.length; i++) {
                            String value = values[i];
                            if (!TextUtils.isEmpty(value)) {
                                boolean contains;
                                switch (matchMode) {
                                    case 1:
                                        contains = value.contains(ruleValue);
                                        break;
                                    case 2:
                                        contains = value.startsWith(ruleValue);
                                        break;
                                    case 3:
                                        contains = value.endsWith(ruleValue);
                                        break;
                                    case 4:
                                        contains = value.equals(ruleValue);
                                        break;
                                    default:
                                        contains = false;
                                        break;
                                }
                                if (contains) {
                                    matched = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (matched) {
                    Logger.info(tag, "no redirection!");
                    checkResult.setState(2);
                    checkResult.setContentMatched(true);
                } else {
                    Logger.debug(tag, "need test!");
                    checkResult.setContentMatched(false);
                    // The substitute test writes into the same result, so its response and code
                    // replace the ones from this request.
                    checkResult = testSubstituteUrl(checkResult, scanConfig, tag);
                    passed = checkResult.isTestPassed();
                }
            } else if (responseCode < 400 || responseCode >= 500) {
                if (allowRedirect) {
                    // only follow a redirect that stays on the test URL
                    boolean sameSite;
                    if (!TextUtils.isEmpty(testUrl) && !TextUtils.isEmpty(location)) {
                        String queryPrefix;
                        String rootUrl;
                        if (testUrl.endsWith("/")) {
                            queryPrefix = testUrl + "?";
                            rootUrl = testUrl;
                        } else {
                            queryPrefix = testUrl + "/?";
                            rootUrl = testUrl + "/";
                        }
                        sameSite = location.equals(testUrl) || location.equals(rootUrl) || location.startsWith(queryPrefix);
                    } else {
                        sameSite = false;
                    }
                    if (sameSite) {
                        checkResult.markRedirectFollowed();
                        // The second hop uses a rule built from this one and the Location.
                        // Returning here skips the setTestPassed below and leaves the verdict to
                        // the nested call, while the finally still closes this response.
                        return followRedirects(scanConfig, tag, false, checkResult, new RedirectRule(redirectRule, location));
                    }
                }
                // With no redirect followed, the verdict is whether an https or self redirect has
                // been seen on any hop.
                passed = testPassed;
            } else {
                checkResult = testSubstituteUrl(checkResult, scanConfig, tag);
                passed = checkResult.isTestPassed();
            }
        } finally {
            if (httpResponse != null) {
                httpResponse.close();
            }
        }
        checkResult.setTestPassed(passed);
        return checkResult;
    }

    /**
     * Returns the value of the first header with that name. Returns null when the response is
     * null, the name is empty, or the header is absent.
     */
    public static String getHeaderValue(HttpResponse httpResponse, String name) {
        if (httpResponse == null || TextUtils.isEmpty(name)) {
            return null;
        }
        List<HttpHeader> headers = httpResponse.getHeaders(name);
        return headers.isEmpty() ? null : headers.get(0).getValue();
    }

    private static void recordResponse(HttpResponse httpResponse, String tag) {
        Object[] objArr = new Object[2];
        objArr[0] = httpResponse;
        objArr[1] = tag;
    }
}
