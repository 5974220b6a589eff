/*
 * Formats epoch milliseconds as a yyyy-MM-dd string in the default time zone.
 */
package unnamed;

import java.text.SimpleDateFormat;

public class DateFormatter {
	
	public static String formatDate(long timeInMillis) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(timeInMillis);
	}
}
