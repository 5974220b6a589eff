package unnamed;

import com.quameza.security.R;

/**
 * Reminder to add the one-tap boost shortcut (a tap starts AddShoutCutService). Config section "phone_optimizer_notice"; shown when LAST_BOOST_CLEAN_TIME is at least threshold hours old.
 */
public class ShortcutNotice extends ReminderNotice {

    public ShortcutNotice() {
        // pushId 14, with its own daily count kept under shortcut_notice_show_times.
        super(14, RemoteConfigManager.getInstance(AppContext.getContext()).getPush().getPhone_optimizer_notice(), "LAST_BOOST_CLEAN_TIME", "shortcut_notice_show_times", R.string.one_tap_name, R.string.push_memory_over_sub_title, R.string.card_booster_open);
    }
}
