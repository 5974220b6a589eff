package com.quameza.security.components.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.quameza.security.R;
import com.quameza.security.components.service.InstallService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.LanguageManager;

/**
 * The toast pushes: the exit toast on the second Back (once a day by app_config.json) and the
 * new-install toast.
 */
@RunWith(RobolectricTestRunner.class)
public class PushToastTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void secondBackShowsTheExitToastOnceADay() {
        // The exit toast text is the title formatted with the app name.
        String exitToast = app.getString(R.string.push_exit_main_toast_title, app.getString(R.string.app_name));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The second Back must show the exit toast and finish the activity.
        pressBackTwice(main);
        assertEquals(exitToast, ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());

        // This happens on the same day, so the daily exit toast is used up and the plain
        // double-Back toast shows instead.
        pressBackTwice(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(app.getString(R.string.double_click_back), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newInstallShowsTheProtectedToast() {
        // Protection is switched on and the service started before the install broadcast is sent.
        LanguageManager.setProtectionEnabled(app, true);
        Robolectric.buildService(InstallService.class).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        ShadowLooper.idleMainLooper();
        // The toast is the resource text with "###" replaced by the installed package name.
        assertEquals(app.getString(R.string.pay_app_install_protected).replace("###", "com.example.game"),
                ShadowToast.getTextOfLatestToast());
    }

    private static void pressBackTwice(MainActivity main) {
        // One event is sent twice with no time in between, so both presses fall within any
        // double-press window.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
    }
}
