package com.quameza.security.components.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.quameza.security.components.broadcast.SystemShoutCutReceiver;
import com.quameza.security.components.view.BoostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The one-tap boost shortcut: AddShoutCutService pins it to BoostActivity (flag 0) and the callback reaches SystemShoutCutReceiver. */
@RunWith(RobolectricTestRunner.class)
public class BatteryShortcutTest {
    /**
     * The pinned intent and the callback are checked after one service start only.
     */
    @Test
    public void serviceStartPinsTheBoostShortcut() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(AddShoutCutService.class).create().startCommand(0, 1);

        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        Intent intent = pinned.get(0).getIntent();
        assertEquals(BoostActivity.class.getName(), intent.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of passing as 0.
        assertEquals(0, intent.getIntExtra("flag", -1));
        boolean callback = false;
        // The pin callback is found by its explicit component among all broadcasts sent, since
        // others may go out too.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            callback |= sent.getComponent() != null && SystemShoutCutReceiver.class.getName().equals(sent.getComponent().getClassName());
        }
        assertTrue(callback);
    }
}
