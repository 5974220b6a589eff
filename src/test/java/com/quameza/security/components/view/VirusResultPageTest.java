package com.quameza.security.components.view;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import com.quameza.security.R;
import com.quameza.security.bean.DangerListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AntiVirusEntry;
import unnamed.BubbleSpUtils;
import unnamed.LanguageManager;
import unnamed.PrefUtils;
import unnamed.RiskCounter;
import unnamed.ScanResultAdapter;
import unnamed.WhiteListStore;

import static com.quameza.security.components.view.VirusTestSupport.install;
import static com.quameza.security.components.view.VirusTestSupport.storeRiskyApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VirusTestSupport.ScaledSleepClock.class)
public class VirusResultPageTest {
    /**
     * This is shared by position() and row(), so each test must assign it before calling them.
     */
    private ListView list;

    @Test
    public void eachResultRowDoesWhatItSays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<AntiVirusEntry> viruses = new ArrayList<>();
        for (String pkg : new String[]{"com.test.gone", "com.test.kept", "com.test.ignored"}) {
            install(app, pkg, pkg);
            AntiVirusEntry entry = new AntiVirusEntry();
            entry.packageName = pkg;
            viruses.add(entry);
        }
        // The result page reads viruses from the list stored under this key, not from the intent.
        WhiteListStore.saveWhiteList(viruses, "SP_SCAN_VIRUS_LIST");
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "secret"));
        // The clipboard holds text, and these extras are passed the way the scan page passes them,
        // so a clip row is present.
        Intent start = new Intent(app, VarusSaverResultActivity.class).putExtra("clipList", 1).putExtra("memorySize", 5);
        VarusSaverResultActivity page = Robolectric.buildActivity(VarusSaverResultActivity.class, start).setup().get();
        ShadowActivity shadow = shadowOf(page);
        list = page.findViewById(R.id.scan_result_recycleView);

        // row() binds a fresh view for each call, so every lookup sees the adapter's current
        // items.
        row("real_protect", null).findViewById(R.id.real_protect_enable_button).performClick();
        assertTrue(LanguageManager.isProtectionEnabled(app));
        assertEquals(-1, position("real_protect", null));

        row("virus_item", "com.test.ignored").findViewById(R.id.virus_ignore_button).performClick();
        assertTrue(BubbleSpUtils.loadStringSet(app, "SP_VIRUS_APP_IGNORE_LIST").contains("com.test.ignored"));
        assertEquals(-1, position("virus_item", "com.test.ignored"));

        // The uninstall button only opens the system delete prompt. The row goes only after the
        // package-removed broadcast below.
        row("virus_item", "com.test.gone").findViewById(R.id.virus_uninstall_button).performClick();
        Intent delete = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.test.gone", delete.getDataString());
        removed(app, "com.test.gone");
        assertEquals(-1, position("virus_item", "com.test.gone"));

        int clip = position("clip", null);
        list.performItemClick(row("clip", null), clip, clip);
        ShadowActivity.IntentForResult ask = shadow.getNextStartedActivityForResult();
        // The page only drops the clip row when result 11 comes back for request 4.
        assertEquals(4, ask.requestCode);
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, ask.intent).setup().get();
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertEquals(11, shadowOf(dialog).getResultCode());
        // Confirming in the dialog clears the clipboard risk itself, before the page receives the
        // result.
        assertEquals(0, RiskCounter.countRisks(app));
        // Robolectric does not pass results between activities, so the dialog's result is handed
        // to the page by hand.
        shadow.receiveResult(ask.intent, 11, null);
        assertEquals(-1, position("clip", null));

        // Resolve all: the other rows go, the remaining virus gets its uninstall prompt, and its
        // removal opens the done page.
        page.findViewById(R.id.scan_clean_button).performClick();
        // Only the kept virus is left, so clean-all ends at its uninstall prompt.
        assertEquals("package:com.test.kept", shadow.getNextStartedActivity().getDataString());
        assertEquals(1, list.getAdapter().getCount());
        // The done page opens only once that last virus is actually removed, not when the prompt
        // opens.
        removed(app, "com.test.kept");
        Intent done = shadow.getNextStartedActivity();
        assertEquals(VarusSaveAdActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(page.isFinishing());
        assertTrue(PrefUtils.getLongOrDefault(app, "LAST_VARUS_CLEAN_TIME") > 0);
        View card = Robolectric.buildActivity(VarusSaveAdActivity.class, done).setup().get().findViewById(R.id.result_card_root_view);
        // The card appears asynchronously. Polling runs at most 300 × 20 ms = 6 s, idling the main
        // looper each time.
        for (int i = 0; i < 300 && card.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, card.getVisibility());
    }

    /** A permission row's view, first bound without app icons, shows icons, text and buttons when reused for a row with icons. */
    @Test
    public void reusedPermissionRowShowsTheIconsOfItsNewRow() {
        DangerListItem bare = new DangerListItem();
        bare.setId("permission");
        DangerListItem withIcons = new DangerListItem();
        withIcons.setId("permission");
        withIcons.setDrawables(Collections.<Drawable>singletonList(new ColorDrawable(0xFF2E7CF6)));
        ScanResultAdapter adapter = new ScanResultAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(bare, withIcons), null);

        // Passing row 0's view as convertView mimics ListView recycling. A view bound without
        // drawables must show its hidden sections again.
        View row = adapter.getView(1, adapter.getView(0, null, null), null);

        for (int id : new int[]{R.id.risky_apps_layout, R.id.risky_app_description_text, R.id.risky_app_button_layout}) {
            assertEquals(View.VISIBLE, row.findViewById(id).getVisibility());
        }
    }

    /** With risky apps stored, their row opens the risky app list. */
    @Test
    public void permissionRowOpensTheStoredRiskyApps() {
        Application app = RuntimeEnvironment.getApplication();
        storeRiskyApp(app);
        VarusSaverResultActivity page = Robolectric.buildActivity(VarusSaverResultActivity.class).setup().get();
        list = page.findViewById(R.id.scan_result_recycleView);

        int permission = position("permission", null);
        list.performItemClick(row("permission", null), permission, permission);
        ShadowActivity.IntentForResult open = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(VirusItemResultActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(2, open.requestCode);
    }

    /** Notification access granted: its row goes on the next resume, and later resumes remove nothing more. */
    @Test
    public void notificationRowGoesOnceAccessIsGranted() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<VarusSaverResultActivity> page = Robolectric.buildActivity(VarusSaverResultActivity.class).setup();
        list = page.get().findViewById(R.id.scan_result_recycleView);
        int rows = list.getAdapter().getCount();

        row("notification", null).findViewById(R.id.btn).performClick();
        // This grants notification-listener access to this app in the form the system setting
        // uses: package/component.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName() + "/.Listener");
        // The first resume removes the row. The second must remove nothing more, which gives a
        // count of rows - 1.
        page.pause().resume();
        page.pause().resume();
        assertEquals(-1, position("notification", null));
        assertEquals(rows - 1, list.getAdapter().getCount());
    }

    private void removed(Application app, String pkg) {
        // The package is removed from the package manager before the broadcast, so the page
        // already sees it gone when it handles the broadcast.
        shadowOf(app.getPackageManager()).removePackage(pkg);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A null subTitle matches any row with the id. Returns the first match, or -1 when there is
     * none.
     */
    private int position(String id, String subTitle) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            DangerListItem item = (DangerListItem) list.getAdapter().getItem(i);
            if (id.equals(item.getId()) && (subTitle == null || subTitle.equals(item.getSubTitle()))) {
                return i;
            }
        }
        return -1;
    }

    private View row(String id, String subTitle) {
        // Call this only for rows that exist, because position -1 is passed straight to getView.
        return list.getAdapter().getView(position(id, subTitle), null, list);
    }
}
