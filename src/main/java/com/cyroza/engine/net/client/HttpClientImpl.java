package com.cyroza.engine.net.client;

import com.cyroza.engine.net.config.HttpClientConfig;
import com.cyroza.engine.net.request.HttpRequest;
import com.cyroza.engine.net.response.HttpResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

/**
 * GET over HttpURLConnection with the config's proxy, timeouts and redirect setting. The response
 * keeps its status code and headers, so they can still be read after it is closed.
 */
public final class HttpClientImpl implements HttpClient {
    private final HttpClientConfig config;

    public HttpClientImpl(HttpClientConfig config) {
        this.config = config;
    }

    @Override
    public HttpResponse execute(HttpRequest request) throws IOException {
        URL url = new URL(request.getUrl());
        Proxy proxy = config.getProxy();
        // A null proxy leaves proxy choice to the system.
        HttpURLConnection connection = (HttpURLConnection) (proxy == null ? url.openConnection() : url.openConnection(proxy));
        // A missing or non-numeric option gives 0, which HttpURLConnection treats as no timeout at
        // all.
        connection.setConnectTimeout(getInt("CONNECT_TIMEOUT"));
        connection.setReadTimeout(getInt("READ_TIMEOUT"));
        connection.setInstanceFollowRedirects(config.isFollowRedirects());
        connection.setRequestMethod("GET");
        // The HttpResponse constructor reads the status, so the request is sent here. The caller
        // must close() the response.
        return new HttpResponse(connection);
    }

    private int getInt(String key) {
        Object value = config.getOption(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
