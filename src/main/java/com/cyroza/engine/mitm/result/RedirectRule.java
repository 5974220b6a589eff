package com.cyroza.engine.mitm.result;

/**
 * A probe rule, written "testUrl|httpsUrl|headerName|headerValue|matchMode": the http URL to
 * fetch, the https URL it should redirect to, and a header that marks the site's own page when it
 * is served over http (matchMode 1 contains, 2 starts with, 3 ends with, 4 equals). Missing parts
 * are null (matchMode 0); a null rule has none.
 */
public final class RedirectRule {
    private final String testUrl;
    private final String httpsUrl;
    private final String headerName;
    private final String headerValue;
    private final int matchMode;

    public RedirectRule(String rule) {
        // Limit -1 keeps trailing empty parts. For example, "a|b||" gives empty strings for the
        // header name and value, not nulls, and matchMode 0.
        String[] parts = rule == null ? new String[0] : rule.split("\\|", -1);
        testUrl = part(parts, 0);
        httpsUrl = part(parts, 1);
        headerName = part(parts, 2);
        headerValue = part(parts, 3);
        int mode = 0;
        // Both a missing part (parseInt of null) and a non-number throw NumberFormatException,
        // which leaves matchMode at 0.
        try {
            mode = Integer.parseInt(part(parts, 4));
        } catch (NumberFormatException e) {
        }
        matchMode = mode;
    }

    /**
     * A copy of base aimed at another test URL. base must not be null.
     */
    public RedirectRule(RedirectRule base, String testUrl) {
        this.testUrl = testUrl;
        this.httpsUrl = base.httpsUrl;
        this.headerName = base.headerName;
        this.headerValue = base.headerValue;
        this.matchMode = base.matchMode;
    }

    private static String part(String[] parts, int index) {
        // Each part is trimmed, so " 3 " parses as match mode 3.
        return index < parts.length ? parts[index].trim() : null;
    }

    public String getTestUrl() {
        return testUrl;
    }

    public String getHttpsUrl() {
        return httpsUrl;
    }

    public String getHeaderName() {
        return headerName;
    }

    public String getHeaderValue() {
        return headerValue;
    }

    public int getMatchMode() {
        return matchMode;
    }
}
