/*
 * Forwards an event to AppsFlyer, copying the String map into the Map<String, Object> that its
 * trackEvent takes; a null map throws in putAll.
 */
package unnamed;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerTracker {
    public static void trackEvent(Context context, String eventName, Map<String, String> eventValue) {
        Map<String, Object> mapValue = new HashMap<>();
        mapValue.putAll(eventValue);

        AppsFlyerLib.getInstance().trackEvent(context, eventName, mapValue);
    }
}
