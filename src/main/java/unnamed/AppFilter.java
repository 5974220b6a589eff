package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.quameza.security.bean.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Package manager look-ups for the virus screens.
 */
public class AppFilter {

    /** Never null: packageName is always set, the rest when the package is installed. */
    public static AppInfo loadAppInfo(Context context, String packageName, boolean withPermissions) {
        AppInfo info = new AppInfo();
        info.setPackageName(packageName);
        PackageManager pm = context.getPackageManager();
        try {
            // The permission list is only filled when GET_PERMISSIONS is passed, so it is
            // requested only when the caller wants that list.
            PackageInfo pi = pm.getPackageInfo(packageName, withPermissions ? PackageManager.GET_PERMISSIONS : 0);
            info.setAppName(pm.getApplicationLabel(pi.applicationInfo).toString());
            info.setAppIcon(pm.getApplicationIcon(pi.applicationInfo));
            info.setFirstInStallTime(pi.firstInstallTime);
            info.setVersionName(pi.versionName);
            info.setVersionCode(pi.versionCode);
            if (withPermissions) {
                List<String> permissions = new ArrayList<>();
                // requestedPermissions is null for a package that requests none.
                if (pi.requestedPermissions != null) {
                    for (String permission : pi.requestedPermissions) {
                        // Only permissions with a DangerRules description are kept, so the list
                        // can be empty but is never null.
                        if (DangerRules.getPermissionDescriptions().containsKey(permission)) {
                            permissions.add(permission);
                        }
                    }
                }
                info.setPermissionList(permissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package leaves only packageName set; name, icon and version keep their
            // defaults.
            e.printStackTrace();
        }
        return info;
    }

    public static List<Drawable> loadAppIcons(Context context, List<String> packageNames) {
        List<Drawable> icons = new ArrayList<>();
        // Packages without an icon are skipped, so the result can be shorter than the input and
        // indices need not line up.
        for (String packageName : packageNames) {
            Drawable icon = getAppIcon(context, packageName);
            if (icon != null) {
                icons.add(icon);
            }
        }
        return icons;
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Label, or the package name when it has none or is not installed. */
    public static String getAppLabel(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // An empty label also falls through to the package name.
            CharSequence label = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
            if (!TextUtils.isEmpty(label)) {
                return label.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageName;
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Installed and not a system app. */
    public static boolean isScannable(Context context, String packageName) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, 0);
            // Updated system apps keep FLAG_SYSTEM, so they are not scannable either.
            return (ai.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A new mutable list of the installed entries. */
    public static List<AppInfo> toAppInfoList(Context context, List<AntiVirusEntry> entries) {
        List<AppInfo> list = new ArrayList<>();
        if (entries == null) {
            return list;
        }
        for (AntiVirusEntry entry : entries) {
            // Entries with an empty package name or an uninstalled package are left out; duplicate
            // entries are kept.
            if (!TextUtils.isEmpty(entry.packageName) && isInstalled(context, entry.packageName)) {
                list.add(loadAppInfo(context, entry.packageName, false));
            }
        }
        return list;
    }

    public static void uninstallApp(Activity activity, String packageName, int requestCode) {
        // The result comes back to the activity's onActivityResult under requestCode.
        activity.startActivityForResult(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)), requestCode);
    }

    public static void uninstallPackage(Context context, String packageName) {
        // Nothing reports back here, unlike uninstallApp.
        context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }

    public static void openAppDetails(Activity activity, String packageName) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName)));
    }
}
