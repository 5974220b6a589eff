/*
 * Writes compact detection identifiers to the shared Logger: a number that packs a probe result,
 * an encoded free-text ID, and gateway ARP identities. The two static fields hold the last
 * identity written by each ARP method, so a repeated identity is logged once until resetLastIds
 * clears them. The fields are plain statics with no synchronization.
 */
package com.cyroza.engine.mitm.log;

import android.text.TextUtils;

import com.cyroza.engine.util.Logger;
import com.cyroza.engine.util.StringUtil;
import com.cyroza.engine.mitm.result.CheckResult;

import java.util.Locale;

public final class MitmLogger {
    /**
     * Last identity written by logArpId. It starts as null, and equals on null is false, so the
     * first identity is always written.
     */
    private static String lastArpId;
    private static String lastArpHostId;

    /**
     * After this call the next identity from either ARP method is logged even if it repeats the
     * previous one.
     */
    public static void resetLastIds() {
        lastArpId = null;
        lastArpHostId = null;
    }

    /**
     * The message is passed through StringUtil.encode before it is logged, while the numeric type
     * is written in the clear.
     */
    public static void logMitmId(int type, String message) {
        Logger.log("detect mitm ID:" + String.format(Locale.getDefault(), "%d %s", type, StringUtil.encode(message)));
    }

    /**
     * A null result is logged as "0". The flag bits start at 1024, so response codes below 1024 do
     * not overlap them. Example: a 302 with an https redirect that was followed gives 302 + 1024 +
     * 16384 = 17708.
     */
    public static void logMitmResult(CheckResult result) {
        String id;
        if (result == null) {
            id = "0";
        } else {
            // response code in the low bits, result flags above it
            long result_long = 0;
            result_long += (long) result.getResponseCode();

            if (result.isHttpsRedirect()) {
                result_long |= 1024;
            }
            if (result.isContentMatched()) {
                result_long |= 2048;
            }
            if (result.isSubstituteTested()) {
                result_long |= 4096;
            }
            if (result.isDateChecked()) {
                result_long |= 8192;
            }
            if (result.isRedirectFollowed()) {
                result_long |= 16384;
            }

            id = String.valueOf(result_long);
        }
        Logger.log("detect mitm ID:" + id);
    }

    public static void logArpId(String gatewayIp, String gatewayMac, int unknownBits) {
        if (!TextUtils.isEmpty(gatewayIp) && !TextUtils.isEmpty(gatewayMac)) {
            String id = gatewayIp + gatewayMac + "|" + unknownBits;
            if (!id.equals(lastArpId)) {
                lastArpId = id;
                Logger.log("detect arp ID:" + StringUtil.encode(id));
            }
        }
    }

    /**
     * The host goes between IP and MAC. This method keeps its own last-ID field, so alternating
     * calls with logArpId do not suppress each other.
     */
    public static void logArpIdWithHost(String gatewayIp, String gatewayMac, String host, int unknownBits) {
        if (!TextUtils.isEmpty(gatewayIp) && !TextUtils.isEmpty(gatewayMac) && !TextUtils.isEmpty(host)) {
            String id = gatewayIp + host + gatewayMac + "|" + unknownBits;
            if (!id.equals(lastArpHostId)) {
                lastArpHostId = id;
                Logger.log("detect arp ID:" + StringUtil.encode(id));
            }
        }
    }

}
