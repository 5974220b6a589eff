/*
 * Shows a screen that lists apps supplied by a shared loader, lets the user mark each app as
 * blocked or unblocked, and switches the whole feature on or off. On each resume it checks that
 * this package holds notification listener access; if it does not, it opens the guide screen and
 * closes itself. Loaded items arrive on a callback that may run off the UI thread, so the list is
 * refilled and a new adapter is set inside runOnUiThread. The blocked app labels and the on/off
 * flag are stored in the "notificationapp" preferences, which the listener service below reads to
 * decide what to collect.
 */
package com.notification.library.mylibrary;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import orca.notification.library.mylibrary.R;

import unnamed.NotifySdk;
import unnamed.Logger;
import unnamed.NotificationDataLoader;
import unnamed.NotificationItem;

public class NotificationActivity extends AppCompatActivity implements NotificationDataLoader.ItemsListener {
    private ListView listView;
    private Toolbar toolbar;
    ArrayList<NotificationItem> items = new ArrayList<>();
    private NotificationAdapter adapter;
    private ProgressBar progressBar;
    private ImageView toggleImage;
    private SharedPreferences prefs;
    private NotificationManager notificationManager;
    private View coverView;
    /**
     * Shows the progress bar, then adds this activity as a loader listener before asking for a
     * load, so onItemsLoaded is already in place when results come back. This runs on every
     * onResume, so addListener is called once per resume.
     */
    private void registerListeners() {
        progressBar.setVisibility(View.VISIBLE);
        NotificationDataLoader.getInstance().addListener(this);
        NotificationDataLoader.getInstance().loadItems(this);
        NotificationDataLoader.getInstance().startLoading(this);
    }
    /**
     * Keeps the blocked labels as one comma-joined string under "appname", starting from the
     * default "aa,aa" when nothing is stored. Blocking appends ",label" without checking for
     * duplicates. Unblocking rebuilds the string from each entry that does not match the label
     * (ignoring case), giving each a leading comma. Example: stored "aa,aa,Mail" with "Mail"
     * removed becomes ",aa,aa", which splits to "", "aa", "aa".
     */
    private void saveAppFilter(boolean isChecked, String label) {
        SharedPreferences.Editor edit;
        String nameStr;
        if (isChecked) {
            nameStr = prefs.getString("appname", "aa,aa");
            nameStr += ","+label;
            edit = prefs.edit().putString("appname", nameStr);
        } else {
            String[] appNames = prefs.getString("appname", "aa,aa").split(",");
            nameStr = "";
            for (int i = 0; i < appNames.length; i++) {
                String name = appNames[i];
                if (!name.equalsIgnoreCase(label)) {
                    nameStr += ","+name;
                }
            }
            edit = prefs.edit().putString("appname", nameStr);
        }
        // commit writes synchronously, so the new list is stored before the click handler returns.
        edit.commit();
    }

    /**
     * The navigation icon only finishes the activity; no result is returned.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.notification_toolbar);
        toolbar.setNavigationIcon(R.drawable.mnmn_notification_back);
        toolbar.setTitle(getString(R.string.mnmn_notification_toolbar_title));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Must run after setContentView, because every lookup needs the inflated layout. It must also
     * run before onResume, which reads prefs, coverView and toggleImage.
     */
    private void initViews() {
        prefs = getSharedPreferences("notificationapp", Context.MODE_PRIVATE);
        listView = findViewById(R.id.notification_listview);
        progressBar = findViewById(R.id.progressBar);
        toggleImage = findViewById(R.id.notification_toggle);
        RelativeLayout toggle = findViewById(R.id.toggle);
        coverView = findViewById(R.id.cover_view);
        toggle.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            public void onClick(View v) {
                // The flag defaults to true, so the feature counts as on until the user first
                // turns it off.
                boolean toggle = prefs.getBoolean("notification_toggle", true);
                // Both branches flip the stored flag, the cover and the icon in the same way, and
                // track "1" for off and "0" for on. Only when blockStatus is not -1 does switching
                // off also cancel the summary notification.
                if (NotificationMonitor.blockStatus == -1) {
                    if (toggle) {
                        prefs.edit().putBoolean("notification_toggle", false).commit();
                        coverView.setVisibility(View.VISIBLE);
                        toggleImage.setBackgroundResource(R.drawable.mnmn_notification_stopn);
                        NotifySdk.getInstance().trackEvent("noticclean_setting_result", "1", null);
                    } else {
                        prefs.edit().putBoolean("notification_toggle", true).commit();
                        coverView.setVisibility(View.INVISIBLE);
                        toggleImage.setBackgroundResource(R.drawable.mnmn_notification_open);
                        NotifySdk.getInstance().trackEvent("noticclean_setting_result", "0", null);
                    }
                } else {
                    if (toggle) {
                        NotifySdk.getInstance().trackEvent("noticclean_setting_result", "1", null);
                        prefs.edit().putBoolean("notification_toggle", false).commit();
                        coverView.setVisibility(View.VISIBLE);
                        toggleImage.setBackgroundResource(R.drawable.mnmn_notification_stopn);
                        // 1111 is the id the service posts its summary notification under, so
                        // switching off removes it right away.
                        notificationManager.cancel(1111);
                    } else {
                        NotifySdk.getInstance().trackEvent("noticclean_setting_result", "0", null);
                        prefs.edit().putBoolean("notification_toggle", true).commit();
                        coverView.setVisibility(View.INVISIBLE);
                        toggleImage.setBackgroundResource(R.drawable.mnmn_notification_open);
                    }
                }
            }
        });

        // Giving the cover a click listener makes it consume taps that land on it.
        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.i("=====");
            }
        });
    }

    /**
     * The secure setting holds colon-separated flattened component names such as "pkg/.Service".
     * The method returns true as soon as one entry parses to a component in this package. An empty
     * or missing setting, or entries that fail to parse (null ComponentName), lead to false.
     */
    private boolean isNotificationListenerEnabled() {
        String pkgName = getPackageName();
        final String flat = Settings.Secure.getString(getContentResolver(),
                "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName
                        .unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onItemsLoaded(final ArrayList<NotificationItem> items) {
        // The loader's thread is not assumed, so view work is posted to the UI thread. The items
        // are copied into the activity's own list because the adapter reads that field, and a new
        // adapter is set on every load.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                NotificationActivity.this.items.clear();
                NotificationActivity.this.items.addAll(items);
                adapter = new NotificationAdapter();
                listView.setAdapter(adapter);
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mnmn_activity_notification);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        initToolbar();
        initViews();
    }
    /**
     * registerListeners runs before the permission check, so a load starts even when the activity
     * is about to finish and open the guide screen.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onResume() {
        super.onResume();
        registerListeners();
        if (!isNotificationListenerEnabled()) {
            startActivity(new Intent(this, GuidActivity.class));
            finish();
        }
        // Brings the cover and icon back in line with the stored flag each time the screen
        // returns. Here an enabled feature hides the cover with GONE, while the toggle handler
        // uses INVISIBLE.
        if (prefs.getBoolean("notification_toggle", true)) {
            coverView.setVisibility(View.GONE);
            toggleImage.setBackgroundResource(R.drawable.mnmn_notification_open);
        } else {
            coverView.setVisibility(View.VISIBLE);
            toggleImage.setBackgroundResource(R.drawable.mnmn_notification_stopn);
        }
    }

    /**
     * Reads the activity's items list directly. getItem and getItemId return fixed placeholders,
     * so rows are only reached by position.
     */
    class NotificationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final NotificationItem item = items.get(position);
            // A row is inflated only when no recycled view is offered. Its ViewHolder is stored as
            // the tag, so reused rows skip the findViewById calls.
            if (convertView == null) {
                convertView = View.inflate(NotificationActivity.this, R.layout.mnmn_listview_item, null);
                ViewHolder newHolder = new ViewHolder();
                newHolder.appIcon = (ImageView) convertView.findViewById(R.id.app_icon);
                newHolder.shieldImage = (ImageView) convertView.findViewById(R.id.app_isShield);
                newHolder.nameText = (TextView) convertView.findViewById(R.id.app_name);
                newHolder.titleLayout = (LinearLayout) convertView.findViewById(R.id.app_title);
                newHolder.stopLayout = (RelativeLayout) convertView.findViewById(R.id.app_stop);
                convertView.setTag(newHolder);
            }
            final ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.nameText.setText(item.label);
            holder.appIcon.setBackgroundDrawable(item.icon);
            if (item.blocked) {
                holder.shieldImage.setBackgroundResource(R.drawable.mnmn_stop_app);
            } else {
                holder.shieldImage.setBackgroundResource(R.drawable.mnmn_no_stop_app);
            }
            // Only the first row shows the header. The else branch is needed because a recycled
            // view may have been row 0 before.
            if (position == 0) {
                holder.titleLayout.setVisibility(View.VISIBLE);
            } else {
                holder.titleLayout.setVisibility(View.GONE);
            }

            // A new listener is bound on every getView and captures this row's item and holder, so
            // a recycled view always acts on the item it currently shows.
            holder.stopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unblocking broadcasts "notification.delete" with position -2 and the package
                    // name, which makes the service drop every collected entry for that package.
                    // Blocking only saves the label, so collection starts with the app's next
                    // notification.
                    if (item.blocked) {
                        holder.shieldImage.setBackgroundResource(R.drawable.mnmn_no_stop_app);
                        item.blocked = false;
                        Intent intent = new Intent();
                        intent.setAction("notification.delete");
                        intent.putExtra("position", -2);
                        intent.putExtra("packname", item.packageName);
                        sendBroadcast(intent);
                        // The stored list is keyed by display label, while the broadcast
                        // identifies the app by package name.
                        saveAppFilter(false, item.label);
                    } else {
                        holder.shieldImage.setBackgroundResource(R.drawable.mnmn_stop_app);
                        item.blocked = true;
                        saveAppFilter(true, item.label);
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Holds one row's child views; it is created once per inflated row and kept as that row's tag.
     */
    class ViewHolder {
        public ImageView appIcon;
        public ImageView shieldImage;
        public TextView nameText;
        public LinearLayout titleLayout;
        public RelativeLayout stopLayout;
    }

}
