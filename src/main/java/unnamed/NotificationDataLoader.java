package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.notification.library.mylibrary.AppInstallReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Loads the launchable apps for the notification cleaner's block list ("appname" in the
 * "notificationapp" preferences, a comma list of app labels). On the first start every app is put
 * on the list.
 */
public class NotificationDataLoader {
    private static NotificationDataLoader instance;
    private final ArrayList<ItemsListener> listeners = new ArrayList<>();
    private Context registeredOn;

    public interface ItemsListener {
        void onItemsLoaded(ArrayList<NotificationItem> items);
    }

    public static synchronized NotificationDataLoader getInstance() {
        if (instance == null) {
            instance = new NotificationDataLoader();
        }
        return instance;
    }

    public synchronized void addListener(ItemsListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Registers AppInstallReceiver at runtime: since Android 8 a receiver in the manifest does not
     * get PACKAGE_ADDED.
     */
    public synchronized void register(Context context) {
        Context app = context.getApplicationContext();
        // Registers at most once per application context, so repeat calls from any activity return
        // here.
        if (app == registeredOn) {
            return;
        }
        registeredOn = app;
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        app.registerReceiver(new AppInstallReceiver(), filter);
    }

    public void loadItems(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("notificationapp", Context.MODE_PRIVATE);
        // Seeds the list only on the first start. Later calls leave the saved choices alone.
        if (!prefs.getBoolean("isFirstStartApp", true)) {
            return;
        }
        // Appends to whatever list is already stored, so labels may repeat.
        StringBuilder names = new StringBuilder(prefs.getString("appname", "aa,aa"));
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo info : getLaunchableApps(context)) {
            names.append(",").append(info.loadLabel(pm).toString());
        }
        // The flag is written in the same commit as the list, so the seeding cannot run twice.
        prefs.edit().putString("appname", names.toString()).putBoolean("isFirstStartApp", false).commit();
    }

    /**
     * Listeners are called on this worker thread, not the main thread, so UI work must be posted.
     */
    public void startLoading(final Context context) {
        new Thread() {
            @Override
            public void run() {
                // Blocking is matched by label, not by package name, so two apps with the same
                // label share one state.
                List<String> blocked = Arrays.asList(context.getSharedPreferences("notificationapp", Context.MODE_PRIVATE)
                        .getString("appname", "aa,aa").split(","));
                PackageManager pm = context.getPackageManager();
                ArrayList<NotificationItem> items = new ArrayList<>();
                for (ApplicationInfo info : getLaunchableApps(context)) {
                    NotificationItem item = new NotificationItem();
                    item.label = info.loadLabel(pm).toString();
                    item.icon = info.loadIcon(pm);
                    item.packageName = info.packageName;
                    item.blocked = blocked.contains(item.label);
                    items.add(item);
                }
                ArrayList<ItemsListener> copy;
                // Copies the list under the lock so a listener added meanwhile cannot break the
                // loop below.
                synchronized (NotificationDataLoader.this) {
                    copy = new ArrayList<>(listeners);
                }
                for (ItemsListener listener : copy) {
                    listener.onItemsLoaded(items);
                }
            }
        }.start();
    }

    private static ArrayList<ApplicationInfo> getLaunchableApps(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<ApplicationInfo> apps = new ArrayList<>();
        ArrayList<String> seen = new ArrayList<>();
        for (ResolveInfo ri : pm.queryIntentActivities(launcher, 0)) {
            ApplicationInfo info = ri.activityInfo.applicationInfo;
            // Skips this app and keeps one entry per package, even when a package has several
            // launcher activities.
            if (info.packageName.equals(context.getPackageName()) || seen.contains(info.packageName)) {
                continue;
            }
            seen.add(info.packageName);
            apps.add(info);
        }
        return apps;
    }
}
