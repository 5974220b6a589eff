/*
 * Provides one shared instance that connects the app to a notification SDK. It checks whether this
 * app is an enabled notification listener, opens the guide screen, and forwards SDK events to
 * analytics. It also applies the remote "notify" config, which holds an enable flag and a priority
 * list of apps.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.quameza.security.http.result.Notify;
import com.quameza.security.http.result.PojoConfig;
import com.notification.library.mylibrary.GuidActivity;

import java.util.ArrayList;
import java.util.Vector;

public class NotifyGuideManager {
    private static NotifyGuideManager instance;

    private NotifyGuideManager() {
    }

    /**
     * The lock is taken on every call, not only when the instance is first created.
     */
    public static NotifyGuideManager getInstance() {
        synchronized (NotifyGuideManager.class) {
            if (instance == null) {
                instance = new NotifyGuideManager();
            }
        }
        return instance;
    }

    /**
     * The setting holds flattened component names separated by colons, e.g. "a.b/.Svc:c.d/.X". A
     * name matches by package alone, so any listener service of this package counts. A null or
     * empty setting gives false.
     */
    public boolean isListenerEnabled(Context context) {
        String pkgName = context.getPackageName();
        final String flat = Settings.Secure.getString(context.getContentResolver(),
                "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (String name : names) {
                final ComponentName cn = ComponentName.unflattenFromString(name);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    public void openNotifyGuide(Context context) {
        // The flag is saved before the guide activity starts.
        PrefUtils.setBoolean(context, "OPEN_NOTIFY_GUIDE", true);
        Intent intent = new Intent(context, GuidActivity.class);
        context.startActivity(intent);
    }

    public void initSdk(Context context) {
        NotifySdk.getInstance().setCallback(new NotifySdkCallback() {
            @Override
            public void onEvent(String name, String value, String extra) {
                // A non-empty value must be numeric text, because Long.valueOf throws
                // NumberFormatException otherwise.
                if (!TextUtils.isEmpty(value)) {
                    AnalyticsReporter.getInstance().reportEventWithValue("notification_sdk", name, "", Long.valueOf(value));
                } else {
                    AnalyticsReporter.getInstance().reportEvent("notification_sdk", name);
                }
            }
        });
        // The callback is set first, then the remote config is applied.
        applyConfig(context);
    }

    public void applyConfig(Context context) {
        PojoConfig prefConfig = RemoteConfigManager.getInstance(context).getConfig();
        if(prefConfig == null)
            return;

        Notify notify = prefConfig.notify;
        if (notify == null) {
            return;
        }
        Vector preBlockApps = notify.notification_priority_list;
        int max = notify.notification_enable;

        // Any nonzero value enables the SDK; zero leaves it as it is, because this method never
        // disables it.
        if (max != 0) {
            NotifySdk.getInstance().enable(context);
        }

        // The raw Vector is copied into a new list, and a null Vector gives an empty list, so the
        // SDK always receives a non-null list.
        ArrayList blockApps = new ArrayList<>();
        if (preBlockApps != null) {
            blockApps.addAll(preBlockApps);
        }
        NotifySdk.getInstance().setPriorityList(blockApps);
    }


}
