package unnamed;

import android.graphics.drawable.Drawable;

/**
 * One app row of the notification cleaner's block list.
 */
public class NotificationItem {
    public String label;
    public Drawable icon;
    public String packageName;
    /**
     * True when the user has put this app on the block list.
     */
    public boolean blocked;
}
