/*
 * Logs an event to Firebase Analytics, copying each map entry into the Bundle as a string
 * parameter; a null map sends the event with no parameters.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

public class FirebaseTracker {
    public static void logEvent(Context context, String eventName, Map<String, String> eventValue) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle mBundle = new Bundle();
        if (eventValue!=null) {
            for(String key:eventValue.keySet()) {
                mBundle.putString(key, eventValue.get(key));
            }
        }
        firebaseAnalytics.logEvent(eventName, mBundle);
    }
}
