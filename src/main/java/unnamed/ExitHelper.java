package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.quameza.security.components.view.BatteryGuideActivity;
import com.quameza.security.components.view.BatterySaverActivity;
import com.quameza.security.components.view.BoostActivity;
import com.quameza.security.components.view.CpuActivity;
import com.quameza.security.components.view.JunkFilesActivity;
import com.quameza.security.components.view.JunkPermissionsActivity;
import com.quameza.security.components.view.MainActivity;
import com.quameza.security.components.view.VarusSaverActivity;

import java.util.ArrayList;

/** Opens the feature screens from the tabs, the result cards and the device status rings. */
public class ExitHelper {

    /** First launch: the junk guide, asking for storage (101) when it is missing. */
    public static void openJunkGuide(Activity activity) {
        // Flag 1 is passed here and 0 from openJunkClean. The guide opens even when storage access
        // is already granted, and then gets an empty permission list.
        startJunkPermissions(activity, 1);
    }

    /**
     * With storage access the clean starts at once. Without it, the same permission screen opens
     * with flag 0 instead.
     */
    public static void openJunkClean(Activity activity) {
        if (PermissionChecker.hasPermission(activity)) {
            activity.startActivity(new Intent(activity, JunkFilesActivity.class));
        } else {
            startJunkPermissions(activity, 0);
        }
    }

    /**
     * The list holds 101 only while storage access is missing, so JunkPermissionsActivity always
     * receives a list, possibly empty.
     */
    private static void startJunkPermissions(Activity activity, int flag) {
        ArrayList<Integer> permissions = new ArrayList<>();
        if (!PermissionChecker.hasPermission(activity)) {
            permissions.add(101);
        }
        Intent intent = new Intent(activity, JunkPermissionsActivity.class);
        intent.putExtra("flag", flag);
        intent.putIntegerArrayListExtra("permission_list", permissions);
        activity.startActivity(intent);
    }

    /** The storage ring opens the junk clean, the RAM ring (with its flag) the boost. */
    public static void openDeviceStatus(Activity activity) {
        openJunkClean(activity);
    }

    /**
     * The flag goes on unchanged as the "flag" extra of BoostActivity.
     */
    public static void openDeviceStatus(Activity activity, int flag) {
        openBoost(activity, flag);
    }

    public static void openVarusScan(Activity activity) {
        activity.startActivity(new Intent(activity, VarusSaverActivity.class));
    }

    /** From Android 7 the running apps need usage access, which BatteryGuideActivity asks for first. */
    public static void openBatterySaver(Activity activity) {
        // The guide needs both conditions: API 24 or later and no usage access yet. Otherwise the
        // saver opens directly.
        boolean needsGuide = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !PermissionChecker.hasUsageStatsPermission(activity);
        activity.startActivity(new Intent(activity, needsGuide ? BatteryGuideActivity.class : BatterySaverActivity.class));
    }

    public static void openBoost(Activity activity, int flag) {
        Intent intent = new Intent(activity, BoostActivity.class);
        intent.putExtra("flag", flag);
        activity.startActivity(intent);
    }

    public static void openCpuCooler(Activity activity) {
        activity.startActivity(new Intent(activity, CpuActivity.class));
    }

    public static void openNotificationCleaner(Context context) {
        NotifyGuideManager.getInstance().openNotifyGuide(context);
    }

    /**
     * Turns the call feature on. No screen is opened here.
     */
    public static void openCallAssistant(Context context) {
        DeviceCapabilities.getInstance().setCallEnabled(context, true);
    }

    /** Usage access granted in the system settings: back into the battery saver. */
    public static void returnToApp(Activity activity) {
        activity.startActivity(new Intent(activity, BatterySaverActivity.class));
    }

    /** Leaving a result page that was opened from outside the app returns to the main screen. */
    public static void exitApp(Activity activity) {
        // Only a root activity has nothing of its task below it. Any other activity leaves a
        // screen underneath to return to, so nothing starts, and this activity is not finished
        // here.
        if (activity.isTaskRoot()) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
    }
}
