/*
 * Scans one installed package for threats off the main thread and acts on the result. startScan
 * sends ANT_APP_SCAN_ACTION with the package name. onStartCommand goes foreground on Android O and
 * later, runs AvlVirusScanner on a new thread, posts the result to a main-thread Handler and stops
 * the service a few seconds later. handleScanResult then acts on the danger level: level 1 queues
 * a VirusPush and opens UninstallActivity, level 2 shows a VirusNotifier. Any other level or a
 * null result does nothing.
 */
package com.quameza.security.components.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Pair;

import com.cyroza.engine.AVLAppInfo;
import com.quameza.security.components.view.UninstallActivity;

import unnamed.AppContext;
import unnamed.PrefUtils;
import unnamed.PushScheduler;
import unnamed.VirusNotifier;
import unnamed.VirusPush;
import unnamed.AvlVirusScanner;

public class AntAppScanService extends Service {
    /**
     * Set in onCreate and used by the worker thread and the handler, both of which run after
     * onCreate.
     */
    private Context context;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    /**
     * Runs on the main thread through the handler. A NameNotFoundException, such as when the
     * package is gone by the time the result arrives, is printed and nothing else happens.
     */
    private void handleScanResult(String packageName, AVLAppInfo appInfo) {
        if (appInfo == null) {
            return;
        }

        PackageManager packageManager = context.getPackageManager();

        try {
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            String appName = info.applicationInfo.loadLabel(packageManager).toString();

            if (appInfo.getDangerLevel() == 1) {
                PrefUtils.setBoolean("problem_need_scan", true);

                VirusPush pushItem = new VirusPush(context, appName, packageName);
                PushScheduler.getInstance().addItem(pushItem);

                Intent intent = new Intent(context, UninstallActivity.class);
                intent.putExtra("name", info.packageName);
                // NEW_TASK is required because the activity is started from the application
                // context rather than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getContext().startActivity(intent);

            } else if (appInfo.getDangerLevel() == 2) {
                new VirusNotifier(appName, context, info.packageName).show();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * On O and later this uses startForegroundService, which obliges onStartCommand to call
     * startForeground shortly after, as it does below.
     */
    public static void startScan(Context context, String packageName) {
        Intent intent = new Intent(context, AntAppScanService.class);
        intent.setAction("ANT_APP_SCAN_ACTION");
        intent.putExtra("package_name", packageName);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {

        // Called before any work, so the foreground deadline set by startForegroundService is met.
        // Every start reuses id 2, so one notification stands for all scans.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int id = 2;
            Notification notification = buildForegroundNotification();
            startForeground(id, notification);
        }

        // A null intent is skipped. With START_NOT_STICKY the system does not restart the service
        // after a kill, so an interrupted scan is not retried.
        if (intent != null) {
            String action = intent.getAction();
            if ("ANT_APP_SCAN_ACTION".equals(action)) {
                final String packageName = intent.getStringExtra("package_name");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        AVLAppInfo appInfo = AvlVirusScanner.getInstance(context).scanFile(packageName);
                        SystemClock.sleep(1000L);
                        // Message 100 carries a Pair of package name and result to the main
                        // thread. stopService two seconds later stops the service as a whole, not
                        // just this request.
                        handler.obtainMessage(100, Pair.create(packageName, appInfo)).sendToTarget();
                        SystemClock.sleep(2000L);
                        stopService(intent);
                    }
                }).start();
            }
        }
        return START_NOT_STICKY;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private Notification buildForegroundNotification() {
        // Creating an existing channel again changes nothing, so calling this on each start keeps
        // the first settings.
        NotificationChannel notificationChannel = new NotificationChannel(
                "app_scanning_virus", "app_scanning_virus", NotificationManager.IMPORTANCE_NONE);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.createNotificationChannel(notificationChannel);
        return new Notification.Builder(getApplicationContext(), "app_scanning_virus").build();
    }

    /**
     * Built with the no-argument constructor while the service is constructed, so messages are
     * handled on the main looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Pair<String, AVLAppInfo> scan = (Pair<String, AVLAppInfo>) msg.obj;
            handleScanResult(scan.first, scan.second);
        }
    };

}
