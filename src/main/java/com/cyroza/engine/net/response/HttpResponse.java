package com.cyroza.engine.net.response;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads the status code and every header when it is made; close() only drops the connection.
 */
public final class HttpResponse {
    private final HttpURLConnection connection;
    private final int responseCode;
    private final List<HttpHeader> headers = new ArrayList<>();

    public HttpResponse(HttpURLConnection connection) throws IOException {
        this.connection = connection;
        // Reading the code sends the request, so an unreachable host throws from this constructor.
        this.responseCode = connection.getResponseCode();
        // HttpURLConnection lists the status line under a null key. getHeaders never matches it,
        // since equalsIgnoreCase(null) is false.
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            for (String value : entry.getValue()) {
                headers.add(new HttpHeader(entry.getKey(), value));
            }
        }
    }

    /**
     * Never throws despite its signature, because the code was read at construction.
     */
    public int getResponseCode() throws IOException {
        return responseCode;
    }

    /**
     * The headers of that name, ignoring case; never null.
     */
    public List<HttpHeader> getHeaders(String name) {
        List<HttpHeader> list = new ArrayList<>();
        for (HttpHeader header : headers) {
            if (name != null && name.equalsIgnoreCase(header.getName())) {
                list.add(header);
            }
        }
        return list;
    }

    public void close() {
        connection.disconnect();
    }
}
