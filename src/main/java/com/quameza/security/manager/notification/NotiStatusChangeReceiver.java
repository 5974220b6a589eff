package com.quameza.security.manager.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.notification.library.mylibrary.GuidActivity;
import com.quameza.security.components.service.AddShoutCutService;
import com.quameza.security.components.service.DownloadApkService;
import com.quameza.security.components.view.AppUpgradeActivity;
import com.quameza.security.components.view.BatterySaverActivity;
import com.quameza.security.components.view.BoostActivity;
import com.quameza.security.components.view.CpuActivity;
import com.quameza.security.components.view.JunkFilesActivity;
import com.quameza.security.components.view.VarusSaverActivity;
import com.quameza.security.http.dto.UpgradeDTO;

import unnamed.GsonProvider;
import unnamed.NotificationHelper;
import unnamed.PrefUtils;

/**
 * Gets the tap on every push notice (NotificationHelper's content intent) and opens the screen of
 * its push id.
 */
public class NotiStatusChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 when the extra is missing, which falls to default and opens nothing.
        int pushId = intent.getIntExtra(NotificationHelper.EXTRA_PUSH_ID, -1);
        Class<?> target;
        switch (pushId) {
            case 3:  // VirusPush
            case 4:  // VirusNotifier
            case 16: // PrivacyNotice
                target = VarusSaverActivity.class;
                break;
            case 8:  // JunkCleanPush
                target = JunkFilesActivity.class;
                break;
            case 9:  // MemoryBoostPush
                target = BoostActivity.class;
                break;
            case 14: // ShortcutNotice: pins the one-tap boost shortcut
                context.startService(new Intent(context, AddShoutCutService.class));
                return;
            case 11: // CpuCoolPush
            case 13: // CpuNotice
                target = CpuActivity.class;
                break;
            case 12: // BatterySaverPush
                target = BatterySaverActivity.class;
                break;
            case 15: // NotificationCleanerPush
                target = GuidActivity.class;
                break;
            // The upgrade notice has no fixed screen. It may open the prompt, start the download,
            // or do nothing.
            case 10000:
                openUpgrade(context);
                return;
            default:
                return;
        }
        // Passes "from" through unchanged, and it may be null.
        Intent open = new Intent(context, target);
        open.putExtra("from", intent.getStringExtra("from"));
        // A receiver has no activity task, so an activity started from it needs NEW_TASK.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(open);
    }

    /**
     * The upgrade prompt with the stored UpgradeDTO; without prompt text, the download itself.
     */
    private void openUpgrade(Context context) {
        // With no stored upgrade config there is nothing to offer.
        String configCache = PrefUtils.getString(context, "config_upgrade");
        if (TextUtils.isEmpty(configCache)) {
            return;
        }
        // Parse errors are not caught here and end onReceive.
        UpgradeDTO dto = new GsonProvider().create().fromJson(configCache, UpgradeDTO.class);
        if (dto == null) {
            return;
        }
        // Prompt text wins, and download_url is used only without it. With neither, nothing
        // happens.
        if (!TextUtils.isEmpty(dto.activity_message)) {
            Intent open = new Intent(context, AppUpgradeActivity.class);
            open.putExtra("extra_upgrade", dto);
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(open);
        } else if (!TextUtils.isEmpty(dto.download_url)) {
            Intent download = new Intent(context, DownloadApkService.class);
            download.putExtra("url", dto.download_url);
            context.startService(download);
        }
    }
}
