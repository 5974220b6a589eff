/*
 * Application entry point that, in onCreate, publishes itself as a static context and registers
 * screen on and off monitoring. It then starts a chain of third-party SDKs for social, analytics,
 * crash reporting, ads and tracking, and runs one-time bookkeeping. After setup it copies a
 * bundled database asset when the installed version code is above a stored one and turns off three
 * logging flags. Lifecycle callbacks registered last report each resumed and paused activity to
 * analytics. A static attribution listener saves install data into preferences through the static
 * context.
 */
package com.quameza.security;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;
import com.cyroza.engine.AVLDebug;
import com.cyroza.engine.AVLEngine;
import com.quameza.security.components.broadcast.StateReceiver;
import com.quameza.security.components.service.JobTaskService;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;

import unnamed.AdManager;
import unnamed.AdEventListener;
import unnamed.DebugConfig;
import unnamed.SdkInitializer;
import unnamed.DeviceCapabilities;
import unnamed.LogUtils;
import unnamed.EventCallback;
import unnamed.AppContext;
import unnamed.AnalyticsReporter;
import unnamed.DebugLog;
import unnamed.NotifyGuideManager;
import unnamed.DeviceInfoProvider;
import unnamed.PrefUtils;
import unnamed.VersionUtils;
import unnamed.LocaleRefresher;

public class MyApplication extends Application {
    public static Context appContext;
    public static FirebaseAnalytics analytics;
    private final String tag = getClass().getSimpleName();
    private Thread initThread = new Thread(new Runnable() {
        @Override
        public void run() {
            initAvlEngine();
            initBackgroundTasks();
        }
    });


    /**
     * Copies an asset into the files directory under the same name in 1024-byte chunks, writing
     * only the bytes each read returned, so a 2500-byte asset is written as 1024, 1024 and 452
     * bytes; an existing target is left untouched and IO errors are only printed.
     */
    private void copyAssetToFiles(String path) {
        InputStream is = null;
        FileOutputStream fos = null;
        File filesDir = getFilesDir();
        File out = new File(filesDir, path);
        if (out.exists()) {
            return;
        }

        try {
            is = getAssets().open(path);
            fos = new FileOutputStream(out);
            byte[] buff = new byte[1024];
            int len;
            while ((len = is.read(buff)) != -1) {
                fos.write(buff, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Switches three logging flags together; AVLDebug logging is set separately in initAvlEngine
     * and is not touched here.
     */
    private void setLogEnabled(boolean enable) {
        DebugConfig.enabled = enable;
        DebugLog.enabled = enable;
        LogUtils.enabled = enable;
    }

    private void initBackgroundTasks() {
        DeviceInfoProvider provider = DeviceInfoProvider.getInstance(this);
        provider.start();
    }

    private void recordFirstInstall() {
        // The flag defaults to true, so only the first run after install records the timestamp and
        // flips the flag; later runs keep the original time.
        boolean firstInter = PrefUtils.getBoolean(this, "FIRST_INTER_USER", true);
        if (firstInter) {
            PrefUtils.setBoolean(this, "FIRST_INTER_USER", false);
            PrefUtils.setLong(this, "FIRST_INTER_TIME", System.currentTimeMillis());
        }
    }

    private void initFacebook() {
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
    }

    /**
     * AVL Engine
     */
    private void initAvlEngine() {
        AVLEngine.setNetworkEnabled(true);
        AVLDebug.setLogEnable(true);
        AVLEngine.init(this);
    }

    private void initSdk() {
        SdkInitializer.init(this, 1, null);
    }


    private void initServices() {
        NotifyGuideManager.getInstance().initSdk(this);
    }

    private void initTracking() {
        DeviceCapabilities tracker = DeviceCapabilities.getInstance();
        // Both callbacks forward to AnalyticsReporter with an empty first argument, and the value
        // variant also passes an empty third argument.
        tracker.init(this, new EventCallback() {
            @Override
            public void onEvent(String name) {
                AnalyticsReporter.getInstance().reportEvent("", name);
            }

            @Override
            public void onEventWithValue(String category, int value) {
                AnalyticsReporter.getInstance().reportEventWithValue("", category, "", value);
            }
        });
    }

    private void registerScreenReceiver() {
        try {
            // Screen on and off broadcasts are delivered only to receivers registered at runtime,
            // hence registerReceiver; the job is scheduled inside the same try, so a registration
            // failure also skips scheduling.
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            registerReceiver(new StateReceiver(), filter);
            JobTaskService.scheduleJob(appContext);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void initFirebase() {
        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * 初始化广告
     */
    public void initAdMob() {
        AdManager manager = AdManager.getInstance();
        String app_id = getApplicationContext().getString(R.string.admob_app_id);
        String test_device = getApplicationContext().getResources().getString(R.string.config_ad_full) + "2";

        // The listener reports only the category under ad_sdk; action, value, network data and
        // proId are dropped.
        manager.init(this, app_id, test_device, false, "gp", "gp", new AdEventListener() {
            @Override
            public void onEvent(String category, String action, Long value,
                          Map<String, String> networkData, String proId) {
                AnalyticsReporter.getInstance().reportEvent("ad_sdk", category);
            }
        });
    }


    /**
     * 初始化crash report sdk
     */
    public void initCrashReport() {
        // 初始化Bugly
        String appId = getApplicationContext().getResources().getString(R.string.bugly_app_id);
        CrashReport.initCrashReport(getApplicationContext(), appId, false);
    }

    public void onAfterInit() {
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before registerScreenReceiver, which passes appContext to
        // JobTaskService.scheduleJob, and before the attribution listener writes preferences
        // through it.
        appContext = MyApplication.this;
        AppContext.init(this);
        AppContext.attach(this);

        registerScreenReceiver();

        // These calls run in sequence on the main thread and none is wrapped in a try, so each
        // adds to startup time and an exception from any of them stops the rest of onCreate.
        initFacebook();
        initFirebase();

        initCrashReport();
        initSdk();
        initAvlEngine();
        initAdMob();
        initTracking();
        initBackgroundTasks();
        initServices();
        recordFirstInstall();

        LocaleRefresher.refresh(this);

        // The stored version defaults to 0, so a first install with a positive version code
        // triggers the copy.
        int current_version = VersionUtils.getVersionCode(AppContext.get());
        if (current_version > PrefUtils.getInt("init_version_code", 0)) {
            copyAssetToFiles("viruses.db");
        }
        // Runs after all SDK setup, so the three flags keep their earlier values while
        // initialization runs.
        setLogEnabled(false);

        // activityCallbacks is a field initialized when the object is constructed, so it already
        // exists here.
        registerActivityLifecycleCallbacks(activityCallbacks);
    }

    Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Resume and pause are forwarded to MobclickAgent in matching pairs, and the resumed
            // activity is also set as the current screen for AnalyticsReporter.
            com.umeng.analytics.MobclickAgent.onResume(activity);
            AnalyticsReporter.getInstance().setCurrentScreen(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            com.umeng.analytics.MobclickAgent.onPause(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }


        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * Reads af_status and media_source from install conversion data, lowercases each with the
     * default locale and stores it in preferences; a missing or empty value leaves any earlier
     * stored value in place, and a null map does nothing.
     */
    private static AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {

        @Override
        public void onInstallConversionDataLoaded(Map<String, String> map) {
            if (map != null) {
                String afStatus = map.containsKey("af_status") ? map.get("af_status") : null;
                String mediaSource = map.containsKey("media_source") ? map.get("media_source") : null;
                String isFirst = map.containsKey("is_first_launch") ? map.get("is_first_launch") : null;

                if (!TextUtils.isEmpty(afStatus)) {
                    afStatus = afStatus.toLowerCase(Locale.getDefault());
                    PrefUtils.setString(appContext, "APPFSLYER_INSTALL_TYPE", afStatus);
                }
                if (!TextUtils.isEmpty(mediaSource)) {
                    mediaSource = mediaSource.toLowerCase(Locale.getDefault());
                    PrefUtils.setString(appContext, "APPFSLYER_MEDIA_SOURCE", mediaSource);
                }

                if (!TextUtils.isEmpty(isFirst)) {
                    isFirst.toLowerCase(Locale.getDefault());
                }
            }
        }

        @Override
        public void onInstallConversionFailure(String errorMessage) {
        }

        @Override
        public void onAppOpenAttribution(Map<String, String> map) {
        }

        @Override
        public void onAttributionFailure(String errorMessage) {
        }
    };
}
