/*
 * Handles package broadcasts but acts only on ACTION_PACKAGE_ADDED. If the new package is listed
 * in NotifySdk.promotedPackages, it cancels notification id 1111, clears
 * NotificationMonitor.history, sets NotificationMonitor.blockStatus to -1 and stops. Otherwise it
 * loads the app's label and appends it to a comma-separated name list kept in the
 * "notificationapp" preferences. Other actions are only logged.
 */
package com.notification.library.mylibrary;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;

import unnamed.NotifySdk;
import unnamed.Logger;

public class AppInstallReceiver extends BroadcastReceiver {
    /**
     * Reads, changes and writes back the list, with "aa,aa" used when nothing is stored yet.
     * Example: stored "aa,aa" plus name "Maps" gives "aa,aa,Maps". There is no duplicate check, so
     * reinstalling an app appends its name again.
     */
    private void saveInstalledAppName(Context context,String name){
        SharedPreferences preferences = context.getSharedPreferences("notificationapp",0);
        String nameList = preferences.getString("appname","aa,aa");
        Logger.debug("name list : "+nameList);
        Logger.debug("name list add: "+name);
        StringBuilder sb = new StringBuilder(nameList);
        sb.append(",").append(name);
        // commit writes synchronously and returns a success flag, which is ignored here.
        preferences.edit().putString("appname",sb.toString()).commit();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("AppInstallReceiver----intent:" + intent.getAction());
        PackageManager packageManager = context.getPackageManager();
        // Package broadcasts carry a "package:" URI; for example, "package:com.example.app" yields
        // "com.example.app".
        String packageName = intent.getData().getSchemeSpecificPart();
        ArrayList<String> list = NotifySdk.promotedPackages;
        Logger.debug("app list : "+list.toArray().toString());
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            Logger.debug("AppInstallReceiver----intent:" + list.toString());
            Logger.debug("AppInstallReceiver----intent:" + packageName);
            try {
                //如果安装了引流的app
                if (list.contains(packageName)) {
                    NotificationManager notificationManager = (NotificationManager) context
                            .getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(1111);
                    NotificationMonitor.history.clear();
                    NotificationMonitor.blockStatus = -1;
                    // Returning here keeps promoted packages out of the saved name list.
                    return;
                }
                // If the package cannot be found, NameNotFoundException skips the save, and the
                // catch below only prints it.
                ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
                String name = info.loadLabel(packageManager).toString();
                saveInstalledAppName(context,name);
            }catch (PackageManager.NameNotFoundException e){
                e.printStackTrace();
            }

        }

    }

}
