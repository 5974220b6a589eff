/*
 * Keeps the push and upgrade settings as Gson JSON strings in preferences, and falls back to the
 * bundled app_config.json asset when nothing usable is stored. loadPush tries the stored
 * "config_push" first and then the asset. loadDefaultConfig seeds the splash, report-interval,
 * white-list and push preferences from the asset; these are the same values RemoteConfigManager
 * writes after a successful fetch. loadConfig and loadPushFromAssets open and parse the asset
 * again on every call, and return null on any failure instead of throwing.
 */
package unnamed;

import android.text.TextUtils;

import com.quameza.security.http.dto.UpgradeDTO;
import com.quameza.security.http.result.PojoConfig;
import com.quameza.security.http.result.PojoPush;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;

public class LocalConfigStore {

    private static String tag = "nh";

    public static PojoPush loadPush() {
        String pushJson = PrefUtils.getString(AppContext.getContext(), "config_push");

        // Gson turns the stored text "null" into null, so a stored null push also falls through to
        // the asset, as does text that fails to parse.
        if(!TextUtils.isEmpty(pushJson)) {
            Gson gson = new Gson();

            try {
                PojoPush pojoPush = gson.fromJson(pushJson, PojoPush.class);
                if(pojoPush != null) {
                    return pojoPush;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return loadPushFromAssets();
    }


    public static void saveUpgrade(UpgradeDTO upDTO) {
        Gson gson = new Gson();
        String localCache = gson.toJson(upDTO);

        DebugLog.logDebug(tag, " saveToLocal " + localCache);

        // Gson writes a null DTO as the text "null", which is not empty, so it is still stored and
        // later read back as null.
        if (!TextUtils.isEmpty(localCache)) {
            PrefUtils.setString(AppContext.getContext(), "config_upgrade", localCache);
        }
    }

    public static void saveLocalPush(PojoPush push) {
        Gson gson = new Gson();
        String localPush= gson.toJson(push);

        DebugLog.logDebug(tag, " saveToLocal " + localPush);

        // This check repeats the one in savePush, which serializes the object again and does the
        // write; a null push is stored as "null".
        if (!TextUtils.isEmpty(localPush)) {
            savePush(push);
        }
    }


    /**
     *     从本地读取默认配置
     */
    public static PojoConfig loadConfig() {
        PojoConfig config = null;
        InputStreamReader inputStream = null;

        try {
            inputStream = new InputStreamReader(AppContext.getContext().getAssets().open("app_config.json"), "UTF-8");
            Gson gson = new Gson();
            config = gson.fromJson(inputStream, PojoConfig.class);

            // The result is not cached here, so each call reads the asset again; a missing or
            // unparsable asset gives null.
            if (config != null) {
                return config;
            }

        } catch (Exception e) {
            DebugLog.logDebug(tag, " newDefaultConfig error:" + e.getMessage());

        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return null;
    }

    /**
     * The daily push cap that AlarmService and PrefsStore read: the new user's cap until
     * AlarmService.resetInstallFlags moves an older user to theirs.
     */
    public static void savePushCaps(PojoPush push) {
        PrefUtils.setInt("config_push_new_user_day", push.push_new_user_day);
        PrefUtils.setInt("config_push_old_user_day_max_times", push.push_old_user_day_max_times);
        PrefUtils.setInt("config_push_current_max_day_times", push.push_new_user_day_max_times);
    }

    public static void savePush(PojoPush push) {
        Gson gson = new Gson();
        String localCache = gson.toJson(push);

        DebugLog.logDebug(tag, " saveToLocal " + localCache);

        if (!TextUtils.isEmpty(localCache)) {
            PrefUtils.setString(AppContext.getContext(), "config_push", localCache);
        }
    }

    public static PojoPush loadPushFromAssets() {
        PojoPush push = null;
        InputStreamReader inputStream = null;

        try {
            inputStream = new InputStreamReader(AppContext.getContext().getAssets().open("app_config.json"), "UTF-8");
            Gson gson = new Gson();
            PojoConfig config = gson.fromJson(inputStream, PojoConfig.class);

            if (config != null) {
                // config.push may itself be null, and is then returned as it is.
                push = config.push;
            }

        } catch (Exception e) {
            DebugLog.logDebug(tag, " newDefaultConfig error:" + e.getMessage());

        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return push;
    }

    public static void loadDefaultConfig() {
        DebugLog.logDebug(tag, "read DefaultConfig");

        InputStreamReader inputStream = null;

        try {
            inputStream = new InputStreamReader(AppContext.getContext().getAssets().open("app_config.json"), "UTF-8");
            Gson gson = new Gson();
            PojoConfig defaultConfig = gson.fromJson(inputStream, PojoConfig.class);
            // A missing asset or a null parse throws here and is caught below. Writes made before
            // a failure stay in place, so a config without push keeps its splash and white-list
            // values but skips both push saves, because savePushCaps throws on the null push.
            PrefUtils.setInt("show_splash_time", defaultConfig.show_splash_time);
            PrefUtils.setInt("show_splash_interval", defaultConfig.show_splash_interval);
            PrefUtils.setInt("report_sdk_switch_interval", defaultConfig.report_sdk_switch_interval);
            PrefUtils.setStringSet(AppContext.getContext(), "white_app_list", defaultConfig.white_app_list);
            savePushCaps(defaultConfig.push);
            saveLocalPush(defaultConfig.push);

        } catch (Exception e) {
            DebugLog.logDebug(tag, " newDefaultConfig error:" + e.getMessage());

        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }


}
