package com.quameza.security.components.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameza.security.R;
import com.quameza.security.components.service.DownloadApkService;
import com.quameza.security.http.dto.UpgradeDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.DeviceCapabilities;
import unnamed.LanguageManager;
import unnamed.VirusEngine;

/**
 * Robolectric builds a new application for each test, so preferences and switches written by one
 * test do not carry into the next.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingsSwitchesToggleProtectionAndCallAndOpenLanguage() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The screen starts with protection off, so a single click turns it on.
        activity.findViewById(R.id.setting_protection_door).performClick();
        assertTrue(LanguageManager.isProtectionEnabled(app));

        // READ_PHONE_STATE is not granted here, so the click both records the feature as on and
        // asks for that permission.
        activity.findViewById(R.id.setting_call_door).performClick();
        assertTrue(DeviceCapabilities.getInstance().isCallFeatureEnabled(app));
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        activity.findViewById(R.id.setting_language).performClick();
        assertEquals(LanguageSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowsWithoutAnActionAreHidden() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // These rows have no action, so they stay hidden. The call row is the visible one and
        // shows the lookups work.
        assertFalse(activity.findViewById(R.id.setting_clean_door).isShown());
        assertFalse(activity.findViewById(R.id.setting_charge_door).isShown());
        assertFalse(activity.findViewById(R.id.setting_locker_door).isShown());
        assertTrue(activity.findViewById(R.id.setting_call_door).isShown());
    }

    @Test
    public void callAssistantNeedsPermissionAndSwitchTurnsOff() {
        DeviceCapabilities.getInstance().setCallEnabled(app, true);
        // Setting the switch alone does not make the call feature report enabled while
        // READ_PHONE_STATE is missing.
        assertFalse(DeviceCapabilities.getInstance().isCallEnabled(app));
        // The permission is granted before the screen starts, so the row reads as on and the click
        // turns it off without a new request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.setting_call_door).performClick();
        assertFalse(DeviceCapabilities.getInstance().isCallFeatureEnabled(app));
        // Null means no permission request was made at all.
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void callSwitchShowsAndFlipsTheUsersSwitchWithPermissionRefused() {
        // The permission stays refused. The icon still follows the user's stored switch, and
        // clicking flips it off.
        DeviceCapabilities.getInstance().setCallEnabled(app, true);
        ImageView door = (ImageView) Robolectric.buildActivity(SettingsActivity.class).setup().get()
                .findViewById(R.id.setting_call_door);
        assertEquals(R.drawable.setting_door_on, shadowOf(door.getDrawable()).getCreatedFromResId());
        door.performClick();
        assertFalse(DeviceCapabilities.getInstance().isCallFeatureEnabled(app));
        assertEquals(R.drawable.setting_door_off, shadowOf(door.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aboutShowsVersionsAndOpensPrivacyLink() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // This has to match the app's version name and changes with every release.
        assertEquals("1.0.10", ((TextView) activity.findViewById(R.id.tv_version_name)).getText().toString());
        assertEquals(VirusEngine.getVirusDatabaseVersion(app),
                ((TextView) activity.findViewById(R.id.tv_varus_version_name)).getText().toString());
        activity.findViewById(R.id.rl_privacy_policy).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(app.getString(R.string.privacy_url)), browser.getData());
    }

    @Test
    public void feedbackChecksTextThenEmail() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View send = activity.findViewById(R.id.feedback_button_layout);
        // Empty text is checked before the email, so the first toast is always the empty-text
        // message.
        send.performClick();
        assertEquals(app.getString(R.string.lbl_feedback_no_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.feedback_main_edit)).setText("Slow scan");
        ((EditText) activity.findViewById(R.id.feedback_next_edit)).setText("me.example.com");
        // An address without '@' is rejected, and the page stays open so it can be corrected.
        send.performClick();
        assertEquals(app.getString(R.string.lbl_feedback_not_email), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.feedback_next_edit)).setText("me@example.com");
        send.performClick();
        assertEquals(app.getString(R.string.lbl_feedback_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    private UpgradeDTO upgrade(String gpLink, boolean cancel) {
        UpgradeDTO dto = new UpgradeDTO();
        dto.activity_title = "New version";
        // The "###" in the message is replaced by version_name, which gives "Update to 2.0".
        dto.activity_message = "Update to ###";
        dto.version_name = "2.0";
        dto.download_url = "http://127.0.0.1/app.apk";
        dto.gp_link = gpLink;
        // cancel_update true leaves the dialog cancellable. False hides the cancel control and
        // makes back do nothing.
        dto.cancel_update = cancel;
        return dto;
    }

    @Test
    public void upgradeWithoutStoreLinkStartsTheDownload() {
        // With no gp_link, the update button starts DownloadApkService with download_url instead
        // of opening a store page.
        Intent intent = new Intent(app, AppUpgradeActivity.class).putExtra("extra_upgrade", upgrade(null, true));
        AppUpgradeActivity activity = Robolectric.buildActivity(AppUpgradeActivity.class, intent).setup().get();
        assertEquals("Update to 2.0", ((TextView) activity.findViewById(R.id.tv_version_name)).getText().toString());
        activity.findViewById(R.id.tv_uninstall).performClick();
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(DownloadApkService.class.getName(), service.getComponent().getClassName());
        assertEquals("http://127.0.0.1/app.apk", service.getStringExtra("url"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forcedUpgradeOpensStoreLinkAndIgnoresBack() {
        String link = "https://play.google.com/store/apps/details?id=com.quameza.security";
        Intent intent = new Intent(app, AppUpgradeActivity.class).putExtra("extra_upgrade", upgrade(link, false));
        AppUpgradeActivity activity = Robolectric.buildActivity(AppUpgradeActivity.class, intent).setup().get();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_cancle).getVisibility());
        // In a forced upgrade, back must leave the activity open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.tv_uninstall).performClick();
        assertEquals(Uri.parse(link), shadowOf(activity).getNextStartedActivity().getData());
        // When a store link exists, no download service is started.
        assertEquals(null, shadowOf(activity).getNextStartedService());
    }

    @Test
    public void exitDialogCancelClosesOnlyItself() {
        ExitAppDialogActivity activity = Robolectric.buildActivity(ExitAppDialogActivity.class).setup().get();
        activity.findViewById(R.id.exit_cancel_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionDialogNamesTheAppAndCloses() {
        PermissionDialogActivity activity = Robolectric.buildActivity(PermissionDialogActivity.class).setup().get();
        String title = ((TextView) activity.findViewById(R.id.permission_dialog_title)).getText().toString();
        // The title is a format string that takes the app name as its argument.
        assertEquals(app.getString(R.string.permission_dialog_title, app.getString(R.string.app_name)), title);
        activity.findViewById(R.id.permission_dialog_blank).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void testScreenStarts() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertFalse(activity.isFinishing());
    }
}
