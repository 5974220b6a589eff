package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Call assistant state: the user's switch, the phone permission it needs, and the event callback
 * its reports go through. The after-call screen opens only while the switch is on and the
 * permission is granted.
 */
public class DeviceCapabilities {

    /**
     * The permission result arrives in the activity's onRequestPermissionsResult under this code.
     */
    private static final int REQUEST_CALL_PERMISSION = 2101;

    private static final String KEY_CALL_ENABLED = "call_assistant_enabled";

    private static DeviceCapabilities instance;

    private EventCallback callback;

    public static synchronized DeviceCapabilities getInstance() {
        if (instance == null) {
            instance = new DeviceCapabilities();
        }
        return instance;
    }

    /**
     * context is unused; only the callback is kept, replacing any earlier one.
     */
    public void init(Context context, EventCallback callback) {
        this.callback = callback;
    }

    /**
     * The user's switch.
     */
    public boolean isCallFeatureEnabled(Context context) {
        return PrefUtils.getBoolean(context, KEY_CALL_ENABLED, false);
    }

    public boolean hasCallPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * On and permitted: the assistant works.
     */
    public boolean isCallEnabled(Context context) {
        return isCallFeatureEnabled(context) && hasCallPermission(context);
    }

    /**
     * Turning it on from a screen asks for the phone permission when it is missing.
     */
    public void setCallEnabled(Context context, boolean enabled) {
        // The switch is stored first, even if the permission is then refused.
        PrefUtils.setBoolean(context, KEY_CALL_ENABLED, enabled);
        // From a non-activity context nothing is asked, so the switch can be on while
        // isCallEnabled stays false.
        if (enabled && !hasCallPermission(context) && context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CALL_PERMISSION);
        }
    }

    public void report(String category, int value) {
        // Events reported before init are dropped.
        if (callback != null) {
            callback.onEventWithValue(category, value);
        }
    }
}
