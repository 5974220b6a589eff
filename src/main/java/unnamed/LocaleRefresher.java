package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the language stored by LanguageManager to a context's resources. "default" keeps the
 * system's language; any other value is a language name as listed in R.array.language (each in
 * its own language, e.g. "Deutsch") or a language tag.
 */
public class LocaleRefresher {

    public static void refresh(Context context) {
        Locale locale = toLocale(LanguageManager.getLanguage(context));
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Both are updated so that text loaded through either context follows the stored language.
     */
    public static void applyLanguage(Context context) {
        refresh(context);
        refresh(context.getApplicationContext());
    }

    /**
     * Relaunches the app's launcher screen in a fresh task.
     */
    public static void restartApp(Activity activity) {
        // The intent is null when the package has no launcher activity, and addFlags then throws a
        // NullPointerException.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // CLEAR_TASK only works with NEW_TASK. Together they drop every old screen, so all screens
        // are rebuilt in the new language.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    static Locale toLocale(String language) {
        if (language == null || LanguageManager.DEFAULT_LANGUAGE.equals(language)) {
            return Resources.getSystem().getConfiguration().locale;
        }
        // A name matches a locale's display name in its own language, e.g. "Deutsch" gives "de".
        // The country is dropped.
        for (Locale l : Locale.getAvailableLocales()) {
            if (l.getDisplayLanguage(l).equalsIgnoreCase(language)) {
                return new Locale(l.getLanguage());
            }
        }
        // No name matched, so the value is read as a language tag, e.g. "pt-BR".
        return Locale.forLanguageTag(language);
    }
}
