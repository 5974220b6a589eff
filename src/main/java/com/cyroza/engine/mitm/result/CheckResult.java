package com.cyroza.engine.mitm.result;

import android.os.SystemClock;

import com.cyroza.engine.net.response.HttpResponse;

/**
 * The outcome of a redirect probe. State 0 is the default; 2 means the expected redirect to https
 * was missing (SSL strip).
 */
public final class CheckResult {
    /**
     * Taken when the result is made, on the monotonic clock, so wall-clock changes do not affect
     * getElapsedTime.
     */
    private final long startTime = SystemClock.elapsedRealtime();
    private int responseCode;
    private HttpResponse response;
    private boolean httpsRedirect;
    private boolean contentMatched;
    private boolean substituteTested;
    private boolean dateChecked;
    private boolean redirectFollowed;
    /**
     * A plain int with no check: any value can be stored, and it stays 0 until set.
     */
    private int state;
    private boolean testPassed;

    /**
     * Milliseconds since this result was created, read fresh on each call.
     */
    public long getElapsedTime() {
        return SystemClock.elapsedRealtime() - startTime;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public HttpResponse getResponse() {
        return response;
    }

    public void setResponse(HttpResponse response) {
        this.response = response;
    }

    public boolean isHttpsRedirect() {
        return httpsRedirect;
    }

    public void setHttpsRedirect(boolean httpsRedirect) {
        this.httpsRedirect = httpsRedirect;
    }

    public boolean isContentMatched() {
        return contentMatched;
    }

    public void setContentMatched(boolean contentMatched) {
        this.contentMatched = contentMatched;
    }

    public boolean isSubstituteTested() {
        return substituteTested;
    }

    /**
     * The mark methods only ever set their flag and nothing here clears it, so each one records
     * that its step ran at least once.
     */
    public void markSubstituteTested() {
        substituteTested = true;
    }

    public boolean isDateChecked() {
        return dateChecked;
    }

    public void markDateChecked() {
        dateChecked = true;
    }

    public boolean isRedirectFollowed() {
        return redirectFollowed;
    }

    public void markRedirectFollowed() {
        redirectFollowed = true;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isTestPassed() {
        return testPassed;
    }

    public void setTestPassed(boolean testPassed) {
        this.testPassed = testPassed;
    }
}
