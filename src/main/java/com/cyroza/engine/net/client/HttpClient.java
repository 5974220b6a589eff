package com.cyroza.engine.net.client;

import com.cyroza.engine.net.request.HttpRequest;
import com.cyroza.engine.net.response.HttpResponse;

import java.io.IOException;

public interface HttpClient {
    /**
     * Sends one request and returns its response. Failures surface as IOException.
     */
    HttpResponse execute(HttpRequest request) throws IOException;
}
