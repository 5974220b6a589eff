package com.quameza.security.components.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quameza.security.R;
import com.quameza.security.manager.junk.type.RunningAppInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceInfoProvider;
import unnamed.FileUtils;
import unnamed.PrefUtils;
import unnamed.ProcessKiller;
import unnamed.BoostAppScanner;

/**
 * Memory boost: lists the running apps with the memory each one holds (BoostAppScanner), stops
 * them and shows the freed memory on the result page. The int extra "flag" tells where the screen
 * was opened from; 0 is the pinned one-tap shortcut, which boosts as soon as the list is ready.
 */
public class BoostActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TextView mMemoryText;
    private TextView mTotalText;
    private ListView mListView;
    private TextView mBoostButton;

    private BoostAppScanner scanner;
    private final List<RunningAppInfo> apps = new ArrayList<>();
    private int flag;

    /**
     * Runs on the thread that created the activity. It skips the list once the activity is
     * finishing, since the wait thread can fire after the user has left.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && !isFinishing()) {
                showApps();
            }
        }
    };

    // The scanner fills its list on its own thread and gives no signal, so the list is read after 2 s
    private Thread waitThread = new Thread(new Runnable() {
        @Override
        public void run() {
            SystemClock.sleep(2000);
            handler.sendEmptyMessage(1);
        }
    });

    private void setupToolbar() {
        mToolbar.setNavigationIcon(R.drawable.icon_back);
        mToolbar.setTitle(getString(R.string.one_tap_name));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Copies the scanner's list as it stands now. The total is the sum of memorySize, so 120 MB
     * and 80 MB show 200 MB. Only the shortcut entry (flag 0) boosts without a tap.
     */
    private void showApps() {
        apps.clear();
        apps.addAll(scanner.getRunningApps());
        long total = 0;
        for (RunningAppInfo app : apps) {
            total += app.memorySize;
        }
        mTotalText.setText(FileUtils.formatSize(total));
        mListView.setAdapter(new BoostAdapter());
        mBoostButton.setEnabled(true);
        if (flag == 0) {
            boost();
        }
    }

    /** Stops every listed app but this one, records the boost and opens the result page. */
    private void boost() {
        // Only stopped apps count toward freed. This app can stay in the list, but it is neither
        // stopped nor counted.
        long freed = 0;
        for (RunningAppInfo app : apps) {
            if (getPackageName().equals(app.packageName)) {
                continue;
            }
            ProcessKiller.killProcess(this, app.processName);
            freed += app.memorySize;
        }
        // Stamps the boost time, then runs init() again on the shared DeviceInfoProvider before
        // the result page opens.
        PrefUtils.setLong(this, "LAST_BOOST_CLEAN_TIME", System.currentTimeMillis());
        DeviceInfoProvider.getInstance(this).init();
        JunkAdActivity.launch(this, freed, getString(R.string.clean_title_ram));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost);
        mToolbar = findViewById(R.id.id_toolbar);
        mMemoryText = findViewById(R.id.boost_memory_text);
        mTotalText = findViewById(R.id.boost_total_text);
        mListView = findViewById(R.id.boost_list);
        mBoostButton = findViewById(R.id.boost_button);
        setupToolbar();

        // -1 when the extra is missing, so only an explicit 0 starts the automatic boost.
        flag = getIntent().getIntExtra("flag", -1);
        mMemoryText.setText(getString(R.string.memory_use, DeviceInfoProvider.getInstance(this).getMemoryUsagePercent() + "%"));
        // Stays disabled until showApps() has filled the list, so a tap never boosts before the
        // scan is read.
        mBoostButton.setEnabled(false);
        mBoostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boost();
            }
        });

        scanner = BoostAppScanner.getInstance(this);
        scanner.refreshAsync();
        // The thread is a field of this instance and is started once here. Starting the same
        // Thread again would throw IllegalThreadStateException.
        waitThread.start();
    }

    private class BoostAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public Object getItem(int position) {
            return apps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when the list hands one back.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(BoostActivity.this).inflate(R.layout.item_boost_app, parent, false);
            RunningAppInfo app = apps.get(position);
            ((ImageView) view.findViewById(R.id.boost_app_icon)).setImageDrawable(app.icon);
            // An app with no label shows its package name
            ((TextView) view.findViewById(R.id.boost_app_name)).setText(TextUtils.isEmpty(app.appName) ? app.packageName : app.appName);
            ((TextView) view.findViewById(R.id.boost_app_size)).setText(FileUtils.formatSize(app.memorySize));
            return view;
        }
    }
}
