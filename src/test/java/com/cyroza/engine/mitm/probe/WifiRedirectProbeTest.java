package com.cyroza.engine.mitm.probe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cyroza.engine.WifiTestServer;
import com.cyroza.engine.mitm.result.CheckResult;
import com.cyroza.engine.net.request.HttpRequest;
import com.cyroza.engine.net.response.HttpResponse;
import com.cyroza.engine.wifi.ScanConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiRedirectProbeTest {
    private WifiTestServer server;

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    private ScanConfig config() {
        ScanConfig config = new ScanConfig(5000, 5000, server.proxy(), 0);
        // Both rule sites point at this server, with the fields split on "|".
        config.setValue("wifi.mitm.rule", server.site("http") + "|" + server.site("https") + "|X-Site|own|1");
        return config;
    }

    @Test
    public void detectRedirectFallsBackToSubstituteUrl() throws Exception {
        // The default 404 makes the rule sites fail, forcing the substitute URL. Its answer alone
        // carries the expected Content-MD5.
        server = new WifiTestServer("HTTP/1.1 404 Not Found\r\n", null);
        server.answer("http://pingtest.example", "HTTP/1.1 200 OK\r\nContent-MD5: 35EfAVH57wIdQQtL5QYJcg==\r\n");
        CheckResult result = RedirectProbe.detectRedirect(config(), "test");
        assertEquals(2, result.getState());
        assertTrue(result.isSubstituteTested() && result.isContentMatched());
        assertEquals(200, result.getResponseCode());
    }

    @Test
    public void createdClientDoesNotFollowRedirectsAndHeadersOutliveClose() throws Exception {
        server = new WifiTestServer("HTTP/1.1 301 Moved Permanently\r\nLocation: https://pingtest.example/\r\n", null);
        HttpResponse response = RedirectProbe.createHttpClient(config()).execute(new HttpRequest("http://pingtest.example"));
        // The response is closed before it is read, so its code and headers must already be held
        // by it.
        response.close();
        assertEquals(301, response.getResponseCode());
        // The lower-case name finds "Location", so header lookup ignores case.
        assertEquals("https://pingtest.example/", RedirectProbe.getHeaderValue(response, "location"));
        // Exactly one request was made, so the 301 was not followed.
        assertEquals(1, server.requests.size());
    }
}
