package unnamed;

import com.notification.library.mylibrary.HistoryBean;

import java.util.Comparator;

/**
 * Orders captured notifications newest first by their post time.
 */
public class HistoryComparator implements Comparator<HistoryBean> {
    @Override
    public int compare(HistoryBean a, HistoryBean b) {
        // b comes first for newest first. Long.compare cannot overflow the way a subtraction
        // could.
        return Long.compare(b.postTime, a.postTime);
    }
}
