package com.quameza.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.quameza.security.components.view.AboutUsActivity;
import com.quameza.security.components.view.JunkFilesActivity;
import com.quameza.security.components.view.JunkPermissionsActivity;
import com.quameza.security.components.view.MainActivity;
import com.quameza.security.components.view.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The items of the Home, Tools and Me tabs, each reached as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private MainActivity main;

    @Before
    public void setUp() {
        // Each test gets a fresh MainActivity, with no permissions granted.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Idles the main looper so work posted by the click runs. Returns null if nothing was started.
     */
    private Intent click(int id) {
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void homeJunkCardAsksForStorageFirstThenScans() {
        Intent intent = click(R.id.home_main_card_junk_layout);
        assertEquals(JunkPermissionsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(101, (int) intent.getIntegerArrayListExtra("permission_list").get(0));
        // The grant must come before the next click. With storage access granted, the storage view
        // is expected to open the scan directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(JunkFilesActivity.class.getName(), click(R.id.home_progress_view_storage).getComponent().getClassName());
    }

    @Test
    public void toolsPlayStoreItemOpensTheStorePage() {
        ((ViewPager) main.findViewById(R.id.main_vp_layout)).setCurrentItem(1, false);
        Intent intent = click(R.id.tool_card_item_flash_light_view);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + main.getString(R.string.tool_card_item_more_light_package),
                intent.getDataString());
    }

    @Test
    public void meItemsOpenSettingsAboutUpdateAndPinTheBoostShortcut() {
        ((ViewPager) main.findViewById(R.id.main_vp_layout)).setCurrentItem(2, false);
        assertEquals(SettingsActivity.class.getName(), click(R.id.me_item_setting_view).getComponent().getClassName());
        assertEquals(AboutUsActivity.class.getName(), click(R.id.me_item_about_view).getComponent().getClassName());
        click(R.id.me_item_update_view);
        // The update item is checked by its toast alone.
        assertEquals(main.getString(R.string.upgrade_no_update), ShadowToast.getTextOfLatestToast());
        click(R.id.me_item_one_boost_view);
        ShortcutManager shortcuts = main.getSystemService(ShortcutManager.class);
        // A single click must leave exactly one pinned shortcut.
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        // Both presses come with no looper time between them, well within the two seconds. The
        // first only shows a toast and keeps the activity open; the second finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.double_click_back), ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
