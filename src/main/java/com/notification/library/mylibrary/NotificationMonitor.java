/*
 * Runs as a notification listener that collects notifications from user-chosen apps into a shared
 * static history, removes the originals, and shows one ongoing summary notification under id 1111
 * instead. A post flows through onNotificationPosted, which drops ongoing notifications. It then
 * goes to handleNotification, which stops when the feature is off or when any installed package is
 * in NotifySdk.promotedPackages. Finally processNotification filters by app label, merges into
 * history, sorts and redraws the summary. history and blockStatus are static, so the activity in
 * the same process reads the same values. A "notification.delete" broadcast removes entries by
 * index, by package or all at once, then redraws.
 */
package com.notification.library.mylibrary;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import orca.notification.library.mylibrary.R;

import unnamed.NotifySdk;
import unnamed.HistoryComparator;
import unnamed.Logger;
import unnamed.NotificationBuilder;
import unnamed.NotificationDataLoader;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NotificationMonitor extends NotificationListenerService {

    /**
     * Collected entries, kept in HistoryComparator order after each insert. At most one entry
     * exists per id and package pair, and the list is cleared in onDestroy.
     */
    public static ArrayList<HistoryBean> history = new ArrayList<>();
    public static int blockStatus = 0; // -1 when an installed app is in the tracker's package list, otherwise 0
    private NotificationManager notificationManager;
    private SharedPreferences prefs;

    /**
     * Draws the drawable at its intrinsic size onto a new bitmap. It uses ARGB_8888 unless the
     * drawable reports itself opaque, in which case the smaller RGB_565 is used. createBitmap
     * throws for a width or height of zero or less, which is what getIntrinsicWidth returns for
     * drawables with no fixed size.
     */
    private Bitmap toBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void handleNotification(StatusBarNotification sbn) {
        // Reads the flag the activity writes. With the feature off, nothing is collected and the
        // original notification stays in the status bar.
        if (!getSharedPreferences("notificationapp", MODE_PRIVATE).getBoolean("notification_toggle", true)) {
            return;
        }
        // Every post scans all installed packages. One match sets blockStatus to -1 and returns,
        // so no notification is processed while such a package is installed.
        ArrayList<String> blockList = NotifySdk.promotedPackages;
        List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            if (blockList.contains(packageInfo.packageName)) {
                blockStatus = -1;
                return;
            }
        }
        // Reset before processing, so once the matching package is gone, the next post works
        // normally again.
        blockStatus = 0;
        processNotification(sbn);
    }

    private void resetState() {
        blockStatus = 0;
        onEmpty();
    }

    /**
     * Always cancels the old summary first; with an empty history it returns after that, so the
     * summary disappears. Otherwise the count goes into the formatted text, and up to three icons
     * from the front of the history fill the first slots. A fourth slot shows a fixed "more" image
     * once there are more than three entries. Example: 5 entries show icons 0 to 2, the more image
     * and the number 5.
     */
    private void refreshRemoteView() {
        notificationManager.cancel(1111);
        Notification notification = NotificationBuilder.build(notificationManager, NotificationMonitor.this);
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.mnmn_remote_view);
        if (history.size() == 0) {
            onEmpty();
            return;
        }
        String message = getResources().getString(R.string.mnmn_notification_remote_text);
        contentView.setViewVisibility(R.id.title_tv_tv, View.VISIBLE);
        if (history.size() == 1) {
            // The formatted text is parsed as HTML, so markup in the string resource is rendered.
            String text = String.format(message, 1);
            contentView.setTextViewText(R.id.title_tv_tv, Html.fromHtml(text));
            Drawable drawable = history.get(0).drawable;
            contentView.setViewVisibility(R.id.remoteview_ima1, View.VISIBLE);
            contentView.setImageViewBitmap(R.id.remoteview_ima1, toBitmap(drawable));
            contentView.setViewVisibility(R.id.remoteview_ima2, View.GONE);
            contentView.setViewVisibility(R.id.remoteview_ima3, View.GONE);
            contentView.setViewVisibility(R.id.remoteview_ima4, View.GONE);
            // Of the four cases, only the single-entry case logs the show event.
            NotifySdk.getInstance().logEvent("noticclean_push_show", null, null);
        } else if (history.size() == 2) {
            String text = String.format(message, 2);
            contentView.setTextViewText(R.id.title_tv_tv, Html.fromHtml(text));
            Drawable drawable = history.get(0).drawable;
            contentView.setViewVisibility(R.id.remoteview_ima1, View.VISIBLE);
            contentView.setImageViewBitmap(R.id.remoteview_ima1, toBitmap(drawable));
            drawable = history.get(1).drawable;
            contentView.setViewVisibility(R.id.remoteview_ima2, View.VISIBLE);
            contentView.setImageViewBitmap(R.id.remoteview_ima2, toBitmap(drawable));
            contentView.setViewVisibility(R.id.remoteview_ima3, View.GONE);
            contentView.setViewVisibility(R.id.remoteview_ima4, View.GONE);
        } else if (history.size() == 3) {
            String text = String.format(message, 3);
            contentView.setTextViewText(R.id.title_tv_tv, Html.fromHtml(text));
            Drawable drawable = history.get(0).drawable;
            contentView.setViewVisibility(R.id.remoteview_ima1, View.VISIBLE);
            contentView.setImageViewBitmap(R.id.remoteview_ima1, toBitmap(drawable));
            drawable = history.get(1).drawable;
            contentView.setViewVisibility(R.id.remoteview_ima2, View.VISIBLE);
            contentView.setImageViewBitmap(R.id.remoteview_ima2, toBitmap(drawable));
            drawable = history.get(2).drawable;
            contentView.setViewVisibility(R.id.remoteview_ima3, View.VISIBLE);
            contentView.setImageViewBitmap(R.id.remoteview_ima3, toBitmap(drawable));
            contentView.setViewVisibility(R.id.remoteview_ima4, View.GONE);
        } else if (history.size() > 3) {
            String text = String.format(message, history.size());
            contentView.setTextViewText(R.id.title_tv_tv, Html.fromHtml(text));
            Drawable drawable = history.get(0).drawable;
            contentView.setViewVisibility(R.id.remoteview_ima1, View.VISIBLE);
            contentView.setImageViewBitmap(R.id.remoteview_ima1, toBitmap(drawable));
            drawable = history.get(1).drawable;
            contentView.setViewVisibility(R.id.remoteview_ima2, View.VISIBLE);
            contentView.setImageViewBitmap(R.id.remoteview_ima2, toBitmap(drawable));
            drawable = history.get(2).drawable;
            contentView.setViewVisibility(R.id.remoteview_ima3, View.VISIBLE);
            contentView.setImageViewBitmap(R.id.remoteview_ima3, toBitmap(drawable));
            contentView.setViewVisibility(R.id.remoteview_ima4, View.VISIBLE);
            contentView.setImageViewResource(R.id.remoteview_ima4, R.drawable.mnmn_remoteview_more);

        }
        // Tapping the summary opens the history screen with from=notification_click. Request code
        // 200 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras.
        Intent historyIntent = new Intent(this, HistoryActivity.class);
        historyIntent.putExtra("from", "notification_click");
        notification.contentIntent = PendingIntent.getActivity(this, 200, historyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        notification.contentView = contentView;
        // Marks the summary as ongoing, so the user cannot swipe it away. It also means
        // onNotificationPosted skips it when the service sees its own post.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;

        notificationManager.notify(1111, notification);
    }

    /**
     * Splits the stored string on commas. The default "aa,aa" gives two "aa" entries, and a
     * leading comma gives an empty first entry. A label that itself contains a comma never
     * matches.
     */
    public ArrayList<String> getAppList() {
        ArrayList<String> blockList = new ArrayList<>();
        String[] appNames = prefs.getString("appname", "aa,aa").split(",");
        for (int i = 0; i < appNames.length; i++) {
            blockList.add(appNames[i]);
        }
        return blockList;
    }

    public void onEmpty() {
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void processNotification(StatusBarNotification sbn) {
        StatusBarNotification[] activeNotifications = getActiveNotifications();
        ArrayList<String> appList = getAppList();
        String pkg = sbn.getPackageName();
        Notification notification = sbn.getNotification();
        Bundle extras = notification.extras;
        int id = sbn.getId();
        // A missing title or text becomes an empty string. When both are empty, the sub text is
        // used as the title, or "..." when that is absent too.
        String title = String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE, ""));
        String text = String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT, ""));
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) {
            title = String.valueOf(extras.getCharSequence(Notification.EXTRA_SUB_TEXT, "..."));
        }
        String appName = null;
        ApplicationInfo ai = null;
        PackageManager packageManager = null;
        try {
            packageManager = getPackageManager();
            // An unknown package makes getApplicationInfo throw. The catch below then returns, so
            // the notification is left in place.
            ai = packageManager.getApplicationInfo(pkg, 0);
            if (ai == null) {
                return;
            }
            appName = ai.loadLabel(packageManager).toString();
            // Matching uses the app's display label, the value the activity stores, compared with
            // exact case.
            if (!appList.contains(appName)) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // An entry with the same id and package is updated in place rather than duplicated, so
        // repeated posts from one source keep a single row.
        boolean containsId = false;
        for (int i = 0; i < history.size(); i++) {
            HistoryBean hb = history.get(i);
            if (id == hb.id && pkg.equals(hb.packname)) {
                containsId = true;
                hb.postTime = sbn.getPostTime();
                hb.pendingIntent = notification.contentIntent;
                hb.title = title;
                hb.content = text;
            }
        }
        if (!containsId) {
            HistoryBean item = new HistoryBean();
            item.name = appName;
            item.drawable = ai.loadIcon(packageManager);
            item.postTime = sbn.getPostTime();
            item.id = id;
            item.pendingIntent = notification.contentIntent;
            item.title = title;
            item.content = text;
            item.packname = ai.packageName;
            // New entries are inserted at the front, then the sort below sets the final order.
            history.add(0, item);
        }
        // Sorting comes before the redraw, because refreshRemoteView takes its icons from the
        // first three positions.
        Collections.sort(history, new HistoryComparator());
        refreshRemoteView();

        // Tells any receiver of this action that the history has changed; the action string is
        // used exactly as written.
        Intent intent = new Intent("notificition.come");
        sendBroadcast(intent);

        // The original is removed only after it has been stored. The key-based cancel is used from
        // Lollipop on, and the package, tag and id form before that. A SecurityException is
        // printed and the entry stays in history.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cancelNotification(sbn.getKey());
            } else {
                cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("NotificationMonitor : onCreate");
        blockStatus = 0;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        prefs = getSharedPreferences("notificationapp", MODE_PRIVATE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("notification.delete");
        registerReceiver(deleteReceiver, intentFilter);
        NotificationDataLoader.getInstance().register(this);
        if (prefs.getBoolean("isFirstStartApp", true)) {
            NotificationDataLoader.getInstance().loadItems(this);
        }
        resetState();
    }

    @Override
    public void onDestroy() {
        // Cancelling the summary and clearing the static history means a later start of the
        // service begins empty.
        super.onDestroy();
        Logger.d("NotificationMonitor : onDestroy");
        unregisterReceiver(deleteReceiver);
        notificationManager.cancel(1111);
        history.clear();
        blockStatus = 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onNotificationPosted(StatusBarNotification sbn, RankingMap rankingMap) {
        String packageName = sbn.getPackageName();
        if (packageName.equalsIgnoreCase("orca.notification.library.notification")) {
            Logger.d("onNotificationPosted:" + sbn.toString());
        } else {
            Logger.w("onNotificationPosted:" + sbn.toString());
        }
        onNotificationPosted(sbn);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Ongoing notifications are never collected; this includes the service's own summary,
        // which carries FLAG_ONGOING_EVENT.
        if (sbn.isOngoing()){
            Logger.e("------------------------sbn.isOngoing");
            return;
        }
        try {
            handleNotification(sbn);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Logger.d("onNotificationRemoved:" + sbn.toString());
    }

    /**
     * Does nothing while blockStatus is -1. When no position extra is given, the default 0 removes
     * the first entry. Position -1 clears all entries, and -2 removes every entry whose package
     * matches ignoring case. An index within range removes that entry, and a larger one clears
     * everything. Example: with 3 entries, position 1 removes the second entry, while position 5
     * clears all three.
     */
    BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (blockStatus == -1) {
                return;
            }
            int position = intent.getIntExtra("position", 0);
            Logger.d("registerReceiver ----" + "intent:" + intent.getAction() + "----position:" + position);
            if (position != -1) {
                if (position == -2) {
                    String packageName = intent.getStringExtra("packname");
                    // Removing through the iterator allows deletion during the walk without a
                    // ConcurrentModificationException.
                    Iterator<HistoryBean> iterator = history.iterator();
                    while (iterator.hasNext()) {
                        HistoryBean next = iterator.next();
                        if (next.packname.equalsIgnoreCase(packageName)) {
                            iterator.remove();
                        }
                    }
                } else {
                    if (position < history.size()) {
                        history.remove(position);
                    } else {
                        history.clear();
                    }
                }
            } else {
                history.clear();
            }
            // Always redraws afterwards, so a history that is now empty removes the summary
            // notification.
            refreshRemoteView();
        }
    };
}
