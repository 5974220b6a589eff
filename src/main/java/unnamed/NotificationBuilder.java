package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.quameza.security.R;

/**
 * Builds the base of the notification cleaner's summary notification (channel on O+) and reads
 * the time of the last "clean all" on the history screen.
 */
public class NotificationBuilder {
    private static final String CHANNEL_ID = "notification_cleaner";

    /**
     * Creates the channel before building, since on Android 8+ a notification posted to a channel
     * that does not exist is not shown.
     */
    public static Notification build(NotificationManager manager, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id doubles as the visible channel name. Creating an existing channel again does
            // not change its importance.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.me_logo)
                .setWhen(System.currentTimeMillis())
                .build();
    }

    /**
     * Returns 0 until a clean time has been stored.
     */
    public static long getLastNotificationCleanTime(Context context) {
        return PrefUtils.getLong(context, "sp_clean_click_time", 0L);
    }
}
