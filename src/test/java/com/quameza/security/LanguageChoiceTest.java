package com.quameza.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quameza.security.components.view.LanguageSettingActivity;
import com.quameza.security.components.view.MainActivity;
import com.quameza.security.components.view.SettingsActivity;
import com.quameza.security.components.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Settings → Language: each offered row restarts the app with Home, Tools, Me and Settings in it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageChoiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachOfferedLanguageRestartsTheAppInItAndTheFirstRowBringsBackTheSystemOne() {
        // Four rows: 0 follows the system language, and 1 to 3 are en, de and ru.
        String[] rows = app.getResources().getStringArray(R.array.language);
        assertEquals(4, rows.length);
        // The chosen language carries over from one check to the next. Row 0 therefore comes after
        // de and ru, to show that it undoes a chosen language.
        check(2, "de");
        check(3, "ru");
        check(0, Locale.getDefault().getLanguage());
        check(1, "en");
    }

    private void check(int row, String language) {
        LanguageSettingActivity languages = Robolectric.buildActivity(LanguageSettingActivity.class).setup().get();
        ListView list = (ListView) languages.findViewById(R.id.lv_language);
        // performItemClick needs the row's view, built here from the adapter. The row index
        // doubles as the id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Intent restart = shadowOf(app).getNextStartedActivity();
        // The restart intent is run through SplashActivity, and 3 s of looper time let it go on to
        // MainActivity.
        Robolectric.buildActivity(SplashActivity.class, restart).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        assertShown(language, R.string.main_tab_text_home, main.findViewById(R.id.tab_text_view));
        assertShown(language, R.string.mnmn_notification_title, main.findViewById(R.id.home_item_notify_view).findViewById(R.id.home_item_card_title_view));
        ((ViewPager) main.findViewById(R.id.main_vp_layout)).setCurrentItem(1, false);
        assertShown(language, R.string.card_cpu_title, main.findViewById(R.id.tool_card_item_cpu_view).findViewById(R.id.home_item_card_title_view));
        ((ViewPager) main.findViewById(R.id.main_vp_layout)).setCurrentItem(2, false);
        assertShown(language, R.string.setting_title, main.findViewById(R.id.me_item_setting_view).findViewById(R.id.home_item_card_title_view));

        // Settings is built after the restart and must also come up in the chosen language.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertShown(language, R.string.language, ((ViewGroup) settings.findViewById(R.id.setting_language)).getChildAt(0));
    }

    /** The view shows the string in the given language, which for a translation differs from English. */
    private void assertShown(String language, int id, Object view) {
        String expected = localized(language, id);
        // A translation equal to English would let the check pass on an English fallback, so it
        // must differ. For English itself, or a system language of en, there is nothing to
        // compare.
        if (!language.equals("en")) {
            assertNotEquals(localized("en", id), expected);
        }
        assertEquals(expected, ((TextView) view).getText().toString());
    }

    private String localized(String language, int id) {
        // Works on a copy, so the application's own configuration is left unchanged.
        Configuration config = new Configuration(app.getResources().getConfiguration());
        config.setLocale(new Locale(language));
        return app.createConfigurationContext(config).getString(id);
    }
}
