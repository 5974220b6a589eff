/*
 * Holds the notification code shared by the push classes. It colors part of a title, builds the
 * custom RemoteViews layout, and offers show overloads that all end in showNotificationFull. Every
 * notification is posted under its pushId, so a later post with the same id replaces it and
 * cancel(pushId) removes it. Clicking or dismissing a notification sends one broadcast to
 * NotiStatusChangeReceiver carrying the push id and package name.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RemoteViews;

import com.quameza.security.R;
import com.quameza.security.manager.notification.NotiStatusChangeReceiver;

public class NotificationHelper {
    /**
     * On Android 8 and later this string is both the channel id and its visible name.
     */
    public static String CHANNEL_ID = "channel_push";
    /**
     * These are the extra keys put on the click and dismiss broadcast.
     */
    public static String EXTRA_PUSH_ID = "NOTI_PUSH_ID";
    public static String EXTRA_PACKAGE_NAME = "EXAT_PACKAGE_NAME";


    /**
     * Uses the fixed red color for the highlight.
     */
    public static SpannableString highlightText(String text, String highlight) {
        return highlightTextWithColor(text, highlight, "#E52626");
    }

    /**
     * Only the first occurrence of highlight is colored, and it must occur in text, or start is -1
     * and setSpan rejects the range. Example: text "15%Battery", highlight "15%", span 0 to 3. The
     * color must be a string that Color.parseColor accepts.
     */
    public static SpannableString highlightTextWithColor(String text, String highlight, String color) {
        int start = text.indexOf(highlight);
        SpannableString highlightText = new SpannableString(text);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(color));
        highlightText.setSpan(foregroundColorSpan, start, start + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return highlightText;
    }

    /**
     * The layout starts with the app logo and the given title, button text and content. The logo
     * is replaced by the package's icon only when the icon lookup and the bitmap conversion both
     * succeed.
     */
    public static RemoteViews buildCustomView(Context context, CharSequence title, String content, String buttonText, PendingIntent clickIntent, String packageName, boolean warning) {
        RemoteViews remoteViews = new RemoteViews(AppContext.getContext().getPackageName(), R.layout.layout_custom_notification);
        remoteViews.setImageViewResource(R.id.ivAppIcon, R.drawable.me_logo);
        remoteViews.setTextViewText(R.id.tvBtn, buttonText);
        remoteViews.setTextViewText(R.id.tvTitle, title);
        // TextUtils.isEmpty treats null as empty too, so both the "" from showNotification and a
        // null tag hide the button.
        if (TextUtils.isEmpty(buttonText)) {//通知右侧没有按钮，要隐藏掉
            remoteViews.setViewVisibility(R.id.tvBtn, View.GONE);
        }

        if (!TextUtils.isEmpty(packageName)) {//需要显示图标
            Drawable drawable = AppFilter.getAppIcon(AppContext.getContext(), packageName);
            if (drawable != null) {
                Bitmap bitmap = DrawableUtil.toBitmap(drawable);
                if (bitmap != null) {
                    remoteViews.setImageViewBitmap(R.id.ivAppIcon, bitmap);
                    // The danger icon is only ever made visible here, and only once the package
                    // icon is set; otherwise it keeps the layout's own visibility.
                    if (warning) {//显示警告符号
                        remoteViews.setViewVisibility(R.id.ivDangerIcon, View.VISIBLE);
                    }
                }
            }
        }
        remoteViews.setTextViewText(R.id.tvContent, content);
        return remoteViews;
    }


    /**
     * Builds throwaway instances with dummy readings only to read each push's remote-config
     * priority and pushId. It cancels a push's notification only when that priority is above zero.
     */
    public static void cancelAllPushes() {
        NotificationManager mNotificationManager = (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns early when no NotificationManager is available, and nothing is canceled.
        if (mNotificationManager == null) {
            return;
        }

        PushItem cpuHotPushItem = new CpuCoolPush(20);
        if (cpuHotPushItem.priority > 0) {
            mNotificationManager.cancel(cpuHotPushItem.pushId);
        }

        PushItem junkMessagePushItem = new JunkCleanPush(20);
        if (junkMessagePushItem.priority > 0) {
            mNotificationManager.cancel(junkMessagePushItem.pushId);
        }

        PushItem powerPushItem = new BatterySaverPush(10);
        if (powerPushItem.priority > 0) {
            mNotificationManager.cancel(powerPushItem.pushId);
        }

        PushItem memoryBoostItem = new MemoryBoostPush(20);
        if (memoryBoostItem.priority > 0) {
            mNotificationManager.cancel(memoryBoostItem.pushId);
        }

        PushItem virusPushItem = new VirusPush(AppContext.getContext(), "", "");
        if (virusPushItem.priority > 0) {
            mNotificationManager.cancel(virusPushItem.pushId);
        }


        PushItem notificationCleanPush = new NotificationCleanerPush();
        if (notificationCleanPush.priority > 0) {
            mNotificationManager.cancel(notificationCleanPush.pushId);
        }

        PushItem cpuNoticePushItem = new CpuNotice();
        if (cpuNoticePushItem.priority > 0) {
            mNotificationManager.cancel(cpuNoticePushItem.pushId);
        }

        PushItem shortcutPushItem = new ShortcutNotice();
        if (shortcutPushItem.priority > 0) {
            mNotificationManager.cancel(shortcutPushItem.pushId);
        }

        PushItem privacyPushItem = new PrivacyNotice();
        if (privacyPushItem.priority > 0) {
            mNotificationManager.cancel(privacyPushItem.pushId);
        }

        PushItem virusNotifierItem = new VirusNotifier("", AppContext.getContext(), "");
        if (virusNotifierItem.priority > 0) {
            mNotificationManager.cancel(virusNotifierItem.pushId);
        }
    }

    /**
     * Posts with an empty button text, which hides the button, and without a package icon.
     */
    public static void showNotification(Context context, NotificationManager mNotificationManager, CharSequence title, String content, int pushId, PendingIntent intent) {
        showNotificationWithExtra(context, mNotificationManager, title, content, pushId, intent, "", null);
    }

    /**
     * The tag becomes the button text in the custom layout.
     */
    public static void showNotificationWithTag(Context context, NotificationManager mNotificationManager, CharSequence title, String content, int pushId, PendingIntent intent, String tag) {
        showNotificationWithExtra(context, mNotificationManager, title, content, pushId, intent, tag, null);
    }

    /**
     * packageName selects the app icon for the custom layout, and the warning icon stays off.
     */
    public static void showNotificationWithExtra(Context context, NotificationManager mNotificationManager, CharSequence title, String content, int pushId, PendingIntent intent, String tag, String packageName) {
        showNotificationFull(context, mNotificationManager, title, content, pushId, intent, tag, packageName, false);
    }

    public static void showNotificationFull(Context context, NotificationManager mNotificationManager, CharSequence title, String content, int pushId, PendingIntent intent, String tag, String packageName, boolean warning) {
        Intent clickIntent = new Intent(AppContext.getContext(), NotiStatusChangeReceiver.class);
        clickIntent.putExtra("from", "RunningProcessNotification");
        clickIntent.setAction("ACTION_NOTIFICATION_ONCLICK");
        clickIntent.putExtra(EXTRA_PUSH_ID, pushId);
        clickIntent.putExtra(EXTRA_PACKAGE_NAME, packageName);

        // The push_show event is reported with pushId as its value each time a notification is
        // built, before it is posted.
        AnalyticsReporter.getInstance().reportEventWithValue("", "push_show", "", pushId);

        // Offsetting by 1000 keeps these broadcast request codes apart; e.g. pushId 12 gives 1012.
        // FLAG_CANCEL_CURRENT replaces that push's previous broadcast PendingIntent, so its extras
        // are current.
        int requestCode = pushId + 1000;
        PendingIntent contentIntent = PendingIntent.getBroadcast(AppContext.getContext(), requestCode, clickIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        Notification notification;
        // Android 8 and later requires a channel, and creating one with an existing id just
        // re-registers the same channel on every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, importance);
            mNotificationManager.createNotificationChannel(mChannel);
            notification = new Notification.Builder(context, CHANNEL_ID)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(R.drawable.me_logo)
                    .setLargeIcon(BitmapFactory.decodeResource(AppContext.getContext().getResources(), R.mipmap.ic_launcher))
                    .setTicker(title)
                    .setCustomContentView(buildCustomView(context, title, content, tag, contentIntent, packageName, warning))
                    .setAutoCancel(true)
                    .setDeleteIntent(contentIntent)
                    .setContentIntent(contentIntent)
                    .build();
        } else {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setContentTitle(title);
            mBuilder.setContentText(content);
            mBuilder.setSmallIcon(R.drawable.me_logo);
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(AppContext.getContext().getResources(), R.mipmap.ic_launcher));
            // Vibration is requested only on this pre-Android-8 path.
            mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
            mBuilder.setTicker(title);
            mBuilder.setAutoCancel(true);
            mBuilder.setDeleteIntent(contentIntent);
            mBuilder.setContentIntent(contentIntent);
            mBuilder.setCustomContentView(buildCustomView(context, title, content, tag, intent, packageName, warning));//自定义 notification layout
            notification = mBuilder.build();
        }
        // Using pushId as the notification id is what lets cancelAllPushes remove it later.
        mNotificationManager.notify(pushId, notification);
    }
}
