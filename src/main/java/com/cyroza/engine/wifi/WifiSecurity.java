/*
 * Classifies the security of the currently connected Wi-Fi network. It first matches the
 * connection's SSID and BSSID against scan results and reads their capability text. When that
 * gives no answer, it falls back to the saved network configuration with the same network id. A
 * missing Wi-Fi service, a failed connection-info call or null connection info yields 0.
 */
package com.cyroza.engine.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.cyroza.engine.util.Logger;

import java.util.ArrayList;
import java.util.List;

public final class WifiSecurity {

    /**
     * Returns 0 for an open network, 1 for WEP, 2 for PSK and 3 for EAP.
     */
    public static int getSecurityType(final Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);

		if (wifiManager == null) {
			return 0;
		}

		List<ScanResult> results = null;
		try {
			results = wifiManager.getScanResults();
		} catch (Exception e) {
			Logger.error("WifiContext", "getSecurity meets:", e);
		}

		// A failed or null scan is treated as an empty list, which sends the lookup to the
		// configured-network fallback.
		if (results == null) {
			results = new ArrayList<ScanResult>();
		}

		WifiInfo info = null;
		try {
			info = wifiManager.getConnectionInfo();
		} catch (Exception e) {
			Logger.error("WifiContext", "wifiManager.getConnectionInfo() meets:", e);
			return 0;
		}

		if (info == null) {
			return 0;
		}

		String ssid = info.getSSID();
		if (ssid == null) {
			return getConfiguredSecurity(context);
		}
		// getSSID can return the name wrapped in double quotes while ScanResult.SSID is bare, so
		// quotes are removed: "HomeNet" becomes HomeNet before the equals check.
		ssid = ssid.replace("\"", "").trim();
		String bssid = info.getBSSID();
		if (TextUtils.isEmpty(bssid)) {
			return getConfiguredSecurity(context);
		}
		for (ScanResult result : results) {
			String curSsid = result.SSID;
			String curBssid = result.BSSID;
			if (curSsid == null || curBssid == null) {
				continue;
			}
			// SSID must match exactly but BSSID ignores case; a match with null capabilities is
			// skipped and the search continues with later results.
			if (ssid.equals(curSsid) && bssid.equalsIgnoreCase(curBssid)) {
				String capabilities = result.capabilities;
				if (capabilities != null) {
					// Checks run WEP, then PSK, then EAP, and the first hit wins; for example
					// [WPA2-PSK-CCMP][ESS] gives 2 and [WPA2-EAP-CCMP] gives 3.
					if (capabilities.contains("WEP")
							|| capabilities.contains("wep")) {
						return 1;
					}
					if (capabilities.contains("PSK")
							|| capabilities.contains("psk")) {
						return 2;
					}
					if (capabilities.contains("EAP")
							|| capabilities.contains("eap")) {
						return 3;
					}
					return 0;
				}
			}
		}

		return getConfiguredSecurity(context);
	}

    private static int getConfiguredSecurity(final Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);

		if (wifiManager == null) {
			return 0;
		}

		List<WifiConfiguration> configs = null;
		try {
			configs = wifiManager.getConfiguredNetworks();
		} catch (Exception e) {
			Logger.error("WifiContext",
					"wifiManager.getConfiguredNetworks meets:", e);
			return 0;
		}

		if (configs == null || configs.isEmpty()) {
			return 0;
		}

		WifiInfo info = null;
		try {
			info = wifiManager.getConnectionInfo();
		} catch (Exception e) {
			Logger.error("WifiContext", "wifiManager.getConnectionInfo() meets:", e);
			return 0;
		}

		if (info == null) {
			return 0;
		}

		int id = info.getNetworkId();
		// Only the entry whose networkId equals the connected id is read; with no such entry the
		// result is 0.
		for (WifiConfiguration config : configs) {
			if (id == config.networkId) {
				// The PSK bit is tested before the EAP and 802.1X bits, and a non-null first WEP
				// key gives 1 only when no key-management bit matched.
				if (config.allowedKeyManagement
						.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
					return 2;
				}
				if (config.allowedKeyManagement
						.get(WifiConfiguration.KeyMgmt.WPA_EAP)) {
					return 3;
				}
				if (config.allowedKeyManagement
						.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
					return 3;
				}
				if (config.wepKeys[0] != null) {
					return 1;
				}
				return 0;
			}
		}

		return 0;
	}
}
