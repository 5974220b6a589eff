package com.quameza.security.components.view;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.quameza.security.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import unnamed.AntiVirusEntry;
import unnamed.BubbleSpUtils;
import unnamed.WhiteListStore;

import static com.quameza.security.components.view.VirusTestSupport.install;
import static com.quameza.security.components.view.VirusTestSupport.packages;
import static com.quameza.security.components.view.VirusTestSupport.storeRiskyApp;
import static com.quameza.security.components.view.VirusTestSupport.writeVirusDb;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VirusRiskyAppsTest {

    /** Risky list → detail page (permissions, engine text) → ignore; whitelist → remove puts it back. */
    @Test
    public void riskyAppIsIgnoredFromItsDetailPageAndBroughtBackFromTheWhitelist() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeRiskyApp(app);
        // Each entry is separated by '|'. In VirusScanTest, entries with 2 in the third field end
        // up in SP_SCAN_DANGER_LIST.
        writeVirusDb(app, "com.test.risky|Android.Adware.Test|2|Shows ads over other apps");

        VirusItemResultActivity risky = Robolectric.buildActivity(VirusItemResultActivity.class,
                new Intent().putExtra("id", 2)).setup().get();
        ListView list = risky.findViewById(R.id.virus_list_view);
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).findViewById(R.id.risky_app_detail).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(risky).getNextStartedActivityForResult();
        assertEquals(2, detail.requestCode);

        VarusItemActivity item = Robolectric.buildActivity(VarusItemActivity.class, detail.intent).setup().get();
        assertEquals("Risky App", ((TextView) item.findViewById(R.id.virus_item_app_name)).getText().toString());
        assertEquals(1, ((ListView) item.findViewById(R.id.virus_item_list_view)).getAdapter().getCount());
        TextView info = item.findViewById(R.id.virus_item_info_text);
        for (int i = 0; i < 200 && !"Shows ads over other apps".equals(info.getText().toString()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Shows ads over other apps", info.getText().toString());
        item.findViewById(R.id.virus_item_ignore_layout).performClick();
        // The detail page's result code is handed back by hand, since Robolectric does not deliver
        // it to the list.
        assertEquals(100, shadowOf(item).getResultCode());
        shadowOf(risky).receiveResult(detail.intent, 100, shadowOf(item).getResultIntent());
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(BubbleSpUtils.loadStringSet(app, "SP_DANGER_APP_IGNORE_LIST").contains("com.test.risky"));

        risky.findViewById(R.id.white_list_image).performClick();
        Intent open = shadowOf(risky).getNextStartedActivity();
        RiskyAppWhiteListActivity whiteList = Robolectric.buildActivity(RiskyAppWhiteListActivity.class, open).setup().get();
        ListView white = whiteList.findViewById(R.id.white_list_listview);
        assertEquals(1, white.getAdapter().getCount());
        white.getAdapter().getView(0, null, white).findViewById(R.id.white_list_remove).performClick();
        assertEquals(101, shadowOf(whiteList).getResultCode());
        assertFalse(BubbleSpUtils.loadStringSet(app, "SP_DANGER_APP_IGNORE_LIST").contains("com.test.risky"));
        // Removing an app from the whitelist also adds it back to the stored danger list.
        assertEquals(Collections.singletonList("com.test.risky"), packages(WhiteListStore.getWhiteList("SP_SCAN_DANGER_LIST")));

        shadowOf(risky).receiveResult(open, 101, null);
        // The list view is looked up again after the result, so the check sees what the activity
        // shows now.
        list = risky.findViewById(R.id.virus_list_view);
        assertEquals(1, list.getAdapter().getCount());
    }

    /** Taking an app off the whitelist lists it again even when an app with a longer name is listed. */
    @Test
    public void appTakenOffTheWhitelistIsListedBesideOneWithALongerName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.test.risky", "Risky App");
        // The stored list holds only "com.test.risky.pro", which starts with "com.test.risky". A
        // prefix match would wrongly count the shorter name as already listed.
        AntiVirusEntry longer = new AntiVirusEntry();
        longer.packageName = "com.test.risky.pro";
        WhiteListStore.saveWhiteList(Collections.singletonList(longer), "SP_SCAN_DANGER_LIST");
        BubbleSpUtils.saveStringSet(app, "SP_DANGER_APP_IGNORE_LIST", new HashSet<>(Collections.singleton("com.test.risky")));

        RiskyAppWhiteListActivity whiteList = Robolectric.buildActivity(RiskyAppWhiteListActivity.class).setup().get();
        ListView white = whiteList.findViewById(R.id.white_list_listview);
        white.getAdapter().getView(0, null, white).findViewById(R.id.white_list_remove).performClick();

        // The restored app is appended after the existing entries.
        assertEquals(Arrays.asList("com.test.risky.pro", "com.test.risky"), packages(WhiteListStore.getWhiteList("SP_SCAN_DANGER_LIST")));
    }

    /** The detail page's ignore reaches a risky list that was recreated (e.g. turned) while the page was open. */
    @Test
    public void ignoreFromTheDetailPageReachesARecreatedList() {
        Application app = RuntimeEnvironment.getApplication();
        storeRiskyApp(app);
        ActivityController<VirusItemResultActivity> risky = Robolectric.buildActivity(VirusItemResultActivity.class,
                new Intent().putExtra("id", 2)).setup();
        ListView list = risky.get().findViewById(R.id.virus_list_view);
        list.getAdapter().getView(0, null, list).findViewById(R.id.risky_app_detail).performClick();

        // Recreating replaces the activity, so the result reaches an instance that never started
        // the detail page.
        risky.recreate();
        // The package travels in the result intent, so the new instance does not depend on state
        // from the old one.
        risky.get().onActivityResult(2, 100, new Intent().putExtra("package", "com.test.risky"));
        assertEquals(0, ((ListView) risky.get().findViewById(R.id.virus_list_view)).getAdapter().getCount());
        assertTrue(BubbleSpUtils.loadStringSet(app, "SP_DANGER_APP_IGNORE_LIST").contains("com.test.risky"));
    }
}
