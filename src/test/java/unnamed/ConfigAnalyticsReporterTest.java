package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;

import com.appsflyer.AppsFlyerLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * AnalyticsReporter under MyApplication: events reach the Umeng and Firebase stand-ins (which log
 * what they are given) and AppsFlyer with the device fields; pages are tracked on resume/pause;
 * the alive report goes out at most twice a day.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigAnalyticsReporterTest {

    /**
     * One line per message whose tag and text start with the given prefixes; an empty string when
     * none match.
     */
    private static String logged(String tag, String start) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.startsWith(tag) && item.msg.startsWith(start)) {
                all.append(item.msg).append('\n');
            }
        }
        return all.toString();
    }

    @Test
    public void eventCarriesDeviceFieldsToEachServiceAndPagesAreTracked() {
        // Turns on AppsFlyer's debug log so its TrackEvent line reaches the log read below.
        AppsFlyerLib.getInstance().setDebugLog(true);
        AnalyticsReporter.getInstance().reportEventWithValue("page_home", "home_junk_click", "card", 3L);

        String umeng = logged("MobclickAgent", "onEvent home_junk_click");
        assertTrue(umeng, umeng.contains("appid=com.quameza.security") && umeng.contains("model=" + Build.MODEL)
                && umeng.contains("mPageName=page_home") && umeng.contains("mValue=3") && umeng.contains("uuid="));
        String firebase = logged("FirebaseAnalytics", "logEvent home_junk_click");
        assertTrue(firebase, firebase.contains("brand=" + Build.BRAND) && firebase.contains("mLabel=card"));
        // AppsFlyer (the real SDK) takes the event and, having no dev key, sends nothing.
        assertEquals("[TrackEvent/Launch] AppsFlyer's SDK cannot send any event without providing DevKey.\n",
                logged("AppsFlyer", "[TrackEvent"));

        // setup() runs create, start and resume, then pause follows, so exactly one resume and one
        // pause are logged.
        Robolectric.buildActivity(Activity.class).setup().pause();
        assertEquals("onResume Activity\n", logged("MobclickAgent", "onResume"));
        assertEquals("onPause Activity\n", logged("MobclickAgent", "onPause"));
        assertEquals("setCurrentScreen Activity\n", logged("FirebaseAnalytics", "setCurrentScreen"));
    }

    @Test
    public void aliveStatusIsReportedAtMostTwiceADay() {
        // Three calls; the third must be dropped by the twice-a-day limit.
        for (int i = 0; i < 3; i++) {
            AnalyticsReporter.getInstance().reportAliveStatus();
        }
        // The trailing space keeps out other events named app_alive-something. If nothing matched,
        // "".split gives length 1, so the count cannot be 0 here.
        assertEquals(2, logged("MobclickAgent", "onEvent app_alive ").split("\n").length);
        assertEquals(2, PrefsStore.getCount("PRE_KEY_ALIVE_REPORT_TIMES"));
    }
}
