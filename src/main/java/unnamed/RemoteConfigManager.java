/*
 * Fetches the app configuration from a URL built from a string resource plus the installed version
 * code, and applies it only when its version is higher than the one stored in preferences. A newer
 * successful fetch replaces the in-memory config and push and writes the flags and intervals to
 * preferences. It also stores the push and upgrade JSON through LocalConfigStore, and the upgrade
 * variant then checks the stored upgrade and may show a notification. The shared fetching flag
 * drops a request made while one is outstanding, and both callbacks clear it. getConfig and
 * getPush fall back to LocalConfigStore when the fields in memory are empty.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quameza.security.R;
import com.quameza.security.components.service.DownloadApkService;
import com.quameza.security.http.dto.UpgradeDTO;
import com.quameza.security.http.result.PojoConfig;
import com.quameza.security.http.result.PojoPush;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class RemoteConfigManager {
    /**
     * Holds the application context, so an Activity passed to getInstance is not kept.
     */
    private static RemoteConfigManager instance;
    private Context context;
    /**
     * Last applied config: null until getConfig loads the asset or a newer remote config arrives.
     */
    private PojoConfig config;
    private PojoPush push;

    private final String logTag = getClass().getSimpleName();

    private RemoteConfigManager(Context applicationContext) {
        this.context = applicationContext;
        this.fetching = new AtomicBoolean(false);
        upgrading = new AtomicBoolean(false);
    }

    /**
     * Set by requestConfig and requestConfigWithUpgrade before a fetch and cleared in onFailed and
     * onSuccess; while it is true, further requests are ignored.
     */
    private AtomicBoolean fetching;
    private AtomicBoolean upgrading;

    /**
     * The first caller's context is the one kept; context arguments on later calls are ignored.
     */
    public static RemoteConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private void showUpgradeNotification(UpgradeDTO updateDTO) {
        NotificationManager notifyMgr = (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        String title = updateDTO.activity_title;
        // "###" in the message becomes the version name, so "Version ### is out" with version_name
        // 2.1 reads "Version 2.1 is out".
        String content = updateDTO.activity_message.replace("###", updateDTO.version_name);
        PendingIntent pendingIntent = null;

        // Picks the tap target in order: a non-empty gp_link opens that URI; otherwise a non-empty
        // download_url starts DownloadApkService with it as the "url" extra; otherwise the service
        // intent from IntentFactory is used.
        if(!TextUtils.isEmpty(updateDTO.gp_link)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateDTO.gp_link));
            // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent,
            // so a repeated notification carries the latest target.
            pendingIntent = PendingIntent.getActivity(AppContext.getContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        } else if(!TextUtils.isEmpty(updateDTO.download_url)) {
            Intent intent = new Intent(AppContext.getContext(), DownloadApkService.class);
            intent.putExtra("url", updateDTO.download_url);
            pendingIntent = PendingIntent.getService(AppContext.getContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        } else {
            Intent intent = IntentFactory.createIntent(AppContext.getContext());
            pendingIntent = PendingIntent.getService(AppContext.getContext(), 0,intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }

        NotificationHelper.showNotification(AppContext.getContext(),
                notifyMgr, title, content, 10000, pendingIntent);
    }


    private void fetchRemoteConfig() {
        DebugLog.logDebug(logTag, " fetchRemoteConfig");

        String url = context.getResources().getString(R.string.config_app_full);
        // The version code is appended as text with no separator, so the request URL changes with
        // each installed version.
        url += VersionUtils.getVersionCode(AppContext.getContext());

        HashMap<String, Object> params = new HashMap<>();
        HttpClient.getInstance().request(url, params, new ResponseCallback<PojoConfig>() {
            @Override
            public Class<PojoConfig> getType() {
                return PojoConfig.class;
            }

            @Override
            public void onFailed(int code, String msg, Exception e) {
                DebugLog.logDebug(logTag, " fetchRemoteConfig onFailed " + code + " " + msg + " " + e);
                fetching.set(false);

                //读缓存配置
                long lastUpdateVersion = PrefUtils.getLong(AppContext.getContext(), "config_last_update_version", 0L);
                // Asset defaults are written only when no remote config was ever applied (stored
                // version 0); once any remote version is stored, a failure leaves preferences as
                // they are.
                if (lastUpdateVersion == 0) {
                    LocalConfigStore.loadDefaultConfig();
                }
            }

            @Override
            public void onSuccess(PojoConfig pojoConfig) {
                DebugLog.logDebug(logTag, pojoConfig);
                fetching.set(false);

                // The comparison is strict: with stored version 5, a fetched 5 is ignored and a 6
                // is applied and stored, so fetching the same config again changes nothing, the
                // in-memory config included.
                long lastUpdateVersion = PrefUtils.getLong(AppContext.getContext(), "config_last_update_version", 0L);
                //大于当前版本，更新内存中的配置
                if (pojoConfig.version > lastUpdateVersion) {
                    DebugLog.logWarn(logTag, " fetchRemoteConfig: 覆盖旧配置");
                    config = pojoConfig;
                    // push and the caps are replaced only for a non-null push, yet saveLocalPush
                    // below still runs and stores a null push as "null", which makes loadPush fall
                    // back to the asset.
                    if (pojoConfig.push != null) {
                        push = pojoConfig.push;
                        LocalConfigStore.savePushCaps(pojoConfig.push);
                    }

                    PrefUtils.setBoolean("notification_double_show", pojoConfig.notification_double_show);
                    PrefUtils.setBoolean("result_double_show", pojoConfig.result_double_show);
                    PrefUtils.setBoolean("locker_double_show", pojoConfig.locker_double_show);
                    PrefUtils.setBoolean("clean_double_show", pojoConfig.clean_double_show);
                    PrefUtils.setBoolean("show_exit_ad_activity", pojoConfig.show_exit_ad_activity);
                    PrefUtils.setBoolean("hide_app_icon", pojoConfig.hide_app_icon);
                    PrefUtils.setInt("show_splash_time", pojoConfig.show_splash_time);
                    PrefUtils.setInt("show_splash_interval", pojoConfig.show_splash_interval);
                    PrefUtils.setInt("report_sdk_switch_interval", pojoConfig.report_sdk_switch_interval);

                    //更新配置版本号和拉取配置的时间
                    PrefUtils.setLong("config_last_update_version", pojoConfig.version);
                    PrefUtils.setLong(context, ("config_last_update_time"), System.currentTimeMillis());
                    PrefUtils.setStringSet(context, "white_app_list", pojoConfig.white_app_list);

                    LocalConfigStore.saveLocalPush(pojoConfig.push);
                    LocalConfigStore.saveUpgrade(pojoConfig.update);
                }

            }


            @Override
            public boolean isSilent() {
                return false;
            }
        });
    }


    /** 拉取配置，同时判断是否有更新 */
    private void fetchRemoteConfigAndCheckUpgrade() {
        DebugLog.logDebug(logTag, " fetchRemoteConfig");

        String url = context.getResources().getString(R.string.config_app_full);
        url += VersionUtils.getVersionCode(AppContext.getContext());

        HashMap<String, Object> params = new HashMap<>();
        HttpClient.getInstance().request(url, params, new ResponseCallback<PojoConfig>() {
            @Override
            public Class<PojoConfig> getType() {
                return PojoConfig.class;
            }

            @Override
            public void onFailed(int code, String msg, Exception e) {
                fetching.set(false);

                //读缓存配置
                long lastUpdateVersion = PrefUtils.getLong(AppContext.getContext(), "config_last_update_version", 0L);
                if (lastUpdateVersion == 0) {
                    LocalConfigStore.loadDefaultConfig();
                }
            }

            @Override
            public void onSuccess(PojoConfig pojoConfig) {
                DebugLog.logDebug(logTag, pojoConfig);
                fetching.set(false);

                long lastUpdateVersion = PrefUtils.getLong(AppContext.getContext(), "config_last_update_version", 0L);
                //大于当前版本，更新内存中的配置
                if (pojoConfig.version > lastUpdateVersion) {
                    DebugLog.logWarn(logTag, " fetchRemoteConfig: 覆盖旧配置");
                    config = pojoConfig;
                    if (pojoConfig.push != null) {
                        push = pojoConfig.push;
                        LocalConfigStore.savePushCaps(pojoConfig.push);
                    }

                    PrefUtils.setBoolean("notification_double_show", pojoConfig.notification_double_show);
                    PrefUtils.setBoolean("result_double_show", pojoConfig.result_double_show);
                    PrefUtils.setBoolean("locker_double_show", pojoConfig.locker_double_show);
                    PrefUtils.setBoolean("clean_double_show", pojoConfig.clean_double_show);
                    PrefUtils.setBoolean("show_exit_ad_activity", pojoConfig.show_exit_ad_activity);
                    PrefUtils.setBoolean("hide_app_icon", pojoConfig.hide_app_icon);

                    //更新配置版本号和拉取配置的时间
                    PrefUtils.setLong("config_last_update_version", pojoConfig.version);
                    PrefUtils.setInt("show_splash_time", pojoConfig.show_splash_time);
                    PrefUtils.setInt("report_sdk_switch_interval", pojoConfig.report_sdk_switch_interval);
                    PrefUtils.setInt("show_splash_interval", pojoConfig.show_splash_interval);
                    PrefUtils.setStringSet(context, "white_app_list", pojoConfig.white_app_list);
                    PrefUtils.setLong(context, ("config_last_update_time"), System.currentTimeMillis());

                    LocalConfigStore.saveLocalPush(pojoConfig.push);
                    LocalConfigStore.saveUpgrade(pojoConfig.update);

                    // Records this check time in "notic_time"; from this path the upgrade check
                    // runs only when a newer config was applied, so fetching the same version
                    // again does not show the notification.
                    PrefUtils.setLong(AppContext.getContext(), ("notic_time"), System.currentTimeMillis());
                    // Runs after saveUpgrade, so it reads the upgrade that was just stored.
                    checkLocalUpgrade();
                }

            }

            @Override
            public boolean isSilent() {
                return false;
            }
        });
    }


    /** 检查本地更新 */
    private void checkLocalUpgrade() {
        String upgradeJson = PrefUtils.getString(AppContext.getContext(), "config_upgrade");
        // An empty preference, meaning no config has stored an upgrade yet, skips the check.
        if (!TextUtils.isEmpty(upgradeJson)) {
            GsonProvider provider = new GsonProvider();
            Gson gson = provider.create();
            // A stored "null" (a config without "update") gives a null DTO: no upgrade.
            UpgradeDTO updateDTO = gson.fromJson(upgradeJson, UpgradeDTO.class);

            // Notifies only for a strictly higher version_code: with 40 installed, an update of 41
            // notifies and an update of 40 does not.
            if (updateDTO != null && updateDTO.version_code > VersionUtils.getVersionCode(AppContext.getContext())) {
                showUpgradeNotification(updateDTO);
            }
        }
    }

    /**
     * Drops the call while a fetch is outstanding; both request methods share the flag, so a plain
     * request also blocks an upgrade request until it finishes.
     */
    public void requestConfig() {
        if (!fetching.get()) {
            fetching.set(true);
            fetchRemoteConfig();
        }
    }


    /** 请求配置，并且判断升级 */
    public void requestConfigWithUpgrade() {
        if (!fetching.get()) {
            fetching.set(true);
            fetchRemoteConfigAndCheckUpgrade();
        }
    }


    /**
     * Keeps whatever the asset yields; if that is null, the next call reads the asset again and
     * sends another request. A fetched config replaces this only when its version is newer.
     */
    public PojoConfig getConfig() {
        if (config == null) {
            //内存config为空, 同步读取assets配置, 并请求最新配置
            config = LocalConfigStore.loadConfig();

            requestConfig();
        }
        return config;
    }

    /**
     * Unlike getConfig, this sends no request; it reads the stored push JSON and then the asset.
     */
    public PojoPush getPush() {
        if(push == null) {
            push = LocalConfigStore.loadPush();
        }

        return push;
    }


}
