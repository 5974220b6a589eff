/*
 * Sends named analytics events to three back ends at once: Umeng MobclickAgent, Firebase through
 * FirebaseTracker and AppsFlyer through AppsFlyerTracker. Every event sent through sendEvent
 * carries the device and app fields from fillCommonParams plus a page name, label and value. The
 * public report methods drop empty actions and fill in a default page name before reaching
 * sendEvent. Page begin and end only touch Firebase's current screen and the debug log.
 * reportAliveStatus groups a few startup events behind a stored counter, and reportInstall sends
 * one fixed event with install details.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.quameza.security.MyApplication;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AnalyticsReporter {
    private static volatile AnalyticsReporter instance;
    /**
     * Used both as the debug-log tag and as the page name of the events sent by reportAliveStatus.
     */
    private static String logTag = "REPORT_EVENT";

    private AnalyticsReporter() {
    }

    public static AnalyticsReporter getInstance() {
        if (instance == null) {
            synchronized (AnalyticsReporter.class) {
                if (instance == null)
                    instance = new AnalyticsReporter();
            }
        }
        return instance;
    }

    /**
     * Each getter is called afresh for every event, so the fields reflect the device state at send
     * time; is_new is "1" or "0" from DeviceInfo.isNewUser.
     */
    private static void fillCommonParams(Map<String, String> map) {
        map.put("uuid", DeviceInfo.getUuid());
        map.put("aid", DeviceInfo.getDeviceId());
        map.put("appid", AppContext.get().getPackageName());
        map.put("net", DeviceInfo.getNetworkType());
        map.put("brand", DeviceInfo.getBrand());
        map.put("model", DeviceInfo.getModel());
        map.put("os_ver", DeviceInfo.getOsVersion());
        map.put("app_ver", DeviceInfo.getAppVersion());
        map.put("language", Locale.getDefault().getLanguage());
        map.put("is_new", DeviceInfo.isNewUser() ? "1" : "0");
    }

    private String normalizeAction(Context context, String action) {
        return action;
    }

    private void sendEvent(String mPageName, String action, String mLabel, long mValue) {
        Map<String, String> geventMap = new HashMap<String, String>();

        fillCommonParams(geventMap);

        geventMap.put("mPageName", mPageName);
        geventMap.put("mLabel", mLabel);
        // The value is sent as decimal text, for example 0 becomes "0", because all three back
        // ends are handed the same String map.
        geventMap.put("mValue", "" + mValue);

        MobclickAgent.onEvent(AppContext.get(), action, geventMap);
        FirebaseTracker.logEvent(AppContext.get(), action, geventMap);
        AppsFlyerTracker.trackEvent(AppContext.get(), action, geventMap);
    }

    private void recordPageBegin(Context context, String action) {
    }

    private void recordPageEnd(Context context, String action) {
    }

    public void setCurrentScreen(Activity mCurrentActivity) {
        FirebaseAnalytics mFirebaseAnalytics = MyApplication.analytics;
        // Without a Firebase Analytics instance on MyApplication the call does nothing.
        if (mFirebaseAnalytics == null) {
            return;
        }
        // Null screen name and class let Firebase name the screen from the Activity itself.
        mFirebaseAnalytics.setCurrentScreen(mCurrentActivity, null, null);
    }

    public void reportPageBegin(Activity context, String pageName) {
        if (TextUtils.isEmpty(pageName))
            return;
        String action = pageName;
        recordPageBegin(context, action);
        setCurrentScreen(context);
        DebugLog.logDebug(logTag, "report page begin event -------> action :" + action);
    }

    public void reportPageEnd(Context context, String pageName) {
        if (TextUtils.isEmpty(pageName))
            return;
        // normalizeAction returns its input unchanged, so the logged action equals pageName.
        String action = normalizeAction(context, pageName);
        recordPageEnd(context, action);
        DebugLog.logDebug(logTag, "report page end event -------> action :" + action);
    }

    public void reportEvent(String pageName, String action) {
        if (TextUtils.isEmpty(action))
            return;

        // A null or empty page name is reported as "app".
        sendEvent(TextUtils.isEmpty(pageName) ? "app" : pageName, action, "", 0);
        DebugLog.logDebug(logTag, "report base event -------> action :" + action);
    }

    public void reportEventWithValue(String pageName, String action, String label, long value) {
        if (TextUtils.isEmpty(action))
            return;

        sendEvent(TextUtils.isEmpty(pageName) ? "app" : pageName, action, label, value);
        DebugLog.logDebug(logTag, "report base event -------> action :" + action + "......label:" + label + ".....value:"
                + value);
    }

    public void reportAliveStatus() {

        final int value = PrefsStore.getCount("PRE_KEY_ALIVE_REPORT_TIMES");
        final int isListenerEnabled;
        final int isCallEnabled;
        // Runs only while the stored count under PRE_KEY_ALIVE_REPORT_TIMES is below 2; the
        // increaseCount call at the end of the block is what gates later calls.
        if (value < 2) {
            // The value is 0 while DeviceInfo.isNewUser is true and 1 otherwise.
            AnalyticsReporter.getInstance().reportEventWithValue(logTag, "app_alive", "", DeviceInfo.isNewUser() ? 0 : 1);
            if (NotifyGuideManager.getInstance().isListenerEnabled(AppContext.get())) {
                AnalyticsReporter.getInstance().reportEvent(logTag, "app_notification_enable_success");
            } else {
                AnalyticsReporter.getInstance().reportEvent(logTag, "app_notification_enable_fail");
            }
            if (DeviceCapabilities.getInstance().isCallEnabled(AppContext.get())) {
                AnalyticsReporter.getInstance().reportEvent(logTag, "app_call_enable_success");
            } else {
                AnalyticsReporter.getInstance().reportEvent(logTag, "app_call_enable_fail");
            }
            // The listener and call checks are queried again here and sent as 1 or 0 values, on
            // top of the success or fail events above.
            isListenerEnabled = NotifyGuideManager.getInstance().isListenerEnabled(AppContext.get()) ? 1 : 0;
            AnalyticsReporter.getInstance().reportEventWithValue(logTag, "app_notification_enable", "", isListenerEnabled);
            isCallEnabled = DeviceCapabilities.getInstance().isCallEnabled(AppContext.get()) ? 1 : 0;
            AnalyticsReporter.getInstance().reportEventWithValue(logTag, "app_call_enable", "", isCallEnabled);
            PrefsStore.increaseCount("PRE_KEY_ALIVE_REPORT_TIMES");
        }
    }

    public void reportInstall(String mInstallType, String mMediaSourse) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        fillCommonParams(paramsMap);
        // The page name is the application class's full name, not a screen name.
        paramsMap.put("mPageName", MyApplication.class.getName());
        paramsMap.put("mInstallType", mInstallType);// 安装类型
        paramsMap.put("mMediaSourse", mMediaSourse);// 安装来源

        // Sent under the single name APPSFLYER_STATE to all three back ends, without going through
        // sendEvent, so no label or value fields are added.
        MobclickAgent.onEvent(AppContext.get(), "APPSFLYER_STATE", paramsMap);
        FirebaseTracker.logEvent(AppContext.get(), "APPSFLYER_STATE", paramsMap);
        AppsFlyerTracker.trackEvent(AppContext.get(), "APPSFLYER_STATE", paramsMap);

    }
}
