package com.cyroza.engine.wifi;

import android.net.wifi.WifiInfo;

/**
 * Told when a check finds a risk on the connected network.
 */
public interface ResultCallback {
    void onRiskDetected(WifiInfo wifiInfo);
}
