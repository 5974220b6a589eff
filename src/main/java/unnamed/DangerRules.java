/*
 * Holds two lazily filled static lookups: a map from Android permission names to user-facing risk
 * descriptions, and a set of package names that the danger scan skips. Each getter fills its
 * collection on the first call that finds it empty. After that it returns the same shared, mutable
 * instance, so every caller in the process sees one copy. The whitelist merges a set stored in
 * preferences with a fixed list of package names.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DangerRules {
    /**
     * Filled by getPermissionDescriptions on first use. The getter hands out this same map, so any
     * change a caller makes stays visible to later callers.
     */
    private static Map<String, String> permissionDescriptions = new HashMap<String, String>();
    /**
     * Filled by getWhiteList on first use and handed out directly, like the map above. A caller
     * that adds or removes names changes what the danger scan skips for the rest of the process.
     */
    private static Set<String> whiteList = new HashSet<String>();

    public static Map<String, String> getPermissionDescriptions() {
        // A non-empty map doubles as the "already filled" flag. The fill below always adds
        // entries, so any later call returns here at once.
        if (permissionDescriptions.size() > 0) {
            return permissionDescriptions;
        }
        // Keys are full permission strings as they appear in a manifest. Each value uses a newline
        // to put the consequence on a second line below the capability.
        permissionDescriptions.put("android.permission.SEND_SMS", "Allows an App to send SMS messages.\nMay cause property loss and privacy leaks.");
        permissionDescriptions.put("android.permission.READ_SMS", "Allows an App to read SMS messages.\nMay cause property loss and privacy leaks.");
        permissionDescriptions.put("android.permission.RECEIVE_SMS", "Allows an App to receive SMS messages.\nMay cause property loss and privacy leaks.");
        permissionDescriptions.put("android.permission.WRITE_SECURE_SETTINGS", "Allows an App to read or write the secure system settings.\nMay cause system instability");
        permissionDescriptions.put("android.permission.DELETE_PACKAGES", "Allows an App to delete packages.\nNot for use by third-party Apps.");
        permissionDescriptions.put("android.permission.INSTALL_PACKAGES", "Allows an App to install packages.\nNot for use by third-party Apps.");
        permissionDescriptions.put("android.permission.CALL_PRIVILEGED", "Allows an App to call any phone number, including emergency numbers, without interface for user to confirm.\nNot for use by third-party Apps.");
        permissionDescriptions.put("android.permission.BIND_APPWIDGET", "Allows an App to tell the AppWidget service which application can access AppWidget's data.\nNot for use by third-party Apps.");
        permissionDescriptions.put("android.permission.ACCOUNT_MANAGER", "Allows Apps to call into AccountAuthenticators.\nNot for use by third-party Apps.");
        permissionDescriptions.put("android.permission.BRICK", "Allows Apps to be able to disable the device (very dangerous!)");
        permissionDescriptions.put("android.permission.REBOOT", "Required to be able to reboot the device.\nNot for use by third-party Apps.");
        permissionDescriptions.put("android.permission.SET_DEBUG_APP", "Configure an App for debugging.\nNot for use by third-party Apps.");
        permissionDescriptions.put("android.permission.MASTER_CLEAR", "Allow an app to restore device to factory settings. \nNot for use by third-party Apps.");
        permissionDescriptions.put("android.permission.CALL_PHONE", "Allows an App to initiate a phone call without going through the Dialer user interface for the user to confirm the call.\nNot for use by third-party Apps.");
        permissionDescriptions.put("android.permission.READ_LOGS", "Allows an App to read the low-level system log files(can contain the user's private information).\nNot for use by third-party Apps.");
        permissionDescriptions.put("android.permission.BROADCAST_SMS", "Allows an App to broadcast an SMS receipt notification.\nNot for use by third-party Apps");
        return permissionDescriptions;
    }

    /**
     * Stored names are copied in first and the fixed names are added after them. Because this is a
     * set, a name present in both places appears once.
     */
    public static Set<String> getWhiteList() {
        if (whiteList.size() > 0) {
            return whiteList;
        }
        // Read only on the first fill. Names saved to "white_app_list" later are not picked up
        // while whiteList stays non-empty in this process.
        Set<String> localWhiteList =
                PrefUtils.getStringSet(AppContext.getContext(), "white_app_list");
        // A null or empty stored set is skipped, which leaves only the fixed names below.
        if (localWhiteList != null && localWhiteList.size() > 0) {
            whiteList.addAll(localWhiteList);
        }
        whiteList.add("com.twitter.android");
        whiteList.add("com.microsoft.office.outlook");
        whiteList.add("com.skype.raider");
        whiteList.add("com.airbnb.android");
        whiteList.add("com.ebay.mobile");
        whiteList.add("com.pinterest");
        whiteList.add("com.ubercab");
        whiteList.add("com.kakao.talk");
        whiteList.add("com.facebook.katana");
        whiteList.add("com.whatsapp");
        whiteList.add("com.facebook.orca");
        whiteList.add("com.facebook.lite");
        whiteList.add("com.snapchat.android");
        whiteList.add("com.yahoo.mobile.client.android.mail");
        whiteList.add("com.viber.voip");
        whiteList.add("com.instagram.android");
        whiteList.add("com.google.android.youtube");
        whiteList.add("com.android.vending");
        whiteList.add("com.zhiliaoapp.musically");
        whiteList.add("com.zhiliaoapp.musically.go");
        whiteList.add("com.tinder");
        return whiteList;
    }
}
