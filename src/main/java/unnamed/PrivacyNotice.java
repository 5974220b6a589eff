package unnamed;

import com.quameza.security.R;

/**
 * Reminder to scan for privacy risks (a tap opens VarusSaverActivity). Config section "privacy_clean_notice"; shown when LAST_VARUS_SCAN_TIME is at least threshold hours old.
 */
public class PrivacyNotice extends ReminderNotice {

    public PrivacyNotice() {
        // pushId 16, with its own daily count kept under privacy_notice_show_times.
        super(16, RemoteConfigManager.getInstance(AppContext.getContext()).getPush().getPrivacy_clean_notice(), "LAST_VARUS_SCAN_TIME", "privacy_notice_show_times", R.string.message_scanning_privacy, R.string.result_privacy_desc, R.string.push_button_fix_now);
    }
}
