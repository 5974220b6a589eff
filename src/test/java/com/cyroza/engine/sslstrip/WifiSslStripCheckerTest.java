package com.cyroza.engine.sslstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.cyroza.engine.WifiTestServer;
import com.cyroza.engine.wifi.ScanConfig;
import com.cyroza.engine.wifi.WifiPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** checkSslStrip on a connected Wi-Fi, every request through a proxy on 127.0.0.1 (deep check, flag 4). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiSslStripCheckerTest {
    /**
     * This BSSID is checked against both the reported risk and the stored pref.
     */
    private static final String BSSID = "02:00:00:00:00:01";
    private final List<WifiInfo> risks = new ArrayList<>();
    private Context context;
    private WifiManager wifiManager;
    private WifiTestServer server;

    @Before
    public void connectWifi() {
        context = RuntimeEnvironment.getApplication();
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID(BSSID);
        shadowOf(wifiManager).setConnectionInfo(info);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    private int check() {
        ScanConfig config = new ScanConfig(10000, 5000, server.proxy(), 4);
        config.setValue("wifi.mitm.rule", server.site("http") + "|" + server.site("https") + "|X-Site|own|4");
        // Risks arrive through risks::add. The return is the verdict, as these tests use it: 0
        // safe, 2 risk, -1 not checked.
        return SslStripChecker.checkSslStrip(() -> context, config, risks::add, null);
    }

    @Test
    public void plainAnswersAreSafe() throws Exception {
        server = new WifiTestServer("HTTP/1.1 200 OK\r\n", null);
        assertEquals(0, check());
        // Exactly these two targets, in this order. A plain 200 from the own site also leads to
        // the substitute URL.
        assertEquals(Arrays.asList(server.site("http"), "http://pingtest.example"), server.requests);
        assertTrue(risks.isEmpty());
    }

    @Test
    public void httpsPageRedirectedToHttpIsStripped() throws Exception {
        server = new WifiTestServer("HTTP/1.1 404 Not Found\r\n", null);
        String stripped = server.site("http") + "?from=https";
        // The redirect lands on a plain-http page carrying "X-Site: own", the mark the rule names,
        // so https was stripped.
        server.answer(server.site("http"), "HTTP/1.1 302 Found\r\nLocation: " + stripped + "\r\n")
                .answer(stripped, "HTTP/1.1 200 OK\r\nX-Site: own\r\n");
        assertEquals(2, check());
        assertEquals(BSSID, risks.get(0).getBSSID());
        // The risk is also persisted under mitm_risk_bssid.
        assertEquals(BSSID, new WifiPrefs(context).getString("mitm_risk_bssid", null));
    }

    @Test
    public void badCertificateIsReported() throws Exception {
        // With a TLS context the CONNECT succeeds, and the handshake offers a self-signed
        // certificate that the checker counts as a risk.
        server = new WifiTestServer("HTTP/1.1 404 Not Found\r\n", WifiTestServer.selfSignedTls());
        server.answer(server.site("http"), "HTTP/1.1 301 Moved Permanently\r\nLocation: " + server.site("https") + "\r\n");
        assertEquals(2, check());
        assertEquals(server.site("http"), server.requests.get(0));
        // The CONNECT target is host:port, not a URL.
        assertTrue(server.requests.contains("www.baidu.com:443"));
        assertEquals(1, risks.size());
    }

    @Test
    public void staleServerDateStopsBeforeTls() throws Exception {
        server = new WifiTestServer("HTTP/1.1 404 Not Found\r\n", null);
        // A Date far in the past on the redirect makes the checker stop before any CONNECT and
        // report 0.
        server.answer(server.site("http"), "HTTP/1.1 301 Moved Permanently\r\nLocation: " + server.site("https")
                + "\r\nDate: Mon, 01 Jan 2001 00:00:00 GMT\r\n");
        assertEquals(0, check());
        assertEquals(Collections.singletonList(server.site("http")), server.requests);
    }

    @Test
    public void wifiOffGivesMinusOneWithoutRequest() throws Exception {
        server = new WifiTestServer("HTTP/1.1 200 OK\r\n", null);
        wifiManager.setWifiEnabled(false);
        // Wi-Fi off is caught before any network use: no request and no risk.
        assertEquals(-1, check());
        assertTrue(server.requests.isEmpty());
        assertTrue(risks.isEmpty());
    }
}
