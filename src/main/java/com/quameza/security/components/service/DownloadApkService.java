/*
 * Fetches the update APK named in the cached config_upgrade JSON. Each start spawns a thread. On
 * Android 4.3 and below it downloads over HttpURLConnection into the app files dir and opens the
 * system installer. On newer versions it hands the URL to DownloadManager. A
 * DownLoadCompleteReceiver, registered for the service's lifetime, receives DownloadManager's
 * completion broadcast.
 */
package com.quameza.security.components.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import com.quameza.security.components.broadcast.DownLoadCompleteReceiver;
import com.quameza.security.http.dto.UpgradeDTO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import unnamed.AppContext;
import unnamed.GsonProvider;
import unnamed.PrefUtils;

public class DownloadApkService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The address comes from the cached config, not from the intent, so a url extra
                // set by a caller is not read.
                String cache = PrefUtils.getString(AppContext.getContext(), "config_upgrade");
                if (!TextUtils.isEmpty(cache)) {
                    UpgradeDTO dto = new GsonProvider().create().fromJson(cache, UpgradeDTO.class);
                    // API 18 and below take the manual path; DownloadManager is used from API 19
                    // on.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        File apkfile = downloadApk(dto.download_url);
                        if (apkfile != null) {
                            installApk(apkfile);
                        }
                    } else {
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(dto.download_url));
                        // Mobile or Wi-Fi is allowed, but setAllowedOverRoaming(false) below stops
                        // the download on roaming networks.
                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                                | DownloadManager.Request.NETWORK_WIFI);

                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                        request.setTitle(dto.title.getText());
                        // ### in the message is shown as ... here, since no version name is
                        // inserted.
                        request.setDescription(dto.message.getText().replace("###", "..."));
                        //漫游网络是否可以下载

                        request.setAllowedOverRoaming(false);
                        // The app-specific external dir needs no storage permission from API 19
                        // on, which matches this branch's range.
                        request.setDestinationInExternalFilesDir(DownloadApkService.this, null, "SuperFastBooster.apk");

                        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                        // enqueue returns at once; the system keeps downloading after this thread
                        // ends.
                        downloadManager.enqueue(request);
                    }
                }

            }
        }).start();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returns null on a malformed URL or on an IOException, otherwise the file. The name is fixed,
     * so each download overwrites the previous one.
     */
    protected File downloadApk(String url) {
        // app-private files dir: no other app can replace the APK; the file is made readable for the installer
        File dir = getFilesDir();
        if (!dir.exists()) {
            dir.mkdir();
        }
        File apkFile = new File(dir, "SuperFastBooster" + ".apk");

        try {
            URL downloadUrl = new URL(url);

            try {
                HttpURLConnection httpURLConnection = (HttpURLConnection) downloadUrl.openConnection();
                InputStream inputStream = httpURLConnection.getInputStream();
                FileOutputStream fileOutputStream = new FileOutputStream(apkFile);
                //创建字节
                byte[] buffer = new byte[256];
                int count = 0;
                httpURLConnection.connect();
                int responseCode = httpURLConnection.getResponseCode();
                // Any status below 400 is copied, so both 2xx and 3xx responses are written to the
                // file.
                if (responseCode < 400) {
                    //开始读取
                    while (inputStream != null && (count = inputStream.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, count);
                    }
                } else {
                    Toast.makeText(this, "连接超时", Toast.LENGTH_SHORT).show();
                }
                //关闭流
                httpURLConnection.disconnect();
                fileOutputStream.close();
                inputStream.close();
                apkFile.setReadable(true, false);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }

        return apkFile;
    }

    /**
     * A plain file URI is used; this path runs only on API 18 and below. NEW_TASK is needed to
     * start an activity from a service.
     */
    private void installApk(File file) {
        Intent intent = new Intent();
        //执行动作
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        //执行的数据类型
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloadReceiver = new DownLoadCompleteReceiver();
        // Registered here and removed in onDestroy, so completion broadcasts are received only
        // while the service is alive.
        registerReceiver(downloadReceiver, createDownloadFilter());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
    }

    DownLoadCompleteReceiver downloadReceiver;

    private IntentFilter createDownloadFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        return filter;
    }
}
