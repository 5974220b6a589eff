package com.cyroza.engine.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiSecurityTest {
    private Context context;
    private WifiManager wifiManager;
    private WifiInfo info;

    @Before
    public void connect() {
        context = RuntimeEnvironment.getApplication();
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        // The BSSID is upper case here and lower case in the scan results, so matching it ignores
        // case.
        shadowOf(info).setBSSID("AA:BB:CC:00:00:01");
        shadowOf(wifiManager).setConnectionInfo(info);
    }

    @Test
    public void scanCapabilitiesGiveTheType() {
        // Each index is the expected type: 0 open, 1 WEP, 2 WPA2-PSK, 3 WPA2-EAP.
        String[] capabilities = {"[ESS]", "[WEP][ESS]", "[WPA2-PSK-CCMP][ESS]", "[WPA2-EAP-CCMP][ESS]"};
        for (int type = 0; type < capabilities.length; type++) {
            shadowOf(wifiManager).setScanResults(Collections.singletonList(
                    ShadowScanResult.newInstance("home", "aa:bb:cc:00:00:01", capabilities[type], -50, 2412)));
            assertEquals(type, WifiSecurity.getSecurityType(context));
        }
    }

    @Test
    public void savedNetworkGivesTheTypeWhenScanHasNoMatch() {
        // Neither the SSID nor the BSSID matches, so the scan gives nothing and the saved
        // configuration decides.
        shadowOf(wifiManager).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("other", "aa:bb:cc:00:00:02", "[WEP]", -50, 2412)));
        WifiConfiguration config = new WifiConfiguration();
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        // The id returned by addNetwork ties the connection to the saved WPA_PSK entry, which
        // gives type 2.
        shadowOf(info).setNetworkId(wifiManager.addNetwork(config));
        assertEquals(2, WifiSecurity.getSecurityType(context));
        // An id with no saved entry gives 0.
        shadowOf(info).setNetworkId(99);
        assertEquals(0, WifiSecurity.getSecurityType(context));
    }

    @Test
    public void prefsAndStateKeepValues() {
        // putString reports whether the value was stored.
        assertTrue(new WifiPrefs(context).putString("k", "v"));
        assertEquals("v", new WifiPrefs(context).getString("k", null));
        ScanState state = new ScanState();
        state.setCount(3);
        state.setEnabled(true);
        state.setActive(true);
        assertTrue(state.isEnabled() && state.isActive() && state.getCount() == 3);
    }
}
