/*
 * Holds date pattern constants and formats a timestamp that may be in seconds or milliseconds.
 */
package unnamed;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatUtils {


	public static String DATE_ONLY = "yyyy-MM-dd";
	public static String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

	public static String DATE_SLASH = "yyyy/MM/dd";
	public static String DATE_DMY = "dd/MM/yyyy";
	public static String MONTH = "yyyy-MM";
	public static String DATE_TIME_DMY = "dd/MM/yyyy  HH:mm:ss";
	public static String DATE_MINUTE = "yyyy-MM-dd HH:mm";
	public static String MONTH_DAY_TIME = "MM-dd  HH:mm";
	public static String MONTH_DAY = "MM/dd";
	public static String TIME_SECONDS = "HH:mm:ss";
	public static String TIME_MINUTES = "HH:mm";
	public static String DAY = "dd";
	public static String MINUTE = "mm";
	public static String MONTH_NUMBER = "MM";
	public static String YEAR = "yyyy";
	/**
	 * 1000 * 60 * 60 is an int, and 24L makes the product long: 86400000 ms.
	 */
	public static Long ONE_DAY_MILLIS = 1000 * 60 * 60 * 24L;

	// treats small values as seconds and converts them to milliseconds; 0 means now
	public static Long normalizeToMillis(Long timestamp) {
		if (timestamp == 0) {
			return System.currentTimeMillis();
		} else {
			// A value in seconds is about a thousand times smaller than the current time in
			// milliseconds, so the ratio exceeds 100 and it is multiplied by 1000. A value in
			// milliseconds gives a ratio near 1 and is returned as is.
			if (System.currentTimeMillis() / timestamp > 100) {
				return timestamp * 1000;
			} else {
				return timestamp;
			}
		}
	}

	public static String formatTimestamp(final Long timestamp,
			final String timeFormat) throws ParseException {

		Long timeInMillis = normalizeToMillis(timestamp);

		// A new SimpleDateFormat per call avoids sharing the formatter, which isn't thread-safe.
		Format format = new SimpleDateFormat(timeFormat);
		return format.format(new Date(timeInMillis));
	}

}
