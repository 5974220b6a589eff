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
    public static HttpClient createHttpClient(ScanConfig scanConfig) {
        HttpClientConfig httpClientConfig = new HttpClientConfig();
        httpClientConfig.setOption("CONNECT_TIMEOUT", scanConfig.getConnectTimeout());
        httpClientConfig.setOption("READ_TIMEOUT", scanConfig.getReadTimeout());
        httpClientConfig.setProxy(scanConfig.getProxy());
        httpClientConfig.setFollowRedirects(false);
        return new HttpClientImpl(httpClientConfig);
    }

    private static CheckResult testSubstituteUrl(CheckResult checkResult, ScanConfig scanConfig, String tag) throws IOException {
        checkResult.markSubstituteTested();
        HttpResponse httpResponse = null;
        boolean passed;
        try {
            boolean httpsRedirect;
            HttpRequest httpRequest = new HttpRequest("http://pingtest.example");
            HttpClient createHttpClient = createHttpClient(scanConfig);
            httpResponse = createHttpClient.execute(httpRequest);
            checkResult.setResponse(httpResponse);
            int responseCode = checkResult.getResponseCode();
            try {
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
            checkResult.setState(0);
            Object[] objArr = new Object[1];
            objArr[0] = Integer.valueOf(responseCode);
            if (responseCode == 200) {
                String contentMd5 = getHeaderValue(httpResponse, "Content-MD5");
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
                    Logger.warn(tag, "testSubstituteUrl responseCode = %s", Integer.valueOf(responseCode));
                }
            }
            recordResponse(httpResponse, tag);
        } finally {
            if (httpResponse != null) {
                httpResponse.close();
            }
        }
        checkResult.setTestPassed(passed);
        return checkResult;
    }

    public static CheckResult detectRedirect(ScanConfig scanConfig, String str) throws IOException {
        return followRedirects(scanConfig, str, true, null, new RedirectRule((String) scanConfig.getValue("wifi.mitm.rule")));
    }

    private static CheckResult followRedirects(ScanConfig scanConfig, String tag, boolean allowRedirect, CheckResult checkResult, RedirectRule redirectRule) throws IOException {
        if (checkResult == null) {
            checkResult = new CheckResult();
        }
        boolean testPassed = checkResult.isTestPassed();
        String testUrl = redirectRule.getTestUrl();
        String httpsUrl = redirectRule.getHttpsUrl();
        HttpRequest httpRequest = new HttpRequest(testUrl);
        HttpClient createHttpClient = createHttpClient(scanConfig);
        HttpResponse httpResponse = null;
        boolean passed;
        try {
            httpResponse = createHttpClient.execute(httpRequest);
            checkResult.setResponse(httpResponse);
            int responseCode = httpResponse.getResponseCode();
            checkResult.setResponseCode(responseCode);
            String headerValue = getHeaderValue(httpResponse, "Location");
            boolean httpsRedirect = checkResult.isHttpsRedirect();
            passed = true;
            if (!TextUtils.isEmpty(headerValue) && (headerValue.startsWith(httpsUrl) || headerValue.startsWith(testUrl))) {
                httpsRedirect = true;
                testPassed = true;
            }
            checkResult.setHttpsRedirect(httpsRedirect);
            checkResult.setState(0);
            Object[] objArr = new Object[2];
            objArr[0] = testUrl;
            objArr[1] = Integer.valueOf(responseCode);
            recordResponse(httpResponse, tag);
            if (responseCode == 200) {
                boolean matched = false;
                if (httpResponse != null) {
                    String ruleHeader = redirectRule.getHeaderName();
                    String ruleValue = redirectRule.getHeaderValue();
                    if (!TextUtils.isEmpty(ruleHeader) && !TextUtils.isEmpty(ruleValue)) {
                        String[] strArr;
                        if (httpResponse == null || TextUtils.isEmpty(ruleHeader)) {
                            strArr = new String[0];
                        } else {
                            List<HttpHeader> headers = httpResponse.getHeaders(ruleHeader);
                            if (headers.isEmpty()) {
                                strArr = new String[0];
                            } else {
                                int size = headers.size();
                                strArr = new String[size];
                                for (int i2 = 0; i2 < size; i2++) {
                                    strArr[i2] = ((HttpHeader) headers.get(i2)).getValue();
                                }
                            }
                        }
                        int matchMode = redirectRule.getMatchMode();
                        for (int i4 = 0; i4 < strArr.length; i4++) {
                            String value = strArr[i4];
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
                    checkResult = testSubstituteUrl(checkResult, scanConfig, tag);
                    passed = checkResult.isTestPassed();
                }
            } else if (responseCode < 400 || responseCode >= 500) {
                if (allowRedirect) {
                    // only follow a redirect that stays on the test URL
                    boolean sameSite;
                    if (!TextUtils.isEmpty(testUrl) && !TextUtils.isEmpty(headerValue)) {
                        String queryPrefix;
                        String rootUrl;
                        if (testUrl.endsWith("/")) {
                            queryPrefix = testUrl + "?";
                            rootUrl = testUrl;
                        } else {
                            queryPrefix = testUrl + "/?";
                            rootUrl = testUrl + "/";
                        }
                        sameSite = headerValue.equals(testUrl) || headerValue.equals(rootUrl) || headerValue.startsWith(queryPrefix);
                    } else {
                        sameSite = false;
                    }
                    if (sameSite) {
                        checkResult.markRedirectFollowed();
                        RedirectRule redirectRule2 = new RedirectRule(redirectRule, headerValue);
                        return followRedirects(scanConfig, tag, false, checkResult, redirectRule2);
                    }
                }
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

    public static String getHeaderValue(HttpResponse httpResponse, String str) {
        if (httpResponse == null || TextUtils.isEmpty(str)) {
            return null;
        }
        List headers = httpResponse.getHeaders(str);
        return headers.isEmpty() ? null : ((HttpHeader) headers.get(0)).getValue();
    }

    private static void recordResponse(HttpResponse httpResponse, String str) {
        Object[] objArr = new Object[2];
        objArr[0] = httpResponse;
        objArr[1] = str;
    }
}
