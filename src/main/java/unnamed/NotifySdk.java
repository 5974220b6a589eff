package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * The notification cleaner's hub: holds the priority package list (an installed package from it
 * makes the cleaner step aside) and hands every event on to the callback set by NotifyGuideManager.
 */
public class NotifySdk {
    /**
     * Shared by every instance and read from elsewhere; setPriorityList replaces its whole
     * content.
     */
    public static ArrayList<String> promotedPackages = new ArrayList<>();
    private static NotifySdk instance;
    private NotifySdkCallback callback;

    private NotifySdk() {
    }

    public static synchronized NotifySdk getInstance() {
        if (instance == null) {
            instance = new NotifySdk();
        }
        return instance;
    }

    /**
     * The context is ignored; this returns the same single instance as getInstance().
     */
    public static NotifySdk getInstance(Context context) {
        return getInstance();
    }

    public void setCallback(NotifySdkCallback callback) {
        this.callback = callback;
    }

    /**
     * A null list just empties the priority list.
     */
    public void setPriorityList(Collection<String> list) {
        promotedPackages.clear();
        if (list != null) {
            promotedPackages.addAll(list);
        }
    }

    /**
     * Enables the monitor component by its class name without stopping the running app. The name
     * must match the component declared for it.
     */
    public void enable(Context context) {
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, "com.notification.library.mylibrary.NotificationMonitor"),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Events are dropped while no callback is set.
     */
    public void trackEvent(String name, String value, String extra) {
        if (callback != null) {
            callback.onEvent(name, value, extra);
        }
    }

    public void trackEvent(String name, String extra) {
        trackEvent(name, null, extra);
    }

    /**
     * values is never used; options, when given, is appended to extra after a space in its string
     * form.
     */
    public void trackEvent(String name, String value, String extra, Map<String, String> values, Map<String, String> options) {
        trackEvent(name, value, options == null ? extra : extra + " " + options);
    }

    /**
     * This and every typed variant below forward unchanged to trackEvent(name, value, extra).
     */
    public void trackSettingEvent(String name, String value, String extra) {
        trackEvent(name, value, extra);
    }

    public void trackClickEvent(String name, String value, String extra) {
        trackEvent(name, value, extra);
    }

    public void trackPermissionEvent(String name, String value, String extra) {
        trackEvent(name, value, extra);
    }

    public void trackPageEvent(String name, String value, String extra) {
        trackEvent(name, value, extra);
    }

    public void logEvent(String name, String value, String extra) {
        trackEvent(name, value, extra);
    }

    public void logTapEvent(String name, String value, String extra) {
        trackEvent(name, value, extra);
    }

    public void logClickEvent(String name, String value, String extra) {
        trackEvent(name, value, extra);
    }

    public void logPageView(String name, String value, String extra) {
        trackEvent(name, value, extra);
    }

    public void logResultEvent(String name, String value, String extra) {
        trackEvent(name, value, extra);
    }
}
