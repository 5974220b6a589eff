package unnamed;

import com.quameza.security.R;

/**
 * Reminder to cool the CPU (a tap opens CpuActivity). Config section "scan"; shown when LAST_CPU_CLEAN_TIME is at least threshold hours old.
 */
public class CpuNotice extends ReminderNotice {

    public CpuNotice() {
        // AppContext must be set before this is built, as the config lookup uses its context.
        super(13, RemoteConfigManager.getInstance(AppContext.getContext()).getPush().getScan(), "LAST_CPU_CLEAN_TIME", "cpu_notice_show_times", R.string.card_cpu_title, R.string.cpu_cool_push_tap, R.string.card_power_open);
    }
}
