package com.quameza.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.airbnb.lottie.LottieAnimationView;
import com.notification.library.mylibrary.NotificationActivity;
import com.notification.library.mylibrary.NotificationMonitor;
import com.quameza.security.components.view.InstallerActivity;
import com.quameza.security.components.view.JunkFilesActivity;
import com.quameza.security.components.view.MainActivity;
import com.quameza.security.components.view.SettingsActivity;
import com.quameza.security.components.view.VarusSaveAdActivity;
import com.quameza.security.components.view.VarusSaverActivity;
import com.quameza.security.components.view.VirusTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import unnamed.LanguageManager;
import unnamed.PrefUtils;

/**
 * Screens drawn as a phone (xxhdpi) shows them: the virus scan pages and the installer, whose
 * animation must draw, and PNGs (target/screens/) of screens whose image-only controls carry a word
 * and whose switches show on and off in one colour pair.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi", shadows = VirusTestSupport.ScaledSleepClock.class)
public class ScreensDrawTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void virusCardOpensScanAndResultPagesThatDrawTheirAnimation() throws Exception {
        // Starts from a reset scanner, so the result does not depend on which test ran before.
        VirusTestSupport.resetScanner();
        // Real-time protection on and memory cleaned a moment ago: a clean phone, whose scan ends on the safe page.
        LanguageManager.setProtectionEnabled(app, true);
        PrefUtils.setLong(app, "LAST_VARUS_CLEAN_TIME", System.currentTimeMillis());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_main_card_varus_layout).performClick();
        VarusSaverActivity scan = Robolectric.buildActivity(VarusSaverActivity.class,
                started(VarusSaverActivity.class)).setup().get();
        screenshot(scan, "virus-scan", R.id.varus_main_scan_anim_view);

        // The result page is started later than the scan page, so it is waited for.
        Intent result = VirusTestSupport.waitForStartedActivity(app);
        assertEquals(VarusSaveAdActivity.class.getName(), result.getComponent().getClassName());
        screenshot(Robolectric.buildActivity(VarusSaveAdActivity.class, result).setup().get(), "virus-result",
                R.id.varus_result_anim_view);
    }

    @Test
    public void installerDrawsItsScanAnimation() throws Exception {
        // An APK file opened with the app, as VirusInstallerTest does: the build's own resource package.
        Properties config = new Properties();
        // This file is on the test classpath only when Android resources are included in unit
        // tests. Without it, getResourceAsStream returns null and load throws.
        try (InputStream in = getClass().getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        File apk = new File(Environment.getExternalStorageDirectory(), "sample.apk");
        // REPLACE_EXISTING, so a sample.apk left by another test does not make the copy fail.
        Files.copy(new File(config.getProperty("android_resource_apk")).toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The Uri and MIME type of an APK file opened with the app.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        InstallerActivity installer = Robolectric.buildActivity(InstallerActivity.class, view).setup().get();
        screenshot(installer, "installer", R.id.install_scan_anim);
    }

    @Test
    public void controlsCarryWordsAndSwitchesShowOneOnOffPair() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On each of the six home cards, the image title must carry a word.
        for (int card : new int[]{R.id.home_main_card_junk_view, R.id.home_main_card_varus_view, R.id.home_main_card_boost_view,
                R.id.home_main_card_cpu_view, R.id.home_main_card_battery_view, R.id.home_main_card_notify_view}) {
            assertCarriesWord(((ImageView) main.findViewById(card).findViewById(R.id.home_custom_title_img)).getDrawable());
        }
        screenshot(main, "home");

        // On and off: one pair, told apart at a glance, in Settings and both notification cleaner switches.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The protection switch is turned on by this click. The call switch is left alone and read
        // as the off state.
        settings.findViewById(R.id.setting_protection_door).performClick();
        int on = fill(((ImageView) settings.findViewById(R.id.setting_protection_door)).getDrawable());
        int off = fill(((ImageView) settings.findViewById(R.id.setting_call_door)).getDrawable());
        // On and off must differ by more than 60 of 255 in luminance.
        assertTrue(Math.abs(luminance(on) - luminance(off)) > 60);
        screenshot(settings, "settings-toolbar");

        // With storage access granted, the junk card goes straight to the scan page.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.home_main_card_junk_layout).performClick();
        screenshot(Robolectric.buildActivity(JunkFilesActivity.class, started(JunkFilesActivity.class)).setup().get(), "junk-scanning");

        // Two launcher apps and a stored list that names Chat but not Maps give two rows, which
        // must show different switch states.
        launchable("com.chat", "Chat");
        launchable("com.maps", "Maps");
        app.getSharedPreferences("notificationapp", Context.MODE_PRIVATE).edit()
                .putBoolean("isFirstStartApp", false).putString("appname", "aa,aa,Chat").commit();
        // Listener access is granted as Android records it.
        android.provider.Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationMonitor.class).flattenToString());
        NotificationActivity list = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.notification_listview);
        // Rows come in later, so this polls up to 100 times 20 ms, about 2 s, until the adapter is
        // set and two rows are laid out.
        for (int i = 0; i < 100 && (rows.getAdapter() == null || rows.getChildCount() < 2); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, rows.getChildCount());
        Set<Integer> toggles = new HashSet<>();
        // A set: the two rows must show exactly the on and off colours, one each. Two rows of the
        // same colour leave a set of one and fail.
        for (int i = 0; i < 2; i++) toggles.add(fill(rows.getChildAt(i).findViewById(R.id.app_isShield).getBackground()));
        assertEquals(new HashSet<>(Arrays.asList(on, off)), toggles);
        // The master toggle is on and must show the same on colour as Settings.
        assertEquals(on, fill(list.findViewById(R.id.notification_toggle).getBackground()));
        screenshot(list, "notification-block-list");
    }

    /** The next started activity of that class (the first launch also opens the junk guide). */
    private Intent started(Class<? extends Activity> type) {
        // Idles first so that starts posted by the click are recorded. Intents of other classes
        // are consumed and dropped on the way.
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (type.getName().equals(next.getComponent().getClassName())) return next;
        }
        // Reaching the end of the queue means no activity of that class was started.
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    private void launchable(String pkg, String label) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(pi);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        // The activity is only listed and never run, so its name need not exist.
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = pi.applicationInfo;
        // Registered under the launcher query, so the package reads as a launchable app.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
    }

    private static Bitmap bitmap(Drawable drawable) {
        // Sized by the drawable's own size. A drawable without one reports -1, and createBitmap
        // then throws.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The shape's colour, read below the middle, where a word is not. */
    private static int fill(Drawable drawable) {
        Bitmap b = bitmap(drawable);
        // For a shape 90 px tall, y = 45 + 30 = 75, five sixths of the way down. Alpha is forced
        // to opaque, so colours compare by RGB alone.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2 + b.getHeight() / 3) | 0xFF000000;
    }

    private static int luminance(int c) {
        // Integer luma with weights 0.299, 0.587 and 0.114, from 0 to 255: white gives 255, pure
        // red 76.
        return (299 * ((c >> 16) & 0xFF) + 587 * ((c >> 8) & 0xFF) + 114 * (c & 0xFF)) / 1000;
    }

    /** A word on a solid shape: besides the shape's colour, a good share of its pixels contrast with it. */
    private static void assertCarriesWord(Drawable drawable) {
        Bitmap b = bitmap(drawable);
        int colour = fill(drawable);
        int shape = 0, word = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                int p = b.getPixel(x, y);
                // Transparent and antialiased edge pixels are not part of the shape and are
                // skipped.
                if ((p >>> 24) < 250) continue;
                shape++;
                if (Math.abs(luminance(p) - luminance(colour)) > 60) word++;
            }
        }
        // More than one in twenty shape pixels must contrast: with 1000 shape pixels, at least 51.
        assertTrue("no word on the shape: " + word + " of " + shape, word * 20 > shape);
    }

    /**
     * Draws the whole window, as the screen shows it. Each animation is first drawn by itself once it has loaded: Robolectric
     * runs a one-shot animation to its end at the first frame, and these pages then hide it.
     */
    private static void screenshot(Activity activity, String name, int... animations) throws Exception {
        for (int id : animations) {
            LottieAnimationView anim = activity.findViewById(id);
            // The composition loads later, so this waits up to 100 times 20 ms for it.
            for (int i = 0; i < 100 && anim.getComposition() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(name + ": animation not loaded", anim.getComposition());
            // The first frame is spent on this off-screen draw at 0.7. The window is then drawn at
            // 0.3, mid-animation.
            anim.setProgress(0.7f);
            anim.draw(new Canvas(Bitmap.createBitmap(anim.getWidth(), anim.getHeight(), Bitmap.Config.ARGB_8888)));
            anim.setProgress(0.3f);
        }
        // Uses the same folder as AppStartTest, so a name used twice overwrites the earlier file.
        AppStartTest.screenshot(activity, name);
    }
}
