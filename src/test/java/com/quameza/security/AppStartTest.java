package com.quameza.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.quameza.security.components.view.JunkPermissionsActivity;
import com.quameza.security.components.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app's start as Android runs it: the manifest's launcher activity under MyApplication, on to
 * MainActivity and its three tabs. Also the README's start command: it saves a PNG of each screen
 * under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class AppStartTest {

    @Test
    public void launcherOpensMainScreenWithItsThreeTabsFilled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // Figures for Android to report: 100 of 400 storage blocks free, 1 of 4 GB of RAM free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 400, 100, 100);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = 4L << 30;
        memoryInfo.availMem = 1L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);

        // The launcher activity is taken from the manifest rather than named here, so the test
        // follows whichever activity the manifest marks.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        screenshot(splash, "1-splash");
        // Three seconds of main-looper time let the splash's delayed steps run before the started
        // intent is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, next.getIntExtra("flag", 0));
        assertTrue(splash.isFinishing());

        // Building MainActivity with the splash's own intent keeps its extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The first launch opens the new user's junk guide over the main screen.
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(JunkPermissionsActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(1, guide.getIntExtra("flag", 0));

        // Both figures come from the stats registered above: (400 − 100) / 400 blocks used and (4
        // − 1) / 4 GB used, each 75%.
        assertEquals("75%", text(main, R.id.home_card_device_view_storage, R.id.device_progress_content));
        assertEquals("75%", text(main, R.id.home_card_device_view_ram, R.id.device_progress_content));
        screenshot(main, "2-main-home");
        ViewPager pager = main.findViewById(R.id.main_vp_layout);
        // Passing false switches pages without a smooth scroll. Idling then lets the new page's
        // posted work run.
        pager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tool_card_item_cpu_view).getVisibility());
        screenshot(main, "3-main-tools");
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        assertTrue(((TextView) main.findViewById(R.id.me_toolbar_content_view)).getText().toString()
                .contains(main.getString(R.string.app_name)));
        screenshot(main, "4-main-me");
    }

    /**
     * Looks the id up inside the given card, because both device cards hold a view with the same
     * id.
     */
    private static String text(Activity activity, int parentId, int id) {
        return ((TextView) activity.findViewById(parentId).findViewById(id)).getText().toString();
    }

    /**
     * The decor view must already be laid out, since a zero width or height makes createBitmap
     * throw. Real pixels need the class's native graphics mode. Each name overwrites its file from
     * an earlier run.
     */
    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
