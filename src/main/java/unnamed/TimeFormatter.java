package unnamed;

import java.text.ParseException;

/**
 * Hour and minute of a time in milliseconds, through TimeFormatUtils.
 */
public class TimeFormatter {

    public static String format(long timeMillis) {
        try {
            return TimeFormatUtils.formatTimestamp(timeMillis, TimeFormatUtils.TIME_MINUTES);
        } catch (ParseException e) {
            // A parse failure yields an empty string rather than an exception.
            return "";
        }
    }
}
