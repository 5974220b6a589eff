package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.quameza.security.bean.BrowsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and clears the history rows (bookmark = 0) of the stock browser's provider. Devices without
 * that provider give an empty history.
 */
public class BrowserHistoryLoader {
    private static final Uri BOOKMARKS_URI = Uri.parse("content://browser/bookmarks");

    public static List<BrowsInfo> loadHistory(Context context) {
        List<BrowsInfo> infos = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Only title and url are asked for, so column 0 is the title and column 1 the url.
            cursor = context.getContentResolver().query(BOOKMARKS_URI, new String[]{"title", "url"},
                    "bookmark = ?", new String[]{"0"}, null);
            while (cursor != null && cursor.moveToNext()) {
                BrowsInfo info = new BrowsInfo();
                info.title = cursor.getString(0);
                info.url = cursor.getString(1);
                infos.add(info);
            }
        } catch (RuntimeException e) {
            // Rows read before a runtime failure are still returned.
            DebugLog.logDebug("demo", "browser history not readable: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return infos;
    }

    public static void clearHistory(Context context) {
        try {
            // Only rows with bookmark 0 go; saved bookmarks stay.
            context.getContentResolver().delete(BOOKMARKS_URI, "bookmark = ?", new String[]{"0"});
        } catch (RuntimeException e) {
            DebugLog.logDebug("demo", "browser history not cleared: " + e);
        }
    }
}
