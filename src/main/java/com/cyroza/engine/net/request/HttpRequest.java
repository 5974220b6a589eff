package com.cyroza.engine.net.request;

/**
 * Holds only the URL. HttpClientImpl always sends it as a GET.
 */
public final class HttpRequest {
    private final String url;

    public HttpRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
