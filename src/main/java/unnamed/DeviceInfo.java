/*
 * Static getters for device and app facts attached to analytics events: model, brand, OS and app
 * version, phone device id, network class, a per-install UUID and whether the install falls in the
 * current day window. Each reads context from AppContext. Several return an empty string instead
 * of throwing when the data can't be had.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import java.util.TimeZone;
import java.util.UUID;

public class DeviceInfo {
    public static String getModel() {
        return android.os.Build.MODEL;
    }

    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getAppVersion() {
        // Stays empty if the package lookup fails.
        String version = "";
        PackageManager manager = AppContext.get().getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(AppContext.get().getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String getDeviceId() {
        try {
            TelephonyManager tm = (TelephonyManager) AppContext.get().getSystemService(Context.TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE granted the id is "", and any exception from the telephony
            // service also gives "".
            if (ActivityCompat.checkSelfPermission(AppContext.get(), Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED)
                return "";
            return tm.getDeviceId();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public static String getNetworkType() {
        ConnectivityManager connectivity = (ConnectivityManager) AppContext.get()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // No active network gives "".
        if (info == null)
            return "";
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            int networkType = info.getSubtype();
            TelephonyManager mTelephonyManager = (TelephonyManager) AppContext.get()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            switch (networkType) {
                case TelephonyManager.NETWORK_TYPE_LTE:
                    // LTE counts as "4G" only when not roaming; roaming LTE is reported as "2G".
                    if (!mTelephonyManager.isNetworkRoaming())
                        return "4G";
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    // EVDO_0 gives "3G" when not roaming; when roaming it falls through to default
                    // and gives "2G", as does every mobile subtype not listed.
                    if (!mTelephonyManager.isNetworkRoaming())
                        return "3G";
                default:
                    return "2G";
            }
        }
        // An active network that is neither Wi-Fi nor mobile gives "".
        return "";
    }

    public static String getUuid() {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppContext.get());
            String targetValue = preferences.getString("identity", null);
            // The first call creates a random UUID and stores it under "identity" in the default
            // shared preferences, so later calls return the same value; any exception gives "".
            if (targetValue == null) {
                UUID uuid = UUID.randomUUID();
                targetValue = uuid.toString();
                preferences.edit().putString("identity", targetValue).apply();
            }
            return targetValue;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isNewUser() {
        PackageManager manager = AppContext.get().getPackageManager();
        try {
            long installTime = manager.getPackageInfo(AppContext.get().getPackageName(), 0).firstInstallTime;
            // Rounds the install time down to a UTC day start, then moves it back by the raw zone
            // offset, which leaves out daylight saving. With offset 0 and an install at 12:00, the
            // start is 00:00 that day, so the user counts as new until 00:00 the next day.
            installTime = installTime / (24 * 60 * 60 * 1000) * (24 * 60 * 60 * 1000) - TimeZone.getDefault().getRawOffset();
            return System.currentTimeMillis() - installTime < (24 * 60 * 60 * 1000);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Also false when the package lookup fails.
        return false;
    }
}
