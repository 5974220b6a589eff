package com.cyroza.engine.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The Wi-Fi state a check runs on: prepare() takes a snapshot of the connection, markRisk() stores
 * the BSSID of that network in the "wifi" prefs under "mitm_risk_bssid".
 */
public final class CheckCache {
    private final Context context;
    private final WifiManager wifiManager;
    private final ConnectivityManager connectivityManager;
    private WifiInfo wifiInfo;

    public CheckCache(Context context) {
        // Only the application Context is kept, so holding it does not keep an Activity alive.
        this.context = context.getApplicationContext();
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isWifiEnabled() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    public boolean isWifiConnected() {
        NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected();
    }

    public void prepare() {
        // Must run before markRisk and getWifiInfo, which see null until then. wifiManager must be
        // non-null here.
        wifiInfo = wifiManager.getConnectionInfo();
    }

    public void markRisk() {
        if (wifiInfo != null) {
            // Stores the BSSID from the prepare() snapshot, even if the device has since moved to
            // another network.
            new WifiPrefs(context).putString("mitm_risk_bssid", wifiInfo.getBSSID());
        }
    }

    public WifiInfo getWifiInfo() {
        return wifiInfo;
    }
}
